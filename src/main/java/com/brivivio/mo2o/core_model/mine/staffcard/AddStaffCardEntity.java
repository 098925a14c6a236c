/*
 * Holds four reply strings: a message, a result value, an exclamation flag and a __type tag.
 * Nothing is parsed here, so callers interpret sumbit_result and is_exclamation themselves. Both
 * the fields and the accessors keep the names exactly as spelled.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

public class AddStaffCardEntity {
    public String is_exclamation;
    public String return_msg;
    public String sumbit_result;
    public String __type;

    public String getIs_exclamation() {
        return is_exclamation;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getSumbit_result() {
        return sumbit_result;
    }

    public String get__type() {
        return __type;
    }

    public void setIs_exclamation(String is_exclamation) {
        this.is_exclamation = is_exclamation;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setSumbit_result(String sumbit_result) {
        this.sumbit_result = sumbit_result;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
