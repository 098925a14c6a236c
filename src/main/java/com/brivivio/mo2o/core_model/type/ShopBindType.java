/*
 * Three codes for a user's store binding: none, before binding and after binding, as "0", "1" and
 * "2".
 */
package com.brivivio.mo2o.core_model.type;

/**
 * 门店绑定类型
 */
public class ShopBindType
{
    public static final String TYPE_NO_SHOP = "0";//0没有门店
    public static final String TYPE_BEF_BIND_SHOP = "1";//1绑定门店前
    public static final String TYPE_AFTER_BIND_SHOP = "2";//2绑定门店后
}
