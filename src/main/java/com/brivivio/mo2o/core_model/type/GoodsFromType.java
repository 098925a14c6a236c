/*
 * Codes for where a goods item comes from; no constant holds "6", so SKG is "7".
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 商品来源类型
 */
public class GoodsFromType
{
    public static final String NORMAL = "1";
    public static final String PERIODICAL = "2";//期刊
    public static final String MATCH_LIST = "3";//排行榜
    public static final String PRODUCT_SN = "4";//扫描条码
    public static final String GOODS_ID = "5";//商品id
    /**
     * Same name as SkType.SKG but a different value ("7" here, "2" there), so the two are not
     * interchangeable.
     */
    public static final String SKG = "7";
}
