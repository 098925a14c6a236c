/*
 * Holds the key strings for system settings, grouped by comments into app-wide, store, payment,
 * rebate, inventory, customer-service and per-brand layout keys. Most values are the constant's
 * name in lower case. Several keys' values differ from their names.
 */
package com.brivivio.mo2o.core_base.config.system;

public class SystemConfigKey {
    // app公用配置
    // 非会员用户访问次数
    public static final String APP_FREQUENCY = "app_frequency";
    // 非会员用户访问间隔
    public static final String APP_FREQUENCY_UNIT = "app_frequency_unit";
    // 会员一周内连续登录多次积分
    public static final String APP_IN_A_ROW_TIMES = "app_in_a_row_times";
    // 会员连续登录连续多度积分
    public static final String APP_POINTS_IN_A_ROW_TIMES = "app_points_in_a_row_times";
    // 非会员用户一次访问的积分
    public static final String APP_POINTS_ONE_TIME = "app_points_one_time";
    // 阿三是否显示签到二维码-isCheckIn
    public static final String APP_DISPLAY_BOOKMARK = "app_display_bookmark";

    // 是否显示客服
    public static final String APP_DISPLAY_CONTACT = "app_display_contact";
    // 客服类型
    public static final String KEFU_TYPE = "kefu_type";
    // 性別、生日、昵稱必要性
    public static final String BIRTHDAY_NICKNAME_REQUIRED = "birthday_nickname_required";

    // 门店公用配置
    // 门店用户访问次数
    public static final String STORE_FREQUENCY = "store_frequency";
    // 门店用户访问间隔
    public static final String STORE_FREQUENCY_UNIT = "store_frequency_unit";
    // 门店用户一次访问的积分
    public static final String STORE_POINTS_ONE_TIME = "store_points_one_time";

    // 门店数据返现
    public static final String SYS_BRANDTYPE = "sys_brandtype";
    /**
     * These sit in the store cashback group, and their values match their names in lower case.
     */
    public static final String SYS_LIJING = "sys_lijing";
    public static final String DISCOUNT_DECIMAL = "discount_decimal";
    
    // 门店开店时间
    public static final String STORE_START = "store_start";
    // 门店有效范围
    public static final String STORE_RADIUS = "store_radius";


    // 在线门店
    public static final String ONLINE_STORE_START="online_store_start";


    // 积分支付
    public static final String POINT_PAY_RATE = "point_pay_rate";

    // 支付方式开关
    public static final String ACTIVATE_BALANCE_PAY = "activate_balance_pay";
    /**
     * Each payment switch key follows the "activate_<method>_pay" form of ACTIVATE_BALANCE_PAY.
     */
    public static final String ACTIVATE_COUPON_PAY = "activate_coupon_pay";
    public static final String ACTIVATE_POINT_PAY = "activate_point_pay";
    public static final String ACTIVATE_REDP_PAY = "activate_redp_pay";

    // 代理返利
    // 是否在订单支付时获得积分
    public static final String POINT_ON_BUYING = "point_on_buying";
    // 商家铺货的佣金百分比
    public static final String STORE_COMM = "store_comm";
    /**
     * This is the STORE_COMM key with an "original_" prefix in its value.
     */
    public static final String ORIGINAL_STORE_COMM = "original_store_comm";
    // 返利冻结时间
    public static final String COMM_UNFREEZE_TIME = "comm_unfreeze_time";

    /**
     * Value matches the name in lower case.
     */
    public static final String INFO_COMMENT_LIMIT = "info_comment_limit";

    // 商品列表数量加减具体配置
    public static final String GOODS_NUM_ADD = "goods_num_add";

    // APP是否显示盘点数据
    public static final String SHOW_INV_NUM = "show_inv_num";
    /**
     * This belongs with SHOW_INV_NUM in the inventory display group.
     */
    public static final String INVY_CONFIG = "invy_config";
    // 是否显示缺货商品
    public static final String SHOW_OUT_OF_STORE = "show_out_of_store";

    // 是否显示门店地址信息
    public static final String SHOW_BINDSHOP_ADDRESS = "show_bindshop_address";

    // 会员等级降级时滤去的积分,如等级为G,最低消费2W,等级为F,最低消费4W.想一个月降一个级别,则此项为2W,
    public static final String RANK_POINTS_DOWN = "rank_points_down";
    /**
     * Value matches the name in lower case.
     */
    public static final String SHOP_BIND_TYPE = "shop_bind_type";
    // 是否在商品列表不显示会员价
    public static final String GOODLIST_SHOWPRICE = "goodlist_showprice";
    // 是否允许成为开店加盟客
    public static final String ISALLOW_INVITATIONCODE = "isallow_invitationcode";
    // 是否自动发送模板消息
    public static final String IS_AUTOSEND_TEMPLATEMSG = "is_autosend_templatemsg";

    // 是否允许提现
    public static final String CASHOUT_LIMIT = "cashout_limit";

    /**
     * Value matches the name in lower case.
     */
    public static final String BRAND_URL = "brand_url";
    
