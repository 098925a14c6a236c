/*
 * Holds one app version record: minimum supported version, latest version, build number,
 * force-update flag, notes, update time, download link, background image, system type and client
 * type. VersionResult carries one of these as its data. Every value except the int id is a String
 * with no parsing or checks, so callers compare versions and read the flag themselves.
 */
package com.brivivio.mo2o.core_model.utils.version;

public class VersionEntity {

    /**
     * Stays 0 until set, so an unset record reads as id 0.
     */
    public int _id;
    //最低支持版本
    public String _min_support_version;
    //当前最新版本
    public String _appversion;
    //APP包版本号
    public String _build_number;
    // app是否强制更新
    public String _forceupdate;
    // 版本说明
    public String _remark;
    // 升级时间
    public String _updatetime;
    // 更新地址
    public String _updatelink;

    //背景图
    public String _background_image;
    // 系统类型
    public String _systype;
    // 客户端类型
    public String _app_type;

    /**
     * The minimum support version, build number and background image have getters but no setters,
     * so they can be written only through their public fields.
     */
    public String get_background_image() {
        return _background_image;
    }

    /**
     * Returns the flag as raw text; nothing here turns it into a boolean, so callers decide which
     * strings mean a forced update.
     */
    public String get_forceupdate() {

        return _forceupdate;
    }

    public int get_id() {

        return _id;
    }



    public String get_appversion() {
        return _appversion;
    }

    public String get_build_number() {
        return _build_number;
    }

    public String get_min_support_version() {
        return _min_support_version;
    }

    public String get_remark() {

        return _remark;
    }

    public String get_systype() {
        return _systype;
    }

    public String get_updatelink() {
        return _updatelink;

    }

    public String get_updatetime() {
        return _updatetime;
    }

    public String get_app_type() {
        return _app_type;
    }

    public void set_app_type(String _app_type) {
        this._app_type = _app_type;
    }

    public void set_systype(String _systype) {
        this._systype = _systype;
    }

    public void set_updatetime(String _updatetime) {
        this._updatetime = _updatetime;
    }

    public void set_remark(String _remark) {
        this._remark = _remark;
    }

    public void set_updatelink(String _updatelink) {
        this._updatelink = _updatelink;
    }

    public void set_forceupdate(String _forceupdate) {
        this._forceupdate = _forceupdate;
    }

    public void set_id(int _id) {
        this._id = _id;
    }


    public void set_appversion(String _appversion) {
        this._appversion = _appversion;
    }
}
