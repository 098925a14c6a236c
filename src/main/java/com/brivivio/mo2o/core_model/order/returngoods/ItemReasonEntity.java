/*
 * Pairs a reason id with its text for return requests; both are strings with plain getters and
 * setters.
 */
package com.brivivio.mo2o.core_model.order.returngoods;

public class ItemReasonEntity {
    public String _id;
    public String _reason;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void set_reason(String _reason) {
        this._reason = _reason;
    }

    public String get_id() {
        return _id;
    }

    public String get_reason() {
        return _reason;
    }
}
