/*
 * Result wrapper whose data field holds one GuessDetailEntity, returned unchanged by getData and
 * possibly null.
 */
package com.brivivio.mo2o.core_model.guess.details;

import com.brivivio.mo2o.core_model.ResultEntity;

public class GuessDetailResult extends ResultEntity {

    public GuessDetailEntity data;

    public GuessDetailEntity getData() {
        return data;
    }
}
