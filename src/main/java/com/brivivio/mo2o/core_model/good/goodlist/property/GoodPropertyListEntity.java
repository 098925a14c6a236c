/*
 * Groups attribute values under a named attribute category and exposes them to generic group code
 * through GroupDataItf, where getData returns the value list and getName returns the category
 * name.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

import java.util.List;

public class GoodPropertyListEntity implements GroupDataItf
{
	public String id;
	public String PropertyName;
	public List<GoodPropertyEntity> GoodPropertyArray;

	public List<GoodPropertyEntity> getGoodPropertyArray()
	{
		return GoodPropertyArray;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * 属性分类
	 * @return
	 */
	public String getPropertyName()
	{
		return PropertyName;
	}

	public void setGoodPropertyArray(List<GoodPropertyEntity> goodPropertyArray)
	{
		GoodPropertyArray = goodPropertyArray;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setPropertyName(String propertyName)
	{
		PropertyName = propertyName;
	}

	@Override
	public List<?> getData()
	{
		// Returns the same list object as getGoodPropertyArray, so a change made through either is
		// seen by both; it is null until set.
		return GoodPropertyArray;
	}

	@Override
	public String getName()
	{
		return PropertyName;
	}

}
