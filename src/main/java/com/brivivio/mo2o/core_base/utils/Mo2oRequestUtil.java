/*
 * Builds a server request URL for each app endpoint and hands it to one shared HttpRequester,
 * returning the bolts Task that the requester produces. A single process-wide instance is created
 * by getInstance. Its constructor attaches a disk string cache in the application cache directory
 * and a fixed header map read from Mo2oConfig. Each endpoint method runs its arguments through
 * ParameSwitchUtil and passes them, in a fixed order, to a Mo2oHttpIni URL builder. It then picks
 * a get, post, getCacheBefNet, getJustCache or createPostNoCache call on the requester. Methods
 * that take a listener and what hand both on unchanged; the others leave result handling to the
 * returned Task.
 */
package com.brivivio.mo2o.core_base.utils;

import android.content.Context;
import android.text.TextUtils;

import appframe.module.http.HttpRequester;
import appframe.module.http.cache.diskcache.StrCacheManager;
import appframe.module.http.listener.HttpRequestListener;
import appframe.module.http.task.BaseHttpTask;
import appframe.module.http.utils.HttpResult;

import bolts.Task;

import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import com.brivivio.mo2o.core_base.config.system.LayoutConfigUtil;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.mine.taskwall.TaskWallResult;
import com.brivivio.mo2o.core_model.order.ordersumbit.AddOrderResult;
import com.brivivio.mo2o.core_model.shoppay.ShopPayAfterResult;
import com.brivivio.mo2o.core_model.shoppay.ShopPayResult;
import com.brivivio.mo2o.core_model.shoppay.TransactionDetailResult;
import com.wechat.sdk.pay.WxPayData;

import java.util.HashMap;

/**
 * 网络请求工具
 */
public class Mo2oRequestUtil {

    /**
     * 请求工具类
     */
    private HttpRequester httpRequester = null;
    /**
     * Holds the one instance built by getInstance. It stays null until the first call and nothing
     * here ever clears it, so the Context given on the first call decides the cache path for the
     * rest of the process.
     */
    private static Mo2oRequestUtil mInstance = null;

    /**
     * 初始化缓存设置
     */
    private Mo2oRequestUtil(Context context) {
        // Only the cache directory path is taken from the application context, so this class keeps
        // no reference to the Context it was given. The cache is named jsonCache, and 20 is passed
        // to both setCacheMB and setMinSDSize.
        StrCacheManager strCacheManger = new StrCacheManager()
                .setCacheMB(20)
                .setMinSDSize(20)
                .setFilerName("jsonCache")
                .setPath(context.getApplicationContext().getCacheDir().getAbsolutePath());
        // Every endpoint method below goes through this single requester, so they all share the
        // same cache manager and the same header map set on the next two lines.
        this.httpRequester = new HttpRequester();
        httpRequester.setFileManager(strCacheManger);
        // getHttpHeader runs only here, so the header carries whatever Mo2oConfig held when the
        // singleton was constructed; later changes to those static fields are not copied into this
        // map.
        httpRequester.setHeader(getHttpHeader());
    }

    /**
     * http请求头部分
     */
    private static HashMap<String, String> getHttpHeader() {
        // A fresh map is filled on every call, and each key takes the current value of one
        // Mo2oConfig static field. HashMap accepts null values, so a field that is still unset
        // goes in as null rather than failing.
        HashMap<String, String> map = new HashMap<>();
        map.put("machineid", Mo2oConfig.MACHINE_ID);
        map.put("sysversion", Mo2oConfig.SYS_VERSION);
        map.put("appversion", Mo2oConfig.APP_VERSION);
        map.put("systype", Mo2oConfig.SYS_TYPE);
        map.put("cookie_id", Mo2oConfig.COOKIE_ID);
        // The platform value is sent in the header here, while updateOfflineOrderInfoByPayInfo
        // takes a platformSrc value from its caller as a URL parameter instead.
        map.put("platform_src", Mo2oConfig.PLATFORM);
        return map;
    }

    /**
     * 获取此单例对象
     */
    public static Mo2oRequestUtil getInstance(Context context) {
        // This is double-checked creation. The unlocked test skips locking once the instance
        // exists, and the second test inside the lock stops two threads that both saw null from
        // each building an instance.
        if (mInstance == null) {
            // The lock is the HttpRequester class object, so any other code that synchronizes on
            // that class waits on the same monitor during the first creation.
            synchronized (HttpRequester.class) {
                if (mInstance == null) {
                    mInstance = new Mo2oRequestUtil(context);
                }
            }
        }
        // Every call after the first returns the same object and ignores its context argument.
        return mInstance;
    }

    public Task<HttpResult<String>> getIP() {
        // This is the only method whose URL is a fixed absolute address rather than one built by
        // Mo2oHttpIni, so no endpoint name, brand or company values are added to it. true is
        // passed as the flag.
        return httpRequester.get("http://pv.sohu.com/cityjson", true);
    }

    /**
     * 获取某一广告位置的ADlist
     */
    public Task<HttpResult<String>> getAdList(String codeArray, HttpRequestListener httpRequestListener, int what) {
        // codeArray goes in as one single parameter. getTipAdList, getAppSignAdList and the other
        // ad methods reach the same GetAd_List endpoint, but they read their code from
        // LayoutConfigUtil instead of taking it from the caller.
        String url = Mo2oHttpIni.getDataUrl("GetAd_List",
                ParameSwitchUtil.switchParame(codeArray));
        // httpRequestListener and what are passed to httpRequester unchanged. This class never
        // reads what itself, so its meaning is set by the caller and the listener.
        return httpRequester.get(url, true, httpRequestListener, what);
    }

    // agency
    /**
     * 品牌加盟代理详细信息
     *
     * @param uesrID userid
     */
    public Task<HttpResult<String>> getAgentEntity(String uesrID, HttpRequestListener httpRequestListener, int what) {
        // The user id is the only URL parameter, and the result is reported through the listener
        // as well as the Task.
        String url = Mo2oHttpIni.getDataUrl("Get_Agent_Entity",
                ParameSwitchUtil.switchParame(uesrID));
        return httpRequester.get(url, true, httpRequestListener, what);
    }

    /**
     * 管理jpush极光推送接口
     *
     * @param jPushID jpushid
     */
    public Task<HttpResult<String>> initJpush(String jPushID) {
        // The push id is the only parameter, and false is passed as the flag. This matches the
        // cart, order and password calls, and differs from most list lookups, which pass true.
        String url = Mo2oHttpIni.getDataUrl("LoginJpush", ParameSwitchUtil.switchParame(jPushID));
        return httpRequester.get(url, false);
    }

    /**
     * 代理状态时候可申请
     *
     * @param uesrID 代理user_ID 例：3342
     */
    public Task<HttpResult<String>> getAgentStatu(String uesrID, HttpRequestListener httpRequestListener, int what) {
        // This uses the Get_Agent_Status endpoint, as getAgentStatus does further down. This
        // variant also reports through the listener and what, while getAgentStatus only returns
        // the Task.
        String url = Mo2oHttpIni.getDataUrl("Get_Agent_Status",
                ParameSwitchUtil.switchParame(uesrID));
        return httpRequester.get(url, true, httpRequestListener, what);
    }

    /**
     * 代理USER_ID申请提现
     *
     * @param uesrId      代理user_ID 例：3342
     * @param nameStr     姓名 例：王明明
     * @param bankStr     提现银行 例：招商银行
     * @param usernameStr 银行卡或支付宝帐号 例：621234567890
     * @param mnStr       提现金额 例：100.00
     */
    public Task<HttpResult<String>> addAgentCashout(String uesrId, String nameStr, String bankStr, String usernameStr, String mnStr, HttpRequestListener httpRequestListener, int what) {
        // nameStr and bankStr go through the two-argument switchParame with true, while the id,
        // account number and amount use the one-argument form; keep that choice per position when
        // adding fields. The amount is passed as caller text such as 100.00 and is neither parsed
        // nor checked here.
        String url = Mo2oHttpIni.getDataUrl("Add_Agent_Cashout",
                ParameSwitchUtil.switchParame(uesrId),
                ParameSwitchUtil.switchParame(nameStr, true),
                ParameSwitchUtil.switchParame(bankStr, true),
                ParameSwitchUtil.switchParame(usernameStr),
                ParameSwitchUtil.switchParame(mnStr));
        // false is passed as the flag for this cash-out submission, whereas the agent lookups
        // around it pass true.
        return httpRequester.get(url, false, httpRequestListener, what);
    }


    /**
     * 代理列表查询接口
     *
     * <pre>
     *     <b>传参:</b>
     *              *     0代理user_ID 例：3342
     * </pre>
     */
    public Task<HttpResult<String>> getUserServiceList(String uesrID) {
        // The user id is the single URL value, false is the flag, and no listener is involved, so
        // the Task is the only way the caller gets the result.
        String url = Mo2oHttpIni.getDataUrl("GetUserService_List", ParameSwitchUtil.switchParame(uesrID));
        return httpRequester.get(url, false);
    }

    /**
     * 用户查询未读的系统消息接口
     *
     * @param ids 用户user_id 例：1234
     */
    public Task<HttpResult<String>> readFromAdmin(String ids) {
        // TextUtils.isEmpty is true for both null and a zero-length string. Either case returns an
        // already completed Task whose result is null, without building a URL, so callers must
        // handle a null HttpResult.
        if (TextUtils.isEmpty(ids)) {
            return Task.forResult(null);
        }
        String url = Mo2oHttpIni.getDataUrl("Read_From_Admin", ParameSwitchUtil.switchParame(ids));
        return httpRequester.get(url, true);
    }

    /**
     * 用户提交交流信息接口
     */
    public Task<HttpResult<String>> writeToAdmin(String data) {
        // The URL has no parameters and data travels as the post body. null is given as the
        // listener and 0 as what, so only the Task reports the outcome.
        String url = Mo2oHttpIni.getDataUrl("WriteToAdmin");
        return httpRequester.post(url, data, null, 0, true);
    }

    /**
     * 用户上传头像
     *
     * @param data 头像的base64及设备的cookieId:<br>
     *             "{\"filePath\":\""+ b64 +"\",\"cookie_id\":\""+ Mo2oConfig.COOKIE_ID +"\"}"<br>
     *             注：b64 不作urlencoder
     */
    public Task<HttpResult<String>> upLoadHeadImg(String data) {
        // As in writeToAdmin, the URL has no parameters. The JSON built by the caller, including
        // the base64 image, is the post body, with a null listener and what set to 0.
        String url = Mo2oHttpIni.getDataUrl("User_ImportImage");
        return httpRequester.post(url, data, null, 0, true);
    }


    /**
     * app错误提交
     *
     * @param data {"exceptioninfo":"错误信息","userid":"当前用户ID"}
     */
    public Task<HttpResult<String>> upLoadCrashLog(String data) {
        String url = Mo2oHttpIni.getDataUrl("Upload_Client_Log");
        // This uses the three-argument post overload, not the five-argument one with listener and
        // what positions that writeToAdmin and upLoadHeadImg use; the JSON in data is still the
        // body.
        return httpRequester.post(url, data, true);
    }

    /**
     * 获取购物车列表
     *
     * @param userId   userid
     * @param cookieId cookid
     */
    public Task<HttpResult<String>> getShoppingCart(String userId, String cookieId) {
        // This reaches the GetStoreageCount endpoint with the user id first and the cookie id
        // second, and passes true as the flag.
        String url = Mo2oHttpIni.getDataUrl("GetStoreageCount",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(cookieId));
        return httpRequester.get(url, true);
    }

    /**
     * 获取用户status订单的列表
     *
     * @param userId    userid
     * @param orderType status
     * @param pageSize  pagesize
     * @param pageIndex pageindex
     */
    public Task<HttpResult<String>> getAPPVariousTypeOrderList(String userId, String orderType, String pageSize, String pageIndex) {
        // Values reach getDataUrl in the same order as the method parameters: user id, order type,
        // page size, then page index.
        String url = Mo2oHttpIni.getDataUrl("Get_APP_VariousType_OrderList",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(orderType),
                ParameSwitchUtil.switchParame(pageSize),
                ParameSwitchUtil.switchParame(pageIndex));
        return httpRequester.get(url, true);
    }

    /**
     * 门店展示此用户各种订单列表
     */
    public Task<HttpResult<String>> getMWINOrderListByMemberId(String memberId, String orderType, String pageSize, String pageIndex) {
        // The URL order differs from the parameter order: member id, page size, page index, and
        // order type last. For example, getMWINOrderListByMemberId("7", "2", "10", "1") sends 7,
        // 10, 1, 2 in that sequence.
        String url = Mo2oHttpIni.getDataUrl("Get_MWIN_OrderList_ByMemberId",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(pageSize),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(orderType));
        return httpRequester.get(url, true);
    }

