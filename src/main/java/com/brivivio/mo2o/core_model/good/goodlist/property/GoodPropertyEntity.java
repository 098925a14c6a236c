/*
 * Models one selectable filter attribute value and exposes it through ItemPropertyItf: the type id
 * maps to attr_id, the type name to attr_name and the display name to attr_value.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

public class GoodPropertyEntity implements ItemPropertyItf
{
	public String attr_id;
	public String attr_name;
	public String attr_value;
	/**
	 * Selection flag read and written through the interface; new entries start unselected.
	 */
	public boolean isSelect = false;

	/**
	 * 属性 id
	 * @return
	 */
	public String getAttr_id()
	{
		return attr_id;
	}

	/**
	 * 属性 name
	 * @return
	 */
	public String getAttr_name()
	{
		return attr_name;
	}

	/**
	 * 属性value
	 * @return
	 */
	public String getAttr_value()
	{
		return attr_value;
	}

	public void setAttr_id(String attr_id)
	{
		this.attr_id = attr_id;
	}

	public void setAttr_name(String attr_name)
	{
		this.attr_name = attr_name;
	}

	public void setAttr_value(String attr_value)
	{
		this.attr_value = attr_value;
	}

	@Override
	public boolean isSelect()
	{
		return isSelect;
	}

	@Override
	public void setSelect(boolean isSelect)
	{
		this.isSelect = isSelect;
	}

	@Override
	public String getTypeId()
	{
		return attr_id;
	}

	@Override
	public String getTypeName()
	{
		// PTreeHelper treats a type name of "-1" as a color category entry, so this value decides
		// how getScreenModel routes the item.
		return attr_name;
	}

	@Override
	public String getName()
	{
		return attr_value;
	}
}
