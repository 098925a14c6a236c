/*
 * Holds one managed card member: the id, user id and acceptance state as ints, and the mobile
 * number, portrait path and real name as strings. The int fields default to 0, so an unset
 * _is_accepted reads the same as an explicit 0, while the strings default to null. The accessors
 * only read and write fields, with no checks.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

public class StaffCardManageEntity {
    public int _id;
    public int _is_accepted;
    public int _user_id;
    public String _mobile_num;
    public String _portrait_path;
    public String _real_name;

    public int get_id() {
        return _id;
    }

    public int get_is_accepted() {
        return _is_accepted;
    }

    public String get_mobile_num() {
        return _mobile_num;
    }

    public String get_portrait_path() {
        return _portrait_path;
    }

    public String get_real_name() {
        return _real_name;
    }

    public int get_user_id() {
        return _user_id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void set_is_accepted(int _is_accepted) {
        this._is_accepted = _is_accepted;
    }

    public void set_mobile_num(String _mobile_num) {
        this._mobile_num = _mobile_num;
    }

    public void set_portrait_path(String _portrait_path) {
        this._portrait_path = _portrait_path;
    }

    public void set_real_name(String _real_name) {
        this._real_name = _real_name;
    }

    public void set_user_id(int _user_id) {
        this._user_id = _user_id;
    }
}
