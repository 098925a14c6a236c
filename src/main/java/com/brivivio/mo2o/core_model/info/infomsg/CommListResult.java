/*
 * Carries a list of ItemCommEntity comments in data on top of ResultEntity, through a getter.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class CommListResult extends ResultEntity {
	
    public List<ItemCommEntity> data;
    
    public List<ItemCommEntity> getData() {
        return data;
    }

}
