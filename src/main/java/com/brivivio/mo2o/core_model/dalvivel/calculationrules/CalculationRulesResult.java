/*
 * Wraps a single CalculationRulesEntity as data on top of whatever ResultEntity carries; data
 * stays null until set.
 */
package com.brivivio.mo2o.core_model.dalvivel.calculationrules;

import com.brivivio.mo2o.core_model.ResultEntity;

public class CalculationRulesResult extends ResultEntity {
    public CalculationRulesEntity data;

    public CalculationRulesEntity getData() {
        return this.data;
    }

    public void setData(CalculationRulesEntity data) {
        this.data = data;
    }
}
