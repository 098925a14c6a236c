/*
 * Holds app identity, version and cookie strings as mutable static fields that all start empty.
 */
package com.brivivio.mo2o.core_base.config.app;

/**
 * App 基本信息
 */
public class Mo2oConfig {

    /**
     * LayoutConfigUtil prefixes its fallback lookup key with this value plus "_".
     */
    public static  String LAYOUT_BASE_NAME = "";
    // preferens名字
    public static  String PREFS_NAME = "";
    public static  String MACHINE_ID = "";
    public static  String SYS_VERSION = "";
    public static  String APP_VERSION = "";
    public static  String SYS_TYPE = "";
    public static  String COOKIE_ID = "";
    public static  String PLATFORM = "";
    // 余额最后修改时间
    public static  String FBTIME = "";
}
