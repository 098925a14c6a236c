/*
 * Extends ResultEntity with a single ScanEntity payload, held in a public field and returned by
 * getData.
 */
package com.brivivio.mo2o.core_model.singlemodel.scan;

import com.brivivio.mo2o.core_model.ResultEntity;

public class ScanResult extends ResultEntity
{
    public ScanEntity data;

    public ScanEntity getData()
    {
        return data;
    }
}
