/*
 * Carries a list of SecUserEntity rows in data on top of ResultEntity, exposed through a getter
 * only.
 */
package com.brivivio.mo2o.core_model.guess.seclist;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class SecListResult extends ResultEntity {

    public List<SecUserEntity> data;

    public List<SecUserEntity> getData() {
        return data;
    }

}
