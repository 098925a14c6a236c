/*
 * Holds one goods record as eight public String fields with pass-through getters and setters.
 * Nothing is validated or defaulted, so an unset field reads as null. Numeric-looking values stay
 * text until a caller parses them.
 */
package com.brivivio.mo2o.core_model.singlemodel.customer;

public class CustomerGoods
{
    public String color_name;
    public String exchange_integral;
    /**
     * Price fields such as this one and shop_price are Strings. Arithmetic on them needs parsing
     * first, and nothing here checks that they hold numbers.
     */
    public String exchange_price;
    public String goods_name;
    public String goods_sn;
    public String goods_thumb;
    /**
     * Stored exactly as received; no constants or checks in this class restrict its values.
     */
    public String sale_type;
    public String shop_price;

    public String getColor_name()
    {
        return this.color_name;
    }

    public String getExchange_integral()
    {
        return this.exchange_integral;
    }

    public String getExchange_price()
    {
        return this.exchange_price;
    }

    public String getGoods_name()
    {
        return this.goods_name;
    }

    public String getGoods_sn()
    {
        return this.goods_sn;
    }

    public String getGoods_thumb()
    {
        return this.goods_thumb;
    }

    public String getSale_type()
    {
        return this.sale_type;
    }

    public String getShop_price()
    {
        return this.shop_price;
    }

    public void setColor_name(String color_name)
    {
        this.color_name = color_name;
    }

    public void setExchange_integral(String exchange_integral)
    {
        this.exchange_integral = exchange_integral;
    }

    public void setExchange_price(String exchange_price)
    {
        this.exchange_price = exchange_price;
    }

    public void setGoods_name(String goods_name)
    {
        this.goods_name = goods_name;
    }

    public void setGoods_sn(String goods_sn)
    {
        this.goods_sn = goods_sn;
    }

    public void setGoods_thumb(String goods_thumb)
    {
        this.goods_thumb = goods_thumb;
    }

    public void setSale_type(String sale_type)
    {
        this.sale_type = sale_type;
    }

    public void setShop_price(String shop_price)
    {
        this.shop_price = shop_price;
    }
}
