/*
 * Carries one entry's descriptive fields as plain strings with getters and setters and no
 * validation or conversion.
 */
package com.brivivio.mo2o.core_model.Interfaceinfos;

public class InterfaceInfosEntity {
    public String app_type;
    /**
     * Both time fields stay text; no format is parsed or enforced here.
     */
    public String create_time;
    /**
     * Kept as a string, so callers must decide which values mean enabled.
     */
    public String enabled;
    public String func_desc;
    /**
     * Stored as text with no unit or numeric check; callers must parse it before using it as an
     * interval.
     */
    public String min_access_interval;
    public String name;
    public String update_time;
    public String version;

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getFunc_desc() {
        return func_desc;
    }

    public void setFunc_desc(String func_desc) {
        this.func_desc = func_desc;
    }

    public String getMin_access_interval() {
        return min_access_interval;
    }

    public void setMin_access_interval(String min_access_interval) {
        this.min_access_interval = min_access_interval;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
