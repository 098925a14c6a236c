/*
 * Response holder with one SimpleData field, WriteToAdminResult, which is read and replaced
 * through a plain getter and setter.
 */
package com.brivivio.mo2o.core_model.singlemodel.customer;

import com.brivivio.mo2o.core_model.SimpleData;

public class SendCallBack
{
    public SimpleData WriteToAdminResult;

    public SimpleData getWriteToAdminResult()
    {
        return this.WriteToAdminResult;
    }

    public void setWriteToAdminResult(SimpleData writeToAdminResult)
    {
        this.WriteToAdminResult = writeToAdminResult;
    }
}
