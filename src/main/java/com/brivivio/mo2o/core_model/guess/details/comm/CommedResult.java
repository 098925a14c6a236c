/*
 * Extends ResultEntity with one CommedEntity payload, returned by getData as stored, possibly
 * null.
 */
package com.brivivio.mo2o.core_model.guess.details.comm;

import com.brivivio.mo2o.core_model.ResultEntity;

public class CommedResult extends ResultEntity {

    public CommedEntity data;

    public CommedEntity getData() {
        return data;
    }
}
