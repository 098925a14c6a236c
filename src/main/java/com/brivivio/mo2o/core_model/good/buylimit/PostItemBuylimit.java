/*
 * Pairs a custom type id with a value as two Strings with plain getters and setters, matching the
 * id and value fields of ItemBuyLimitValueEntity without its name, icon or sort.
 */
package com.brivivio.mo2o.core_model.good.buylimit;

public class PostItemBuylimit {
    public String custom_type_id;
    public String custom_type_value;


    public String getCustom_type_id() {
        return custom_type_id;
    }

    public String getCustom_type_value() {
        return custom_type_value;
    }

    public void setCustom_type_id(String custom_type_id) {
        this.custom_type_id = custom_type_id;
    }

    public void setCustom_type_value(String custom_type_value) {
        this.custom_type_value = custom_type_value;
    }
}
