/*
 * Carries one order's details as text: identifiers, status codes, consignee and address, payment
 * and shipping choices, money amounts, times and list-paging values. Every field is a public
 * String with a matching get/set pair, so code can use either the field or its accessors and both
 * reach the same storage. Nothing is checked, converted or computed here. Each field starts as
 * null and keeps whatever was last assigned.
 */
package com.brivivio.mo2o.core_model.order.orderinfos;

/**
 * 附加的实体类
 */
public class OrderUtilInfoEntity {
    public String order_sn;  //订单编号
    public String order_Type;   // 订单类型
    /**
     * order_status_Id and orderStatus further down are separate fields. Writing one leaves the
     * other unchanged, so code that fills one must not expect the other to follow.
     */
    public String order_status_Id;   //  订单状态
    /**
     * paystatus_Id and pay_status are likewise independent, and nothing here keeps them in step.
     */
    public String paystatus_Id;     //  支付状态
    public String shipping_status;  // 配送状态
    public String consignee;   //收货人
    public String mobile;    //联系方式
    /**
     * RegionAddr and Address are two separate values, and no method here joins them into one
     * address string.
     */
    public String RegionAddr;   //收货地址
    public String Address;

    public String district;    //地区
    public String postscript;    //批注
    public String shipping_name;  //配送方式
    public String pay_name;   //支付方式
    /**
     * Each amount below is a String, so it must be parsed before any arithmetic. For example, with
     * goods_amount "12.50" and shipping_fee "5.00", the + operator yields "12.505.00", not 17.50.
     */
    public String  goods_amount;  //商品总价
    public String  shipping_fee;     //配送费
    public String   pack_fee;    //包装费
    public String    surplus;   //  余额
    public String   integral_money;    //  积分抵扣
    public String     bonus;
    /**
     * order_amount is not derived from the fee and deduction fields above. It holds only what was
     * assigned, so it may disagree with their sum.
     */
    public String    order_amount;   //订单总额
    public String   red_packet_fee;   // 红包抵现
    public String goods_integral;  // 商品折扣
    public String    integral;   //积分赠送
    public String pay_code;
    public String pay_status;
    public String  shipping_time_format;  //配送时间
    public String   rec_time_format;  // 收货时间
    public String invoice_no;
    /**
     * is_allow_modify is a flag held as text. Its allowed values are not checked here, so callers
     * compare the string themselves.
     */
    public String is_allow_modify;


    /**
     * need_to_pay is stored independently of order_amount and the deductions. No code here
     * subtracts one from the other.
     */
    public String  need_to_pay;   //  还需支付
    public String need_append_address;  //需补充地址标识


    public String  totalMarketPrice;
    public String totalGoodsNum;
    public String totalYouHuiPrice;
    /**
     * AllCount, createTime and rectime are plain text too. A paging total such as AllCount must be
     * parsed before it is used as a number.
     */
    public String  AllCount;
    public String    createTime;
    public String   rectime;




    /**
     * pageSize is carried as text beside the order data, and nothing here relates it to AllCount.
     */
    public String  pageSize;

    public String   user_id;

    public String is_onedollar;//是否是一元夺宝


    /**
     * getAddress and setAddress expose the capitalized field. Under JavaBeans naming the property
     * is "address", so accessor-based and field-based mapping see names that differ in case.
     */
    public String getAddress() {
        return Address;
    }

    /**
     * The parameter address differs from the field Address only by case, so the bare assignment
     * targets the field without needing this.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public String getIs_allow_modify() {
        return is_allow_modify;
    }

    public void setIs_allow_modify(String is_allow_modify) {
        this.is_allow_modify = is_allow_modify;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getRec_time_format() {
        return rec_time_format;
    }

    public void setRec_time_format(String rec_time_format) {
        this.rec_time_format = rec_time_format;
    }

    public String getShipping_time_format() {
        return shipping_time_format;
    }

    public void setShipping_time_format(String shipping_time_format) {
        this.shipping_time_format = shipping_time_format;
    }

    public String getOrder_Type() {
        return order_Type;
    }

    public void setOrder_Type(String order_Type) {
        this.order_Type = order_Type;
    }

    /**
     * is_onedollar is a text flag, and its values are not interpreted anywhere in this class.
     */
    public String getIs_onedollar() {
        return is_onedollar;
    }

    public void setIs_onedollar(String is_onedollar) {
        this.is_onedollar = is_onedollar;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getRectime() {
        return rectime;
    }

    public void setRectime(String rectime) {
        this.rectime = rectime;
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

    public String getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
    }

    public String getPaystatus_Id() {
        return paystatus_Id;
    }

    public void setPaystatus_Id(String paystatus_Id) {
        this.paystatus_Id = paystatus_Id;
    }

    /**
     * The accessors for orderStatus come before its declaration. Java allows this because fields
     * are visible throughout the class body.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * orderStatus is kept apart from order_status_Id, so one instance may hold different text in
     * each.
     */
    public String   orderStatus;


    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getRed_packet_fee() {
        return red_packet_fee;
    }

    public void setRed_packet_fee(String red_packet_fee) {
        this.red_packet_fee = red_packet_fee;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGoods_integral() {
        return goods_integral;
    }

    public void setGoods_integral(String goods_integral) {
        this.goods_integral = goods_integral;
    }

    public String getNeed_to_pay() {
        return need_to_pay;
    }

    public void setNeed_to_pay(String need_to_pay) {
        this.need_to_pay = need_to_pay;
    }

    public String getNeed_append_address() {
        return need_append_address;
    }

    public void setNeed_append_address(String need_append_address) {
        this.need_append_address = need_append_address;
    }

    public String getTotalMarketPrice() {
        return totalMarketPrice;
    }

    public void setTotalMarketPrice(String totalMarketPrice) {
        this.totalMarketPrice = totalMarketPrice;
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

    public String getAllCount() {
        return AllCount;
    }

    /**
     * As with setAddress, the parameter name differs only in case, so AllCount is assigned without
     * this. The bean property name from the getter is allCount.
     */
    public void setAllCount(String allCount) {
        AllCount = allCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRegionAddr() {
        return RegionAddr;
    }

    /**
     * The lowercase parameter regionAddr does not shadow the field RegionAddr, so the plain
     * assignment writes the field.
     */
    public void setRegionAddr(String regionAddr) {
        RegionAddr = regionAddr;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getPack_fee() {
        return pack_fee;
    }

    public void setPack_fee(String pack_fee) {
        this.pack_fee = pack_fee;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public void setIntegral_money(String integral_money) {
        this.integral_money = integral_money;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public String getOrder_status_Id() {
        return order_status_Id;
    }

    public void setOrder_status_Id(String order_status_Id) {
        this.order_status_Id = order_status_Id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * order_id is declared after its accessors. It is distinct from order_sn, and neither is
     * generated or checked here.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String    order_id;


}
