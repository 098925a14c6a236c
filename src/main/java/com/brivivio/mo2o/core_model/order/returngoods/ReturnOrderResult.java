/*
 * Response wrapper whose data field carries a ReturnOrderEntity alongside inherited ResultEntity
 * fields.
 */
package com.brivivio.mo2o.core_model.order.returngoods;

import com.brivivio.mo2o.core_model.ResultEntity;

/**修改的返回数据
 */

public class ReturnOrderResult extends ResultEntity {
    public ReturnOrderEntity data;

    public ReturnOrderEntity getData() {
        return data;
    }
}