    /**
     * 获取底部功能列表
     */
    public Task<HttpResult<String>> getBottomFunctionList(HttpRequestListener httpRequestListener, int what) {
        // The layout code is read from LayoutConfigUtil under app_bottom_layout. getDisMenuList
        // calls the same Get_SystemAppFunction_List endpoint and differs only in the key it reads.
        String vcode = ParameSwitchUtil.switchParame(LayoutConfigUtil.get("app_bottom_layout"));
        // getDataUrlWithBrand is used here and in getDisMenuList, whereas the ad methods pass
        // their layout codes to plain getDataUrl.
        String url = Mo2oHttpIni.getDataUrlWithBrand("Get_SystemAppFunction_List", vcode);
        // getCacheBefNet is used instead of get. getDisMenuList, getTipAdList, getShopSignAdList
        // and getCatalogList make the same choice, each passing the listener and what along.
        return httpRequester.getCacheBefNet(url, httpRequestListener, what);
    }

    /**
     * 获取发现功能列表
     */
    public Task<HttpResult<String>> getDisMenuList(HttpRequestListener httpRequestListener, int what) {
        // Only the LayoutConfigUtil key app_discovery_layout separates this request from
        // getBottomFunctionList; the endpoint, URL builder and requester call are the same.
        String vcode = ParameSwitchUtil.switchParame(LayoutConfigUtil.get("app_discovery_layout"));
        String url = Mo2oHttpIni.getDataUrlWithBrand("Get_SystemAppFunction_List", vcode);
        return httpRequester.getCacheBefNet(url, httpRequestListener, what);
    }

    /**
     * 获取主页幻灯片
     */
    public Task<HttpResult<String>> getTipAdList(HttpRequestListener httpRequestListener, int what) {
        // This builds exactly the same GetAd_List URL as getTipAdList2 from the app_home_layout
        // code, but this version goes through getCacheBefNet.
        String vcode = ParameSwitchUtil.switchParame(LayoutConfigUtil.get("app_home_layout"));
        String url = Mo2oHttpIni.getDataUrl("GetAd_List", vcode);
        return httpRequester.getCacheBefNet(url, httpRequestListener, what);
    }

    /**
     * 获取主页幻灯片
     */
    public Task<HttpResult<String>> getTipAdList2(HttpRequestListener httpRequestListener, int what) {
        // The URL is identical to getTipAdList, but it is requested through get with true and the
        // listener instead of getCacheBefNet, so callers choose between two request styles for the
        // same data.
        String vcode = ParameSwitchUtil.switchParame(LayoutConfigUtil.get("app_home_layout"));
        String url = Mo2oHttpIni.getDataUrl("GetAd_List", vcode);
        return this.httpRequester.get(url, true, httpRequestListener, what);
    }

    /**
     * 获得APP签到广告
     */
    public Task<HttpResult<String>> getAppSignAdList() {
        // The app_signin_layout code is fed to GetAd_List with no listener, so the returned Task
        // is the only result channel.
        String vcode = ParameSwitchUtil.switchParame(LayoutConfigUtil.get("app_signin_layout"));
        String url = Mo2oHttpIni.getDataUrl("GetAd_List", vcode);
        return httpRequester.get(url, true);
    }

    /**
     * 获得元抢购广告
     */
    public Task<HttpResult<String>> getOnYuanAdList() {
        // This follows the same pattern as getAppSignAdList, reading the sanse_onedollar_layout
        // key instead.
        String vcode = ParameSwitchUtil.switchParame(LayoutConfigUtil.get("sanse_onedollar_layout"));
        String url = Mo2oHttpIni.getDataUrl("GetAd_List", vcode);
        return httpRequester.get(url, true);
    }

    /**
     * 获得门店签到广告
     */
    public Task<HttpResult<String>> getShopSignAdList(HttpRequestListener httpRequestListener, int what) {
        // Store sign-in ads use the store_signin_layout key. Unlike the app sign-in ads, they go
        // through getCacheBefNet and report to a listener.
        String vcode = ParameSwitchUtil.switchParame(LayoutConfigUtil.get("store_signin_layout"));
        String url = Mo2oHttpIni.getDataUrl("GetAd_List", vcode);
        return httpRequester.getCacheBefNet(url, httpRequestListener, what);
    }

    /**
     * 获取列表的目录
     */
    public Task<HttpResult<String>> getCatalogList(HttpRequestListener httpRequestListener, int what) {
        // No parameters are sent, so every caller requests the identical URL through
        // getCacheBefNet.
        String url = Mo2oHttpIni.getDataUrl("Get_App_Catalog_List");
        return httpRequester.getCacheBefNet(url, httpRequestListener, what);
    }

    /**
     * 根据用户名和密码以及pwd进行登录
     * <p>
     * userName    0 用户名
     * pwd         1 密码
     * cookieID    2 cookieID
     * jPushID     3 jpushid
     */
    public Task<HttpResult<String>> login(String userName, String pwd, String cookieID, String jPushID) {
        // Positions in the URL follow the parameter order: user name, password, cookie id, push
        // id. loginSms uses the same four positions for its own endpoint but posts, while this
        // method uses get with true.
        String url = Mo2oHttpIni.getDataUrl("LoginInBindPush",
                ParameSwitchUtil.switchParame(userName),
                ParameSwitchUtil.switchParame(pwd),
                ParameSwitchUtil.switchParame(cookieID),
                ParameSwitchUtil.switchParame(jPushID));
        return httpRequester.get(url, true);
    }

    /**
     * 发送客服消息
     *
     * @param userId  userId
     * @param adminId adminID
     * @param comment commenet
     * @param pipeiId piPeiID
     * @param kfType  kfType
     */
    public Task<HttpResult<String>> writeKF(String userId, String adminId, String comment,
                                            String pipeiId, String srvType, String srvContentId,
                                            String kfType, HttpRequestListener httpRequestListener, int what) {
        // Only comment goes through the two-argument switchParame with true; the ids and types use
        // the one-argument form. The seven values reach the URL in signature order, with srvType
        // and srvContentId placed between pipeiId and kfType.
        String url = Mo2oHttpIni.getDataUrl("Write_To_Admin_Id",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(adminId),
                ParameSwitchUtil.switchParame(comment, true),
                ParameSwitchUtil.switchParame(pipeiId),
                ParameSwitchUtil.switchParame(srvType),
                ParameSwitchUtil.switchParame(srvContentId),
                ParameSwitchUtil.switchParame(kfType));
        // false is passed as the flag, and the result is also delivered to the listener with what.
        return httpRequester.get(url, false, httpRequestListener, what);
    }

    /**
     * 获取关于LOOKBOOK的详细信息
     */
    public Task<HttpResult<String>> getLookBookDetailList(String imageId, String user_id, String cookie_id) {
        // This uses getDataUrlWithBrand. getMatchLinkGoodDetailList, getGoodsProductNo and
        // getGoodsDetailListGoodsId take the same id, user, cookie shape but use plain getDataUrl.
        String url = Mo2oHttpIni.getDataUrlWithBrand("GetLookBookDetail_List",
                ParameSwitchUtil.switchParame(imageId),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(cookie_id));
        return httpRequester.get(url, true);
    }

