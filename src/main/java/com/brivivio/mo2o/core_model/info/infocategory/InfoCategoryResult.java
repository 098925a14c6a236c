/*
 * Wraps the category list as a List of InfoCategoryEntity in data, with a getter and setter on
 * ResultEntity.
 */
package com.brivivio.mo2o.core_model.info.infocategory;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class InfoCategoryResult extends ResultEntity
{
	public List<InfoCategoryEntity> data;

	public List<InfoCategoryEntity> getData()
	{
		return data;
	}

	public void setData(List<InfoCategoryEntity> data)
	{
		this.data = data;
	}
}
