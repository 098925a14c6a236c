/*
 * Carries the two property lists of a response, color categories and ordinary attribute groups,
 * which PTreeHelper.mergeColorAndAttr can combine into one list.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

import java.util.List;

public class PropertyEntity
{
	public List<ColorPropertyListEntity> ColorPropertyListArray;
	public List<GoodPropertyListEntity> GoodPropertyListArray;

	public List<ColorPropertyListEntity> getColorPropertyListArray()
	{
		return ColorPropertyListArray;
	}

	public List<GoodPropertyListEntity> getGoodPropertyListArray()
	{
		return GoodPropertyListArray;
	}

}
