/*
 * Supplies the strings that WeChat Pay and mini program requests are built from.
 */
package app.wxpay;

public interface WxPayParams {
  String getAppid();

  String getNoncestr();

  String getPrepayid();

  String getSign();

  String getPartnerid();

  String getPackageX();

  String getTimestamp();

}
