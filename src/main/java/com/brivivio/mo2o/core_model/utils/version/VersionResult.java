/*
 * Response wrapper that adds a VersionEntity data field to the inherited ResultEntity members.
 */
package com.brivivio.mo2o.core_model.utils.version;

import com.brivivio.mo2o.core_model.ResultEntity;

public class VersionResult extends ResultEntity {

    public VersionEntity data;

    public VersionEntity getData() {
        return data;
    }
}
