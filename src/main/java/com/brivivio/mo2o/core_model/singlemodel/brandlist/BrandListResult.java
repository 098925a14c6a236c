/*
 * Response type extending ResultEntity whose data list holds brand entries. Unlike the other
 * result types here, it also has a setter.
 */
package com.brivivio.mo2o.core_model.singlemodel.brandlist;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class BrandListResult
  extends ResultEntity
{
    public List<ItemBrandEntity> data;

    public List<ItemBrandEntity> getData()
    {
        return this.data;
    }

    public void setData(List<ItemBrandEntity> data)
    {
        this.data = data;
    }
}
