/*
 * Models one row of an order list as text: status codes, amounts, consignee and address, payment
 * and shipping names, times and paging values. Its field set closely matches OrderUtilInfoEntity,
 * with three differences: postscript is an Object here, isallow_tuihuanhuo is added, and pack_fee,
 * red_packet_fee, is_allow_modify and is_onedollar are absent. Each field is public with a get/set
 * pair and starts as null. OrderListData holds a list of these.
 */
package com.brivivio.mo2o.core_model.order.orderlist;

public class ItemOrder {
    /**
     * Amounts such as bonus, order_amount and goods_amount are Strings and must be parsed before
     * any math, since "3" + "2" gives "32", not 5.
     */
    public String bonus;
    public String order_id;
    public String goods_integral;
    public String order_sn;
    public String order_amount;
    /**
     * paystatus_Id and pay_status are independent fields, as are order_status_Id and orderStatus.
     * Nothing here keeps either pair in agreement.
     */
    public String paystatus_Id;
    public String order_status_Id;
    public String goods_amount;
    public String order_Type;
    /**
     * Accessors may sit before the field they use. Java resolves fields across the whole class
     * body, so Address below is in scope.
     */
    public String getAddress() {
        return Address;
    }

    /**
     * The parameter address and the field Address differ only in case, so the assignment writes
     * the field without this. The JavaBeans property name becomes address.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public String getOrder_Type() {
        return order_Type;
    }

    public void setOrder_Type(String order_Type) {
        this.order_Type = order_Type;
    }

    public String Address;
    /**
     * pageSize and AllCount carry list-paging values as text on each item. Nothing here relates
     * them to the size of the list.
     */
    public String pageSize;
    public String district;
    public String AllCount;
    public String rec_time_format;
    public String totalMarketPrice;
    public String  createTime;
    public String totalGoodsNum;
    public String totalYouHuiPrice;
    public String shipping_fee;
    public String pay_status;
    public String   integral_money;

    public String consignee;
    public String mobile;
    public String rectime;
    /**
     * rectime and rec_time_format are separate text fields, as is createTime. No format or parsing
     * links them.
     */
    public String shipping_time_format;
    public String pay_code;
    public String surplus;
    public String user_id;
    public String  need_append_address;
    public String RegionAddr;

    public String   shipping_name;
    public String  pay_name;
    public String  orderStatus;
    /**
     * need_to_pay is not computed from order_amount or the deductions. It holds only the text that
     * was assigned.
     */
    public String   need_to_pay;
    public String integral;
    /**
     * isallow_tuihuanhuo is text whose values are not checked here, so callers decide how to read
     * it.
     */
    public String getIsallow_tuihuanhuo() {
        return isallow_tuihuanhuo;
    }

    public void setIsallow_tuihuanhuo(String isallow_tuihuanhuo) {
        this.isallow_tuihuanhuo = isallow_tuihuanhuo;
    }

    public String   isallow_tuihuanhuo;
  /**
   * postscript is typed Object, unlike the other fields, so it can hold any value. Callers must
   * check its type before treating it as text, and copying it into a String field needs a
   * conversion.
   */
  public Object postscript;

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    /**
     * invoice_no and shipping_status are declared after their accessors and stay null until
     * assigned.
     */
    public String   invoice_no;

    public String getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
    }

    public String   shipping_status;


    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGoods_integral() {
        return goods_integral;
    }

    public void setGoods_integral(String goods_integral) {
        this.goods_integral = goods_integral;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getPaystatus_Id() {
        return paystatus_Id;
    }

    public void setPaystatus_Id(String paystatus_Id) {
        this.paystatus_Id = paystatus_Id;
    }

    public String getOrder_status_Id() {
        return order_status_Id;
    }

    public void setOrder_status_Id(String order_status_Id) {
        this.order_status_Id = order_status_Id;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAllCount() {
        return AllCount;
    }

    /**
     * Assigns the capitalized field AllCount without this, because the lowercase parameter does
     * not shadow it. The getter makes the bean property allCount.
     */
    public void setAllCount(String allCount) {
        AllCount = allCount;
    }

    public String getRec_time_format() {
        return rec_time_format;
    }

    public void setRec_time_format(String rec_time_format) {
        this.rec_time_format = rec_time_format;
    }

    public String getTotalMarketPrice() {
        return totalMarketPrice;
    }

    public void setTotalMarketPrice(String totalMarketPrice) {
        this.totalMarketPrice = totalMarketPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public void setTotalGoodsNum(String totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public String getTotalYouHuiPrice() {
        return totalYouHuiPrice;
    }

    public void setTotalYouHuiPrice(String totalYouHuiPrice) {
        this.totalYouHuiPrice = totalYouHuiPrice;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public void setIntegral_money(String integral_money) {
        this.integral_money = integral_money;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRectime() {
        return rectime;
    }

    public void setRectime(String rectime) {
        this.rectime = rectime;
    }

    public String getShipping_time_format() {
        return shipping_time_format;
    }

    public void setShipping_time_format(String shipping_time_format) {
        this.shipping_time_format = shipping_time_format;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNeed_append_address() {
        return need_append_address;
    }

    public void setNeed_append_address(String need_append_address) {
        this.need_append_address = need_append_address;
    }

    public String getRegionAddr() {
        return RegionAddr;
    }

    /**
     * This uses the same case-only naming as setAddress: regionAddr is the parameter and
     * RegionAddr is the field it writes.
     */
    public void setRegionAddr(String regionAddr) {
        RegionAddr = regionAddr;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getNeed_to_pay() {
        return need_to_pay;
    }

    public void setNeed_to_pay(String need_to_pay) {
        this.need_to_pay = need_to_pay;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    /**
     * Returns the stored Object as is, null included. No conversion to String takes place.
     */
    public Object getPostscript() {
        return postscript;
    }

    /**
     * Accepts any Object, so a later reader cannot assume a String was stored.
     */
    public void setPostscript(Object postscript) {
        this.postscript = postscript;
    }
}
