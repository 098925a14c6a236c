/*
 * Holds one cart line: identifiers, quantities, prices and image URLs as strings, plus client-side
 * flags for selection, state and scrolling. The attribute text is split lazily into a color line
 * and a size line the first time getColorStr or getSizeStr runs, and the result is cached behind
 * initedAttr. Two getters normalize their values: getProduct_number turns bad or non-positive
 * values into "0", and getTcount falls back to number when tcount is empty.
 */
package com.brivivio.mo2o.core_model.order.cart;

import android.text.TextUtils;

public class ItemGoodCartEntity {
    public String rec_id;
    public String user_id;
    public String goods_name;
    public String goods_id;
    public String goods_sn;
    public String goods_attr;
    public String goods_type;
    public String product_id;
    public String product_number;
    public String product_sn;
    public String number;
    public String price;
    public String market_price;
    public String img_color;
    public String goods_img;
    public String thumb_url;
    public String thumb2_url;
    public String is_limited;
    /**
     * Starts true, so a newly built item counts as selected until setSelect(false) is called.
     */
    public boolean select = true;// 用于选中商品
    public int state = 0;
    public boolean canScroll = false;
    public String colorStr;// 颜色
    public String sizeStr;// 尺码
    public String integral;
    /**
     * Starts null, so the first getTcount call copies number into it.
     */
    public String tcount = null;


    /**
     * Makes initAttr parse at most once per object. setGoods_attr does not clear this flag, so a
     * later attribute change keeps the old colorStr and sizeStr unless the flag is set back to
     * false.
     */
    public boolean initedAttr = false;

    /**
     * Reads the normalized text from getGoods_attr and splits it on newline characters. The
     * trimmed first line becomes colorStr and the trimmed second line becomes sizeStr; any further
     * lines are ignored. Example: "Color:Red\nSize:M" gives "Color：Red" and "Size：M" after the
     * colon swap. With only one line, sizeStr keeps whatever it held before, which is null by
     * default.
     */
    private void initAttr() {
        if (initedAttr) {
            return;
        }
        // The flag is set before any early return, so even an empty attribute is recorded as
        // parsed.
        initedAttr = true;

        String attr = getGoods_attr();
        // Empty attribute text sets both parts to "", so the two getters return "" here rather
        // than null.
        if (TextUtils.isEmpty(attr)) {
            colorStr = "";
            sizeStr = "";
            return;
        }

        attr.replace("\\r\\n","\\n");
        // Splitting on "\n" alone leaves a trailing "\r" on lines that ended with "\r\n"; the trim
        // calls below remove it.
        String[] arr = attr.split("\n");
        if (arr == null) {
            return;
        }

        int n = arr.length;
        if (n >= 1) {
            colorStr = arr[0];
            if (!TextUtils.isEmpty(colorStr)) {
                colorStr = colorStr.trim();
            }
        }

        if (n >= 2) {
            sizeStr = arr[1];
            if (!TextUtils.isEmpty(sizeStr)) {
                sizeStr = sizeStr.trim();
            }
        }
    }

    public String getColorStr() {
        initAttr();
        return colorStr;
    }

    public String getGoods_attr() {
        // Returns "" for null or empty text, and otherwise replaces every ASCII colon with the
        // full-width colon "：". For example, "Size:M" becomes "Size：M". The stored goods_attr
        // itself is left unchanged.
        return TextUtils.isEmpty(goods_attr) ? "" : goods_attr.replace(":", "：");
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

    public String getGoods_type() {
        return goods_type;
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

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_number() {
        // Returns "0" when the value is null, not an integer, or zero or less. Otherwise it
        // returns the original string. Examples: "5" gives "5", "-2" gives "0", "abc" gives "0",
        // and "05" gives "05" because it parses to 5.
        try {
            if (Integer.parseInt(this.product_number) <= 0) {
                return "0";
            }
        } catch (Exception e) {
            return "0";
        }

        return product_number;
    }

    public String getProduct_sn() {
        return product_sn;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getSizeStr() {
        initAttr();
        return sizeStr;
    }

    public int getState() {
        return state;
    }

    public String getTcount() {
        // Falls back to number when tcount is null or empty and stores that copy. Once a non-empty
        // value is stored, later setNumber calls do not change what this returns.
        if (TextUtils.isEmpty(tcount)) {
            tcount = number;
        }
        return tcount;
    }

    public String getThumb2_url() {
        return thumb2_url;
    }


    public String getThumb_url() {
        return thumb_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean hasMarketPrice() {
        // True for any non-empty string; the value is not parsed, so "0" also counts as present.
        return !TextUtils.isEmpty(market_price);
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public boolean isLimited() {
        // Only "1" means limited. The comparison is written from the literal side, so a null
        // is_limited gives false.
        return "1".equalsIgnoreCase(is_limited);
    }

    public boolean isSelect() {
        return select;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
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

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setImg_color(String img_color) {
        this.img_color = img_color;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIs_limited(String is_limited) {
        this.is_limited = is_limited;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public void setProduct_sn(String product_sn) {
        this.product_sn = product_sn;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTcount(String tcount) {
        this.tcount = tcount;
    }

    public void setThumb2_url(String thumb2_url) {
        this.thumb2_url = thumb2_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
