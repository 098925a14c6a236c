/*
 * Carries one CommedEntity, not a list, in data on top of ResultEntity.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

import com.brivivio.mo2o.core_model.ResultEntity;

public class CommedResult extends ResultEntity{

	 public CommedEntity data;
	 
	 public CommedEntity getData()
	    {
	        return data;
	    }
}
