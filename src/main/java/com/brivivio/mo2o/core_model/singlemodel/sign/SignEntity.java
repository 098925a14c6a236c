/*
 * Holds a member's sign data as plain strings plus a list of messages, with a getter and setter
 * for each of the six public fields. Counts such as sign_num and sign_total are kept as String, so
 * callers must parse them before doing any arithmetic.
 */
package com.brivivio.mo2o.core_model.singlemodel.sign;

import java.util.List;

public class SignEntity
{
    public String memberId;
    /**
     * The only list-valued field; it stays null until set, since nothing here initialises it.
     */
    public List<String> ret_Msg;
    public String ret_Type;
    public String sign_num;
    public String sign_status;
    public String sign_total;

    public String getMemberId() {
        return memberId;
    }

    public List<String> getRet_Msg() {
        return ret_Msg;
    }

    public String getRet_Type() {
        return ret_Type;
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

    public void setRet_Msg(List<String> ret_Msg)
    {
        this.ret_Msg = ret_Msg;
    }

    public void setRet_Type(String ret_Type)
    {
        this.ret_Type = ret_Type;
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
