/*
 * Response wrapper on ResultEntity whose data field holds a list of ItemCardNotice entries.
 */
package com.brivivio.mo2o.core_model.vipcard.user.cardnotice;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class CardNoticeResult extends ResultEntity {

    public List<ItemCardNotice> data;

    public List<ItemCardNotice> getData() {
        return data;
    }
}
