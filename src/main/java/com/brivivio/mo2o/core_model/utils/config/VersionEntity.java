/*
 * Holds app version and configuration values as plain fields with getters and, for most of them,
 * setters, including lists of ShareConfigEntity and SystemConfigEntity records. No method
 * validates or converts anything, so every value comes back exactly as it was stored.
 */
package com.brivivio.mo2o.core_model.utils.config;

import java.util.List;

public class VersionEntity {

    private String _app_type;
    private String _appversion;
    private String _background_image;
    private String _build_number;
    /**
     * _forceupdate is kept as a String rather than a boolean, so callers interpret its text
     * themselves.
     */
    private String _forceupdate;
    /**
     * _id is a primitive int, so an object never given an id reports 0 rather than null.
     */
    private int _id;
    private String _remark;
    /**
     * Both config lists are stored by reference: the setter keeps the caller's list and the getter
     * returns that same list, so a change made through either side is seen by the other.
     */
    private List<ShareConfigEntity> _shareConfigData;
    private List<SystemConfigEntity> _systemConfigData;
    private String _systype;
    private String _updatelink;
    private String _updatetime;

    public void set_app_type(String _app_type) {
        this._app_type = _app_type;
    }

    public String get_app_type() {
        return _app_type;
    }

    public void set_appversion(String _appversion) {
        this._appversion = _appversion;
    }

    public String get_appversion() {
        return _appversion;
    }

    public String get_build_number() {
        return _build_number;
    }

    public void set_forceupdate(String _forceupdate) {
        this._forceupdate = _forceupdate;
    }

    public String get_forceupdate() {
        return _forceupdate;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int get_id() {
        return _id;
    }

    public void set_remark(String _remark) {
        this._remark = _remark;
    }

    public String get_remark() {
        return _remark;
    }

    public void set_shareConfigData(List<ShareConfigEntity> _shareConfigData) {
        this._shareConfigData = _shareConfigData;
    }

    public List<ShareConfigEntity> get_shareConfigData() {
        return _shareConfigData;
    }

    public void set_systemConfigData(List<SystemConfigEntity> _systemConfigData) {
        this._systemConfigData = _systemConfigData;
    }

    public List<SystemConfigEntity> get_systemConfigData() {
        return _systemConfigData;
    }

    public void set_systype(String _systype) {
        this._systype = _systype;
    }

    public String get_systype() {
        return _systype;
    }

    public void set_updatelink(String _updatelink) {
        this._updatelink = _updatelink;
    }

    public String get_updatelink() {
        return _updatelink;
    }

    public void set_updatetime(String _updatetime) {
        this._updatetime = _updatetime;
    }

    public String get_updatetime() {
        return _updatetime;
    }

    public String get_background_image() {
        return _background_image;
    }
}
