/*
 * Response type that extends ResultEntity and adds data, the logistics tracking detail it carries.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

import com.brivivio.mo2o.core_model.ResultEntity;

public class GetLogisticsTrackData extends ResultEntity {

    public LogisticsTrackDetailEntity data;

    public LogisticsTrackDetailEntity getData() {
        return data;
    }

    public void setData(LogisticsTrackDetailEntity data) {
        this.data = data;
    }

}
