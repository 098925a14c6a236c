/*
 * One system configuration row: an int id and property, type and value strings, kept as public
 * fields with plain getters and setters.
 */
package com.brivivio.mo2o.core_model.utils.config;

/**
 * 系统配置
 */

public class SystemConfigEntity {


    /**
     * _id : 2
     * _cfg_prop : SHOWCOUPONS
     * _cfg_type : system
     * _cfg_value : 1
     */

    public int _id;
    public String _cfg_prop;
    public String _cfg_type;
    /**
     * The value is a string even when it looks numeric, as in the sample, so parse it before
     * comparing numerically.
     */
    public String _cfg_value;

    public String get_cfg_prop() {
        return _cfg_prop;
    }

    public String get_cfg_type() {
        return _cfg_type;
    }

    public String get_cfg_value() {
        return _cfg_value;
    }

    /**
     * Primitive int, so an unset id reads as 0.
     */
    public int get_id() {
        return _id;
    }

    public void set_cfg_prop(String _cfg_prop) {
        this._cfg_prop = _cfg_prop;
    }

    public void set_cfg_type(String _cfg_type) {
        this._cfg_type = _cfg_type;
    }

    public void set_cfg_value(String _cfg_value) {
        this._cfg_value = _cfg_value;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
