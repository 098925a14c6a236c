/*
 * Plain data holder with seven public String fields, each with a getter and setter. It carries the
 * same member, type and sign fields as SignEntity, but swaps the message list for a single
 * ret_Value string and adds red_packet_expire_date.
 */
package com.brivivio.mo2o.core_model.singlemodel.sign;

public class SignedEntity
{
    public String memberId;

    /**
     * Kept as raw text; no date parsing or format check happens here, so readers must parse it
     * themselves.
     */
    public String red_packet_expire_date;

    public String ret_Type;

    public String ret_Value;

    /**
     * Numeric-looking values stay strings; a count of 3 is stored as "3" and needs parsing before
     * any comparison, and it is null if never set.
     */
    public String sign_num;

    public String sign_status;

    public String sign_total;

    public String getMemberId() {
        return memberId;
    }

    public String getRed_packet_expire_date() {
        return red_packet_expire_date;
    }

    public String getRet_Type() {
        return ret_Type;
    }

    public String getRet_Value() {
        return ret_Value;
    }

    public String getSign_num() {
        return sign_num;
    }

    public String getSign_status() {
        return sign_status;
    }

    public String getSign_total() {
        return sign_total;
    }

    public void setMemberId(String memberId)
    {
        this.memberId = memberId;
    }

    public void setRed_packet_expire_date(String red_packet_expire_date)
    {
        this.red_packet_expire_date = red_packet_expire_date;
    }

    public void setRet_Type(String ret_Type)
    {
        this.ret_Type = ret_Type;
    }

    public void setRet_Value(String ret_Value)
    {
        this.ret_Value = ret_Value;
    }

    public void setSign_num(String sign_num)
    {
        this.sign_num = sign_num;
    }

    public void setSign_status(String sign_status)
    {
        this.sign_status = sign_status;
    }

    public void setSign_total(String sign_total)
    {
        this.sign_total = sign_total;
    }
}
