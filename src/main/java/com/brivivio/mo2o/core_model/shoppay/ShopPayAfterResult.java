/*
 * Carries one ShopPayAfterEntity in a ResultEntity response, readable through the field or getter.
 */
package com.brivivio.mo2o.core_model.shoppay;

import com.brivivio.mo2o.core_model.ResultEntity;

public class ShopPayAfterResult extends ResultEntity {


    public ShopPayAfterEntity data;

    public ShopPayAfterEntity getData() {
        return data;
    }
}
