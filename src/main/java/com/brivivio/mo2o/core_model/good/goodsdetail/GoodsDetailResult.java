/*
 * Response wrapper that adds a list of ItemGoodDetailEntity items to the shared ResultEntity
 * fields.
 */
package com.brivivio.mo2o.core_model.good.goodsdetail;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

/**
 * 商品详情 result
 */
public class GoodsDetailResult extends ResultEntity
{

	public List<ItemGoodDetailEntity> data;

	public List<ItemGoodDetailEntity> getData()
	{
		return data;
	}

}
