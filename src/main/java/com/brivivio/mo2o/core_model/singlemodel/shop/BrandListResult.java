/*
 * Extends ResultEntity with a list of ItemBrandEntity items as its payload, readable and
 * replaceable through getData and setData.
 */
package com.brivivio.mo2o.core_model.singlemodel.shop;

import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.singlemodel.brandlist.ItemBrandEntity;

import java.util.List;

public class BrandListResult extends ResultEntity
{
   /**
    * Public as well as settable, so callers may read or swap the list directly; getData returns
    * this same reference.
    */
   public List<ItemBrandEntity> data ;

    public List<ItemBrandEntity> getData() {
        return data;
    }

    public void setData(List<ItemBrandEntity> data) {
        this.data = data;
    }
}
