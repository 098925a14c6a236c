/*
 * Groups two configuration lists, share entries and system entries, each of its own entity type,
 * exposed through plain getters and setters.
 */
package com.brivivio.mo2o.core_model.utils.config;

import java.util.List;

/**
 * 系统配置
 */

public class ConfigEntity {

    /**
     * Both lists stay null until set, so callers must check before iterating.
     */
    public List<ShareConfigEntity> _shareConfigData;
    public List<SystemConfigEntity> _systemConfigData;

    public List<ShareConfigEntity> get_shareConfigData() {
        return _shareConfigData;
    }

    public List<SystemConfigEntity> get_systemConfigData() {
        return _systemConfigData;
    }

    public void set_shareConfigData(List<ShareConfigEntity> _shareConfigData) {
        this._shareConfigData = _shareConfigData;
    }

    public void set_systemConfigData(List<SystemConfigEntity> _systemConfigData) {
        this._systemConfigData = _systemConfigData;
    }


}
