/*
 * Extends ResultEntity with a list of PayWayEntity in data. The list stays null until it is
 * assigned.
 */
package com.brivivio.mo2o.core_model.order.keeporderinfos;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * 支付方式列表
 */
public class PayWayResult extends ResultEntity {
    public List<PayWayEntity> data;

    public List<PayWayEntity> getData() {
        return data;
    }
}
