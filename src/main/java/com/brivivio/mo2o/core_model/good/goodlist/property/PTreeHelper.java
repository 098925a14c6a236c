/*
 * Builds filter query data from selected properties and merges color categories into the regular
 * attribute groups. mergeColorAndAttr turns each color category into a GoodPropertyEntity whose
 * attr_name is "-1". getScreenModel later uses that tag to send a selected item's type id to the
 * color category id instead of the joined attribute strings.
 */
package com.brivivio.mo2o.core_model.good.goodlist.property;

import java.util.ArrayList;
import java.util.List;

public class PTreeHelper
{
	/**
	 * 得到筛选条件 attr_id (ff,ff,ff) attr_value（ff$#_!ff$#_!ff）
	 * @param dataList
	 * @return
	 */
	public static ScreenModelEntity getScreenModel(List<ItemPropertyItf> dataList)
	{
		if (dataList == null || dataList.isEmpty())
		{
			return null;
		}
		// Start from empty strings so that, when only color items are selected, the attribute
		// strings come out empty rather than null.
		String strAttr_id = "";
		String strAttr_value = "";
		String strColorCatId = "";

		for (ItemPropertyItf itemAttr : dataList)
		{

			// Items tagged "-1" come from mergeColorAndAttr; each one overwrites strColorCatId, so
			// only the last selected color category is kept. getTypeName must not return null
			// here.
			if (itemAttr.getTypeName().equalsIgnoreCase("-1"))
			{
				// id 存在 颜色筛选 中

				strColorCatId = itemAttr.getTypeId();
				continue;
			}
			strAttr_id += itemAttr.getTypeId() + ",";
			strAttr_value += itemAttr.getName() + "$#_!";
		}
		// Drop the trailing separator, e.g. ids "a" and "b" give "a,b," which becomes "a,b";
		// values "x" and "y" likewise end as "x$#_!y".
		int last = strAttr_id.lastIndexOf(",");
		if (last != -1)
		{
			strAttr_id = strAttr_id.substring(0, last);
		}
		last = strAttr_value.lastIndexOf("$#_!");
		if (last != -1)
		{

			strAttr_value = strAttr_value.substring(0, last);
		}
		return new ScreenModelEntity(strAttr_id, strAttr_value, strColorCatId);
	}

	/**
	 * @param listColorProperty
	 *            颜色属性
	 * @param listAttrProperty
	 *            普通属性
	 * @return 整合后属性
	 */
	public static List<GoodPropertyListEntity> mergeColorAndAttr(List<ColorPropertyListEntity> listColorProperty,
			List<GoodPropertyListEntity> listAttrProperty)
	{
		// listColorProperty must not be null; an empty list returns listAttrProperty untouched.
		// Otherwise the new color group is appended to the passed list itself, which must
		// therefore accept add.
		if (!listColorProperty.isEmpty())
		{
			GoodPropertyListEntity entity = new GoodPropertyListEntity();
			List<GoodPropertyEntity> listGoodsPropert = new ArrayList<GoodPropertyEntity>();
			for (ColorPropertyListEntity entityColor : listColorProperty)
			{
				GoodPropertyEntity goodPropertyEntity = new GoodPropertyEntity();
				goodPropertyEntity.setAttr_id(entityColor.getId());
				goodPropertyEntity.setAttr_name("-1");
				goodPropertyEntity.setAttr_value(entityColor.getPropertyName());
				listGoodsPropert.add(goodPropertyEntity);
			}
			entity.setId("-1");
			entity.setPropertyName("颜色");
			entity.setGoodPropertyArray(listGoodsPropert);
			listAttrProperty.add(entity);
		}
		return listAttrProperty;
	}

}
