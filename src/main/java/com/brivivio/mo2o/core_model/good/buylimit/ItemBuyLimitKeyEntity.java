/*
 * Holds a single String key, readable through getKey or the public field.
 */
package com.brivivio.mo2o.core_model.good.buylimit;

public class ItemBuyLimitKeyEntity {
    public String  key;

    public String getKey() {
        return key;
    }


}
