/*
 * Holds one set of filter conditions: joined attribute ids, joined attribute values, a color
 * category id, and optional start and end bounds kept as strings.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

import android.text.TextUtils;

public class ScreenModelEntity
{
	// 属性 的 id
	public String strAttrid;
	// 属性 显示的名字
	public String strAttrValue;
	// 颜色分类 id
	public String colorCatId;
	/**
	 * The constructor leaves startP and endP unset; their getters return "0" while the value is
	 * null or empty.
	 */
	public String startP;
	public String endP;

	public ScreenModelEntity(String strAttrid, String strAttrValue, String colorCatId)
	{
		this.colorCatId = colorCatId;
		this.strAttrid = strAttrid;
		this.strAttrValue = strAttrValue;
	}

	public String getColorCatId()
	{
		return colorCatId;
	}

	public String getEndP()
	{
		// TextUtils.isEmpty covers both null and "", so an unset bound is always sent as "0"
		// rather than null.
		if (TextUtils.isEmpty(endP))
		{
			return "0";
		}
		return endP;
	}

	public String getStartP()
	{
		if (TextUtils.isEmpty(startP))
		{
			return "0";
		}
		return startP;
	}

	public String getStrAttrValue()
	{
		return strAttrValue;
	}

	public String getStrAttrid()
	{
		return strAttrid;
	}

	public void setColorCatId(String colorCatId)
	{
		this.colorCatId = colorCatId;
	}

	public void setEndP(String endP)
	{
		this.endP = endP;
	}

	public void setStartP(String startP)
	{
		this.startP = startP;
	}

	public void setStrAttrValue(String strAttrValue)
	{
		this.strAttrValue = strAttrValue;
	}

	public void setStrAttrid(String strAttrid)
	{
		this.strAttrid = strAttrid;
	}

}
