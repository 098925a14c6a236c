/*
 * One share configuration row: a numeric id plus type, remark and value strings, held as public
 * fields with getters and setters and no validation.
 */
package com.brivivio.mo2o.core_model.utils.config;

/**
 * 分享实体
 */

public class ShareConfigEntity {


    /**
     * _id : 8
     * _config_type : org_server_addr
     * _config_remark : 商家在该服务器上的地址（微店bas系统地址）
     */

    public int _id;
    public String _config_type;
    public String _config_remark;
    /**
     * Not shown in the sample above, but read and written the same way as the other strings, and
     * null when absent.
     */
    public String _config_value;

    public String get_config_remark() {
        return _config_remark;
    }

    public String get_config_type() {
        return _config_type;
    }

    public String get_config_value() {
        return _config_value;
    }

    /**
     * _id is a primitive int, so an entry never given an id reads as 0 rather than null.
     */
    public int get_id() {
        return _id;
    }

    public void set_config_remark(String _config_remark) {
        this._config_remark = _config_remark;
    }

    public void set_config_type(String _config_type) {
        this._config_type = _config_type;
    }

    public void set_config_value(String _config_value) {
        this._config_value = _config_value;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
