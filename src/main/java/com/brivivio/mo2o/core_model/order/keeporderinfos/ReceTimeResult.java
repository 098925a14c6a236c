/*
 * Extends ResultEntity with a list of ReceTimeEntity in data. The list stays null until it is
 * assigned.
 */
package com.brivivio.mo2o.core_model.order.keeporderinfos;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/*
 * 收货时间列表
 */
public class ReceTimeResult extends ResultEntity {
    public List<ReceTimeEntity> data;

    public List<ReceTimeEntity> getData() {
        return data;
    }

}
