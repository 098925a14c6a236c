/*
 * Holds the key strings for layout style settings, each value being its constant's name in lower
 * case. LayoutConfigUtil.get also tries any such key prefixed with the layout base name and "_".
 */
package com.brivivio.mo2o.core_base.config.system;

public class LayoutConfigKey {
    // app首页样式
    public static final String APP_HOME_LAYOUT = "app_home_layout";
    // app发现页样式
    public static final String APP_DISCOVERY_LAYOUT = "app_discovery_layout";
    // App底部栏样式
    public static final String APP_BOTTOM_LAYOUT = "app_bottom_layout";
    // 默认布局
    public static final String APP_LAYOUT = "app_layout";
    // 阿三一元购
    public static final String SANSE_ONEDOLLAR_LAYOUT="sanse_onedollar_layout";
    //App签到页
    public static final String APP_SIGNIN_LAYOUT="app_signin_layout";
    //门店签到页
    public static final String STORE_SIGNIN_LAYOUT="store_signin_layout";

}
