/*
 * Holds system setting category names as mutable static strings. LAYOUT has the same value as
 * LayoutConfigKey.APP_LAYOUT, "app_layout".
 */
package com.brivivio.mo2o.core_base.config.system;

public class SystemConfigType {
    /**
     * App布局样式
     */
    public static String LAYOUT = "app_layout";
    /**
     * app公用配置
     */
    public static String SYSTEM = "system_settings";
    /**
     * 库存
     */
    public static String SYS_INVENTORY = "sys_inventory";
    /**
     * 支付配置
     */
    public static String PAY_SETTINGS = "pay_settings";
    /**
     * 签到配置
     */
    public static String SIGN_IN_SETTINGS="sign_in_settings";
}
