/*
 * Describes one goods line of an order being submitted: identity, images, quantity, prices and an
 * attribute text. The colour and size labels come lazily from that text. getColorStr and
 * getSizeStr both call initAttr, which parses once and caches the results in colorStr and sizeStr,
 * guarded by initedAttr.
 */
package com.brivivio.mo2o.core_model.order.ordersumbit;

import android.text.TextUtils;

/**
 * 提交订单中的商品项
 */

public class ItemOrderGoodsEntity {
    public String rec_id;
    public String user_id;
    public String product_id;
    public String goods_sn;
    public String goods_name;
    public String goods_img;
    public String thumb_url;
    public String thumb2_url;
    public String number;
    public double price;
    public double market_price;
    public String goods_attr;

    public String goods_id;

    public String goods_type;

    public String img_color;

    /**
     * Set before parsing starts; once true, later changes to goods_attr do not reach colorStr or
     * sizeStr unless this flag is reset.
     */
    public boolean initedAttr = false;
    public String colorStr;
    public String sizeStr;

    public ItemOrderGoodsEntity() {


    }

    public void setImg_color(String img_color) {
        this.img_color = img_color;
    }

    public int integral;

    public String product_sn;

    public String is_limited;

    public void setIs_limited(String is_limited) {
        this.is_limited = is_limited;
    }

    /**
     * Only the exact value "1" counts as limited; null or any other value gives false.
     */
    public boolean isLimited(){
        return "1".equalsIgnoreCase(is_limited);
    }

    private void initAttr() {
        if (initedAttr) return;
        initedAttr = true;
        String goodsAttr = getGoods_attr();
        // An empty attribute text sets both labels to empty strings rather than leaving them null.
        if (TextUtils.isEmpty(goodsAttr)) {
            colorStr = "";
            sizeStr = "";
            return;
        }

        // the result of this replace is not used; the split below works on the original text
        goodsAttr.replace("\\r\\n", "\\n");
        // Line one becomes the colour label and line two the size label; for example
        // "Color:Red\nSize:L" yields "Color：Red" and "Size：L", because getGoods_attr swaps the
        // colons first. With a single line, sizeStr is not assigned and stays null.
        String[] lines = goodsAttr.split("\n");
        if (lines != null) {
            if (lines.length >= 1) {
                colorStr = lines[0];
                if (!TextUtils.isEmpty(colorStr)) {
                    // Trimming also strips a trailing carriage return that remains when lines were
                    // separated by CRLF.
                    colorStr = colorStr.trim();
                }
            }
            if (lines.length >= 2) {
                sizeStr = lines[1];
                if (!TextUtils.isEmpty(sizeStr)) {
                    sizeStr = sizeStr.trim();
                }
            }
        }
    }

    public String getColorStr() {
        initAttr();
        return colorStr;
    }

    public String getSizeStr() {
        initAttr();
        return sizeStr;
    }

    /**
     * Returns an empty string for null or empty input, so initAttr never sees null; ASCII colons
     * become full-width ones.
     */
    public String getGoods_attr() {
        if (TextUtils.isEmpty(goods_attr)) return "";
        return goods_attr.replace(":", "：");
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getImg_color() {
        return img_color;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getThumb2_url() {
        return thumb2_url;
    }

    public String getNumber() {
        return number;
    }

    public double getMarket_price() {
        return market_price;
    }

    public double getPrice() {
        return price;
    }

    public int getIntegral() {
        return integral;
    }

    public String getProduct_sn() {
        return product_sn;
    }
}
