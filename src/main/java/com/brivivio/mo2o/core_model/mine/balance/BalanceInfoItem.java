/*
 * Holds one balance change record as thirteen public String fields, each read through a getter
 * that returns it unchanged, so amounts and times stay as text and any parsing falls to the
 * caller. There are no setters, so values can only be placed through the public fields. Pairs such
 * as _amount_change and _custom_amount_change, or _change_time and _custom_change_time, sit side
 * by side, and nothing here relates one to the other.
 */
package com.brivivio.mo2o.core_model.mine.balance;

public class BalanceInfoItem {
    public String _id;
    public String _user_id;
    public String _related_id;
    public String _operator_id;
    public String _amount_change;
    public String _change_type;
    public String _change_time;
    public String _reason;
    public String _amount;
    public String _custom_amount_change;
    public String _custom_change_type;
    public String _custom_change_time;
    public String __type;

    public String get__type() {
        return __type;
    }

    public String get_custom_change_time() {
        return _custom_change_time;
    }

    public String get_custom_change_type() {
        return _custom_change_type;
    }

    public String get_custom_amount_change() {
        return _custom_amount_change;
    }

    public String get_id() {
        return _id;
    }

    public String get_amount() {
        return _amount;
    }

    public String get_change_time() {
        return _change_time;
    }

    public String get_change_type() {
        return _change_type;
    }

    public String get_amount_change() {
        return _amount_change;
    }

    public String get_operator_id() {
        return _operator_id;
    }

    public String get_reason() {
        return _reason;
    }

    public String get_related_id() {
        return _related_id;
    }

    public String get_user_id() {
        return _user_id;
    }
}
