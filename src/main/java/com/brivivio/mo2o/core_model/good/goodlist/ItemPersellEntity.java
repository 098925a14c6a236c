/*
 * Holds one goods entry of a list: timestamps, id, name, serial number, image fields, points,
 * prices, sale type, sales volume and sort order. Every field is a String kept as received, the
 * getters and setters pass values through unchanged, and nothing is parsed or checked here.
 */
package com.brivivio.mo2o.core_model.good.goodlist;

public class ItemPersellEntity {

    /**
     * Both times are raw Strings in whatever format the source sends, so callers must parse them
     * before comparing or doing date math.
     */
    public String addtime;
    public String arrive_time;

    /**
     * 商品ID
     */
    public String goods_id;

    /**
     * Three image fields are kept side by side (goods_img, smallpic and img_color), and nothing
     * here picks between them.
     */
    public String goods_img;
    /**
     * 商品名称
     */
    public String goods_name;

    public String goods_sn;

    public String img_color;

    /**
     * 商品积分
     */
    public String integral;

    /**
     * Both prices are Strings, so arithmetic or comparison needs parsing first; compared as text,
     * "9.00" sorts after "10.00".
     */
    public String market_price;

    public String price;

    /**
     * Sale type is held as a String code, and no values for it are defined in this class.
     */
    public String sale_type;
    /**
     * 销量
     */
    public String salesVolume;

    public String smallpic;
    /**
     * Sort order is also a String, so sorting on it directly orders by text, not by number.
     */
    public String sort_order;

    public String getAddtime() {
        return addtime;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getImg_color() {
        return img_color;
    }

    public String getIntegral() {
        return integral;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_type() {
        return sale_type;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public void setImg_color(String img_color) {
        this.img_color = img_color;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }
}
