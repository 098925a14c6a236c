package com.brivivio.mo2o.core_model.good.buylimit;

/**
 * One field of a buy-limit enrol form: label_type "sel" is a choice among the comma-separated
 * label_value, otherwise a text input hinted with label_name.
 */
public class ItemBuyLimitPEntity {
    public String custom_type_id;
    public String label_name;
    /**
     * Only "sel" is a choice. Any other value, null included, is shown as a text input.
     */
    public String label_type;
    /**
     * Split on commas for the options. Read only when label_type is "sel".
     */
    public String label_value;
    public String label_icon;

    public String getCustom_type_id() {
        return custom_type_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getLabel_type() {
        return label_type;
    }

    public String getLabel_value() {
        return label_value;
    }

    public String getLabel_icon() {
        return label_icon;
    }
}
