/*
 * Extends ResultEntity with one GuessSubCommEntity payload, returned by getData as stored,
 * possibly null.
 */
package com.brivivio.mo2o.core_model.guess.details.comm;

import com.brivivio.mo2o.core_model.ResultEntity;

public class GuessSubCommResult extends ResultEntity {

    public GuessSubCommEntity data;

    public GuessSubCommEntity getData() {
        return data;
    }

}
