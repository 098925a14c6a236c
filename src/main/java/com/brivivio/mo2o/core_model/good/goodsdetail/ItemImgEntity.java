/*
 * Wraps a single picture string from the detail response behind a getter.
 */
package com.brivivio.mo2o.core_model.good.goodsdetail;

/**
 * 商品详情 pic 属性
 */
public class ItemImgEntity
{

	public String arrayPic;

	public String getArrayPic()
	{
		return arrayPic;
	}

}
