/*
 * Carries the data of an app version check request in public fields, with the system type set to
 * ANDROID by default.
 */
package com.brivivio.mo2o.core_model.utils.version;

public class VerifyAppReq {

    /*APP版本号*/
    public String  appVersion;
    /*签名*/
    public String signature;
    /*时间戳*/
    public String timestamp;
    /*系统类型*/
    public String sysType= "ANDROID";

    /**
     * sysType is not a parameter, so it stays ANDROID unless the field is set later; timestamp
     * comes before signature here.
     */
    public VerifyAppReq(String appVersion, String timestamp, String signature){
        this.appVersion = appVersion;
        this.timestamp = timestamp;
        this.signature = signature;
    }
}
