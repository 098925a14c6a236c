/*
 * Wraps one ShopPayEntity in a ResultEntity response; getData may return null.
 */
package com.brivivio.mo2o.core_model.shoppay;

import com.brivivio.mo2o.core_model.ResultEntity;

public class ShopPayResult extends ResultEntity {

    public ShopPayEntity data;

    public ShopPayEntity getData() {
        return data;
    }
}
