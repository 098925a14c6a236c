/*
 * Response wrapper that adds a list of ItemSizeEntity items to the shared ResultEntity fields.
 */
package com.brivivio.mo2o.core_model.good.goodsdetail;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * 商品尺码集合
 */
public class GoodsSizeResult extends ResultEntity
{

	public List<ItemSizeEntity> data;

	public List<ItemSizeEntity> getData()
	{
		return data;
	}

}
