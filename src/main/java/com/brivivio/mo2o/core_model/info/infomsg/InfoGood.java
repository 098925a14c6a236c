/*
 * Holds one goods item linked from an info page as plain strings taken from the response. Each
 * getter returns its field as is, with no parsing or defaults.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

/**
 * A goods item linked from an info page.
 */
public class InfoGood {
    public String goods_id;
    public String goods_name;
    public String product_sn;
    /**
     * The price stays a string, and nothing here parses it, so blank or non-numeric text passes
     * through unchanged.
     */
    public String market_price;
    public String thumb_url;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getProduct_sn() {
        return product_sn;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getThumb_url() {
        return thumb_url;
    }
}
