package com.brivivio.mo2o.core_model;

/**
 * A reply whose data is one plain string (a count, an id, a pay string); check isSucceed first.
 */
public class SimpleData extends ResultEntity {
    /**
     * Kept as the raw string. Callers parse it into a count or id themselves.
     */
    public String data;

    public String getData() {
        return data;
    }
}
