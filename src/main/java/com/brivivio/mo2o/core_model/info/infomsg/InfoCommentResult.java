/*
 * Response wrapper whose data payload is a list of InfoHotComment entries, carried alongside the
 * ResultEntity fields.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class InfoCommentResult extends ResultEntity {
    private List<InfoHotComment> data;

    public List<InfoHotComment> getData() {
        return data;
    }

    public void setData(List<InfoHotComment> data) {
        this.data = data;
    }
}
