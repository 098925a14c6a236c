/*
 * Result wrapper whose data payload is a single VersionEntity, readable but with no setter
 * declared.
 */
package com.brivivio.mo2o.core_model.utils.config;

import com.brivivio.mo2o.core_model.ResultEntity;

public class UpData extends ResultEntity {
    public VersionEntity data;

    public VersionEntity getData() {
        return data;
    }
}
