/*
 * Holds one entry of a goods list: ids, names, images, prices, points, sale type and times, all as
 * strings, plus a nested tag list. Each field has a plain getter, and isEnableUserDiscount alone
 * reads a field as a flag.
 */
package com.brivivio.mo2o.core_model.good.goodlist;

/**
 * One goods entry of a goods list. Prices and times are kept as the strings the server sends.
 */
public class ItemGoodEntity {
    public String goods_id;
    public String goods_name;
    public String img_color;
    public String color_name;
    public String alias_goods_sn;
    public String smallpic;
    /**
     * Price and market price stay strings, so any sum or comparison needs the caller to parse them
     * and to allow for null.
     */
    public String price;
    public String market_price;
    public String integral;
    public String sale_type;
    public String arrive_time;
    public String onsale_time;
    public String enable_user_discount;
    /**
     * Unlike the other fields, the tag list is a nested entity, and it is returned as stored.
     */
    public GoodsTagListEntity list_goods_tag;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImg_color() {
        return img_color;
    }

    public String getColor_name() {
        return color_name;
    }

    public String getAlias_goods_sn() {
        return alias_goods_sn;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSale_type() {
        return sale_type;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public String getOnsale_time() {
        return onsale_time;
    }

    public GoodsTagListEntity getList_goods_tag() {
        return list_goods_tag;
    }

    /**
     * 是否支持用户折扣
     * @return true only for "1", in any case
     */
    public boolean isEnableUserDiscount() {
        // The literal is compared against the field, so a null flag gives false instead of
        // throwing; values such as "0" or "true" also give false.
        return "1".equalsIgnoreCase(enable_user_discount);
    }
}
