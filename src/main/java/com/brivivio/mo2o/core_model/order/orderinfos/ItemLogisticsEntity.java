/*
 * Holds one shipment record as plain strings: the tracking number, the carrier name and an express
 * lookup URL. Nothing here checks or builds the URL; it is returned exactly as stored.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

public class ItemLogisticsEntity {
    public String invoice_no;// 物流单号
    public String shipping_name;// 物流公司
    public String search_express_url;

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getSearch_express_url() {
        return search_express_url;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setSearch_express_url(String search_express_url) {
        this.search_express_url = search_express_url;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }
}
