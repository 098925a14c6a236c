/*
 * Realm-stored record of a single visit, with every field held as a string. The constructor,
 * getters, setters and `isEmpty` checks all go through the `realmGet$`/`realmSet$` accessors. On a
 * plain instance these accessors touch the fields directly, and on a Realm-generated proxy they
 * are overridden to reach stored data. Setters turn null or empty input into a default: `"0"` for
 * `memberId`, `goodId` and `cateId`, and `""` for the rest. Those defaults match the
 * constructor's, so the public setters never store null.
 */
package com.brivivio.mo2o.core_model;

import android.text.TextUtils;

import app.model.VisitLogFields;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class VisitLog extends RealmObject implements VisitLogFields {

    /**
     * These accessor pairs read and write the fields directly; callers should use them or the
     * public wrappers rather than the fields, so that a proxy stays in sync.
     */
    @Override
    public String realmGet$cateId() {
        return cateId;
    }

    @Override
    public void realmSet$cateId(String cateId) {
        this.cateId = cateId;
    }

    @Override
    public String realmGet$cookieId() {
        return cookieId;
    }

    @Override
    public void realmSet$cookieId(String cookieId) {
        this.cookieId = cookieId;
    }

    @Override
    public String realmGet$funcContent() {
        return funcContent;
    }

    @Override
    public void realmSet$funcContent(String funcContent) {
        this.funcContent = funcContent;
    }

    @Override
    public String realmGet$funcType() {
        return funcType;
    }

    @Override
    public void realmSet$funcType(String funcType) {
        this.funcType = funcType;
    }

    @Override
    public String realmGet$goodId() {
        return goodId;
    }

    @Override
    public void realmSet$goodId(String goodId) {
        this.goodId = goodId;
    }

    @Override
    public String realmGet$ip() {
        return ip;
    }

    @Override
    public void realmSet$ip(String ip) {
        this.ip = ip;
    }

    @Override
    public String realmGet$memberId() {
        return memberId;
    }

    @Override
    public void realmSet$memberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String realmGet$pageName() {
        return pageName;
    }

    @Override
    public void realmSet$pageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }


    //页面名称
    public String pageName;
    //用户Id
    public String memberId;
    //商品Id
    public String goodId;
    //目录Id
    public String cateId;
    /**
     * Gets `""` by default, like `funcContent`, `ip` and `cookieId`.
     */
    public String funcType;
    /**
     * Kept as text; the constructor and setter leave its format to callers.
     */
    public String time;
    //ip地址
    public String ip;
    public String cookieId;
    public String funcContent;

    /// 构造函数
    public VisitLog() {

        // Runs the call on the proxy before any field is set, so the defaults below go through the
        // accessors.
        if(this instanceof RealmObjectProxy){
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        // Defaults are set through the setters so a proxy receives them; the id fields get `"0"`
        // and the text fields get `""`.
        realmSet$pageName("");
        realmSet$goodId("0");
        realmSet$funcType("");
        realmSet$cateId("0") ;
        realmSet$funcContent("");
        realmSet$ip("");
        realmSet$cookieId("");
        realmSet$memberId("0");
        realmSet$time("");
    }

    //set and get 方法设置

    public void setFuncContent(String funcContent) {
        // Both null and `""` are stored as `""`, so the stored value is never null.
        if(TextUtils.isEmpty(funcContent)) {
            realmSet$funcContent("");
        }else {
            realmSet$funcContent(funcContent);
        }
    }

    public void setPageName(String pageName) {
        if(TextUtils.isEmpty(pageName)) {
            realmSet$pageName("");
        }else {
            realmSet$pageName(pageName);
        }
    }

    public void setMemberId(String memberId) {
        // An empty id falls back to `"0"`, matching the constructor; for example,
        // `setMemberId(null)` stores `"0"`.
        if(TextUtils.isEmpty(memberId)) {
            realmSet$memberId("0");
        }else {
            realmSet$memberId(memberId);
        }
    }

    public void setGoodId(String goodId) {
        if(TextUtils.isEmpty(goodId)) {
            realmSet$goodId("0");
        }else {
            realmSet$goodId(goodId);
        }
    }

    public void setCateId(String cateId) {
        if(TextUtils.isEmpty(cateId)) {
            realmSet$cateId("0");
        }else {
            realmSet$cateId(cateId);
        }
    }

    public void setFuncType(String funcType) {
        if(TextUtils.isEmpty(funcType)) {
            realmSet$funcType("");
        }else {
            realmSet$funcType(funcType);
        }
    }

    public void setTime(String time) {
        if(TextUtils.isEmpty(time)) {
            realmSet$time("");
        }else {
            realmSet$time(time);
        }
    }

    public void setIp(String ip) {
        if(TextUtils.isEmpty(ip)) {
            realmSet$ip("");
        }else {
            realmSet$ip(ip);
        }
    }

    public void setCookieId(String cookieId) {
        if(TextUtils.isEmpty(cookieId)) {
            realmSet$cookieId("");
        }else {
            realmSet$cookieId(cookieId);
        }
    }

    ///
    // get 方法
    ///
    public String getFuncContent() {
      // Reads through the accessor so a proxy returns its stored value rather than the field.
      return realmGet$funcContent();
    }

    public String getPageName() {
        return realmGet$pageName();
    }

    public String getMemberId() {
        return  realmGet$memberId();
    }

    public String getGoodId() {
        return realmGet$goodId() ;
    }

    public String getCateId() {
        return realmGet$cateId() ;
    }

    public String getFuncType() {
        return realmGet$funcType() ;
    }

    public String getTime() {
        return realmGet$time() ;
    }

    public String getIp() {
        return realmGet$ip() ;
    }

    public String getCookieId() {
        return realmGet$cookieId() ;
    }



    /// 是否为空

    public boolean isEmptyFuncContent() {
        // True only for null or `""`, which the public setters store for the text fields when
        // given empty input.
        return TextUtils.isEmpty(realmGet$funcContent());
    }

    public boolean isEmptyPageName() {
        return TextUtils.isEmpty(realmGet$pageName());
    }

    public boolean isEmptyMemberId() {
        // After `setMemberId("")` the stored value is `"0"`, so this returns false. For the id
        // fields it is true only if a raw `realmSet$` call stored null or `""`.
        return TextUtils.isEmpty(realmGet$memberId());
    }

    public boolean isEmptyGoodId() {
        return TextUtils.isEmpty(realmGet$goodId()) ;
    }

    public boolean isEmptyCateId() {
        return TextUtils.isEmpty(realmGet$cateId()) ;
    }

    public boolean isEmptyFuncType() {
        return TextUtils.isEmpty(realmGet$funcType()) ;
    }

    public boolean isEmptyTime() {
        return TextUtils.isEmpty(realmGet$time()) ;
    }

    public boolean isEmptyIp() {
        return TextUtils.isEmpty(realmGet$ip()) ;
    }

    public boolean isEmptyCookieId() {
        return TextUtils.isEmpty(realmGet$cookieId()) ;
    }



}
