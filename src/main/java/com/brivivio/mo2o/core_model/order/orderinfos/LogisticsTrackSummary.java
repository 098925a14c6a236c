/*
 * Holds the summary part of a tracking detail as five public String fields. Each field also has a
 * getter and setter that keep its underscore name, such as getInvoice_no. Because the fields are
 * public, callers can skip the accessors. Nothing validates or defaults the values.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

public class LogisticsTrackSummary {

    public String shipping_name;

    public String invoice_no;

    public String address;

    public String consignee;

    public String mobile;

    /**
     * Each getter returns the field as stored, so a value that was never set comes back null.
     */
    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }
}
