package com.brivivio.mo2o.core_model.main.home.assesmsg;

/**
 * One asset row of the member page: icon, name and value.
 */
public class ItemAssesMsgEntity {
    public String recordIcon;
    public String text;
    /**
     * value stays a string as sent. This class formats nothing.
     */
    public String value;

    public String getRecordIcon() {
        return recordIcon;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
