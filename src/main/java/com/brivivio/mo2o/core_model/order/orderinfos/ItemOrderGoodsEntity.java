/*
 * Holds one goods line of an order, and OrderInfoEntity keeps these lines in its orderDetailList.
 * The values cover identity (goodsId, productId, product_sn, order_Id, order_No), amounts (price,
 * market_price, bonus, integral_money, exchange_integral, goods_num, return_number), display data
 * (goods_Name, colorName, sizeName and three image URLs) and status flags. Every field is a public
 * String, and every getter and setter passes the value through with no conversion. Callers must
 * therefore parse the numeric-looking fields and handle nulls themselves. isLimited is the only
 * member that interprets a value.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

public class ItemOrderGoodsEntity {
    public String bonus;

    /**
     * Kept as raw text; no member of this class reads it as a boolean the way isLimited reads
     * is_limited.
     */
    public String is_allow_tuihuanhuo;

    public String tuihuanhuo_state_type;


    /**
     * Color and size arrive as separate fields, so no line splitting like
     * ItemGoodCartEntity.initAttr is needed here.
     */
    public String colorName;

    public String exchange_integral;

    public String goodsId;

    public String goodsType;

    public String goods_Name;

    /**
     * The quantity is a string; for example, "3" must be parsed before it is used in any sum.
     */
    public String goods_num;

    public String img_color;

    public String img_url;

    public String integral_money;
    public String is_limited;

    public String market_price;

    public String order_Id;

    public String order_No;

    public String price;

    public String productId;

    public String product_sn;

    public String return_number;

    public String sizeName;

    public String thumb2_url;

    public String thumb_url;

    public String getBonus() {
        return bonus;
    }

    public String getColorName() {
        return colorName;
    }

    public String getExchange_integral() {
        return exchange_integral;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoods_Name() {
        return goods_Name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getImg_color() {
        return img_color;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public String getIs_allow_tuihuanhuo() {
        return is_allow_tuihuanhuo;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getOrder_Id() {
        return order_Id;
    }

    public String getOrder_No() {
        return order_No;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProduct_sn() {
        return product_sn;
    }

    public String getReturn_number() {
        return return_number;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getThumb2_url() {
        return thumb2_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getTuihuanhuo_state_type() {
        return tuihuanhuo_state_type;
    }

    /**
     * True only for "1", compared without case. A null is_limited yields false because the
     * comparison starts from the literal.
     */
    public boolean isLimited() {
        return "1".equalsIgnoreCase(is_limited);
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setExchange_integral(String exchange_integral) {
        this.exchange_integral = exchange_integral;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoods_Name(String goods_Name) {
        this.goods_Name = goods_Name;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setImg_color(String img_color) {
        this.img_color = img_color;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIntegral_money(String integral_money) {
        this.integral_money = integral_money;
    }

    public void setIs_allow_tuihuanhuo(String is_allow_tuihuanhuo) {
        this.is_allow_tuihuanhuo = is_allow_tuihuanhuo;
    }

    public void setIs_limited(String is_limited) {
        this.is_limited = is_limited;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setOrder_Id(String order_Id) {
        this.order_Id = order_Id;
    }

    public void setOrder_No(String order_No) {
        this.order_No = order_No;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProduct_sn(String product_sn) {
        this.product_sn = product_sn;
    }

    public void setReturn_number(String return_number) {
        this.return_number = return_number;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setThumb2_url(String thumb2_url) {
        this.thumb2_url = thumb2_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setTuihuanhuo_state_type(String tuihuanhuo_state_type) {
        this.tuihuanhuo_state_type = tuihuanhuo_state_type;
    }
}
