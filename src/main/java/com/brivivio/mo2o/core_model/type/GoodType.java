/*
 * Six goods-type codes, "1" to "6", one per constant in the order of the class comment; they are
 * strings, so compare with equals rather than parsing.
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 商品类型
 *
 * 1普通商品，2-换购商品，3-预售商品, 4-限时促销商品, 5-竞拍商品，6-员工内购商品
 */
public class GoodType
{
    public final static String NORMAL = "1";//1普通商品，2-换购商品，3-预售商品, 4-限时促销商品, 5-竞拍商品，6-员工内购商品
    public final static String CHANGE_BUY = "2";
    public final static String ADVANCE = "3";
    public final static String PROMOTION = "4";
    public final static String SPECIAL_OFFER = "5";
    public final static String STAFF = "6";
}
