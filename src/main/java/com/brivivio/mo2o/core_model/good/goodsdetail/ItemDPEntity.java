/*
 * Holds one entry of the list ItemColorEntity keeps in mItemDPs: goods id, name, price, picture
 * and link ids, all as raw strings with getters only.
 */
package com.brivivio.mo2o.core_model.good.goodsdetail;

/**
 * 点评实体
 */
public class ItemDPEntity
{

	public String _is_double;
	public String _goods_id;
	public String _goods_name;
	/**
	 * Price stays a string here, so callers must parse it before any arithmetic.
	 */
	public String _price;
	public String _admin_id;
	public String _smallPic;
	public String _link_goods_id;
	public String _alias_goods_sn;

	public String get_alias_goods_sn()
	{
		return _alias_goods_sn;
	}

	public String get_admin_id()
	{
		return _admin_id;
	}

	public String get_goods_id()
	{
		return _goods_id;
	}

	public String get_goods_name()
	{
		return _goods_name;
	}

	public String get_is_double()
	{
		return _is_double;
	}

	public String get_link_goods_id()
	{
		return _link_goods_id;
	}

	public String get_price()
	{
		return _price;
	}

	public String get_smallPic()
	{
		return _smallPic;
	}

}
