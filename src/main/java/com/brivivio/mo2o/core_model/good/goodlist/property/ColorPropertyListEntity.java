/*
 * Groups color options under one color category, keeping the category id, its name and the list of
 * ColorPropertyEntity items in public fields with plain accessors.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

import java.util.List;

public class ColorPropertyListEntity
{
	/**
	 * PTreeHelper.mergeColorAndAttr reads only id and PropertyName from this class, not the color
	 * list.
	 */
	public String id;
	public String PropertyName;
	public List<ColorPropertyEntity> colorPropertyArray;

	public List<ColorPropertyEntity> getColorPropertyArray()
	{
		return colorPropertyArray;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * 颜色分类
	 * @return
	 */
	public String getPropertyName()
	{
		return PropertyName;
	}

	public void setColorPropertyArray(List<ColorPropertyEntity> colorPropertyArray)
	{
		this.colorPropertyArray = colorPropertyArray;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setPropertyName(String propertyName)
	{
		PropertyName = propertyName;
	}

}
