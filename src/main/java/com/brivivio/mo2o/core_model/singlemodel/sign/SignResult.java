package com.brivivio.mo2o.core_model.singlemodel.sign;

import com.brivivio.mo2o.core_model.ResultEntity;

/**
 * Extends ResultEntity with one SignEntity payload, exposed as a public field and through getData.
 */
public class SignResult extends ResultEntity
{
    public SignEntity data;

    public SignEntity getData()
    {
        return data;
    }
}