    //是否开启秒杀兑换
    public static final String IS_SECKILL_EXCHANGE= "is_seckill_exchange";
    //是否开启秒杀红包
    public static final String IS_SECKILL_COUPON = "is_seckill_coupon";


    // 是否有效购物车缓存
    public final static String IS_VALID_CARTSTORAGE = "is_valid_cartstorage";

    // 返利解冻时间
    public final static String USER_INRETURN_UNFREEZE_TIME = "user_inreturn_unfreeze_time";
    // 退货天数限制
    public final static String RETURN_DAY_LIMIT = "return_day_limit";
    // 自动确认收货天数限制
    public final static String AUTO_CONFIRMGOOD_TIME = "auto_confirmgood_time";
    // 自动取消订单
    public final static String ORDER_CANCEL_TIME = "order_cancel_time";

    // CDR APP启动
    public final static String CDR_APP_DISCOVERY_LAYOUT="cdr_app_discovery_layout";
    /**
     * The CDR layout keys equal the LayoutConfigKey values with "cdr_" in front. They are the
     * strings LayoutConfigUtil.get builds as its fallback when the layout base name is "cdr", such
     * as "cdr_app_home_layout".
     */
    public final static String CDR_APP_HOME_LAYOUT="cdr_app_home_layout";
    public final static String CDR_APP_BOTTOM_LAYOUT="cdr_app_bottom_layout";

    //GC
    public final static String GC_APP_DISCOVERY_LAYOUT="gc_app_discovery_layout";
    /**
     * The same three layout keys, with the prefix "gc_".
     */
    public final static String GC_APP_HOME_LAYOUT="gc_app_home_layout";
    public final static String GC_APP_BOTTOM_LAYOUT="gc_app_bottom_layout";
    //图片地址
    public final static String GOODLIST_IMG="goodlist_img";
    /**
     * These values match their names in lower case.
     */
    public final static String SHOWSHOP_DIST = "showshop_dist";
    public final static String MOBILE_CODE_TIME = "mobile_code_time";
    /** 注册短信接口开关 **/
    public final static String REG_MOBILECODE = "reg_mobilecode";
    /** 密码找回短信接口开关 **/
    public final static String PWD_MOBILECODE = "pwd_mobilecode";
    /** 用户注册金额限制 **/
    public final static String USER_REGISTER_POINT = "user_register_point";

    // KonZen APP启动
    public final static String KONZEN_APP_DISCOVERY_LAYOUT="konzen_app_discovery_layout";
    /**
     * The same three layout keys, with the prefix "konzen_".
     */
    public final static String KONZEN_APP_HOME_LAYOUT="konzen_app_home_layout";
    public final static String KONZEN_APP_BOTTOM_LAYOUT="konzen_app_bottom_layout";

    // GoSO APP启动
    public final static String GOSO_APP_DISCOVERY_LAYOUT="goso_app_discovery_layout";
    /**
     * The same three layout keys, with the prefix "goso_".
     */
    public final static String GOSO_APP_HOME_LAYOUT="goso_app_home_layout";
    public final static String GOSO_APP_BOTTOM_LAYOUT="goso_app_bottom_layout";

    // CRO
    public final static String CRO_APP_DISCOVERY_LAYOUT="cro_app_discovery_layout";
    /**
     * The same three layout keys, with the prefix "cro_".
     */
    public final static String CRO_APP_HOME_LAYOUT="cro_app_home_layout";
    public final static String CRO_APP_BOTTOM_LAYOUT="cro_app_bottom_layout";
    
    /**购物保障客服提示信息**/
    public final static String CUSTOMER_SERVICE_TIPS = "customer_service_is_offline";
    
    /**客服开始时间**/
    public final static String CUSTOMER_SERVICE_TIME_START = "customer_service_start_time";
    //客服结束时间
    public final static String CUSTOMER_SERVICE_TIME_END = "customer_service_stop_time";
    //客服上班日
    public final static String CUSTOMER_SERVICE_TIME_WEEK = "customer_service_week_day";

    /** 是否開啟滑屏右手模式 */
    public final static String ENABLE_SLIDE_RIGHT_HAND = "enable_slide_right_hand";
    /** 是否允许编辑图片 */
    public final static String IS_EDIT_PHOTO = "is_edit_photo";

    //汇率
    public final static String EXCHANGE_RATE = "exchange_rate";
    
    // 用戶自動註冊或登錄奬勵積分值
	public final static String USER_INFO_INTEGRAL_REWARD = "user_info_integral_reward";
	
	// 用戶中心默認背景圖片顯示設置
	public final static String USER_CENTER_DEFAULT_BACKGROUND = "user_center_default_background";

	// 設置滿X元免運費
	public final static String FREE_SHIPPINGFEE_LIMIT = "free_shippingfee_limit";
	// CRO 商城问卷积分 wenjuan_point
	public final static String WENJUAN_POINT = "wenjuan_point";
    //活動預覽頁是否顯示
    public final static String SK_ENABLE_PREVIEW_PAGE = "sk_enable_preview_page";
}
