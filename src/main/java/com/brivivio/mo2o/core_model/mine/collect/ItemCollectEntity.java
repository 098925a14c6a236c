/*
 * Describes one collected goods entry: goods identity, images, two prices, sale state and
 * timestamps, all kept as Strings with getters and setters that pass them through unchanged. The
 * one derived value is isOnsale, which turns the is_onsale text into a boolean. Prices and times
 * are never parsed here.
 */
package com.brivivio.mo2o.core_model.mine.collect;

public class ItemCollectEntity {
    public String goods_id;
    public String goods_name;
    public String goods_sn;
    public String goods_img;
    public String goods_thumb;
    public String price;// 商城价格
    public String market_price;// 市场价
    /**
     * Kept as text; isOnsale reads it as true only for the value "1".
     */
    public String is_onsale;
    public String arrive_time;
    public String onsale_time;
    public String product_sn;
    public String alias_goods_sn;
    public String color_id;
    /**
     * Stored as received with no date parsing, so ordering or formatting is left to callers.
     */
    public String add_fav_time;
    public String __type;

    public String getAdd_fav_time() {
        return add_fav_time;
    }

    public void setAdd_fav_time(String add_fav_time) {
        this.add_fav_time = add_fav_time;
    }

    public String getAlias_goods_sn() {
        return alias_goods_sn;
    }

    public void setAlias_goods_sn(String alias_goods_sn) {
        this.alias_goods_sn = alias_goods_sn;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getColor_id() {
        return color_id;
    }

    public void setColor_id(String color_id) {
        this.color_id = color_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getIs_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(String is_onsale) {
        this.is_onsale = is_onsale;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getOnsale_time() {
        return onsale_time;
    }

    public void setOnsale_time(String onsale_time) {
        this.onsale_time = onsale_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_sn() {
        return product_sn;
    }

    public void setProduct_sn(String product_sn) {
        this.product_sn = product_sn;
    }

    public String get__type() {
        return __type;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }

    /**
     * The constant comes first, so a null is_onsale yields false instead of throwing. Only "1"
     * gives true; "0", "", null or "true" all give false, and ignoring case changes nothing for a
     * digit.
     */
    public boolean isOnsale() {
        return "1".equalsIgnoreCase(is_onsale);
    }
}
