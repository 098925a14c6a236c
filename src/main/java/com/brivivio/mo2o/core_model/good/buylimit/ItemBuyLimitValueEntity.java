/*
 * Describes one custom type option, holding an id, name, value, label icon and sort as Strings,
 * with getters and setters that store or return each field unchanged.
 */
package com.brivivio.mo2o.core_model.good.buylimit;

public class ItemBuyLimitValueEntity {
    public String  custom_type_id;
    public String  custom_type_name;

    public void setCustom_type_name(String custom_type_name) {
        this.custom_type_name = custom_type_name;
    }

    public void setCustom_type_id(String custom_type_id) {
        this.custom_type_id = custom_type_id;
    }

    public void setCustom_type_value(String custom_type_value) {
        this.custom_type_value = custom_type_value;
    }

    public void setLabel_icon(String label_icon) {
        this.label_icon = label_icon;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String  custom_type_value;
    public String  label_icon;
    /**
     * Sort is a String, so ordering by it is textual: "10" sorts before "2" unless callers parse
     * it as a number first.
     */
    public String  sort;

    public String getCustom_type_id() {
        return custom_type_id;
    }

    public String getCustom_type_name() {
        return custom_type_name;
    }

    public String getCustom_type_value() {
        return custom_type_value;
    }

    public String getLabel_icon() {
        return label_icon;
    }

    public String getSort() {
        return sort;
    }
}
