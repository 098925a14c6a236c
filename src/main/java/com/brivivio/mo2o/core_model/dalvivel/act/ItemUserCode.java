package com.brivivio.mo2o.core_model.dalvivel.act;

/**
 * One take-part code a user holds in an activity.
 */
public class ItemUserCode {
    /**
     * Kept as text, so any leading zeros of a code are preserved.
     */
    public String code;

    public String getCode() {
        return code;
    }
}
