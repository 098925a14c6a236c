/*
 * Response type extending ResultEntity; data holds the list of customer message items returned by
 * getData.
 */
package com.brivivio.mo2o.core_model.singlemodel.customer;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class CustomerData
  extends ResultEntity
{
    public List<ItemCustomer> data;

    public List<ItemCustomer> getData()
    {
        return this.data;
    }
}
