/*
 * Holds one cancel reason as three strings: an id, the reason text and a show flag. _is_show stays
 * raw text. Unlike is_limited in the goods classes, no helper here turns it into a boolean.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

/**
 * 一个取消原因
 */
public class ItemCancelReasonEntity {

    public String _id;//< 原因编号>
    public String _reason;//< 原因内容>
    public String _is_show;//< 是否显示>

    public String get_id() {
        return _id;
    }

    public String get_is_show() {
        return _is_show;
    }

    public String get_reason() {
        return _reason;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_is_show(String _is_show) {
        this._is_show = _is_show;
    }

    public void set_reason(String _reason) {
        this._reason = _reason;
    }
}
