/*
 * String key names grouped as constants, with a nested group for goods-detail keys; nothing here
 * reads or writes values under these keys.
 */
package com.brivivio.mo2o.core_model;

public class ActivityParams {
    public static final String FUNC_TYPE = "functype";
    public static final String STATE_TYPE = "type";
    public static final String CATE_ID = "cateId";
    public static final String STRCEV = "strCev";
    public static final String FUNC_CONTENT = "funcContent";
    public static final String GOODS_ID = "goodsId";
    public static final String TITLE = "title";
    public static final String PAGE_ID = "pageId";
    public static final String PAGE_TYPE = "pageType";
    public static final String AD_LINK = "ad_link";
    public static final String GOODS_FROM_TYPE = "goodsFromType";

    public static final String MY_FUNC_TYPE = "my_funcType";

    /**
     * Keys used only for goods detail, kept apart from the shared keys above.
     */
    public final static class GoodsDetail{
        public static final String GOODS_INDEX_ID = "goodsIndexId";
        public static final String COLOR_INDEX_ID = "colorIndexId";
        public static final String PRODUCT_SN = "productSn";
        public static final String OUT_INDEX = "outIndex";
    }

}
