/*
 * Response wrapper that adds a PropertyEntity payload to the shared ResultEntity fields.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

import com.brivivio.mo2o.core_model.ResultEntity;

public class PropertyResult extends ResultEntity
{

	public PropertyEntity data;

	public PropertyEntity getData()
	{
		return data;
	}

	public void setData(PropertyEntity data)
	{
		this.data = data;
	}

}
