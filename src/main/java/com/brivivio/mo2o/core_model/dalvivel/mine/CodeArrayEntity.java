/*
 * Holds one code record as six String fields, each with a setter and getter that store or return
 * the value unchanged. Nothing validates or converts them, so an unset field reads as null.
 * LuckyCodeEntity keeps a list of these in _code_array, and both types carry an _onedollar_id.
 */
package com.brivivio.mo2o.core_model.dalvivel.mine;

public class CodeArrayEntity {

    /**
     * The fields are public, so code can write them directly or through the setters, and both
     * routes change the same field.
     */
    public String _code;
    public String _create_date;
    public String _id;
    public String _onedollar_id;
    public String _order_id;
    public String _user_id;

    public void set_code(String _code) {
        this._code = _code;
    }

    public void set_create_date(String _create_date) {
        this._create_date = _create_date;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_onedollar_id(String _onedollar_id) {
        this._onedollar_id = _onedollar_id;
    }

    public void set_order_id(String _order_id) {
        this._order_id = _order_id;
    }

    public void set_user_id(String _user_id) {
        this._user_id = _user_id;
    }

    public String get_code() {
        return _code;
    }

    public String get_create_date() {
        return _create_date;
    }

    public String get_id() {
        return _id;
    }

    public String get_onedollar_id() {
        return _onedollar_id;
    }

    public String get_order_id() {
        return _order_id;
    }

    public String get_user_id() {
        return _user_id;
    }
}
