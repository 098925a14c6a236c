/*
 * Carries the winners of one guess as a list of ResultPeopleEntity in data on top of ResultEntity.
 */
package com.brivivio.mo2o.core_model.guess.details.resultpeople;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class ResultPeopleResult extends ResultEntity {

    /**竞猜中奖人信息*/
    public List<ResultPeopleEntity> data;

    public List<ResultPeopleEntity> getData() {
        return data;
    }

}
