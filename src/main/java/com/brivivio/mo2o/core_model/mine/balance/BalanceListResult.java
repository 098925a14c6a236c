/*
 * Extends ResultEntity with a public list of BalanceInfoItem records, which is null until
 * assigned.
 */
package com.brivivio.mo2o.core_model.mine.balance;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class BalanceListResult extends ResultEntity {
    public List<BalanceInfoItem> data;

    public List<BalanceInfoItem> getData() {
        return data;
    }
}
