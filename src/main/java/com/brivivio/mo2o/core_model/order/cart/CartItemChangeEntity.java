/*
 * Describes one change to a cart line as three strings: RecID, Number and IsDel. Each field starts
 * as "0" rather than null, so an instance with only setRecID called still carries "0" for Number
 * and IsDel.
 */
package com.brivivio.mo2o.core_model.order.cart;

public class CartItemChangeEntity {
    public String RecID = "0";
    public String Number = "0";// 商品购物车中数量
    public String IsDel = "0";

    public String getNumber() {
        return Number;
    }

    public void setIsDel(String isDel) {
        IsDel = isDel;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setRecID(String recID) {
        RecID = recID;
    }

}