    /**
     * 获取关于MatchLink的LOOKBOOK的详细信息
     */
    public Task<HttpResult<String>> getMatchLinkGoodDetailList(String reqGoodsId, String user_id, String cookie_id) {
        // reqGoodsId comes first, followed by the user id and the cookie id, and true is the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_MatchLinkGoodDetail_List",
                ParameSwitchUtil.switchParame(reqGoodsId),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(cookie_id));
        return httpRequester.get(url, true);
    }

    /**
     * 获取ProductID
     */
    public Task<HttpResult<String>> getGoodsProductNo(String productSn, String user_id, String cookie_id) {
        // productSn is sent first, followed by the user id and the cookie id, which matches the
        // other detail lookups.
        String url = Mo2oHttpIni.getDataUrl("GetGoods_ProductNo",
                ParameSwitchUtil.switchParame(productSn),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(cookie_id));
        return httpRequester.get(url, true);
    }

    /**
     * 查看商品的详细信息
     */
    public Task<HttpResult<String>> getGoodsDetailListGoodsId(String goodsId, String user_id, String cookie_id) {
        // This has the same three-value shape as getGoodsProductNo, keyed by goodsId, with true as
        // the flag.
        String url = Mo2oHttpIni.getDataUrl("GetGoodsDetailList_GoodsId",
                ParameSwitchUtil.switchParame(goodsId),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(cookie_id));
        return httpRequester.get(url, true);
    }

    /**
     * 获取某用户的未付款，待评价，未发货，待确认的订单数;<p>
     */
    public Task<HttpResult<String>> getAPPOrderCountByUserID(String user_id) {
        // The user id is the only parameter. The counts come back inside the response string,
        // which this method returns without parsing.
        String url = Mo2oHttpIni.getDataUrl("Get_APP_OrderCount_ByUserID", ParameSwitchUtil.switchParame(user_id));
        return httpRequester.get(url, true);
    }

    /**
     * 获取用户信息列表<p>
     */
    public Task<HttpResult<String>> getMessageList(String userId, String page) {
        // page is a single page value; unlike most list calls here, no page size is sent with it.
        String url = Mo2oHttpIni.getDataUrl("GetMemberMessageListForPage",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(page));
        return httpRequester.get(url, true);
    }

    /**
     * 获取新版本<p>
     */
    public Task<HttpResult<String>> getNewVersion(String userId, String cookieId, String pt, String system) {
        // getDataUrlWithCompanyId is used here and by the two register methods. Values go in the
        // order user id, cookie id, pt, system.
        String url = Mo2oHttpIni.getDataUrlWithCompanyId("Get_NewVersion",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(cookieId),
                ParameSwitchUtil.switchParame(pt),
                ParameSwitchUtil.switchParame(system));
        return httpRequester.get(url, true);
    }


    /**
     * 获取Video播放视频并分享给好友<p>
     */
    public Task<HttpResult<String>> getVideoById(String id, HttpRequestListener httpRequestListener, int what) {
        // The id is the only parameter, and the result reaches both the listener and the returned
        // Task.
        String url = Mo2oHttpIni.getDataUrl("GetVideoEntity",
                ParameSwitchUtil.switchParame(id));
        return httpRequester.get(url, true, httpRequestListener, what);
    }

    /**
     * 获取此订单是否仍可去结算<p>
     */
    public Task<HttpResult<String>> getOrderCanPayStatus(String orderId, String userId) {
        // The order id comes before the user id. false is passed as the flag, as in
        // confirmGetGoods and cancelOrderInfo.
        String url = Mo2oHttpIni.getDataUrl("Get_Order_CanPayStatus",
                ParameSwitchUtil.switchParame(orderId),
                ParameSwitchUtil.switchParame(userId));
        return httpRequester.get(url, false);
    }

    /**
     * 验证门店CODE<p>
     */
    public Task<HttpResult<String>> checkedStaffCode(String memberId, String staffCode) {
        // The member id comes before the staff code, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Checked_StaffCode",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(staffCode));
        return httpRequester.get(url, false);
    }

    /**
     * 根据ID显示商品明细<p>
     */
    public Task<HttpResult<String>> getMatchLinkGood(String goodId, String userId, HttpRequestListener httpRequestListener, int what) {
        // The URL gets userId first and goodId second, the reverse of the parameter list. For
        // example, getMatchLinkGood("g1", "u9", listener, 3) sends u9 and then g1.
        String url = Mo2oHttpIni.getDataUrl("Get_MatchLinkGood_List",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(goodId));
        return httpRequester.get(url, true, httpRequestListener, what);
    }

    /**
     * 获取商品尺码<p>
     */
    public Task<HttpResult<String>> getGoodsSize(String goodId, String imgcolor) {
        // The goods id and image color select the sizes. getSeckillGoodsSize adds an issue id and
        // getInternalGoodsSize adds a sale id, each sent to its own endpoint.
        String url = Mo2oHttpIni.getDataUrl("GetGoods_Size",
                ParameSwitchUtil.switchParame(goodId),
                ParameSwitchUtil.switchParame(imgcolor));
        return httpRequester.get(url, true);
    }

    /**
     * 根据cookie保存购物车信息到服务器<p>
     */
    public Task<HttpResult<String>> createInsertBuyCarUnLoginIn(String cookieId, String goodsId,
                                                                String producId, String goodsNumbers, String goodsAttr, String goodsAttrId,
                                                                String goodsType, String issue_id, HttpRequestListener httpRequestListener, int what) {
        // Only goodsAttr goes through switchChinese; the other seven values use switchParame. This
        // version is keyed by cookieId, and createBuyCarInsert sends the same values keyed by
        // memberId.
        String url = Mo2oHttpIni.getDataUrl("Create_Insert_BuyCar_UnLoginIn",
                ParameSwitchUtil.switchParame(cookieId),
                ParameSwitchUtil.switchParame(goodsId),
                ParameSwitchUtil.switchParame(producId),
                ParameSwitchUtil.switchParame(goodsNumbers),
                ParameSwitchUtil.switchChinese(goodsAttr),
                ParameSwitchUtil.switchParame(goodsAttrId),
                ParameSwitchUtil.switchParame(goodsType),
                ParameSwitchUtil.switchParame(issue_id));
        // Every value is in the URL, so the post body is null. The result also goes to the
        // listener with what.
        return httpRequester.post(url, null, httpRequestListener, what, true);
    }

    /**
     * 根据memberId保存购物车信息到服务器<p>
     */
    public Task<HttpResult<String>> createBuyCarInsert(String memberId, String goodsId,
                                                       String producId, String goodsNumbers, String goodsAttr, String goodsAttrId,
                                                       String goodsType, String issue_id, HttpRequestListener httpRequestListener, int what) {
        // This uses the same eight positions and encodings as createInsertBuyCarUnLoginIn, with
        // memberId in first place instead of cookieId, sent to Create_BuyCar_Insert.
        String url = Mo2oHttpIni.getDataUrl("Create_BuyCar_Insert",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(goodsId),
                ParameSwitchUtil.switchParame(producId),
                ParameSwitchUtil.switchParame(goodsNumbers),
                ParameSwitchUtil.switchChinese(goodsAttr),
                ParameSwitchUtil.switchParame(goodsAttrId),
                ParameSwitchUtil.switchParame(goodsType),
                ParameSwitchUtil.switchParame(issue_id));
        return httpRequester.post(url, null, httpRequestListener, what, true);
    }

    /**
     * 添加商品到收藏列表<p>
     */
    public Task<HttpResult<String>> addFavoriteGoods(String memberId, String goodsId, String cookieId,
                                                     String colorId) {
        // The values go as member id, goods id, cookie id, color id. deleteFavoriteGoods sends the
        // same four values to Delete_FavoriteGoods.
        String url = Mo2oHttpIni.getDataUrl("Add_FavoriteGoods",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(goodsId),
                ParameSwitchUtil.switchParame(cookieId),
                ParameSwitchUtil.switchParame(colorId));
        return httpRequester.get(url, false);
    }

    /**
     * 把商品从收藏列表中移除<p>
     */
    public Task<HttpResult<String>> deleteFavoriteGoods(String memberId, String goodsId, String cookieId, String colorId) {
        // For the same arguments this builds exactly the URL that delCollect builds, and both pass
        // false as the flag.
        String url = Mo2oHttpIni.getDataUrl("Delete_FavoriteGoods",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(goodsId),
                ParameSwitchUtil.switchParame(cookieId),
                ParameSwitchUtil.switchParame(colorId));
        return httpRequester.get(url, false);
    }

    /**
     * 获得购物车列表信息<p>
     */
    public Task<HttpResult<String>> getBuyCarGoodList(String memberId, String cookieId) {
        // Both the member id and the cookie id are sent, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("GetBuyCarGoodList",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(cookieId));
        return httpRequester.get(url, false);
    }

    /**
     * 购物车加一<p>
     */
    public Task<HttpResult<String>> addBuyCarGood(String recId, HttpRequestListener httpRequestListener, int what) {
        // recId is the single parameter. AddBuyCarGood, SubtractBuyCarGood and DelBuyGood share
        // this shape, and all three pass false together with the listener.
        String url = Mo2oHttpIni.getDataUrl("AddBuyCarGood",
                ParameSwitchUtil.switchParame(recId));
        return httpRequester.get(url, false, httpRequestListener, what);
    }

    /**
     * 购物车减一<p>
     */
    public Task<HttpResult<String>> subtractBuyCarGood(String recId, HttpRequestListener httpRequestListener, int what) {
        // This mirrors addBuyCarGood against the SubtractBuyCarGood endpoint.
        String url = Mo2oHttpIni.getDataUrl("SubtractBuyCarGood",
                ParameSwitchUtil.switchParame(recId));
        return httpRequester.get(url, false, httpRequestListener, what);
    }

    /**
     * 删除选中购物车中的商品<p>
     */
    public Task<HttpResult<String>> delBuyGood(String recId, HttpRequestListener httpRequestListener, int what) {
        // This is the same shape again, against the DelBuyGood endpoint.
        String url = Mo2oHttpIni.getDataUrl("DelBuyGood",
                ParameSwitchUtil.switchParame(recId));
        return httpRequester.get(url, false, httpRequestListener, what);
    }

    /**
     * 商品详细页查询存库门店<p>
     */
    public Task<HttpResult<String>> goodDetailStoreInventoryQuery(String goodsID, String colorID, String sizeID, String lat,
                                                                  String lon, String pageIndex, String pageSize) {
        // Seven values go in signature order: goods, color and size ids, then latitude and
        // longitude as strings, then page index and page size. Index comes before size here.
        String url = Mo2oHttpIni.getDataUrl("GoodDetail_StoreInventoryQuery",
                ParameSwitchUtil.switchParame(goodsID),
                ParameSwitchUtil.switchParame(colorID),
                ParameSwitchUtil.switchParame(sizeID),
                ParameSwitchUtil.switchParame(lat),
                ParameSwitchUtil.switchParame(lon),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return httpRequester.get(url, true);
    }

    /**
     * 获取优惠券列表<p>
     */
    public Task<HttpResult<String>> getBonusList(String userID, String productIds, String pageIndex, String pageCount) {
        // The values go as user id, product ids, page index, page count. getOfflineCouponusList
        // and getOnedollarCouponusList send the same four values to other endpoints.
        String url = Mo2oHttpIni.getDataUrl("Get_BonusList", ParameSwitchUtil.switchParame(userID), ParameSwitchUtil.switchParame(productIds), ParameSwitchUtil.switchParame(pageIndex), ParameSwitchUtil.switchParame(pageCount));
        return httpRequester.get(url, true);
    }

    /**
     * 获取线下优惠券列表<p>
     */
    public Task<HttpResult<String>> getOfflineCouponusList(String userID, String productIds, String pageIndex, String pageCount) {
        // This sends the same four values as getBonusList to Get_offlineCouponusList, also passing
        // true.
        String url = Mo2oHttpIni.getDataUrl("Get_offlineCouponusList", ParameSwitchUtil.switchParame(userID), ParameSwitchUtil.switchParame(productIds), ParameSwitchUtil.switchParame(pageIndex), ParameSwitchUtil.switchParame(pageCount));
        return httpRequester.get(url, true);
    }

    /**
     * customer_id点击极光得到的消息推送消息，在消息管理中记录下来<p>
     */
    public Task<HttpResult<String>> sendClickJpushMsg(String userID) {
        // The click is recorded with only the user id, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Click_JPushMsg", ParameSwitchUtil.switchParame(userID));
        return httpRequester.get(url, false);
    }

    /**
     * 获取用户收藏列表<p>
     */
    public Task<HttpResult<String>> getCollectList(String userID, String cookieId, String fav_type, String pageSize, String goods_id, String color_id) {
        // Six values go in signature order. goods_id and color_id come after pageSize, and no page
        // index is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_FavoriteGoodsList",
                ParameSwitchUtil.switchParame(userID),
                ParameSwitchUtil.switchParame(cookieId),
                ParameSwitchUtil.switchParame(fav_type),
                ParameSwitchUtil.switchParame(pageSize),
                ParameSwitchUtil.switchParame(goods_id),
                ParameSwitchUtil.switchParame(color_id));
        return httpRequester.get(url, true);
    }

    /**
     * 删除收藏
     */
    public Task<HttpResult<String>> delCollect(String userID, String goodid, String cookieId, String colorId) {
        // For the same arguments this produces the same URL as deleteFavoriteGoods.
        String url = Mo2oHttpIni.getDataUrl("Delete_FavoriteGoods",
                ParameSwitchUtil.switchParame(userID),
                ParameSwitchUtil.switchParame(goodid),
                ParameSwitchUtil.switchParame(cookieId),
                ParameSwitchUtil.switchParame(colorId));
        return httpRequester.get(url, false);
    }

    /**
     * 获取图片视频列表
     */
    public Task<HttpResult<String>> getVideoList(String pageIndex, String pageCount) {
        // Page index comes before page count. No user value is sent, so every user requests the
        // same URL.
        String url = Mo2oHttpIni.getDataUrl("GetVideo_List",
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageCount));
        return httpRequester.get(url, true);
    }

    /**
     * 获取提现记录
     */
    public Task<HttpResult<String>> getAgentCashoutList(String uesrID, String index) {
        // Only the user id and the index are sent, in that order.
        String url = Mo2oHttpIni.getDataUrl("Get_Agent_CashoutList",
                ParameSwitchUtil.switchParame(uesrID),
                ParameSwitchUtil.switchParame(index));
        return httpRequester.get(url, true);
    }

    /**
     * 微信扫一扫二维码检验是否门店加盟商
     *
     * <pre>
     *     传参：
     *           *     0 代理user_ID 例：3342
     *           *     1 二维码  例：22222222222222222222222222222222
     *           *     2 手机识别码 例：21g37d8f2g7
     * </pre>
     */
    public Task<HttpResult<String>> scanQrCode(String uesrID, String code, String prefsName) {
        // prefsName fills the third URL position after the user id and the scanned code.
        String url = Mo2oHttpIni.getDataUrl("Scan_QrCode",
                ParameSwitchUtil.switchParame(uesrID),
                ParameSwitchUtil.switchParame(code),
                ParameSwitchUtil.switchParame(prefsName));
        return httpRequester.get(url, true);
    }

    /**
     * 获取提现详情<br>
     *
     * <pre>
     *     传参：
     *              * 0 代理user_ID 例：3342
     *              * 1 提现ID 例：3
     * </pre>
     */
    public Task<HttpResult<String>> getAgentCashoutEntity(String uesrID, String id) {
        // The agent user id comes first, then the cash-out id.
        String url = Mo2oHttpIni.getDataUrl("Get_Agent_CashoutEntity",
                ParameSwitchUtil.switchParame(uesrID),
                ParameSwitchUtil.switchParame(id));
        return httpRequester.get(url, true);
    }

    /**
     * 获取品牌详情信息
     */
    public Task<HttpResult<String>> getMotoBrandBlogListForpage(String pageindex, String pageCount) {
        // The URL is brand-scoped through getDataUrlWithBrand, with page index and then page
        // count.
        String url = Mo2oHttpIni.getDataUrlWithBrand("Get_moto_brand_blogListForPage",
                ParameSwitchUtil.switchParame(pageindex),
                ParameSwitchUtil.switchParame(pageCount));
        return httpRequester.get(url, true);
    }

    /**
     * 获取推广代理引导列表
     */
    public Task<HttpResult<String>> getUserAgentGuideList() {
        // No parameters are sent, so every caller gets the same URL.
        String url = Mo2oHttpIni.getDataUrl("Get_user_agent_guide_List");
        return httpRequester.get(url, true);
    }

    /**
     * 获取秒杀详情列表
     *
     * <pre>
     *     传参：
     *              0 秒杀ID 例：1
     *              1 品牌ID 例：1
     * </pre>
     */
    public Task<HttpResult<String>> getSecSkill(String issue_id, String brand_id) {
        // issue_id comes first, then brand_id.
        String url = Mo2oHttpIni.getDataUrl("Get_SecSkill",
                ParameSwitchUtil.switchParame(issue_id),
                ParameSwitchUtil.switchParame(brand_id));
        return httpRequester.get(url, true);
    }

    /**
     * 获取lookbook
     */
    public Task<HttpResult<String>> getMotoLookbooklist() {
        // The URL is brand-scoped and has no other parameters.
        String url = Mo2oHttpIni.getDataUrlWithBrand("Get_moto_lookbookList");
        return httpRequester.get(url, true);
    }

    /**
     * just get string from url
     *
     * @param url request url
     */
    public Task<HttpResult<String>> get(String url) {
        // The URL is used exactly as given, with no Mo2oHttpIni building and no ParameSwitchUtil
        // conversion, and true is passed as the flag.
        return this.httpRequester.get(url, true);
    }


    /**
     * 获取地址列表（仅读缓存）<p>
     */
    public Task<HttpResult<String>> getAddressList() {
        // No user or other value is in the URL. This is the only call to getJustCache in this
        // class.
        String url = Mo2oHttpIni.getDataUrl("GetAddressList");
        return this.httpRequester.getJustCache(url);
    }

    /**
     * 获取订单取消原因列表<p>
     */
    public Task<HttpResult<String>> getMotoOrderCancelReasonlist() {
        // No parameters are sent, and true is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_moto_order_cancel_reasonList");
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取退换货原因列表<p>
     */
    public Task<HttpResult<String>> getReasonList() {
        // This follows the same pattern as getMotoOrderCancelReasonlist for the GetReason_List
        // endpoint.
        String url = Mo2oHttpIni.getDataUrl("GetReason_List");
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取订单详情<p>
     */
    public Task<HttpResult<String>> getALLOrderEntityByOrderID(String orderId) {
        // The order id alone selects the entity.
        String url = Mo2oHttpIni.getDataUrl("Get_ALLOrderEntity",
                ParameSwitchUtil.switchParame(orderId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取LookBook实体<p>
     */
    public Task<HttpResult<String>> getLookBookList(String id) {
        // The id is the only value sent.
        String url = Mo2oHttpIni.getDataUrl("GetLookBook_List", ParameSwitchUtil.switchParame(id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取订单修改收货地址<p>
     */
    public Task<HttpResult<String>> appendOrderAddress(String orderId, String addressId) {
        // The order id comes before the address id, and true is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Append_Order_Address",
                ParameSwitchUtil.switchParame(orderId),
                ParameSwitchUtil.switchParame(addressId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取退换货详情列表<p>
     */
    public Task<HttpResult<String>> getTuihuanhuoDetaillist(String userId, String orderId) {
        // The user id comes before the order id.
        String url = Mo2oHttpIni.getDataUrl("Get_TuiHuanHuo_DetailList",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(orderId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 申请代理<p>
     */
    public Task<HttpResult<String>> applyProxy(String data) {
        // As in writeToAdmin, the URL has no parameters and data is the post body, with a null
        // listener and what set to 0.
        String url = Mo2oHttpIni.getDataUrl("ApplyAgent");
        return this.httpRequester.post(url, data, null, 0, true);
    }

    /**
     * 修改代理信息<p>
     */
    public Task<HttpResult<String>> updateProxy(String data) {
        // This is the same as applyProxy, sent to Update_Agent.
        String url = Mo2oHttpIni.getDataUrl("Update_Agent");
        return this.httpRequester.post(url, data, null, 0, true);
    }

    /**
     * 获取验证码<p>
     */
    public Task<HttpResult<String>> sendSMS(String mobileNo, String smsType) {
        // The URL is brand-scoped through getDataUrlWithBrand, with the mobile number first and
        // then the SMS type; false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrlWithBrand("Send_SMS", ParameSwitchUtil.switchParame(mobileNo),
                ParameSwitchUtil.switchParame(smsType));
        return this.httpRequester.get(url, false);
    }

    /**
     * 用户是否有效<p>
     */
    public Task<HttpResult<String>> isVaildUser(String mobileNo, String what) {
        // The second parameter is a String named what that becomes a URL value. It has nothing to
        // do with the int what that other methods pass along with listeners.
        String url = Mo2oHttpIni.getDataUrl("Is_VaildUser", ParameSwitchUtil.switchParame(mobileNo),
                ParameSwitchUtil.switchParame(what));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取购物车优惠信息<p>
     */
    public Task<HttpResult<String>> getBuycartYouhuimsg(String allChoosePrice, String allChooseCount) {
        // The price total and the count are strings formatted by the caller; nothing is computed
        // or checked here.
        String url = Mo2oHttpIni.getDataUrl("Get_BuyCart_YouHuiMsg",
                ParameSwitchUtil.switchParame(allChoosePrice),
                ParameSwitchUtil.switchParame(allChooseCount));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取结算列表<p>
     */
    public Task<HttpResult<String>> getJieSuanList(String memid, String mCartListStr, String bonus_id, String IsUsePoint, String IsUseBalance, String paySelAddressIsStore, String addressId, String isUsePromote, String isUseRedp) {
        // Nine values go in signature order. The IsUse and isUse flags are plain strings, so the
        // caller decides their exact text.
        String url = Mo2oHttpIni.getDataUrl("Get_JieSuanList",
                ParameSwitchUtil.switchParame(memid),
                ParameSwitchUtil.switchParame(mCartListStr),
                ParameSwitchUtil.switchParame(bonus_id),
                ParameSwitchUtil.switchParame(IsUsePoint),
                ParameSwitchUtil.switchParame(IsUseBalance),
                ParameSwitchUtil.switchParame(paySelAddressIsStore),
                ParameSwitchUtil.switchParame(addressId),
                ParameSwitchUtil.switchParame(isUsePromote),
                ParameSwitchUtil.switchParame(isUseRedp));
        return this.httpRequester.get(url, false);
    }

    /**
     * 生成订单<p>
     */
    public Task<HttpResult<AddOrderResult>> addOrderInfoForChangeByProductIds(String memid, String addressId, String paymentID,
                                                                              String besttimeId, String changeType, String changeValue, String productIds,
                                                                              String paySelAddressIsStore, String bonus_id, String usebalance, String orderSumm, String sid,String redPacket) {
        // Thirteen values go in signature order. Only orderSumm goes through switchChinese;
        // redPacket comes last, after sid.
        String url = Mo2oHttpIni.getDataUrl("Add_OrderInfo_ForChangeByProductIds",
                ParameSwitchUtil.switchParame(memid),
                ParameSwitchUtil.switchParame(addressId),
                ParameSwitchUtil.switchParame(paymentID),
                ParameSwitchUtil.switchParame(besttimeId),
                ParameSwitchUtil.switchParame(changeType),
                ParameSwitchUtil.switchParame(changeValue),
                ParameSwitchUtil.switchParame(productIds),
                ParameSwitchUtil.switchParame(paySelAddressIsStore),
                ParameSwitchUtil.switchParame(bonus_id),
                ParameSwitchUtil.switchParame(usebalance),
                ParameSwitchUtil.switchChinese(orderSumm),
                ParameSwitchUtil.switchParame(sid),
                ParameSwitchUtil.switchParame(redPacket));
        // This posts with a null body and AddOrderResult.class, so the Task carries an HttpResult
        // typed to AddOrderResult instead of a string.
        return this.httpRequester.post(url, null, AddOrderResult.class, true);
    }

    /**
     * 获取物流链接<p>
     */
    public Task<HttpResult<String>> getWuliuLink(String orderId) {
        // The order id is the only parameter.
        String url = Mo2oHttpIni.getDataUrl("GetWuLiu_Link", ParameSwitchUtil.switchParame(orderId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 确认收货<p>
     */
    public Task<HttpResult<String>> confirmGetGoods(String orderId, String userId) {
        // The order id comes before the user id, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("ConfirmGetGoods",
                ParameSwitchUtil.switchParame(orderId),
                ParameSwitchUtil.switchParame(userId));
        return httpRequester.get(url, false);
    }

    /**
     * 取消订单<p>
     */
    public Task<HttpResult<String>> cancelOrderInfo(String orderId, String userId, String causeId) {
        // causeId comes third, after the order id and the user id.
        String url = Mo2oHttpIni.getDataUrl("Cancel_OrderInfo",
                ParameSwitchUtil.switchParame(orderId),
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(causeId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取代理状态用来判断可否申请代理<p>
     */
    public Task<HttpResult<String>> getShareAgentConfigAndStatus(String userId) {
        // Only the user id is sent, with true as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_Share_Agent_ConfigAndStatus", ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取未购买消费用户信息<p>
     */
    public Task<HttpResult<String>> getNewUserRecordListByParentId(String userId, String index) {
        // The user id comes first, then a page index.
        String url = Mo2oHttpIni.getDataUrl("Get_NewUserRecordList_ByParentId",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(index));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取代理悬浮显示状态<p>
     */
    public Task<HttpResult<String>> getAgentStatus(String userId) {
        // This builds the same Get_Agent_Status URL as getAgentStatu, but returns the result only
        // through the Task.
        String url = Mo2oHttpIni.getDataUrl("Get_Agent_Status", ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获得已购买用户信息<p>
     */
    public Task<HttpResult<String>> getNewuserlistByparentid(String userId, String index) {
        // This takes the same two values as getNewUserRecordListByParentId, sent to
        // Get_NewUserList_ByParentId.
        String url = Mo2oHttpIni.getDataUrl("Get_NewUserList_ByParentId",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(index));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获得代理奖励记录<p>
     */
    public Task<HttpResult<String>> getAgentCommRecordlist(String userId, String op_type, String index) {
        // op_type sits between the user id and the page index.
        String url = Mo2oHttpIni.getDataUrl("Get_Agent_Comm_RecordList",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(op_type),
                ParameSwitchUtil.switchParame(index));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取订单详情表中代理实体<p>
     */
    public Task<HttpResult<String>> getAllorderentityforagent(String commRecordId) {
        // commRecordId alone selects the order.
        String url = Mo2oHttpIni.getDataUrl("Get_ALLOrderEntityForAgent", ParameSwitchUtil.switchParame(commRecordId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获得支付方式
     */
    public Task<HttpResult<String>> getPaymentList() {
        // No parameters are sent, and false is passed as the flag, as in getReceTimeList.
        String url = Mo2oHttpIni.getDataUrl("GetPaymentList");
        return this.httpRequester.get(url, false);
    }

    /**
     * 获得送货时间
     */
    public Task<HttpResult<String>> getReceTimeList() {
        // This follows the same no-parameter pattern as getPaymentList.
        String url = Mo2oHttpIni.getDataUrl("GetReceTimeList");
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取收货地址
     */
    public Task<HttpResult<String>> getUserAddressList(String userId) {
        // Only the user id is sent. true is passed here, while the address changes below pass
        // false.
        String url = Mo2oHttpIni.getDataUrl("GetUserAddressList", ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 设置默认地址
     */
    public Task<HttpResult<String>> updateAddressIsDefault(String addressId) {
        // The address id alone selects which address becomes the default.
        String url = Mo2oHttpIni.getDataUrl("Update_AddressIsDefault", ParameSwitchUtil.switchParame(addressId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 删除地址
     */
    public Task<HttpResult<String>> delAddress(String addressId) {
        // The address id is the only value sent, and false is the flag.
        String url = Mo2oHttpIni.getDataUrl("Del_Address", ParameSwitchUtil.switchParame(addressId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 添加新地址
     */
    public Task<HttpResult<String>> addAddress(String memId, String firstName, String address_id,
                                               String address,
                                               String mobile, String postCode) {
        // Every value, including the ids and the mobile number, goes through switchChinese, unlike
        // most methods, which use switchParame for ids. The third parameter is named address_id
        // but sits where editAddress puts distID.
        String url = Mo2oHttpIni.getDataUrl("Add_Address",
                ParameSwitchUtil.switchChinese(memId),
                ParameSwitchUtil.switchChinese(firstName),
                ParameSwitchUtil.switchChinese(address_id),
                ParameSwitchUtil.switchChinese(address),
                ParameSwitchUtil.switchChinese(mobile),
                ParameSwitchUtil.switchChinese(postCode));
        return this.httpRequester.get(url, false);
    }

    /**
     * 修改地址
     */
    public Task<HttpResult<String>> editAddress(String addressID, String firstName, String distID,
                                                String address, String mobile, String postCode) {
        // This uses the same encodings and positions as addAddress, with the address's own id in
        // first place instead of the member id.
        String url = Mo2oHttpIni.getDataUrl("Edit_Address",
                ParameSwitchUtil.switchChinese(addressID),
                ParameSwitchUtil.switchChinese(firstName),
                ParameSwitchUtil.switchChinese(distID),
                ParameSwitchUtil.switchChinese(address),
                ParameSwitchUtil.switchChinese(mobile),
                ParameSwitchUtil.switchChinese(postCode));
        return this.httpRequester.get(url, false);
    }

    /**
     * 优化购物车列表<p>
     */
    public Task<HttpResult<String>> batchOptimizeBuycar(String data) {
        // data travels as a single URL parameter through switchParame. In writeToAdmin and
        // applyProxy, by contrast, a data string is the post body.
        String url = Mo2oHttpIni.getDataUrl("BatchOptimize_BuyCar", ParameSwitchUtil.switchParame(data));
        return this.httpRequester.get(url, false);
    }

    /**
     * 创建抽奖实体<p>
     */
    public Task<HttpResult<String>> CreateChouJiang(String userId, String cjId) {
        // The user id comes before cjId, and the request is posted with a null body.
        String url = Mo2oHttpIni.getDataUrl("Create_ChouJiang",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(cjId));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取未兑换抽奖奖品<p>
     */
    public Task<HttpResult<String>> getChoujingRecordListUnExchangeRecord(String userId) {
        // Only the user id is sent, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_ChoujingRecordListUnExchange_Record", ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取用户抽奖实体<p>
     */
    public Task<HttpResult<String>> getChoujiangALLowEntity(String userId) {
        // The user id is the only value, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("GetChoujiang_ALLowEntity", ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取抽奖实体信息<p>
     */
    public Task<HttpResult<String>> getChoujiangALLEntityNotLogin() {
        // No user id is sent, unlike getChoujiangALLowEntity.
        String url = Mo2oHttpIni.getDataUrl("Get_Choujiang_ALLEntity_NotLogin");
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取抽奖奖券接口<p>
     */
    public Task<HttpResult<String>> getChoujiangRecordList(String userId) {
        // Only the user id is sent, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_ChoujiangRecord_List", ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 修改密码<p>
     */
    public Task<HttpResult<String>> modifyPwd(String userId, String newPwd, String oldPwd) {
        // The new password comes before the old password in the URL, after the user id.
        String url = Mo2oHttpIni.getDataUrl("ModifyPwd",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(newPwd),
                ParameSwitchUtil.switchParame(oldPwd));
        return this.httpRequester.get(url, false);
    }

    /**
     * 查询是否已经签到<p>
     */
    public Task<HttpResult<String>> getStoreSign(String shopId, String userId) {
        // The shop id comes before the user id. createStoreSign sends the same pair but posts it.
        String url = Mo2oHttpIni.getDataUrl("Get_StoreSign",
                ParameSwitchUtil.switchParame(shopId),
                ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 门店签到<p>
     */
    public Task<HttpResult<String>> createStoreSign(String shopId, String userId) {
        // This is posted with a null body, carrying the same pair as getStoreSign.
        String url = Mo2oHttpIni.getDataUrl("CreateStoreSign",
                ParameSwitchUtil.switchParame(shopId),
                ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 更新个人信息<p>
     */
    public Task<HttpResult<String>> updateUsers(String userId, String name, String sex,
                                                String birthday, String email) {
        // Only name goes through switchChinese; sex, birthday and email use switchParame.
        String url = Mo2oHttpIni.getDataUrl("UpdateUsers",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchChinese(name),
                ParameSwitchUtil.switchParame(sex),
                ParameSwitchUtil.switchParame(birthday),
                ParameSwitchUtil.switchParame(email));
        return this.httpRequester.get(url, false);
    }

    /**
     * 更新用户门店码<p>
     */
    public Task<HttpResult<String>> updateUsersStoreCode(String userId, String code) {
        // The store code goes through switchChinese and the user id through switchParame.
        String url = Mo2oHttpIni.getDataUrl("Update_UsersStoreCode",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchChinese(code));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取门店店员信息<p>
     */
    public Task<HttpResult<String>> getStoreStaffInfo(String code) {
        // The code alone is sent, through switchChinese.
        String url = Mo2oHttpIni.getDataUrl("GetStoreStaff_Info", ParameSwitchUtil.switchChinese(code));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取用户签到后，购物赠送积分情况<p>
     */
    public Task<HttpResult<String>> getAppSign(String userId) {
        // Only the user id is sent. createAppSign posts the same value.
        String url = Mo2oHttpIni.getDataUrl("Get_AppSign", ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 用户签到<p>
     */
    public Task<HttpResult<String>> createAppSign(String userId) {
        // This is posted with a null body.
        String url = Mo2oHttpIni.getDataUrl("Create_AppSign", ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * get if is exist the mobile number<p>
     *
     * @param mobileno mobile number
     */
    public Task<HttpResult<String>> isExistMobile(String mobileno, String pUserCode) {
        // The mobile number comes before pUserCode, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Is_ExistMobile",
                ParameSwitchUtil.switchParame(mobileno),
                ParameSwitchUtil.switchParame(pUserCode));
        return this.httpRequester.get(url, false);
    }

    /**
     * register method<p>
     *
     * @param mobileno   mobile no
     * @param pwd        pwd
     * @param realname   realname
     * @param sex        sex
     * @param birthday   birthday
     * @param nnnn       deviceToke
     * @param devicetype 手机型号
     * @param vcode      v code
     * @param shopCode   门店号
     */
    public Task<HttpResult<String>> registerUserStoreAndMsg(String mobileno, String pwd, String realname, String sex,
                                                            String birthday, String nnnn, String devicetype, String vcode, String shopCode,
                                                            String user_id, String pUserCode, String staffId) {
        // Twelve values go in signature order through getDataUrlWithCompanyId, and only realname
        // uses switchChinese. vcode sits between devicetype and shopCode, which is the only
        // positional difference from registerUserStorCode.
        String url = Mo2oHttpIni.getDataUrlWithCompanyId("RegisterUser_StoreAndMsg"
                , ParameSwitchUtil.switchParame(mobileno),
                ParameSwitchUtil.switchParame(pwd),
                ParameSwitchUtil.switchChinese(realname), ParameSwitchUtil.switchParame(sex),
                ParameSwitchUtil.switchParame(birthday),
                ParameSwitchUtil.switchParame(nnnn),
                ParameSwitchUtil.switchParame(devicetype),
                ParameSwitchUtil.switchParame(vcode),
                ParameSwitchUtil.switchParame(shopCode),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(pUserCode),
                ParameSwitchUtil.switchParame(staffId));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * register method<p>
     *
     * @param mobileno   mobile no
     * @param pwd        pwd
     * @param realname   realname
     * @param sex        sex
     * @param birthday   birthday
     * @param nnnn       deviceToke
     * @param devicetype 手机型号
     * @param shopCode   门店号
     * @param pUserCode  普通会员号
     * @param staffId    店员号
     */
    public Task<HttpResult<String>> registerUserStorCode(String mobileno, String pwd, String realname, String sex,
                                                         String birthday, String nnnn, String devicetype, String shopCode, String user_id,
                                                         String pUserCode, String staffId) {
        // The layout matches registerUserStoreAndMsg without vcode, so shopCode moves up to the
        // eighth position.
        String url = Mo2oHttpIni.getDataUrlWithCompanyId("RegisterUser_StorCode"
                , ParameSwitchUtil.switchParame(mobileno), ParameSwitchUtil.switchParame(pwd),
                ParameSwitchUtil.switchChinese(realname), ParameSwitchUtil.switchParame(sex),
                ParameSwitchUtil.switchParame(birthday), ParameSwitchUtil.switchParame(nnnn),
                ParameSwitchUtil.switchParame(devicetype), ParameSwitchUtil.switchParame(shopCode),
                ParameSwitchUtil.switchParame(user_id), ParameSwitchUtil.switchParame(pUserCode),
                ParameSwitchUtil.switchParame(staffId));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * reset pwd<p>
     *
     * @param mobileno mobile no
     * @param pwd      new pwd
     * @param vcode    v code
     */
    public Task<HttpResult<String>> resetPwd(String mobileno, String pwd, String vcode) {
        // The values go as mobile number, new password, verification code, and false is passed as
        // the flag.
        String url = Mo2oHttpIni.getDataUrl("ResetPwd",
                ParameSwitchUtil.switchParame(mobileno),
                ParameSwitchUtil.switchParame(pwd),
                ParameSwitchUtil.switchParame(vcode));

        return this.httpRequester.get(url, false);
    }

    /**
     * 获得品牌列表
     */
    public Task<HttpResult<String>> getBrandList() {
        // getCacheBefNet is called without a listener, so the Task is the only result channel.
        String url = Mo2oHttpIni.getDataUrl("GetBrand_List");
        return this.httpRequester.getCacheBefNet(url);
    }

    /**
     * 获取品牌商品
     */
    public Task<HttpResult<String>> getBrandWithCategoryList() {
        // The single parameter is always "0"; callers of this method cannot choose it.
        String vcode = ParameSwitchUtil.switchParame("0");
        String url = Mo2oHttpIni.getDataUrl("GetBrandWithCategory_List", vcode);
        return this.httpRequester.getCacheBefNet(url);
    }

    /**
     * 获得商品分类列表
     *
     * <pre>
     *     <b>传参:</b>
     * * 0 品牌ID，获取全部品牌传0
     * * 1 商品分类ID
     * * 2 商品类别ID，1代表热销单品，2代表套装
     * </pre>
     */
    public Task<HttpResult<String>> getBrandWithCategoryPlusList(String brandId, String catId, String funtype) {
        // The three values go in the order brand, category, function type.
        String url = Mo2oHttpIni.getDataUrl("GetBrandWithCategoryPlus_List",
                ParameSwitchUtil.switchParame(brandId),
                ParameSwitchUtil.switchParame(catId),
                ParameSwitchUtil.switchParame(funtype));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取筛选列表
     *
     * <pre>
     *     <b>传参:</b>
     * value的子属性或父属性组成
     * * 0 商品ID
     * * 1 商品类别ID
     * * 2 商品分类ID
     * * 3 品牌ID
     * </pre>
     */
    public Task<HttpResult<String>> getAPPPropertyList(String funcType, String cateId,
                                                       String strWhere, String branId) {
        // The values go as funcType, cateId, strWhere, branId; only strWhere goes through
        // switchChinese.
        String url = Mo2oHttpIni.getDataUrl("Get_APP_Property_List",
                ParameSwitchUtil.switchParame(funcType),
                ParameSwitchUtil.switchParame(cateId),
                ParameSwitchUtil.switchChinese(strWhere),
                ParameSwitchUtil.switchParame(branId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 初始化商品列表
     *
     * <pre>
     *     <b>传参:</b>
     *              *     0 UserId
     *              *     1 商品类别 Id  1代表普通列表 人气优选填0就代表全部
     *              *     2 品牌id    DM上提供品牌区域的值,账号中传 申请账号使用的品牌id,在登入时会被设置,通过UserCode获取
     *              *     3 搜索内容（结果例如：“特价商品” "折扣商品"）
     *              *     4 选择排序属性
     *              *     5  "1"代表降序排列 "0"普通顺序排列
     *              *     6 Cookie_Id
     *              *     7 分页索引
     *              *     8 分页容量
     * </pre>
     */
    public Task<HttpResult<String>> getALLGoodsDetailList(String memberId, String funcType,
                                                          String cateId, String searchStr, String sort_field,
                                                          String sort_by, String cookie_id, String pageIndex, String pageSize) {
        // Nine values go in signature order, and only searchStr goes through switchChinese.
        String url = Mo2oHttpIni.getDataUrl("Get_ALL_Goods_Detail_List",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(funcType),
                ParameSwitchUtil.switchParame(cateId),
                ParameSwitchUtil.switchChinese(searchStr),
                ParameSwitchUtil.switchParame(sort_field),
                ParameSwitchUtil.switchParame(sort_by),
                ParameSwitchUtil.switchParame(cookie_id),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, true);
    }

    /**
     * 更新商品列表
     *
     * <pre>
     *     <b>传参:</b>
     *              *     0 functype商品类别ID，例如：商品：1 普通商品 2 热销商品 0 全部商品 ，. 根据筛选属性获取商品详细
     *              *     1 cat_id商品类别ID  请参考＜获取商品类别＞接口说明，
     *              *     2 attr_idarr商品属性ID，请参考＜获取筛选属性＞接口说明，ATTRIBUTE的ID="1,2,4",注意以逗号分开数字ID，该值最高为1,
     *              *     3 attr_value_arr 商品属性值，请参考＜获取筛选属性＞接口说明，attr_VALUEARR ="白色,红色",注意以逗号分开字符串，该值最高为1,
     *              *     4color_catArr   商品颜色类别  白色 egin_price 开始价格区间  end_price 结束价格区间  strwhere 搜索栏所查询条件，若为空字符串填为"" user_id 用户iduser_id 用cookie_id cookie编号 sort_field 排序依据,1为上线时间，2为市场价显示，3为本店售价   sort_by 排序规则，0为升序，1为降序
     *              *     5 begin_price开始价格区间
     *              *     6 end_price结束价格区间
     *              *     7 strwhere搜索栏所查询条件，若为空字符串填为""
     *              *     8 user_id用户id
     *              *     9 user_id用cookie_id cookie编号
     *              *     10 sort_field排序依据,1为上线时间，2为市场价显示，3为本店售价
     *              *     11 sort_by排序规则，0为升序，1为降序
     * </pre>
     */
    public Task<HttpResult<String>> getAPPSearchGoodDetailListForPro(String functype, String cat_id,
                                                                     String strAttrid, String strAttrValue, String color_catId, String startPrice,
                                                                     String endPrice, String strWhere, String user_id, String cookie_id,
                                                                     String sort_field, String sort_by, String pageIndex, String pageSize) {
        // Fourteen values go in signature order. strAttrValue and strWhere use the two-argument
        // switchParame with true, and page index and page size come last.
        String url = Mo2oHttpIni.getDataUrl("Get_APP_SearchGoodDetailList_ForPro",
                ParameSwitchUtil.switchParame(functype),
                ParameSwitchUtil.switchParame(cat_id),
                ParameSwitchUtil.switchParame(strAttrid),
                ParameSwitchUtil.switchParame(strAttrValue, true),
                ParameSwitchUtil.switchParame(color_catId),
                ParameSwitchUtil.switchParame(startPrice),
                ParameSwitchUtil.switchParame(endPrice),
                ParameSwitchUtil.switchParame(strWhere, true),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(cookie_id),
                ParameSwitchUtil.switchParame(sort_field),
                ParameSwitchUtil.switchParame(sort_by),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, true);
    }

    /**
     * 手机快捷登录
     *
     * <pre>
     *     <b>传参:</b>
     *     * 0用户输入的用户名
     * * 1动态变化的验证码
     * * 2cookieID
     * * 3jpushid
     * </pre>
     */
    public Task<HttpResult<String>> loginSms(String username, String captcha, String cookieID, String jpushid) {
        // This uses the same four positions as login, but it posts with a null body instead of
        // calling get.
        String url = Mo2oHttpIni.getDataUrl("LoginInByCaptchaBindPush", ParameSwitchUtil.switchParame(username),
                ParameSwitchUtil.switchParame(captcha), ParameSwitchUtil.switchParame(cookieID), ParameSwitchUtil.switchParame(jpushid));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 微信登录
     *
     * <pre>
     *     <b>传参:</b>
     *     * 0来自来源，DC或移动 dc为微信 mw移动端
     * * 1来自通道的key（目前如mo2o可传1）
     * * 2用户标识
     * * 3用户昵称，
     * * 4用户性别 ,
     * * 5用户头像 ,
     * * 6是否需要授权
     * * 7jpushid
     * </pre>
     */
    public Task<HttpResult<String>> loginWeiXin(String come_from, String come_from_key,
                                                String union_id, String user_real_name, String sex, String user_image_url,
                                                String is_authorized, String jPushId) {
        // Eight values go in signature order. Only user_real_name goes through switchChinese,
        // while user_image_url uses plain switchParame.
        String url = Mo2oHttpIni.getDataUrl("LoginByWetchat", ParameSwitchUtil.switchParame(come_from),
                ParameSwitchUtil.switchParame(come_from_key),
                ParameSwitchUtil.switchParame(union_id),
                ParameSwitchUtil.switchChinese(user_real_name),
                ParameSwitchUtil.switchParame(sex),
                ParameSwitchUtil.switchParame(user_image_url),
                ParameSwitchUtil.switchParame(is_authorized),
                ParameSwitchUtil.switchParame(jPushId)
        );
        // This is posted with a null body.
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取返点商品列表
     *
     * <pre>
     *     <b>传参:</b>
     *              *     0  UserId
     *              *     1  商品类别 Id  1代表普通列表
     *              *     2  搜索内容（结果例如：“特价商品” "折扣商品"）
     *              *     3  选择排序属性
     *              *     4 "1"代表升序排列 "0"普通排列
     *              *     5  Cookie_Id
     *              *     6  分页索引
     *              *     7  分页容量
     *              *
     * </pre>
     */
    public Task<HttpResult<String>> getPrGoodsDetailList(String memberId,
                                                         String cate_Id, String strWhere, String sort_field, String sort_by,
                                                         String cookie_id, String pageIndex, String pageSize) {
        // Eight values go in signature order, and only strWhere goes through switchChinese.
        String url = Mo2oHttpIni.getDataUrl("Get_PR_GoodsDetail_List", ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(cate_Id), ParameSwitchUtil.switchChinese(strWhere),
                ParameSwitchUtil.switchParame(sort_field), ParameSwitchUtil.switchParame(sort_by),
                ParameSwitchUtil.switchParame(cookie_id), ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取用户余额详情列表<P>
     */
    public Task<HttpResult<String>> getUserAccountList(String memberId, String pageIndex, String pageSize) {
        // The values go as member id, page index, page size.
        String url = Mo2oHttpIni.getDataUrl("Get_User_AccountList",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取用户push id<P>
     */
    public Task<HttpResult<String>> getUserInfosGeter(String memberId, String push_id, String channel_id, String app_id) {
        // The member id comes first, followed by the push, channel and app ids.
        String url = Mo2oHttpIni.getDataUrl("GetUserInfo_Push",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(push_id),
                ParameSwitchUtil.switchParame(channel_id),
                ParameSwitchUtil.switchParame(app_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取优惠券列表<P>
     */
    public Task<HttpResult<String>> getMemberInfoBonusList(String memberId, String type, String pageIndex, String pageSize) {
        // type sits between the member id and the page index.
        String url = Mo2oHttpIni.getDataUrl("Get_MemberInfo_BonusList",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(type),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取积分列表<P>
     */
    public Task<HttpResult<String>> getPointList(String memberId, String pageIndex, String pageSize) {
        // The values go as member id, page index, page size, like getUserAccountList.
        String url = Mo2oHttpIni.getDataUrl("Get_PointList",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取活动列表<P>
     */
    public Task<HttpResult<String>> getActivityList(String memberId) {
        // Only the member id is sent.
        String url = Mo2oHttpIni.getDataUrl("GetActivity_List", ParameSwitchUtil.switchParame(memberId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取活动类型列表<P>
     */
    public Task<HttpResult<String>> getActivityTypeList() {
        // No parameters are sent.
        String url = Mo2oHttpIni.getDataUrl("GetActivityType_List");
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取添加或取消关注活动<P>
     */
    public Task<HttpResult<String>> bookActivity(String uesrId, String actId) {
        // Only the user id and the activity id are sent; nothing here chooses between adding and
        // cancelling the subscription. false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("CreateAndCancelMember_Subscription",
                ParameSwitchUtil.switchParame(uesrId),
                ParameSwitchUtil.switchParame(actId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取离线订单生成<P>
     */
    public Task<HttpResult<SimpleData>> getOfflineOrderinfo(String uesrId, String payCode) {
        // The result is typed to SimpleData by passing false and the class to get.
        String url = Mo2oHttpIni.getDataUrl("Get_offline_OrderInfo",
                ParameSwitchUtil.switchParame(uesrId),
                ParameSwitchUtil.switchParame(payCode));
        return this.httpRequester.get(url, false, SimpleData.class);
    }

    /**
     * 获取线下支付列<P>
     */
    public Task<HttpResult<ShopPayResult>> getOfflineJiesuanList(String payment_id, String bonusId, String IsUsePoint) {
        // This is posted with a null body and ShopPayResult.class, so the Task carries a
        // ShopPayResult.
        String url = Mo2oHttpIni.getDataUrl("Get_offline_JieSuanList",
                ParameSwitchUtil.switchParame(payment_id),
                ParameSwitchUtil.switchParame(bonusId),
                ParameSwitchUtil.switchParame(IsUsePoint));
        return this.httpRequester.post(url, null, ShopPayResult.class, true);
    }

    /**
     * 获取离线支付生成订单<P>
     */
    public Task<HttpResult<ShopPayAfterResult>> getOfflineOrderInfoEntity(String paymentId) {
        // This builds the same URL as getOfflineOrderInfoEntityShow; the only difference is false
        // here and true there.
        String url = Mo2oHttpIni.getDataUrl("Get_offlineOrderInfo_Entity",
                ParameSwitchUtil.switchParame(paymentId));
        return this.httpRequester.get(url, false, ShopPayAfterResult.class);
    }

    /**
     * 获取离线支付生成订单带缓存<P>
     */
    public Task<HttpResult<ShopPayAfterResult>> getOfflineOrderInfoEntityShow(String paymentId) {
        // This passes true where getOfflineOrderInfoEntity passes false.
        String url = Mo2oHttpIni.getDataUrl("Get_offlineOrderInfo_Entity",
                ParameSwitchUtil.switchParame(paymentId));
        return this.httpRequester.get(url, true, ShopPayAfterResult.class);
    }

    /**
     * 获取俩位随机数<P>
     */
    public Task<HttpResult<String>> genterRandAmount(String paymentId) {
        // Only the payment id is sent, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Genter_RandAmount",
                ParameSwitchUtil.switchParame(paymentId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 修改支付方式和送货方式<P>
     */
    public Task<HttpResult<String>> updateOfflineOrderInfoByPayInfo(String paymentId, String payModel, String platformSrc,
                                                                    String bonusId, String change_value) {
        // Five values go in signature order. platformSrc comes from the caller; it is not read
        // from Mo2oConfig.PLATFORM, which only feeds the header.
        String url = Mo2oHttpIni.getDataUrl("update_offline_OrderInfoByPayInfo",
                ParameSwitchUtil.switchParame(paymentId),
                ParameSwitchUtil.switchParame(payModel),
                ParameSwitchUtil.switchParame(platformSrc),
                ParameSwitchUtil.switchParame(bonusId),
                ParameSwitchUtil.switchParame(change_value));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取系统明细参数<P>
     */
    public Task<HttpResult<String>> getSystemConfig(String cfg_type, String like_cfg_value) {
        // The config type comes before like_cfg_value.
        String url = Mo2oHttpIni.getDataUrl("Get_SystemConfig",
                ParameSwitchUtil.switchParame(cfg_type),
                ParameSwitchUtil.switchParame(like_cfg_value));
        return this.httpRequester.get(url, true);
    }

    /**
     * 放弃退换货单<P>
     */
    public Task<HttpResult<String>> abandonReshipOrder(String return_id, String memberId) {
        // The return id comes before the member id, and true is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Abandon_ReshipOrder",
                ParameSwitchUtil.switchParame(return_id),
                ParameSwitchUtil.switchParame(memberId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 根据goodsid获取商品信息<P>
     */
    public Task<HttpResult<String>> getGoodsForGoodsIdArray(String goodIdArray) {
        // goodIdArray travels as one single parameter.
        String url = Mo2oHttpIni.getDataUrl("GetGoodsForGoods_IdArray", ParameSwitchUtil.switchParame(goodIdArray));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取秒杀图片列表<P>
     */
    public Task<HttpResult<String>> getSkImageList(String sk_id) {
        // Only sk_id is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_SkImage_List", ParameSwitchUtil.switchParame(sk_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取秒杀分享相关信息<P>
     */
    public Task<HttpResult<String>> getSkshareconfig(String sk_id) {
        // Only sk_id is sent, to Get_SkShareConfig.
        String url = Mo2oHttpIni.getDataUrl("Get_SkShareConfig", ParameSwitchUtil.switchParame(sk_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取支付列表<P>
     */
    public Task<HttpResult<String>> getOfflineOrderInfoRecordList(String userId, String pageIndex, String pageCount) {
        // The values go as user id, page index, page count.
        String url = Mo2oHttpIni.getDataUrl("Get_offline_OrderInfoRecord_List",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageCount));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取搜索历史-热词<P>
     */
    public Task<HttpResult<String>> getSearchLogList(String pageIndex, String pageSize) {
        // Page index comes before page size, and no user value is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_SearchLog_List",
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取品牌门店列表<P>
     */
    public Task<HttpResult<String>> getStoreListForPointsByBrandid(String localName, String searchName, String lat, String lon, String brandId, HttpRequestListener httpRequestListener, int what) {
        // localName and searchName use the two-argument switchParame with true; the coordinates
        // and the brand id use the plain form. The result is also delivered to the listener.
        String url = Mo2oHttpIni.getDataUrl("Get_StoreList_For_Points_ByBrandId",
                ParameSwitchUtil.switchParame(localName, true),
                ParameSwitchUtil.switchParame(searchName, true),
                ParameSwitchUtil.switchParame(lat),
                ParameSwitchUtil.switchParame(lon),
                ParameSwitchUtil.switchParame(brandId));
        return this.httpRequester.get(url, true, httpRequestListener, what);
    }

    /**
     * 读取收藏列表<P>
     */
    public Task<HttpResult<String>> updateUserFavoriteGoodsRead(String memberId) {
        // Only the member id is sent, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Update_User_FavoriteGoods_Read",
                ParameSwitchUtil.switchParame(memberId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 把微信app用户绑定信息挂到大CRM后台 member_id是大CRM后台默认注册的用户（0:unit_card_id 1:member_id 2:phone_num 3:msg_code）<P>
     */
    public Task<HttpResult<String>> systemWeixinBindMobile(String uesrId, String mobile, String msgcode) {
        // This is posted with a null body, with the user id, mobile number and message code in
        // that order.
        String url = Mo2oHttpIni.getDataUrl("SystemWeiXin_BindMobile",
                ParameSwitchUtil.switchParame(uesrId),
                ParameSwitchUtil.switchParame(mobile),
                ParameSwitchUtil.switchParame(msgcode));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 微信并且注册用户<P>
     */
    public Task<HttpResult<String>> sysTransferUserInfo(String fromUesrId, String uesrId) {
        // fromUesrId comes before uesrId.
        String url = Mo2oHttpIni.getDataUrl("SysTransferUserInfo", ParameSwitchUtil.switchParame(fromUesrId),
                ParameSwitchUtil.switchParame(uesrId));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取提交订单状态自动关闭时间<P>
     */
    public Task<HttpResult<String>> getAutoCancelTimeByOrderID(String orderId) {
        // Only the order id is sent, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_AutoCancelTime_ByOrderID",
                ParameSwitchUtil.switchParame(orderId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取文章列表<P>
     */
    public Task<HttpResult<String>> getArticleList(String cat_name, String brand_id) {
        // The category name goes through plain switchParame, not switchChinese.
        String url = Mo2oHttpIni.getDataUrl("GetArticle_List",
                ParameSwitchUtil.switchParame(cat_name),
                ParameSwitchUtil.switchParame(brand_id));
        return this.httpRequester.get(url, false);
    }

    /**
     * 商品预订<P>
     */
    public Task<HttpResult<String>> preSaleSubscription(String user_id, String goods_id,
                                                        String color_id, String brand_id) {
        // The values go as user, goods, color, brand ids, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("PreSale_Subscription",
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(goods_id),
                ParameSwitchUtil.switchParame(color_id),
                ParameSwitchUtil.switchParame(brand_id));
        return this.httpRequester.get(url, false);
    }

    /**
     * 取消预定商品<P>
     */
    public Task<HttpResult<String>> preSaleCancelSubscription(String id) {
        // Only the id is sent.
        String url = Mo2oHttpIni.getDataUrl("PreSale_CancelSubscription", ParameSwitchUtil.switchParame(id));
        return this.httpRequester.get(url, false);
    }

    /**
     * 微信公众号绑定会员信息<P>
     */
    public Task<HttpResult<String>> sysUserBindWxuser(String openid, String unionid, String userid) {
        // This is posted with a null body, with openid, unionid and userid in that order.
        String url = Mo2oHttpIni.getDataUrl("SysUserBindWxUser", ParameSwitchUtil.switchParame(openid),
                ParameSwitchUtil.switchParame(unionid), ParameSwitchUtil.switchParame(userid));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取该品牌html5活动签到二维码接口  参数 (user_id)<P>
     */
    public Task<HttpResult<String>> htmlfiveMarketingactivitySignCode(String user_Id) {
        // Only the user id is sent.
        String url = Mo2oHttpIni.getDataUrl("HtmlFive_MarketingActivity_Sign_code",
                ParameSwitchUtil.switchParame(user_Id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 创建退换货单<P>
     */
    public Task<HttpResult<String>> createReshipOrder(String relatedOrderId, String memberId, String returnType, String reasonId,
                                                      String reasonStr, String consignee, String telephone, String districtId,
                                                      String address, String returnGoodsnum, String goodsId, String productId,
                                                      String saleType) {
        // Thirteen values go in signature order. reasonStr, consignee and address go through
        // switchChinese and the rest through switchParame; true is passed to get.
        String url = Mo2oHttpIni.getDataUrl("Create_ReshipOrder",
                ParameSwitchUtil.switchParame(relatedOrderId),
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(returnType),
                ParameSwitchUtil.switchParame(reasonId),
                ParameSwitchUtil.switchChinese(reasonStr),
                ParameSwitchUtil.switchChinese(consignee),
                ParameSwitchUtil.switchParame(telephone),
                ParameSwitchUtil.switchParame(districtId),
                ParameSwitchUtil.switchChinese(address),
                ParameSwitchUtil.switchParame(returnGoodsnum),
                ParameSwitchUtil.switchParame(goodsId),
                ParameSwitchUtil.switchParame(productId),
                ParameSwitchUtil.switchParame(saleType));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取红包列表<P>
     */
    public Task<HttpResult<String>> getUserRedpackList(String user_id, String pageIndex, String pageSize) {
        // The values go as user id, page index, page size, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_user_red_packList",
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获得显示用户消息<P>
     */
    public Task<HttpResult<String>> getUserDisPlayMsg(String memberId) {
        // Only the member id is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_User_DisPlayMsg", ParameSwitchUtil.switchParame(memberId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 更新阅读用户显示消息<P>
     */
    public Task<HttpResult<String>> updateUserDisPlayMsg(String memberId, String recordId) {
        // This is posted with a null body, with the member id before the record id.
        String url = Mo2oHttpIni.getDataUrl("Update_User_DisPlayMsg",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(recordId));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取发布表单模板实体<P>
     */
    public Task<HttpResult<String>> getEnrollEntity(String enrollId, String userId) {
        // The enroll id comes before the user id.
        String url = Mo2oHttpIni.getDataUrl("Get_enrollEntity",
                ParameSwitchUtil.switchParame(enrollId),
                ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 更新表单报名<P>
     */
    public Task<HttpResult<String>> addEnrollEntity(String user_id, String add_enroll_msg) {
        // add_enroll_msg goes through switchChinese, and the request is posted with a null body.
        String url = Mo2oHttpIni.getDataUrl("Add_enrollEntity",
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchChinese(add_enroll_msg));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获得报名列表<P>
     */
    public Task<HttpResult<String>> getUserEnrollList(String user_id, String enroll_id) {
        // The user id comes before the enroll id.
        String url = Mo2oHttpIni.getDataUrl("Get_User_enrollList",
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(enroll_id));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取秒杀商品尺码<P>
     */
    public Task<HttpResult<String>> getSeckillGoodsSize(String goodsId, String imgColor, String issue_id) {
        // issue_id is the third value, after the goods id and the image color.
        String url = Mo2oHttpIni.getDataUrl("GetSeckillGoods_Size",
                ParameSwitchUtil.switchParame(goodsId),
                ParameSwitchUtil.switchParame(imgColor),
                ParameSwitchUtil.switchParame(issue_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获得员工消费记录<P>
     */
    public Task<HttpResult<String>> getUserStaffConsumption(String user_id) {
        // Only the user id is sent, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_UserStaffConsumption",
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取一元购用户消息<P>
     */
    public Task<HttpResult<String>> getUserOnedollarMsg(String user_id) {
        // Only the user id is sent, and true is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_User_OnedollarMsg",
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 返回当前用户所有参与过的次数<P>
     */
    public Task<HttpResult<String>> getUserOnedollarRecordList(String user_id, String optype, String page_index, String page_size) {
        // optype sits between the user id and the page index.
        String url = Mo2oHttpIni.getDataUrl("Get_User_OnedollarRecordList",
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(optype),
                ParameSwitchUtil.switchParame(page_index),
                ParameSwitchUtil.switchParame(page_size));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取一元购分享列表<P>
     */
    public Task<HttpResult<String>> getOnedollarShareList(String user_id, String page_index, String page_size, String self_user_id, String onedollar_id) {
        // Five values go in signature order; self_user_id and onedollar_id come after the page
        // size.
        String url = Mo2oHttpIni.getDataUrl("Get_OnedollarShareList",
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(page_index),
                ParameSwitchUtil.switchParame(page_size),
                ParameSwitchUtil.switchParame(self_user_id),
                ParameSwitchUtil.switchParame(onedollar_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取一元购参与码号列表接口<P>
     */
    public Task<HttpResult<String>> getOnedollarCodeList(String onedollar_id, String user_id) {
        // The onedollar id comes before the user id.
        String url = Mo2oHttpIni.getDataUrl("Get_OnedollarCodeList",
                ParameSwitchUtil.switchParame(onedollar_id),
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获得一元购标题<P>
     */
    public Task<HttpResult<String>> getOnedollarCategoryList(String cateId) {
        // Only the category id is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_OnedollarCategoryList",
                ParameSwitchUtil.switchParame(cateId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获得一元购商品列表<P>
     */
    public Task<HttpResult<String>> getOnedollarList(String cateId, String userId, String pageIndex, String pageSize) {
        // The values go as category id, user id, page index, page size.
        String url = Mo2oHttpIni.getDataUrl("Get_OnedollarList",
                ParameSwitchUtil.switchParame(cateId),
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取一元购滚动条比率<P>
     */
    public Task<HttpResult<String>> getOnedollarBoardList(String onedollarId) {
        // Only the onedollar id is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_OnedollarBoardList",
                ParameSwitchUtil.switchParame(onedollarId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取一元购详情<P>
     */
    public Task<HttpResult<String>> getOnedollarEntity(String usedId, String onedollarId) {
        // The used id comes before the onedollar id.
        String url = Mo2oHttpIni.getDataUrl("Get_OnedollarEntity",
                ParameSwitchUtil.switchParame(usedId),
                ParameSwitchUtil.switchParame(onedollarId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取商品参与列表<P>
     */
    public Task<HttpResult<String>> getOnedollarTakePartInList(String onedollarId, String pageIndex, String pageCount) {
        // The onedollar id comes first, then page index and page count.
        String url = Mo2oHttpIni.getDataUrl("Get_OnedollarTakePartInList",
                ParameSwitchUtil.switchParame(onedollarId),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageCount));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取当前用户所有参与过的一元购的近期参与人次，近期获奖人次以及这些总计人次<P>
     */
    public Task<HttpResult<String>> getOnedollarLatestRecord(String pageIndex, String pageCount) {
        // Only page index and page count are sent, with no user or item id.
        String url = Mo2oHttpIni.getDataUrl("Get_Onedollar_LatestRecord",
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageCount));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取一元购某商品自其上架起，所有参与过此商品用户总参与人次<P>
     */
    public Task<HttpResult<String>> getOnedollarPeriodRecord(String onedollarId, String pageIndex, String pageCount) {
        // The onedollar id comes first, then page index and page count.
        String url = Mo2oHttpIni.getDataUrl("Get_Onedollar_PeriodRecord",
                ParameSwitchUtil.switchParame(onedollarId),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageCount));
        return this.httpRequester.get(url, true);
    }

    /**
     * 一元购用户晒单分享接口<P>
     */
    public Task<HttpResult<String>> postOnedollarShare(String onedollar_id, String user_id, String goods_id,
                                                       String content, String image_count) {
        // content alone goes through switchChinese, and the request is posted with a null body.
        // The images are sent separately through the task from createUpLoadShareImgTask.
        String url = Mo2oHttpIni.getDataUrl("Post_OnedollarShare",
                ParameSwitchUtil.switchParame(onedollar_id),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(goods_id),
                ParameSwitchUtil.switchChinese(content),
                ParameSwitchUtil.switchParame(image_count));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 写入首页访问日志<P>
     */
    public Task<HttpResult<String>> writeToPageApp(String pageName, String memberId, String goodsId,
                                                   String cookieId, String funcContent, String ip) {
        // pageName and funcContent use switchChinese, and the ip comes from the caller. false is
        // passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("WriteToPageApp",
                ParameSwitchUtil.switchChinese(pageName),
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(goodsId),
                ParameSwitchUtil.switchParame(cookieId),
                ParameSwitchUtil.switchChinese(funcContent),
                ParameSwitchUtil.switchParame(ip));
        return this.httpRequester.get(url, false);
    }

    /**
     * 访问日志<P>
     */
    public Task<HttpResult<String>> postPageLog(String pageName, String memberId, String goodsId,
                                                String cookieId, String funcContent, String ip, String functype, String cate_id) {
        // This sends the same six values as writeToPageApp, plus functype and cate_id at the end,
        // to Post_PageLog.
        String url = Mo2oHttpIni.getDataUrl("Post_PageLog",
                ParameSwitchUtil.switchChinese(pageName),
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(goodsId),
                ParameSwitchUtil.switchParame(cookieId),
                ParameSwitchUtil.switchChinese(funcContent),
                ParameSwitchUtil.switchParame(ip),
                ParameSwitchUtil.switchParame(functype),
                ParameSwitchUtil.switchParame(cate_id));
        return this.httpRequester.get(url, false);
    }

    /**
     * 创建上传晒图的网络请求对象，注意需要自己填写其他参数信息再使用
     *
     * @return 网络请求对象
     */
    public BaseHttpTask createUpLoadShareImgTask() {
        // Only the URL is set on the returned BaseHttpTask. The caller must add its other
        // parameters and run it, unlike every other method here, which returns a Task.
        return this.httpRequester.createPostNoCache(Mo2oHttpIni.getDataUrl("Post_OnedollarShareImage"));
    }

    /**
     * 一元购产品信息接口<P>
     */
    public Task<HttpResult<String>> addOnedollarGoodsOrderInfo(String user_id, String onedollar_id, String address_id) {
        // The values go as user id, onedollar id, address id, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Add_Onedollar_Goods_Order_info",
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(onedollar_id),
                ParameSwitchUtil.switchParame(address_id));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取一元购结算<P>
     */
    public Task<HttpResult<String>> getOnedollarJiesuan(String onedollar_id, String userId, String goods_id,
                                                        String product_id, String quantity, String aymentId, String selPoint,
                                                        String bonus_id,String selBalance) {
        // Nine values go in signature order; aymentId is the payment id and sits sixth.
        String url = Mo2oHttpIni.getDataUrl("Get_Onedollar_Jiesuan",
                ParameSwitchUtil.switchParame(onedollar_id),
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(goods_id),
                ParameSwitchUtil.switchParame(product_id),
                ParameSwitchUtil.switchParame(quantity),
                ParameSwitchUtil.switchParame(aymentId),
                ParameSwitchUtil.switchParame(selPoint),
                ParameSwitchUtil.switchParame(bonus_id),
                ParameSwitchUtil.switchParame(selBalance));
        return this.httpRequester.get(url, false);
    }

    /**
     * 获取优惠券列表<P>
     */
    public Task<HttpResult<String>> getOnedollarCouponusList(String userID, String productIds,
                                                             String pageIndex, String pageCount) {
        // These are the same four values as getBonusList, sent to Get_Onedollar_CouponusList with
        // false.
        String url = Mo2oHttpIni.getDataUrl("Get_Onedollar_CouponusList",
                ParameSwitchUtil.switchParame(userID),
                ParameSwitchUtil.switchParame(productIds),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageCount));
        return this.httpRequester.get(url, false);
    }

    /**
     * 一元购订单生成<P>
     */
    public Task<HttpResult<String>> addOnedollarOrderInfo(String onedollar_id, String memberId, String goods_id,
                                                          String product_id, String quantity, String paymentId, String changeValue,
                                                          String bonus_id, String surplus) {
        // Nine values go in signature order, and the request is posted with a null body.
        String url = Mo2oHttpIni.getDataUrl("Add_Onedollar_OrderInfo",
                ParameSwitchUtil.switchParame(onedollar_id),
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(goods_id),
                ParameSwitchUtil.switchParame(product_id),
                ParameSwitchUtil.switchParame(quantity),
                ParameSwitchUtil.switchParame(paymentId),
                ParameSwitchUtil.switchParame(changeValue),
                ParameSwitchUtil.switchParame(bonus_id),
                ParameSwitchUtil.switchParame(surplus));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取一元购订单支付状态
     */
    public Task<HttpResult<SimpleData>> getOnedollarOrderInfoStatus(String onedollar_id) {
        // The result is typed to SimpleData by passing false and the class to get.
        String url = Mo2oHttpIni.getDataUrl("Get_OnedollarOrderInfoStatus",
                ParameSwitchUtil.switchParame(onedollar_id));
        return this.httpRequester.get(url, false, SimpleData.class);
    }

    /**
     * 获得印花用户信息<P>
     */
    public Task<HttpResult<String>> getStaffCardCreditDetail(String userId) {
        // Only the user id is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_StaffCardCreditDetail",
                ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取同行列表<P>
     */
    public Task<HttpResult<String>> getUserCatChildList(String userId, String pageIndex,
                                                        String pageCount) {
        // The values go as user id, page index, page count.
        String url = Mo2oHttpIni.getDataUrl("Get_UserCatChildList",
                ParameSwitchUtil.switchParame(userId),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageCount));
        return this.httpRequester.get(url, true);
    }

    /**
     * 删除同行<P>
     */
    public Task<HttpResult<String>> postDeleteStaffCard(String Id) {
        // This is posted with a null body, with only the id.
        String url = Mo2oHttpIni.getDataUrl("Post_DeleteUserCatChild", ParameSwitchUtil.switchParame(Id));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 添加同行<P>
     */
    public Task<HttpResult<String>> postAddUserCatChild(String UserId, String mobileNum) {
        // The user id comes before the mobile number.
        String url = Mo2oHttpIni.getDataUrl("Post_AddUserCatChild",
                ParameSwitchUtil.switchParame(UserId),
                ParameSwitchUtil.switchParame(mobileNum));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 检查用户是否申请成为同行<P>
     */
    public Task<HttpResult<String>> getIsApplyUserCatChild(String UserId) {
        // Only the user id is sent, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_IsApplyUserCatChild", ParameSwitchUtil.switchParame(UserId));
        return this.httpRequester.get(url, false);
    }

    /**
     * 处理同行申请（是否同意）<P>
     */
    public Task<HttpResult<String>> postUpdateUserCatChild(String UserId, String isAgree) {
        // The user id comes before isAgree, and the request is posted with a null body.
        String url = Mo2oHttpIni.getDataUrl("Post_UpdateUserCatChild",
                ParameSwitchUtil.switchParame(UserId),
                ParameSwitchUtil.switchParame(isAgree));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取内购活动列表<P>
     */
    public Task<HttpResult<String>> getInternalSaleList(String sc_cat_id, String pageIndex,
                                                        String pageSize, String userId) {
        // Category id comes first and the user id last, after page index and page size.
        String url = Mo2oHttpIni.getDataUrl("Get_InternalSaleList",
                ParameSwitchUtil.switchParame(sc_cat_id),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize),
                ParameSwitchUtil.switchParame(userId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获得内购分类商品<P>
     */
    public Task<HttpResult<String>> getInternalSaleCat(String sale_id, String cateId) {
        // The sale id comes before the category id.
        String url = Mo2oHttpIni.getDataUrl("Get_InternalSaleCat",
                ParameSwitchUtil.switchParame(sale_id),
                ParameSwitchUtil.switchParame(cateId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获得内购商品尺码<P>
     */
    public Task<HttpResult<String>> getInternalGoodsSize(String sale_id, String goods_id, String color_id) {
        // The values go as sale id, goods id, color id.
        String url = Mo2oHttpIni.getDataUrl("Get_Internal_GoodsSize",
                ParameSwitchUtil.switchParame(sale_id),
                ParameSwitchUtil.switchParame(goods_id),
                ParameSwitchUtil.switchParame(color_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获得内购栏目的商品列表<P>
     */
    public Task<HttpResult<String>> getInternalGoodsList(String sale_id, String sale_cat_id,
                                                         String page_index, String page_size) {
        // The values go as sale id, sale category id, page index, page size.
        String url = Mo2oHttpIni.getDataUrl("Get_Internal_GoodsList",
                ParameSwitchUtil.switchParame(sale_id),
                ParameSwitchUtil.switchParame(sale_cat_id),
                ParameSwitchUtil.switchParame(page_index),
                ParameSwitchUtil.switchParame(page_size));
        return this.httpRequester.get(url, true);
    }

    /**
     * 生成alipaysn<P>
     */
    public Task<HttpResult<String>> getOrderAlipaySn(String orderId, String opType) {
        // The order id comes before opType.
        String url = Mo2oHttpIni.getDataUrl("Get_Order_AlipaySn",
                ParameSwitchUtil.switchParame(orderId),
                ParameSwitchUtil.switchParame(opType));
        return this.httpRequester.get(url, true);
    }

    /**
     * 生成weixinsn<P>
     */
    public Task<HttpResult<WxPayData>> getOrderWeixinSn(String orderId, String opType) {
        // Get_WeChat_UnifiedOrder is requested with true and WxPayData.class, so the Task carries
        // a WxPayData.
        String url = Mo2oHttpIni.getDataUrl("Get_WeChat_UnifiedOrder",
                ParameSwitchUtil.switchParame(orderId),
                ParameSwitchUtil.switchParame(opType));
        return this.httpRequester.get(url, true, WxPayData.class);
    }

    /**
     * 一元夺宝规则说明<P>
     */
    public Task<HttpResult<String>> getOnedollarCalculationRules(String onedollar_id) {
        // Only the onedollar id is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_Onedollar_CalculationRules",
                ParameSwitchUtil.switchParame(onedollar_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 信息分类列表
     */
    public Task<HttpResult<String>> getInfoCategory(String cat_id) {
        // Only the category id is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_InfoCategory",
                ParameSwitchUtil.switchParame(cat_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取信息大全热点列表<P>
     */
    public Task<HttpResult<String>> getInfoHotList(String cat_id, String user_id) {
        // The category id comes before the user id.
        String url = Mo2oHttpIni.getDataUrl("Get_InfoHotList",
                ParameSwitchUtil.switchParame(cat_id),
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取信息大全普通列表<P>
     */
    public Task<HttpResult<String>> getInfoListGeneralList(String cat_id, String user_id,
                                                           String pageIndex, String pageCount) {
        // The values go as category id, user id, page index, page count.
        String url = Mo2oHttpIni.getDataUrl("Get_InfoGeneralList",
                ParameSwitchUtil.switchParame(cat_id),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageCount));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取信息详情<P>
     */
    public Task<HttpResult<String>> getInfoMsg(String info_id, String user_id) {
        // The info id comes before the user id.
        String url = Mo2oHttpIni.getDataUrl("Get_InfoMsg",
                ParameSwitchUtil.switchParame(info_id),
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 信息点赞
     */
    public Task<HttpResult<String>> postInfoPraise(String info_id, String user_id, String is_cancel) {
        // is_cancel is the third value, and the request is posted with a null body.
        String url = Mo2oHttpIni.getDataUrl("Post_InfoPraise",
                ParameSwitchUtil.switchParame(info_id),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(is_cancel));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 评论点赞
     */
    public Task<HttpResult<String>> postInfoCommentInfopraise(String comment_id, String user_id, String is_cancel) {
        // This has the same three-value shape as postInfoPraise, keyed by the comment id.
        String url = Mo2oHttpIni.getDataUrl("Post_info_comment_praised",
                ParameSwitchUtil.switchParame(comment_id),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(is_cancel));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 删除精选评论<P>
     */
    public Task<HttpResult<SimpleData>> postInfoCommentInfoDelete(String comment_id, String user_id) {
        // This is posted with a null body and SimpleData.class, so the Task carries a SimpleData.
        String url = Mo2oHttpIni.getDataUrl("Post_info_comment_delete",
                ParameSwitchUtil.switchParame(comment_id),
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.post(url, null, SimpleData.class, true);
    }

    /**
     * 信息评论<P>
     */
    public Task<HttpResult<String>> postInfoComment(String info_id, String user_id, String comment) {
        // The comment text goes through switchChinese, and the request is posted with a null body.
        String url = Mo2oHttpIni.getDataUrl("Post_info_comment",
                ParameSwitchUtil.switchParame(info_id),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchChinese(comment));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获得信息评论列表<P>
     */
    public Task<HttpResult<String>> getInfoCommentList(String info_id, String user_id, String comment_id,
                                                       String pageSize, String enterCommentId) {
        // Five values go in signature order; enterCommentId comes last, after pageSize.
        String url = Mo2oHttpIni.getDataUrl("Get_info_commentList",
                ParameSwitchUtil.switchParame(info_id),
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(comment_id),
                ParameSwitchUtil.switchParame(pageSize),
                ParameSwitchUtil.switchParame(enterCommentId));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取弹幕列表<P>
     */
    public Task<HttpResult<String>> getInfoBarrageList(String info_id, String user_id) {
        // The info id comes before the user id.
        String url = Mo2oHttpIni.getDataUrl("Get_InfoBarrageList",
                ParameSwitchUtil.switchParame(info_id),
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取用户权益及内购活动<P>
     */
    public Task<HttpResult<String>> getUserBenefitActivity(String user_id) {
        // Only the user id is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_User_BenefitActivity",
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 得到用户同行详情<P>
     */
    public Task<HttpResult<String>> getMyAttachedCardDetail(String user_id) {
        // Only the user id is sent.
        String url = Mo2oHttpIni.getDataUrl("Get_MyAttachedCardDetail",
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.get(url, true);
    }

    /**
     * 标记同行删除消息已读<P>
     */
    public Task<HttpResult<String>> postUpdateCatChildDeleteReaded(String user_id) {
        // This is posted with a null body, with only the user id.
        String url = Mo2oHttpIni.getDataUrl("Post_Update_CatChildDelete_Readed",
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 同行升级<P>
     */
    public Task<HttpResult<String>> postUserCatUpgrade(String user_id) {
        // This is posted with a null body, with only the user id.
        String url = Mo2oHttpIni.getDataUrl("Post_UserCatUpgrade",
                ParameSwitchUtil.switchParame(user_id));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取同行升级记录<P>
     */
    public Task<HttpResult<String>> getUserCatMobileLog(String user_id, String pageIndex,
                                                        String pageCount) {
        // The values go as user id, page index, page count.
        String url = Mo2oHttpIni.getDataUrl("Get_UserCatMobileLog",
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageCount));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取用权益券列表<P>
     */
    public Task<HttpResult<String>> getCardBenefitList(String user_id, String pageIndex, String pageSize) {
        // The values go as user id, page index, page size.
        String url = Mo2oHttpIni.getDataUrl("Get_CardBenefitList",
                ParameSwitchUtil.switchParame(user_id),
                ParameSwitchUtil.switchParame(pageIndex),
                ParameSwitchUtil.switchParame(pageSize));
        return this.httpRequester.get(url, true);
    }

    /**
     * 领取权益券<P>
     */
    public Task<HttpResult<String>> postReceiveCardBenefit(String card_benefit_id) {
        // This is posted with a null body, with only the benefit id.
        String url = Mo2oHttpIni.getDataUrl("Post_ReceiveCardBenefit",
                ParameSwitchUtil.switchParame(card_benefit_id));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 删除成功或取消申请<P>
     */
    public Task<HttpResult<String>> postUserCatChildApplyCancel(String child_user_id) {
        // This is posted with a null body, with only the child user id.
        String url = Mo2oHttpIni.getDataUrl("Post_UserCatChildApplyCancel",
                ParameSwitchUtil.switchParame(child_user_id));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 修改姓名<P>
     */
    public Task<HttpResult<String>> ModifyUserName(String memberId, String captcha, String user_name) {
        // The values go as member id, captcha, user name; the name uses plain switchParame, not
        // switchChinese.
        String url = Mo2oHttpIni.getDataUrl("ModifyUserName",
                ParameSwitchUtil.switchParame(memberId),
                ParameSwitchUtil.switchParame(captcha),
                ParameSwitchUtil.switchParame(user_name));
        return this.httpRequester.get(url, true);
    }

    /**
     * 获取订单可抵扣优惠券信息
     */
    public Task<HttpResult<String>> getOfflineCardBenefitList(String payment_id) {
        // Only the payment id is sent, and false is passed as the flag.
        String url = Mo2oHttpIni.getDataUrl("Get_offline_card_benefit_list",
                ParameSwitchUtil.switchParame(payment_id));
        return this.httpRequester.get(url, false);
    }

    /**
     * 使用优惠券
     */
    public Task<HttpResult<String>> postOfflineReceiveCardBenefit(String payment_id,
                                                                  String benefit_type, String coupon_id) {
        // The values go as payment id, benefit type, coupon id, and the request is posted with a
        // null body.
        String url = Mo2oHttpIni.getDataUrl("Post_offline_receive_card_benefit",
                ParameSwitchUtil.switchParame(payment_id),
                ParameSwitchUtil.switchParame(benefit_type),
                ParameSwitchUtil.switchParame(coupon_id));
        return this.httpRequester.post(url, null, true);
    }

    /**
     * 获取订单交易详情
     */
    public Task<HttpResult<TransactionDetailResult>> getOfflineTransactionDetails(String payment_id) {
        // The result is typed to TransactionDetailResult by passing true and the class to get.
        String url = Mo2oHttpIni.getDataUrl("Get_offline_transaction_details", ParameSwitchUtil
                .switchParame(payment_id));
        return this.httpRequester.get(url, true, TransactionDetailResult.class);
    }

    /**
     * 获取用户任务列表
     */
    public Task<HttpResult<TaskWallResult>> getUserTaskList(String user_id) {
        // The result is typed to TaskWallResult by passing true and the class to get.
        String url = Mo2oHttpIni.getDataUrl("Get_UserTaskList", ParameSwitchUtil
                .switchParame(user_id));
        return this.httpRequester.get(url, true, TaskWallResult.class);
    }

    /**
     * 领取任务奖励
     */
    public Task<HttpResult<SimpleData>> postUserTaskReceiveAward(String taskId) {
        // This is posted with a null body and SimpleData.class, so the Task carries a SimpleData.
        String url = Mo2oHttpIni.getDataUrl("Post_UserTaskReceiveAward", ParameSwitchUtil
                .switchParame(taskId));
        return this.httpRequester.post(url, null, SimpleData.class, true);
    }
}
