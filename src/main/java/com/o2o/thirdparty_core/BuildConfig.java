package com.o2o.thirdparty_core;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.o2o.thirdparty_core";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "flavor";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String WECHAT_APIKEY = "";
  public static final String WECHAT_APPID = "";
  public static final String WECHAT_MCHID = "";
  public static final String WECHAT_NOTIFYURL = "http://pay-notify.example/";
  public static final String ALIPAY_NOTIFYURL = "http://pay-notify.example/";
  public static final String ALIPAY_SELLER = "";
  public static final String ALIPAY_PARTNER = "";
  public static final String ALIPAY_RSAPRIVATE = "";
}
