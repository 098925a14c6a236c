/*
 * Carries a list of GeneralEntity items in data on top of ResultEntity, with a getter and setter.
 */
package com.brivivio.mo2o.core_model.info.infolist;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class InfosGListResult extends ResultEntity {

	public List<GeneralEntity> data;
	
	public List<GeneralEntity> getData()
	{
		return data;
	}

	public void setData(List<GeneralEntity> data)
	{
		this.data = data;
	}

}
