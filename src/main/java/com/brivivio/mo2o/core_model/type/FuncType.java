package com.brivivio.mo2o.core_model.type;

public class FuncType
{
    /**
     * These fields are not final, so any code can reassign them at run time.
     */
    public static String MS = "MS";
    public static String HOME = "HOME";
    public static String CART = "CART";
    public static String USER = "USER";
    public static String UC_POINT = "UC_POINT";//我的积分
    public static String TASK_WALL = "TASK_WALL";//任务墙

    public static String CLASSIFY = "CLASSIFY";
    public static String YOUHUI = "YOUHUI";
    public static String UC_BALANCE = "UC_BALANCE";//我的余额
    public static String VC_ACTIVITY = "VC_ACTIVITY";//会员卡活动
    public static String GUESS = "GUESS";//猜
    public static String RM = "RM";// 绑定手机
    public static String AD_LINK = "AD_LINK";// 广告链接
    public static String UC_COUPON = "UC_COUPON";//我的优惠券
    public static String UC_REDPACKET = "UC_REDPACKET";//我的红包
    public static String UC_HELP = "UC_HELP";//帮助
    public static String UC_UNREGISTER = "UC_UNREGISTER";//注销账户
    public static String ACTIVITY = "ACTIVITY";//活动跳转
    public static String UC_ORDER = "UC_ORDER";//我的订单
    public static String BRAND = "BRAND";//厂商
    public static String STORE = "STORE";//门店
    public static String UC_ADDRESS = "UC_ADDRESS";
    public static String UC_ACCOUNTSAFE = "UC_ACCOUNTSAFE";//账户安全
    public static String UC_INFO = "UC_INFO";//个人资料
    public static String CUSTOMER_SERVICE = "CUSTOMER_SERVICE";//在线客服
    public static String INTEGRAL_MALL = "INTEGRAL_MALL";//积分商城
    public static String ONEDOLLAR_GOODS = "ONEDOLLAR_GOODS";//1元购商品
    public static String ONEDOLLAR_GOODS_DETAIL = ONEDOLLAR_GOODS;//1元购商品详情 (the same route under the name the jump code reads)
    public static String ONEDOLLAR = "ONEDOLLAR";//一元网
    public static String WECHAT_APPLET = "WECHAT_APPLET";//微信小程序
    public static String LOGIN = "LOGIN";//登录
    public static String MAP = "MAP";//地图


    public static String INFO = "INFO";//资讯
    public static String INFO_CAT = "INFO_CAT";//资讯
    public static String EVENT = "EVENT";//事件
    public static String ABOUT = "ABOUT";//关于我们
    public static String EXIT = "EXIT";//退出
    public static String VIP = "VIP";
    public static String STAFF_ACTIVITY = "STAFF_ACTIVITY";//员工活动
    public static String WEB = "WEB";//网页
    public static String ENROLL = "ENROLL";//报名
    public static String VIDEO = "VIDEO";//小视频

    public static String STAFF_MANAGER_ATTACH = "STAFF_MANAGER_ATTACH";//员工端心得上传图片
    public static String STORE_PAYMENT = "STORE_PAYMENT";//门店支付

    /**
     * The constant name differs from its value, which is "FITTING-ROOM" with a hyphen.
     */
    public static String SHIYI = "FITTING-ROOM";//试衣精灵

    public static String DISCOVERY = "DISCOVERY";//发现

    public static String DIG = "DIG";//乐刨刨

    public static String GOOD = "GOOD";//商品

    public static String SIGN = "SIGN";//签到

    public static String SHAKE = "SHAKE";//摇一摇

    /**
     * Empty string used as the default, so blank values fall into this case.
     */
    public static String DEF = "";//默认

    public static String UC_FAVORITE = "UC_FAVORITE";//我的收藏


    /**
     * 任务相关跳转方式
     */
    public static String SC = "SC";//订单列表（依据样式区分）
    public static String SH = "SH";//发表心得
    public static String BG = "BG";//添加/绑定可参与的会员卡
    public static String SHARE_TO_FRIEND = "SHARE_TO_FRIEND";//分享给好友
    public static String AG = "AG";//我的会员卡，进行签到
    public static String DG = "DG";//猜
    public static String EX = "EX";//评论文章
    public static String WJ = "WJ";//问卷
    public static String GO = "GO";//商品详情
    public static String SE = "SE";//商品搜索
    public static String CA = "CA";//商品分类
    public static String GS = "GS";//到店签到
    public static String CS = "CS";//到店自助购物
    public static String KF = "KF";//联系客服
    public static String FI = "FI";//飞行棋
    public static String PR = "PR";//拼
    public static String SK = "SK";//业态商品
    public static String LO = "LO";//登录
    public static String VC = "VC";//会员卡
    public static String MSF = "MSF";//成为粉丝
    public static String SHARE = "SHARE";//分享
    public static String LB = "LB";//领券
    public static String CJ = "CJ";//抽奖
}
