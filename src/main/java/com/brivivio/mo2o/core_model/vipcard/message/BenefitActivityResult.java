/*
 * Response wrapper whose data is a MessageEntity grouping card, activity and benefit messages.
 */
package com.brivivio.mo2o.core_model.vipcard.message;

import com.brivivio.mo2o.core_model.ResultEntity;

public class BenefitActivityResult extends ResultEntity {
    public MessageEntity data;

    public MessageEntity getData() {
        return data;
    }

    public void setData(MessageEntity data) {
        this.data = data;
    }
}
