/*
 * Extends ResultEntity with one CheckCommAbleEntity payload, which getData returns as stored,
 * possibly null.
 */
package com.brivivio.mo2o.core_model.guess.details.comm;

import com.brivivio.mo2o.core_model.ResultEntity;

public class CheckCommAbleResult extends ResultEntity {

    public CheckCommAbleEntity data;

    public CheckCommAbleEntity getData() {
        return data;
    }
}
