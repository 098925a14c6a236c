package com.brivivio.mo2o.core_model.singlemodel.sign;

import com.brivivio.mo2o.core_model.ResultEntity;

/**
 * Extends ResultEntity with one SignedEntity payload, exposed as a public field and through
 * getData.
 */
public class SignedResult extends ResultEntity
{
    public SignedEntity data;

    public SignedEntity getData()
    {
        return data;
    }
}
