/*
 * Turns each server operation the app needs into one method call. The method builds a request
 * address from a fixed endpoint name and its encoded arguments, usually with UrlBuilder.buildPath.
 * It reads a cache duration in milliseconds from InterfaceDbConfig under that same name and hands
 * both to the one HttpClient held in the client field. A single ApiClient is normally reached
 * through getInstance, whose constructor attaches a file-backed response cache and the device
 * parameters from commonParams to the client before any request method can run. Most methods
 * return a bolts Task of a Result holding either the raw response text or an object parsed into a
 * given model class; some also forward a ResultCallback and an int key, and two hand back a
 * RequestTask instead.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.brivivio.mo2o.core_model.Interfaceinfos.InterfaceInfosResult;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.act.ActResult;
import com.brivivio.mo2o.core_model.act.ShareInfosResult;
import com.brivivio.mo2o.core_model.agent.AgentStatusResult;
import com.brivivio.mo2o.core_model.agent.CommissionTipsResult;
import com.brivivio.mo2o.core_model.dig.ScMappingsResult;
import com.brivivio.mo2o.core_model.guess.details.GuessDetailResult;
import com.brivivio.mo2o.core_model.guess.details.comm.CheckCommAbleResult;
import com.brivivio.mo2o.core_model.guess.details.comm.CommedResult;
import com.brivivio.mo2o.core_model.guess.details.comm.GuessSubCommResult;
import com.brivivio.mo2o.core_model.guess.details.resultpeople.ResultPeopleResult;
import com.brivivio.mo2o.core_model.guess.seclist.SecListResult;
import com.brivivio.mo2o.core_model.info.infomsg.InfoContentResult;
import com.brivivio.mo2o.core_model.info.infomsg.InfosSubCommResult;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.core_model.mine.act.ActData;
import com.brivivio.mo2o.core_model.mine.taskwall.TaskTipsResult;
import com.brivivio.mo2o.core_model.mine.taskwall.TaskWallResult;
import com.brivivio.mo2o.core_model.order.ordersumbit.AddOrderResult;
import com.brivivio.mo2o.core_model.order.returngoods.ShippingListReuslt;
import com.brivivio.mo2o.core_model.shoppay.ShopPayAfterResult;
import com.brivivio.mo2o.core_model.shoppay.ShopPayResult;
import com.brivivio.mo2o.core_model.shoppay.TransactionDetailResult;
import com.brivivio.mo2o.core_model.singlemodel.customer.CustomerData;
import com.brivivio.mo2o.core_model.singlemodel.customer.SendCallBack;
import com.brivivio.mo2o.core_model.utils.config.UpData;
import com.brivivio.mo2o.core_model.utils.version.VersionResult;
import com.brivivio.mo2o.core_model.vipcard.UserCardBenifitLogResult;
import com.brivivio.mo2o.core_model.vipcard.VCAllDiscountItemResult;
import com.brivivio.mo2o.core_model.wxpay.WxPayResult;

import lib.http.client.HttpClient;
import app.cache.FileCache;
import app.callback.ResultCallback;
import app.request.RequestTask;
import app.util.Result;

import bolts.Task;

import app.core.constant.AppConstants;
import app.api.data.InterfaceDbConfig;
import app.api.data.UrlEncoder;
import app.api.url.UrlBuilder;
import com.brivivio.mo2o.core_base.config.system.LayoutConfigUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Keeps no per-request state: each method computes its URL and cache duration afresh from its
 * arguments and static helpers, so calls do not affect one another through this object. The
 * endpoint name appears twice in most methods, once for the path and once for the
 * InterfaceDbConfig lookup, and the two copies must match for the intended cache setting to apply
 * to that path.
 */
public class ApiClient {

    /**
     * Process-wide instance that getInstance fills in on its first call and returns afterwards. It
     * is public, static and not final, so it stays null until getInstance has run and any code can
     * read or overwrite it directly.
     */
    public static ApiClient instance = null;
    /**
     * Shared HttpClient that every request method below sends through. The constructor assigns it
     * and gives it its cache and common parameters, so it is fully set up before a constructed
     * ApiClient can be used.
     */
    public HttpClient client = null;

    /**
     * Sets the client up in a fixed order: cache folder, FileCache, new HttpClient, then setCache
     * and setCommonParams, so both are in place before the object is returned. The Context is only
     * used here to locate cache directories and is not kept in a field. The constructor is public,
     * so each direct new ApiClient call creates another HttpClient with its own FileCache over the
     * same folder.
     */
    public ApiClient(Context mContext) {
        // The response cache lives in a "jsonCache" folder under the app's external cache
        // directory, or under the internal cache directory when external storage is unavailable.
        // The 20 is passed through to FileCache as given.
        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = mContext.getCacheDir();
        }
        FileCache cache = new FileCache(cacheDir.getAbsolutePath() + File.separator + "jsonCache", 20);
        // A new HttpClient per ApiClient object; sharing one client across the app depends on
        // callers going through getInstance.
        client = new HttpClient();
        client.setCache(cache);
        // commonParams runs once here, so the map given to the client holds the AppConstants
        // values as they are at construction time; building a fresh map later does not change this
        // one.
        client.setCommonParams(ApiClient.commonParams());
    }

    /**
     * Lazily creates the single instance with double-checked locking, using the HttpClient class
     * object as the lock. The unsynchronized null check skips locking once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * a client. Only the Context of the first successful call is used; the argument of any later
     * call is ignored because the existing instance is returned unchanged.
     */
    public static ApiClient getInstance(Context mContext) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new ApiClient(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new map on each call with six fixed wire keys taken from AppConstants: device
     * model, OS version, app version, platform, device id and client type. HashMap accepts null
     * values, so an AppConstants field that is still null ends up as a null entry rather than
     * raising an error here.
     */
    public static HashMap<String, String> commonParams() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("machineid", AppConstants.deviceModel);
        parms.put("sysversion", AppConstants.osVersion);
        parms.put("appversion", AppConstants.appVersion);
        parms.put("systype", AppConstants.platform);
        parms.put("cookie_id", AppConstants.deviceId);
        parms.put("platform_src", AppConstants.clientType);
        return parms;
    }

    /**
     * Takes a prepared batch of page-log records as the POST body and returns the RequestTask
     * built by client.createPostRequest with null as its last argument, rather than a Task as most
     * methods here do. The endpoint name alone forms the path, since every record travels in the
     * body.
     */
    public RequestTask postBatchPageLog(String body) {
        String url = UrlBuilder.buildPath("Post_BatchPageLog");
        long cacheMillis = InterfaceDbConfig.read("Post_BatchPageLog");
        return client.createPostRequest(url, body, cacheMillis, null);
    }

    /**
     * Sends the same endpoint, arguments, encoder and false boolean as removeFavoriteGoods further
     * down; the two differ only in parameter names, so a change to one usually needs the same
     * change in the other.
     */
    public Task<Result<String>> deleteFavoriteGoods(String user_id, String goods_id, String product_id, String store_id) {
        String url = UrlBuilder.buildPath("Delete_FavoriteGoods", UrlEncoder.encode(user_id), UrlEncoder.encode(goods_id), UrlEncoder.encode(product_id), UrlEncoder.encode(store_id));
        long cacheMillis = InterfaceDbConfig.read("Delete_FavoriteGoods");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Skips UrlBuilder and InterfaceDbConfig entirely: the address is a fixed absolute external
     * URL and the cache duration is hard-coded to 0 rather than read from the per-endpoint
     * settings. There are no arguments, so nothing passes through UrlEncoder.
     */
    public Task<Result<String>> getCityJson() {
        String url = "http://pv.sohu.com/cityjson";
        long cacheMillis = 0;
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Five arguments become five path segments in the order given, each through UrlEncoder.encode.
     * The server reads them by position, so swapping two String parameters here compiles fine but
     * changes their meaning on the wire; the same holds for every multi-argument method below.
     */
    public Task<Result<String>> getOnedollarShareList(String userID, String pageIndex, String pageSize, String type, String sortType) {
        String url = UrlBuilder.buildPath("Get_OnedollarShareList", UrlEncoder.encode(userID), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize), UrlEncoder.encode(type), UrlEncoder.encode(sortType));
        long cacheMillis = InterfaceDbConfig.read("Get_OnedollarShareList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * The single push id is the only path segment, and getString receives false as its boolean,
     * unlike the list readers around it that pass true.
     */
    public Task<Result<String>> loginJpush(String pushId) {
        String url = UrlBuilder.buildPath("LoginJpush", UrlEncoder.encode(pushId));
        long cacheMillis = InterfaceDbConfig.read("LoginJpush");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Every field, ids included, goes through encodeText rather than encode, as in addAddress. The
     * addressId comes first and selects the record; addAddress has no id but adds a town field, so
     * the two segment lists are not interchangeable.
     */
    public Task<Result<String>> editAddress(String addressId, String userId, String userName, String provinceId, String cityId, String address) {
        String url = UrlBuilder.buildPath("Edit_Address", UrlEncoder.encodeText(addressId), UrlEncoder.encodeText(userId), UrlEncoder.encodeText(userName), UrlEncoder.encodeText(provinceId), UrlEncoder.encodeText(cityId), UrlEncoder.encodeText(address));
        long cacheMillis = InterfaceDbConfig.read("Edit_Address");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Two segments, info id then user id; the response text is returned unparsed.
     */
    public Task<Result<String>> getInfoBarrageList(String infoId, String userId) {
        String url = UrlBuilder.buildPath("Get_InfoBarrageList", UrlEncoder.encode(infoId), UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_InfoBarrageList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Paging arguments are sent as text exactly as supplied, so page numbering, whether it starts
     * at 0 or 1, is decided by the caller and the server, not here.
     */
    public Task<Result<String>> getOnedollarTakePartInList(String userId, String pageIndex, String pageSize) {
        String url = UrlBuilder.buildPath("Get_OnedollarTakePartInList", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize));
        long cacheMillis = InterfaceDbConfig.read("Get_OnedollarTakePartInList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Posts with a null body: mobile, captcha, device id and push id all travel as encoded path
     * segments, and postString gets true as its last argument like the other path-only posts here.
     */
    public Task<Result<String>> loginByCaptchaBindPush(String mobile, String captcha, String deviceId, String pushId) {
        String url = UrlBuilder.buildPath("LoginInByCaptchaBindPush", UrlEncoder.encode(mobile), UrlEncoder.encode(captcha), UrlEncoder.encode(deviceId), UrlEncoder.encode(pushId));
        long cacheMillis = InterfaceDbConfig.read("LoginInByCaptchaBindPush");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Fetches any caller-supplied address verbatim with a fixed cache duration of 0 instead of a
     * per-endpoint setting. The string is neither encoded nor passed through UrlBuilder, so the
     * caller must supply a complete, already escaped address.
     */
    public Task<Result<String>> requestUrl(String neturl) {
        String url = neturl;
        long cacheMillis = 0;
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * The single infoType segment selects which category list comes back; the endpoint name
     * doubles as its cache key.
     */
    public Task<Result<String>> getInfoCategory(String infoType) {
        String url = UrlBuilder.buildPath("Get_InfoCategory", UrlEncoder.encode(infoType));
        long cacheMillis = InterfaceDbConfig.read("Get_InfoCategory");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Shares its two-argument shape and true boolean with getOrderUnionPayAlipayUrl; only the
     * endpoint name differs.
     */
    public Task<Result<String>> getOrderAlipaySn(String userId, String orderId) {
        String url = UrlBuilder.buildPath("Get_Order_AlipaySn", UrlEncoder.encode(userId), UrlEncoder.encode(orderId));
        long cacheMillis = InterfaceDbConfig.read("Get_Order_AlipaySn");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * isMale alone goes through encodeText while the other seven values use encode. The endpoint
     * name is spelled LoginByWetchat in both the path and the cache lookup, and both copies must
     * stay identical for the configured duration to apply.
     */
    public Task<Result<String>> loginByWechat(String openID, String unionID, String nickName, String isMale, String headImageURL, String provinceStr, String cityStr, String deviceId) {
        String url = UrlBuilder.buildPath("LoginByWetchat", UrlEncoder.encode(openID), UrlEncoder.encode(unionID), UrlEncoder.encode(nickName), UrlEncoder.encodeText(isMale), UrlEncoder.encode(headImageURL), UrlEncoder.encode(provinceStr), UrlEncoder.encode(cityStr), UrlEncoder.encode(deviceId));
        long cacheMillis = InterfaceDbConfig.read("LoginByWetchat");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Nine segments in this fixed order: userId, orderID, filterTime, isMall, brandID,
     * categoryKey, categoryName, listTitle, backTxt; isMall is the one argument put through
     * encodeText.
     */
    public Task<Result<String>> getAllGoodsDetailList(String userId, String orderID, String filterTime, String isMall, String brandID, String categoryKey, String categoryName, String listTitle, String backTxt) {
        String url = UrlBuilder.buildPath("Get_ALL_Goods_Detail_List", UrlEncoder.encode(userId), UrlEncoder.encode(orderID), UrlEncoder.encode(filterTime), UrlEncoder.encodeText(isMall), UrlEncoder.encode(brandID), UrlEncoder.encode(categoryKey), UrlEncoder.encode(categoryName), UrlEncoder.encode(listTitle), UrlEncoder.encode(backTxt));
        long cacheMillis = InterfaceDbConfig.read("Get_ALL_Goods_Detail_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * sortType is the last of five segments after the paging pair; callers that leave it empty
     * still fill its slot, because positions are fixed.
     */
    public Task<Result<String>> getInfoCommentList(String infoId, String userId, String pageIndex, String pageSize, String sortType) {
        String url = UrlBuilder.buildPath("Get_info_comment_list", UrlEncoder.encode(infoId), UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize), UrlEncoder.encode(sortType));
        long cacheMillis = InterfaceDbConfig.read("Get_info_comment_list");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Passes false as the boolean to getString, while getOrderAlipaySn and
     * getOrderUnionPayAlipayUrl pass true with the same two arguments.
     */
    public Task<Result<String>> getOrderCanPayStatus(String userId, String orderId) {
        String url = UrlBuilder.buildPath("Get_Order_CanPayStatus", UrlEncoder.encode(userId), UrlEncoder.encode(orderId));
        long cacheMillis = InterfaceDbConfig.read("Get_Order_CanPayStatus");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Posts with a null body; the user id and code are the only data, both as path segments.
     */
    public Task<Result<String>> postActiveUsercatByActiveCode(String userId, String activeCode) {
        String url = UrlBuilder.buildPath("Post_active_usercat_by_active_code", UrlEncoder.encode(userId), UrlEncoder.encode(activeCode));
        long cacheMillis = InterfaceDbConfig.read("Post_active_usercat_by_active_code");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * One user id segment; the raw response string is returned for the caller to parse.
     */
    public Task<Result<String>> getAllOrderEntity(String userID) {
        String url = UrlBuilder.buildPath("Get_ALLOrderEntity", UrlEncoder.encode(userID));
        long cacheMillis = InterfaceDbConfig.read("Get_ALLOrderEntity");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Uses getObject with InfoContentResult.class, so the Task's Result carries the parsed model
     * instead of raw text; the true boolean matches most read requests in this class.
     */
    public Task<Result<InfoContentResult>> getInfoContent(String infoId) {
        String url = UrlBuilder.buildPath("Get_Info_content", UrlEncoder.encode(infoId));
        long cacheMillis = InterfaceDbConfig.read("Get_Info_content");
        return this.client.getObject(url, true, InfoContentResult.class, cacheMillis);
    }

    /**
     * Same argument list and boolean as getOrderAlipaySn; the response is returned as raw text.
     */
    public Task<Result<String>> getOrderUnionPayAlipayUrl(String userId, String orderId) {
        String url = UrlBuilder.buildPath("Get_Order_UnionPayAlipayUrl", UrlEncoder.encode(userId), UrlEncoder.encode(orderId));
        long cacheMillis = InterfaceDbConfig.read("Get_Order_UnionPayAlipayUrl");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * The free-text content goes through encodeStrict(content, true) while both ids use encode.
     * The reply is parsed into the guess-package CommedResult, which is a different class from the
     * info-package CommedResult returned by postInfoComment.
     */
    public Task<Result<CommedResult>> postAddGuessComment(String userId, String guessId, String content) {
        String url = UrlBuilder.buildPath("Post_Add_Guess_Comment", UrlEncoder.encode(userId), UrlEncoder.encode(guessId), UrlEncoder.encodeStrict(content, true));
        long cacheMillis = InterfaceDbConfig.read("Post_Add_Guess_Comment");
        return this.client.postObject(url, null, CommedResult.class, cacheMillis, true);
    }

    /**
     * A single user id segment with the true boolean; the count comes back inside the raw response
     * string.
     */
    public Task<Result<String>> getAppOrderCountByUserId(String userId) {
        String url = UrlBuilder.buildPath("Get_APP_OrderCount_ByUserID", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_APP_OrderCount_ByUserID");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * infoType comes before userId here, the reverse of the id order used by getInfoBarrageList.
     */
    public Task<Result<String>> getInfoHotList(String infoType, String userId) {
        String url = UrlBuilder.buildPath("Get_InfoHotList", UrlEncoder.encode(infoType), UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_InfoHotList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Sends the order id and the ip text as two path segments and parses the reply as WxPayResult,
     * the same model getOrderUnionPayWxapp returns.
     */
    public Task<Result<WxPayResult>> getWeChatUnifiedOrder(String orderId, String ip) {
        String url = UrlBuilder.buildPath("Get_WeChat_UnifiedOrder", UrlEncoder.encode(orderId), UrlEncoder.encode(ip));
        long cacheMillis = InterfaceDbConfig.read("Get_WeChat_UnifiedOrder");
        return this.client.getObject(url, true, WxPayResult.class, cacheMillis);
    }

    /**
     * User id and call number are posted as path segments with a null body.
     */
    public Task<Result<String>> postAddUserCatChild(String userId, String callNumber) {
        String url = UrlBuilder.buildPath("Post_AddUserCatChild", UrlEncoder.encode(userId), UrlEncoder.encode(callNumber));
        long cacheMillis = InterfaceDbConfig.read("Post_AddUserCatChild");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * cityID is the one argument put through encodeText; the other three use encode.
     */
    public Task<Result<String>> getAppPropertyList(String userID, String storeID, String cityID, String productID) {
        String url = UrlBuilder.buildPath("Get_APP_Property_List", UrlEncoder.encode(userID), UrlEncoder.encode(storeID), UrlEncoder.encodeText(cityID), UrlEncoder.encode(productID));
        long cacheMillis = InterfaceDbConfig.read("Get_APP_Property_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Four segments: type, category, user and a specific info id.
     */
    public Task<Result<String>> getInfoGeneralList(String infoType, String infoCategory, String userID, String infoID) {
        String url = UrlBuilder.buildPath("Get_InfoGeneralList", UrlEncoder.encode(infoType), UrlEncoder.encode(infoCategory), UrlEncoder.encode(userID), UrlEncoder.encode(infoID));
        long cacheMillis = InterfaceDbConfig.read("Get_InfoGeneralList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Same endpoint-naming pattern as getOrderUnionPayAlipayUrl but parsed into WxPayResult
     * through getObject instead of returned as text.
     */
    public Task<Result<WxPayResult>> getOrderUnionPayWxapp(String userId, String orderId) {
        String url = UrlBuilder.buildPath("Get_Order_UnionPayWxapp", UrlEncoder.encode(userId), UrlEncoder.encode(orderId));
        long cacheMillis = InterfaceDbConfig.read("Get_Order_UnionPayWxapp");
        return this.client.getObject(url, true, WxPayResult.class, cacheMillis);
    }

    /**
     * Posts two ids, the agent's user id first, with a null body.
     */
    public Task<Result<String>> postAgentReadCommissionTips(String agentUserId, String userId) {
        String url = UrlBuilder.buildPath("PostAgentReadCommissionTips", UrlEncoder.encode(agentUserId), UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("PostAgentReadCommissionTips");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Fourteen arguments map to fourteen path segments in declaration order; brandId and
     * advChannel go through encodeStrict with true and the rest through encode. Callers must fill
     * every slot in order, since the server reads them by position.
     */
    public Task<Result<String>> getAppSearchGoodDetailListForPro(String userID, String keyWord, String pageIndex, String brandId, String categoryId, String callNumber, String categoryHtml, String advChannel, String sortKey, String minPrice, String maxPrice, String ageGroup, String gender, String isDesc) {
        String url = UrlBuilder.buildPath("Get_APP_SearchGoodDetailList_ForPro", UrlEncoder.encode(userID), UrlEncoder.encode(keyWord), UrlEncoder.encode(pageIndex), UrlEncoder.encodeStrict(brandId, true), UrlEncoder.encode(categoryId), UrlEncoder.encode(callNumber), UrlEncoder.encode(categoryHtml), UrlEncoder.encodeStrict(advChannel, true), UrlEncoder.encode(sortKey), UrlEncoder.encode(minPrice), UrlEncoder.encode(maxPrice), UrlEncoder.encode(ageGroup), UrlEncoder.encode(gender), UrlEncoder.encode(isDesc));
        long cacheMillis = InterfaceDbConfig.read("Get_APP_SearchGoodDetailList_ForPro");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Two segments, info id first, returned as raw text.
     */
    public Task<Result<String>> getInfoMsg(String infoId, String userId) {
        String url = UrlBuilder.buildPath("Get_InfoMsg", UrlEncoder.encode(infoId), UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_InfoMsg");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Takes no arguments, so the path holds just the endpoint name and whatever buildPath adds;
     * getString receives false.
     */
    public Task<Result<String>> getPaymentList() {
        String url = UrlBuilder.buildPath("GetPaymentList");
        long cacheMillis = InterfaceDbConfig.read("GetPaymentList");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * The endpoint name is written PostCreateGoodsArriveReMinder in both places and the reply is
     * parsed into ResultEntity.
     */
    public Task<Result<ResultEntity>> postCreateGoodsArriveReminder(String user_id, String goods_id, String storeId) {
        String url = UrlBuilder.buildPath("PostCreateGoodsArriveReMinder", UrlEncoder.encode(user_id), UrlEncoder.encode(goods_id), UrlEncoder.encode(storeId));
        long cacheMillis = InterfaceDbConfig.read("PostCreateGoodsArriveReMinder");
        return this.client.postObject(url, null, ResultEntity.class, cacheMillis, true);
    }

    /**
     * advChannel is encoded with encodeText here, whereas getAppSearchGoodDetailListForPro sends
     * the same-named value through encodeStrict.
     */
    public Task<Result<String>> getAppVariousTypeSearchOrderList(String userId, String key, String pageIndex, String pageSize, String advChannel) {
        String url = UrlBuilder.buildPath("Get_APP_VariousTypeSearchOrderList", UrlEncoder.encode(userId), UrlEncoder.encode(key), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize), UrlEncoder.encodeText(advChannel));
        long cacheMillis = InterfaceDbConfig.read("Get_APP_VariousTypeSearchOrderList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into InfosSubCommResult; commentId picks the parent comment whose replies are listed.
     */
    public Task<Result<InfosSubCommResult>> getInfoSubCommentList(String infoId, String commentId, String userId, String type) {
        String url = UrlBuilder.buildPath("Get_info_sub_comment_list", UrlEncoder.encode(infoId), UrlEncoder.encode(commentId), UrlEncoder.encode(userId), UrlEncoder.encode(type));
        long cacheMillis = InterfaceDbConfig.read("Get_info_sub_comment_list");
        return this.client.getObject(url, true, InfosSubCommResult.class, cacheMillis);
    }

    /**
     * Three segments, user, city and page size, with no page index.
     */
    public Task<Result<String>> getPointList(String userId, String cityId, String pageSize) {
        String url = UrlBuilder.buildPath("Get_PointList", UrlEncoder.encode(userId), UrlEncoder.encode(cityId), UrlEncoder.encode(pageSize));
        long cacheMillis = InterfaceDbConfig.read("Get_PointList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Deletion goes out as a post with a null body and the small reply is parsed into SimpleData.
     */
    public Task<Result<SimpleData>> postDeleteGuessComment(String userId, String commentId) {
        String url = UrlBuilder.buildPath("Post_Delete_Guess_Comment", UrlEncoder.encode(userId), UrlEncoder.encode(commentId));
        long cacheMillis = InterfaceDbConfig.read("Post_Delete_Guess_Comment");
        return this.client.postObject(url, null, SimpleData.class, cacheMillis, true);
    }

    /**
     * One user id segment; note the endpoint name GetActivity_List differs from the method name,
     * and it is the endpoint name that selects the cache setting.
     */
    public Task<Result<String>> getActivityList(String userId) {
        String url = UrlBuilder.buildPath("GetActivity_List", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("GetActivity_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * pageIndex is the one value sent through encodeText; the remaining seven use encode.
     */
    public Task<Result<String>> getPrGoodsDetailList(String userId, String goodsId, String pageIndex, String sort, String brandId, String categoryId, String tmpKey, String listStyle) {
        String url = UrlBuilder.buildPath("Get_PR_GoodsDetail_List", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encodeText(pageIndex), UrlEncoder.encode(sort), UrlEncoder.encode(brandId), UrlEncoder.encode(categoryId), UrlEncoder.encode(tmpKey), UrlEncoder.encode(listStyle));
        long cacheMillis = InterfaceDbConfig.read("Get_PR_GoodsDetail_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * A single user id posted as a path segment with a null body.
     */
    public Task<Result<String>> postDeleteUserCatChild(String userId) {
        String url = UrlBuilder.buildPath("Post_DeleteUserCatChild", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Post_DeleteUserCatChild");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * No arguments; the whole list comes back as raw text.
     */
    public Task<Result<String>> getActivityTypeList() {
        String url = UrlBuilder.buildPath("GetActivityType_List");
        long cacheMillis = InterfaceDbConfig.read("GetActivityType_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into InterfaceInfosResult; its cache duration is read from InterfaceDbConfig under
     * Get_Interface_List like any other endpoint.
     */
    public Task<Result<InterfaceInfosResult>> getInterfaceList(String userName) {
        String url = UrlBuilder.buildPath("Get_Interface_List", UrlEncoder.encode(userName));
        long cacheMillis = InterfaceDbConfig.read("Get_Interface_List");
        return this.client.getObject(url, true, InterfaceInfosResult.class, cacheMillis);
    }

    public Task<Result<String>> getReasonList() {
        String url = UrlBuilder.buildPath("GetReason_List");
        long cacheMillis = InterfaceDbConfig.read("GetReason_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Four ids and the pay type are sent as path segments and the reply is parsed into
     * ResultEntity.
     */
    public Task<Result<ResultEntity>> postGuessAddOrderInfo(String userId, String guessID, String addressID, String payType) {
        String url = UrlBuilder.buildPath("Post_guess_add_order_info", UrlEncoder.encode(userId), UrlEncoder.encode(guessID), UrlEncoder.encode(addressID), UrlEncoder.encode(payType));
        long cacheMillis = InterfaceDbConfig.read("Post_guess_add_order_info");
        return this.client.postObject(url, null, ResultEntity.class, cacheMillis, true);
    }

    /**
     * Generic advert-list request where the caller chooses the type. The layout-specific getAdList
     * methods below send the same endpoint with a type looked up from LayoutConfigUtil, and all of
     * them read the shared GetAd_List cache setting.
     */
    public Task<Result<MainADList>> getAdList(String type) {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(type));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getObject(url, true, MainADList.class, cacheMillis);
    }

    /**
     * Paging plus an orderType segment, sent in that order after the user id.
     */
    public Task<Result<String>> getInternalGoodsList(String userId, String pageIndex, String pageSize, String orderType) {
        String url = UrlBuilder.buildPath("Get_Internal_GoodsList", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize), UrlEncoder.encode(orderType));
        long cacheMillis = InterfaceDbConfig.read("Get_Internal_GoodsList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * No arguments and getString receives false, matching getPaymentList.
     */
    public Task<Result<String>> getReceTimeList() {
        String url = UrlBuilder.buildPath("GetReceTimeList");
        long cacheMillis = InterfaceDbConfig.read("GetReceTimeList");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Uses the fully qualified info-package CommedResult because the guess-package class with the
     * same simple name is imported at the top. content goes through encodeText here, not through
     * encodeStrict as in postAddGuessComment.
     */
    public Task<Result<com.brivivio.mo2o.core_model.info.infomsg.CommedResult>> postInfoComment(String userId, String infoId, String content) {
        String url = UrlBuilder.buildPath("Post_info_comment", UrlEncoder.encode(userId), UrlEncoder.encode(infoId), UrlEncoder.encodeText(content));
        long cacheMillis = InterfaceDbConfig.read("Post_info_comment");
        return this.client.postObject(url, null, com.brivivio.mo2o.core_model.info.infomsg.CommedResult.class, cacheMillis, true);
    }

    /**
     * Uses client.fetchString, which takes only the URL and cache duration, a different HttpClient
     * entry point from getString; getUserAddressList requests a per-user list through getString
     * instead.
     */
    public Task<Result<String>> getAddressList() {
        String url = UrlBuilder.buildPath("GetAddressList");
        long cacheMillis = InterfaceDbConfig.read("GetAddressList");
        return this.client.fetchString(url, cacheMillis);
    }

    /**
     * Brand, goods and user ids in that order.
     */
    public Task<Result<String>> getInternalGoodsSize(String brandId, String goodsId, String userId) {
        String url = UrlBuilder.buildPath("Get_Internal_GoodsSize", UrlEncoder.encode(brandId), UrlEncoder.encode(goodsId), UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_Internal_GoodsSize");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * User id and page index only, no page size.
     */
    public Task<Result<String>> getSearchLogList(String userId, String pageIndex) {
        String url = UrlBuilder.buildPath("Get_SearchLog_List", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex));
        long cacheMillis = InterfaceDbConfig.read("Get_SearchLog_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Same two-id shape as postDeleteGuessComment, parsed into SimpleData.
     */
    public Task<Result<SimpleData>> postInfoCommentDelete(String userId, String commentId) {
        String url = UrlBuilder.buildPath("Post_info_comment_delete", UrlEncoder.encode(userId), UrlEncoder.encode(commentId));
        long cacheMillis = InterfaceDbConfig.read("Post_info_comment_delete");
        return this.client.postObject(url, null, SimpleData.class, cacheMillis, true);
    }

    /**
     * The advert type comes from LayoutConfigUtil under a fixed key rather than from the caller,
     * so the request follows whatever value is configured for that key at call time; the reply is
     * parsed into MainADList.
     */
    public Task<Result<MainADList>> getAdListArticleLayout() {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("sanse_agent_article_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getObject(url, true, MainADList.class, cacheMillis);
    }

    /**
     * The first parameter is named useId and fills the user slot ahead of the goods id.
     */
    public Task<Result<String>> getInternalSaleCat(String useId, String goodsId) {
        String url = UrlBuilder.buildPath("Get_InternalSaleCat", UrlEncoder.encode(useId), UrlEncoder.encode(goodsId));
        long cacheMillis = InterfaceDbConfig.read("Get_InternalSaleCat");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Goods id comes before user id here, the reverse of most other calls in this class.
     */
    public Task<Result<String>> getSecSkill(String goodsId, String userId) {
        String url = UrlBuilder.buildPath("Get_SecSkill", UrlEncoder.encode(goodsId), UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_SecSkill");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Three segments in order user id, comment id, then the value named pwd, all through encode;
     * the reply is parsed into SimpleData.
     */
    public Task<Result<SimpleData>> postInfoCommentPraised(String userId, String commentId, String pwd) {
        String url = UrlBuilder.buildPath("Post_info_comment_praised", UrlEncoder.encode(userId), UrlEncoder.encode(commentId), UrlEncoder.encode(pwd));
        long cacheMillis = InterfaceDbConfig.read("Post_info_comment_praised");
        return this.client.postObject(url, null, SimpleData.class, cacheMillis, true);
    }

    /**
     * Parsed into CommissionTipsResult; postAgentReadCommissionTips further up posts the matching
     * read acknowledgement.
     */
    public Task<Result<CommissionTipsResult>> getAgentCommissionTips(String userId) {
        String url = UrlBuilder.buildPath("GetAgentCommissionTips", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("GetAgentCommissionTips");
        return this.client.getObject(url, true, CommissionTipsResult.class, cacheMillis);
    }

    /**
     * Category ids come first and the user id third, with sortType last.
     */
    public Task<Result<String>> getInternalSaleList(String categoriesId, String catId, String userId, String sortType) {
        String url = UrlBuilder.buildPath("Get_InternalSaleList", UrlEncoder.encode(categoriesId), UrlEncoder.encode(catId), UrlEncoder.encode(userId), UrlEncoder.encode(sortType));
        long cacheMillis = InterfaceDbConfig.read("Get_InternalSaleList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Tag, goods and user ids in that order, returned as raw text.
     */
    public Task<Result<String>> getSeckillGoodsSize(String tagId, String goodsId, String userId) {
        String url = UrlBuilder.buildPath("GetSeckillGoods_Size", UrlEncoder.encode(tagId), UrlEncoder.encode(goodsId), UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("GetSeckillGoods_Size");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Posts user, comment and info ids with a null body and returns raw text, unlike
     * postInfoCommentPraised which parses SimpleData.
     */
    public Task<Result<String>> postInfoPraise(String userId, String commentId, String infoId) {
        String url = UrlBuilder.buildPath("Post_InfoPraise", UrlEncoder.encode(userId), UrlEncoder.encode(commentId), UrlEncoder.encode(infoId));
        long cacheMillis = InterfaceDbConfig.read("Post_InfoPraise");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Same shape as getAdListArticleLayout with a different LayoutConfigUtil key, also parsed into
     * MainADList.
     */
    public Task<Result<MainADList>> getAdListGuideLayout() {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("sanse_agent_guide_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getObject(url, true, MainADList.class, cacheMillis);
    }

    /**
     * The third parameter is named sizeSize and is encoded into the third segment; getString
     * receives false.
     */
    public Task<Result<String>> getInviteeFriendList(String userId, String pageIndex, String sizeSize) {
        String url = UrlBuilder.buildPath("Get_InviteeFriendList", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(sizeSize));
        long cacheMillis = InterfaceDbConfig.read("Get_InviteeFriendList");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * The mobile number is the only segment; the reply is parsed into SimpleData with the false
     * boolean.
     */
    public Task<Result<SimpleData>> getValidateCode(String mobile) {
        String url = UrlBuilder.buildPath("Get_ValidateCode", UrlEncoder.encode(mobile));
        long cacheMillis = InterfaceDbConfig.read("Get_ValidateCode");
        return this.client.getObject(url, false, SimpleData.class, cacheMillis);
    }

    /**
     * Sends user, card and benefit ids, whereas postReceiveCardBenefit sends the benefit id alone.
     */
    public Task<Result<String>> postOfflineReceiveCardBenefit(String userId, String cardId, String benefitId) {
        String url = UrlBuilder.buildPath("Post_offline_receive_card_benefit", UrlEncoder.encode(userId), UrlEncoder.encode(cardId), UrlEncoder.encode(benefitId));
        long cacheMillis = InterfaceDbConfig.read("Post_offline_receive_card_benefit");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Agent orders are paged with index then size after the user id.
     */
    public Task<Result<String>> getAgentOrderList(String userId, String pageIndex, String pageSize) {
        String url = UrlBuilder.buildPath("GetAgentOrderList", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize));
        long cacheMillis = InterfaceDbConfig.read("GetAgentOrderList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * User and store ids; the yes or no answer comes back inside a SimpleData model.
     */
    public Task<Result<SimpleData>> getIsAllowTransferAssets(String userId, String storeId) {
        String url = UrlBuilder.buildPath("GetIsAllowTransferAssets", UrlEncoder.encode(userId), UrlEncoder.encode(storeId));
        long cacheMillis = InterfaceDbConfig.read("GetIsAllowTransferAssets");
        return this.client.getObject(url, true, SimpleData.class, cacheMillis);
    }

    /**
     * Unlike getAdListArticleLayout and getAdListGuideLayout, this layout request returns the raw
     * string rather than MainADList, so the caller does its own parsing.
     */
    public Task<Result<String>> getAdListShareFriendLayout() {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("sanse_share_friend_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * content goes through encodeText while picUrl, an address, goes through plain encode; all
     * five travel in the path with a null body.
     */
    public Task<Result<String>> postOnedollarShare(String userId, String orderId, String productId, String content, String picUrl) {
        String url = UrlBuilder.buildPath("Post_OnedollarShare", UrlEncoder.encode(userId), UrlEncoder.encode(orderId), UrlEncoder.encode(productId), UrlEncoder.encodeText(content), UrlEncoder.encode(picUrl));
        long cacheMillis = InterfaceDbConfig.read("Post_OnedollarShare");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Parsed into AgentStatusResult with the true boolean.
     */
    public Task<Result<AgentStatusResult>> getAgentStatus(String userId) {
        String url = UrlBuilder.buildPath("GetAgentStatus", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("GetAgentStatus");
        return this.client.getObject(url, true, AgentStatusResult.class, cacheMillis);
    }

    /**
     * A single user id with getString receiving false.
     */
    public Task<Result<String>> getIsApplyUserCatChild(String userId) {
        String url = UrlBuilder.buildPath("Get_IsApplyUserCatChild", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_IsApplyUserCatChild");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * The endpoint is spelled GetStoreageCount in both the path and the cache lookup.
     */
    public Task<Result<String>> getStorageCount(String userId, String productId) {
        String url = UrlBuilder.buildPath("GetStoreageCount", UrlEncoder.encode(userId), UrlEncoder.encode(productId));
        long cacheMillis = InterfaceDbConfig.read("GetStoreageCount");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * content is encoded with plain encode here, not encodeText as in the comment-posting methods.
     */
    public Task<Result<ResultEntity>> postOrderModify(String userId, String orderId, String content) {
        String url = UrlBuilder.buildPath("Post_order_modify", UrlEncoder.encode(userId), UrlEncoder.encode(orderId), UrlEncoder.encode(content));
        long cacheMillis = InterfaceDbConfig.read("Post_order_modify");
        return this.client.postObject(url, null, ResultEntity.class, cacheMillis, true);
    }

    /**
     * Reads with getString and false; createAppSign further down posts to a separate endpoint.
     */
    public Task<Result<String>> getAppSign(String userId) {
        String url = UrlBuilder.buildPath("Get_AppSign", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_AppSign");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Parsed into CheckCommAbleResult, which callers can check before calling postAddGuessComment.
     */
    public Task<Result<CheckCommAbleResult>> getIsAllowAddGuessComment(String userId, String guessId) {
        String url = UrlBuilder.buildPath("Get_IsAllow_Add_GuessComment", UrlEncoder.encode(userId), UrlEncoder.encode(guessId));
        long cacheMillis = InterfaceDbConfig.read("Get_IsAllow_Add_GuessComment");
        return this.client.getObject(url, true, CheckCommAbleResult.class, cacheMillis);
    }

    /**
     * One user id segment with the true boolean.
     */
    public Task<Result<String>> getSkImageList(String userId) {
        String url = UrlBuilder.buildPath("Get_SkImage_List", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_SkImage_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Eight segments; pageId and bindId go through encodeText and the other six through encode,
     * and the reply is raw text from a post with a null body.
     */
    public Task<Result<String>> postPageLog(String pageId, String userId, String os, String workStation, String bindId, String siteId, String version, String tmp) {
        String url = UrlBuilder.buildPath("Post_PageLog", UrlEncoder.encodeText(pageId), UrlEncoder.encode(userId), UrlEncoder.encode(os), UrlEncoder.encode(workStation), UrlEncoder.encodeText(bindId), UrlEncoder.encode(siteId), UrlEncoder.encode(version), UrlEncoder.encode(tmp));
        long cacheMillis = InterfaceDbConfig.read("Post_PageLog");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Another GetAd_List variant whose type comes from LayoutConfigUtil, returned as raw text.
     */
    public Task<Result<String>> getAdListAppSigninLayout() {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("app_signin_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Nine segments in declaration order including money-related text values, which are sent
     * exactly as the caller formats them; getString receives false.
     */
    public Task<Result<String>> getJieSuanList(String userId, String usercatId, String orderId, String payType, String sendFlag, String usageId, String totalMoney, String amount, String brandId) {
        String url = UrlBuilder.buildPath("Get_JieSuanList", UrlEncoder.encode(userId), UrlEncoder.encode(usercatId), UrlEncoder.encode(orderId), UrlEncoder.encode(payType), UrlEncoder.encode(sendFlag), UrlEncoder.encode(usageId), UrlEncoder.encode(totalMoney), UrlEncoder.encode(amount), UrlEncoder.encode(brandId));
        long cacheMillis = InterfaceDbConfig.read("Get_JieSuanList");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * One user id; the share configuration comes back as raw text.
     */
    public Task<Result<String>> getSkShareConfig(String userId) {
        String url = UrlBuilder.buildPath("Get_SkShareConfig", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_SkShareConfig");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Only the benefit id is sent; compare postOfflineReceiveCardBenefit, which also sends user
     * and card ids.
     */
    public Task<Result<String>> postReceiveCardBenefit(String benefitId) {
        String url = UrlBuilder.buildPath("Post_ReceiveCardBenefit", UrlEncoder.encode(benefitId));
        long cacheMillis = InterfaceDbConfig.read("Post_ReceiveCardBenefit");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Parsed into ActResult with the false boolean.
     */
    public Task<Result<ActResult>> getArticleEntity(String articleId) {
        String url = UrlBuilder.buildPath("GetArticleEntity", UrlEncoder.encode(articleId));
        long cacheMillis = InterfaceDbConfig.read("GetArticleEntity");
        return this.client.getObject(url, false, ActResult.class, cacheMillis);
    }

    /**
     * Built with UrlBuilder.buildSignedUrl instead of buildPath, the same builder
     * getSystemAppFunctionList and sendSms use; the arguments are still encoded one by one before
     * being handed to it.
     */
    public Task<Result<String>> getLookBookDetailList(String userId, String pageIndex, String pageSize) {
        String url = UrlBuilder.buildSignedUrl("GetLookBookDetail_List", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize));
        long cacheMillis = InterfaceDbConfig.read("GetLookBookDetail_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * A single user id; the credit detail is returned unparsed.
     */
    public Task<Result<String>> getStaffCardCreditDetail(String userId) {
        String url = UrlBuilder.buildPath("Get_StaffCardCreditDetail", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_StaffCardCreditDetail");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Same encoders and model as postAddGuessComment, but under a separate endpoint name and cache
     * setting.
     */
    public Task<Result<CommedResult>> postReplyGuessComment(String userId, String guessId, String content) {
        String url = UrlBuilder.buildPath("Post_Reply_Guess_Comment", UrlEncoder.encode(userId), UrlEncoder.encode(guessId), UrlEncoder.encodeStrict(content, true));
        long cacheMillis = InterfaceDbConfig.read("Post_Reply_Guess_Comment");
        return this.client.postObject(url, null, CommedResult.class, cacheMillis, true);
    }

    /**
     * Parsed into ActData with false; getArticleEntity fetches a single item under a different
     * endpoint.
     */
    public Task<Result<ActData>> getArticleList(String userId, String pageIndex) {
        String url = UrlBuilder.buildPath("GetArticle_List", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex));
        long cacheMillis = InterfaceDbConfig.read("GetArticle_List");
        return this.client.getObject(url, false, ActData.class, cacheMillis);

    }

    /**
     * payType is the one value sent through encodeText; the other four use encode.
     */
    public Task<Result<String>> getMwinSearchOrderListByMemberId(String memberId, String pageIndex, String pageSize, String orderType, String payType) {
        // the service takes pageIndex after pageSize and orderType
        String url = UrlBuilder.buildPath("Get_MWIN_SearchOrderList_ByMemberId", UrlEncoder.encode(memberId), UrlEncoder.encode(pageSize), UrlEncoder.encode(orderType), UrlEncoder.encode(pageIndex), UrlEncoder.encodeText(payType));
        long cacheMillis = InterfaceDbConfig.read("Get_MWIN_SearchOrderList_ByMemberId");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * brandId and cityId go through encodeStrict with true, the three trailing ids through encode.
     */
    public Task<Result<String>> getStoreListForPointsByBrandId(String brandId, String cityId, String goodsId, String userId, String membershipId) {
        String url = UrlBuilder.buildPath("Get_StoreList_For_Points_ByBrandId", UrlEncoder.encodeStrict(brandId, true), UrlEncoder.encodeStrict(cityId, true), UrlEncoder.encode(goodsId), UrlEncoder.encode(userId), UrlEncoder.encode(membershipId));
        long cacheMillis = InterfaceDbConfig.read("Get_StoreList_For_Points_ByBrandId");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Sends the comment id being replied to rather than an info id, and parses the info-package
     * CommedResult.
     */
    public Task<Result<com.brivivio.mo2o.core_model.info.infomsg.CommedResult>> postReplyInfoComment(String userId, String commentId, String content) {
        String url = UrlBuilder.buildPath("Post_Reply_Info_Comment", UrlEncoder.encode(userId), UrlEncoder.encode(commentId), UrlEncoder.encodeText(content));
        long cacheMillis = InterfaceDbConfig.read("Post_Reply_Info_Comment");
        return this.client.postObject(url, null, com.brivivio.mo2o.core_model.info.infomsg.CommedResult.class, cacheMillis, true);
    }

    /**
     * Parsed into ShareInfosResult for the given article id.
     */
    public Task<Result<ShareInfosResult>> getArticleShareContent(String articleID) {
        String url = UrlBuilder.buildPath("GetArticleShareContent", UrlEncoder.encode(articleID));
        long cacheMillis = InterfaceDbConfig.read("GetArticleShareContent");
        return this.client.getObject(url, true, ShareInfosResult.class, cacheMillis);
    }

    /**
     * Integral-mall layout variant of GetAd_List, returned as raw text.
     */
    public Task<Result<String>> getAdListIntegralMallLayout() {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("sanse_integral_mall_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Shares the Get_NewVersion endpoint name and cache setting with getVersionInfo, but builds
     * the address with buildAuthUrl and parses UpData. getVersionInfo uses buildRoutedAuthUrl and
     * VersionResult, so the two can differ in target address and model even for identical
     * arguments.
     */
    public Task<Result<UpData>> getUpdateInfo(String appName, String siteId, String sub, String token) {
        String url = UrlBuilder.buildAuthUrl("Get_NewVersion", UrlEncoder.encode(appName), UrlEncoder.encode(siteId), UrlEncoder.encode(sub), UrlEncoder.encode(token));
        long cacheMillis = InterfaceDbConfig.read("Get_NewVersion");
        return this.client.getObject(url, true, UpData.class, cacheMillis);
    }

    /**
     * Posts a single user id with a null body.
     */
    public Task<Result<String>> postSearchLogStatisticsClick(String userId) {
        String url = UrlBuilder.buildPath("Post_SearchLog_StatisticsClick", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Post_SearchLog_StatisticsClick");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Order id only, with getString receiving false.
     */
    public Task<Result<String>> getAutoCancelTimeByOrderId(String orderId) {
        String url = UrlBuilder.buildPath("Get_AutoCancelTime_ByOrderID", UrlEncoder.encode(orderId));
        long cacheMillis = InterfaceDbConfig.read("Get_AutoCancelTime_ByOrderID");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Parameters arrive as callNumber then userId but are sent as userId then callNumber. The
     * callback and int key go to getStringWithCallback together with the URL, the true boolean and
     * the cache duration, and the Task is returned as well.
     */
    public Task<Result<String>> getMatchLinkGoodList(String callNumber, String userId, ResultCallback callback, int key) {
        String url = UrlBuilder.buildPath("Get_MatchLinkGood_List", UrlEncoder.encode(userId), UrlEncoder.encode(callNumber));
        long cacheMillis = InterfaceDbConfig.read("Get_MatchLinkGood_List");
        return this.client.getStringWithCallback(url, true, cacheMillis, callback, key);
    }

    /**
     * The type segment selects which configuration block comes back as text.
     */
    public Task<Result<String>> getSystemConfigByType(String type) {
        String url = UrlBuilder.buildPath("GetSystemConfigByType", UrlEncoder.encode(type));
        long cacheMillis = InterfaceDbConfig.read("GetSystemConfigByType");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into ResultEntity from a post with a null body.
     */
    public Task<Result<ResultEntity>> postUpdateAgentSucc(String userId) {
        String url = UrlBuilder.buildPath("PostUpdateAgentSucc", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("PostUpdateAgentSucc");
        return this.client.postObject(url, null, ResultEntity.class, cacheMillis, true);
    }

    /**
     * Four segments ending in currencyType, the same list as getMemberInfoBonusList under a
     * different endpoint.
     */
    public Task<Result<String>> getBonusList(String userId, String pageIndex, String pageSize, String currencyType) {
        String url = UrlBuilder.buildPath("Get_BonusList", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize), UrlEncoder.encode(currencyType));
        long cacheMillis = InterfaceDbConfig.read("Get_BonusList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Page index sits between user id and goods id.
     */
    public Task<Result<String>> getMatchLinkGoodDetailList(String userId, String pageIndex, String goodsId) {
        String url = UrlBuilder.buildPath("Get_MatchLinkGoodDetail_List", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(goodsId));
        long cacheMillis = InterfaceDbConfig.read("Get_MatchLinkGoodDetail_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Home-layout adverts requested through loadStringWithCallback, which takes no boolean;
     * getAdListAppHomeLayoutCached requests the same URL through getStringWithCallback with true,
     * so the two differ only in the HttpClient entry point.
     */
    public Task<Result<String>> getAdListAppHomeLayout(ResultCallback callback, int key) {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("app_home_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.loadStringWithCallback(url, cacheMillis, callback, key);

    }

    /**
     * courierNum is encoded twice: first by java.net.URLEncoder.encode, which uses the platform
     * default charset and turns spaces into plus signs, then again by UrlEncoder.encode. For
     * example, the text AB 12 becomes AB+12 after the first pass before the second encoder runs.
     */
    public Task<Result<SimpleData>> postUpdateReshipOrderExpress(String orderID, String express, String courierNum, String express_info) {
        String url = UrlBuilder.buildPath("Post_UpdateReshipOrder_Express", UrlEncoder.encode(orderID), UrlEncoder.encode(express), UrlEncoder.encode(URLEncoder.encode(courierNum)), UrlEncoder.encode(express_info));
        long cacheMillis = InterfaceDbConfig.read("Post_UpdateReshipOrder_Express");
        return this.client.postObject(url, null, SimpleData.class, cacheMillis, true);
    }

    /**
     * Signed address built from the LayoutConfigUtil value for the bottom dynamic layout, loaded
     * through loadStringWithCallback with the caller's callback and key.
     */
    public Task<Result<String>> getSystemAppFunctionList(ResultCallback callback, int key) {
        String url = UrlBuilder.buildSignedUrl("Get_SystemAppFunction_List", UrlEncoder.encode(LayoutConfigUtil.get("app_bottom_dynamic_layout")));
        long cacheMillis = InterfaceDbConfig.read("Get_SystemAppFunction_List");
        return this.client.loadStringWithCallback(url, cacheMillis, callback, key);
    }

    /**
     * Same four-argument list as getBonusList but a separate endpoint and cache setting.
     */
    public Task<Result<String>> getMemberInfoBonusList(String userId, String pageIndex, String pageSize, String currencyType) {
        String url = UrlBuilder.buildPath("Get_MemberInfo_BonusList", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize), UrlEncoder.encode(currencyType));
        long cacheMillis = InterfaceDbConfig.read("Get_MemberInfo_BonusList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Same URL and cache key as getAdListAppHomeLayout, sent through getStringWithCallback with
     * true.
     */
    public Task<Result<String>> getAdListAppHomeLayoutCached(ResultCallback callback, int key) {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("app_home_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getStringWithCallback(url, true, cacheMillis, callback, key);
    }

    /**
     * User id and call number posted as path segments; the Add and Update variants differ only in
     * the endpoint name.
     */
    public Task<Result<String>> postUpdateUserCatChild(String userId, String callNumber) {
        String url = UrlBuilder.buildPath("Post_UpdateUserCatChild", UrlEncoder.encode(userId), UrlEncoder.encode(callNumber));
        long cacheMillis = InterfaceDbConfig.read("Post_UpdateUserCatChild");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Category id is the only segment, returned as raw text.
     */
    public Task<Result<String>> getOneDollarDetailsShareInfos(String categoryID) {
        String url = UrlBuilder.buildPath("GetOneDollarDetailsShareInfos", UrlEncoder.encode(categoryID));
        long cacheMillis = InterfaceDbConfig.read("GetOneDollarDetailsShareInfos");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * No arguments; fetched through client.loadString rather than getString.
     */
    public Task<Result<String>> getBrandList() {
        String url = UrlBuilder.buildPath("GetBrand_List");
        long cacheMillis = InterfaceDbConfig.read("GetBrand_List");
        return this.client.loadString(url, cacheMillis);
    }

    /**
     * User id and page index only.
     */
    public Task<Result<String>> getMemberMessageListForPage(String userId, String pageIndex) {
        String url = UrlBuilder.buildPath("GetMemberMessageListForPage", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex));
        long cacheMillis = InterfaceDbConfig.read("GetMemberMessageListForPage");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * The member id fills the first segment, followed by the page index.
     */
    public Task<Result<String>> getTuiHuanHuoDetailList(String memberId, String pageIndex) {
        String url = UrlBuilder.buildPath("Get_TuiHuanHuo_DetailList", UrlEncoder.encode(memberId), UrlEncoder.encode(pageIndex));
        long cacheMillis = InterfaceDbConfig.read("Get_TuiHuanHuo_DetailList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * One user id posted with a null body.
     */
    public Task<Result<String>> postUserCatChildApplyCancel(String userId) {
        String url = UrlBuilder.buildPath("Post_UserCatChildApplyCancel", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Post_UserCatChildApplyCancel");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * No arguments; the home share data comes back unparsed.
     */
    public Task<Result<String>> getOneDollarHomeShareInfos() {
        String url = UrlBuilder.buildPath("GetOneDollarHomeShareInfos");
        long cacheMillis = InterfaceDbConfig.read("GetOneDollarHomeShareInfos");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Sends a fixed 0 as its single segment instead of taking an argument, and loads through
     * loadString like getBrandList.
     */
    public Task<Result<String>> getBrandWithCategoryList() {
        String url = UrlBuilder.buildPath("GetBrandWithCategory_List", UrlEncoder.encode("0"));
        long cacheMillis = InterfaceDbConfig.read("GetBrandWithCategory_List");
        return this.client.loadString(url, cacheMillis);
    }

    /**
     * No arguments; the reason list is returned as text.
     */
    public Task<Result<String>> getMotoOrderCancelReasonList() {
        String url = UrlBuilder.buildPath("Get_moto_order_cancel_reasonList");
        long cacheMillis = InterfaceDbConfig.read("Get_moto_order_cancel_reasonList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * The second parameter is named pageSort and takes the slot after the user id.
     */
    public Task<Result<String>> getUserAccountList(String userId, String pageSort, String pageSize) {
        String url = UrlBuilder.buildPath("Get_User_AccountList", UrlEncoder.encode(userId), UrlEncoder.encode(pageSort), UrlEncoder.encode(pageSize));
        long cacheMillis = InterfaceDbConfig.read("Get_User_AccountList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * A single user id posted with a null body.
     */
    public Task<Result<String>> postUserCatUpgrade(String userId) {
        String url = UrlBuilder.buildPath("Post_UserCatUpgrade", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Post_UserCatUpgrade");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Category id only, same shape as getOneDollarDetailsShareInfos.
     */
    public Task<Result<String>> getOneDollarWinShareInfos(String categoryID) {
        String url = UrlBuilder.buildPath("GetOneDollarWinShareInfos", UrlEncoder.encode(categoryID));
        long cacheMillis = InterfaceDbConfig.read("GetOneDollarWinShareInfos");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * User, brand and category ids in that order.
     */
    public Task<Result<String>> getBrandWithCategoryPlusList(String userId, String brandID, String categoryID) {
        String url = UrlBuilder.buildPath("GetBrandWithCategoryPlus_List", UrlEncoder.encode(userId), UrlEncoder.encode(brandID), UrlEncoder.encode(categoryID));
        long cacheMillis = InterfaceDbConfig.read("GetBrandWithCategoryPlus_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * One user id segment with true.
     */
    public Task<Result<String>> getMyAttachedCardDetail(String userId) {
        String url = UrlBuilder.buildPath("Get_MyAttachedCardDetail", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_MyAttachedCardDetail");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Per-user address list through getString, unlike getAddressList, which uses fetchString with
     * no arguments.
     */
    public Task<Result<String>> getUserAddressList(String userId) {
        String url = UrlBuilder.buildPath("GetUserAddressList", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("GetUserAddressList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into SimpleData from a post carrying only the user id.
     */
    public Task<Result<SimpleData>> postUserTaskReceiveAward(String userId) {
        String url = UrlBuilder.buildPath("Post_UserTaskReceiveAward", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Post_UserTaskReceiveAward");
        return this.client.postObject(url, null, SimpleData.class, cacheMillis, true);
    }

    /**
     * Sent through getString with true like the list readers; newName goes through plain encode,
     * whereas updateUsers encodes nickName with encodeText.
     */
    public Task<Result<String>> modifyUserName(String userId, String newName, String headImgUrl) {
        String url = UrlBuilder.buildPath("ModifyUserName", UrlEncoder.encode(userId), UrlEncoder.encode(newName), UrlEncoder.encode(headImgUrl));
        long cacheMillis = InterfaceDbConfig.read("ModifyUserName");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * User id and page index with getString receiving false.
     */
    public Task<Result<String>> getBuyCarGoodList(String userId, String pageIndex) {
        String url = UrlBuilder.buildPath("GetBuyCarGoodList", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex));
        long cacheMillis = InterfaceDbConfig.read("GetBuyCarGoodList");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * No arguments; the navigation list comes back as raw text.
     */
    public Task<Result<String>> getNavigationList() {
        String url = UrlBuilder.buildPath("GetNavigationList");
        long cacheMillis = InterfaceDbConfig.read("GetNavigationList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * One user id with the true boolean.
     */
    public Task<Result<String>> getUserBenefitActivity(String userId) {
        String url = UrlBuilder.buildPath("Get_User_BenefitActivity", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_User_BenefitActivity");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Only the store id is sent, while preSaleSubscription sends user, goods, mobile and token.
     */
    public Task<Result<String>> preSaleCancelSubscription(String storeId) {
        String url = UrlBuilder.buildPath("PreSale_CancelSubscription", UrlEncoder.encode(storeId));
        long cacheMillis = InterfaceDbConfig.read("PreSale_CancelSubscription");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * The single result id is posted with a null body.
     */
    public Task<Result<String>> updateResultShareState(String guessResultID) {
        String url = UrlBuilder.buildPath("UpdateResultShareState", UrlEncoder.encode(guessResultID));
        long cacheMillis = InterfaceDbConfig.read("UpdateResultShareState");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * User id and currency type, with false.
     */
    public Task<Result<String>> getBuyCartYouHuiMsg(String userId, String currencyType) {
        String url = UrlBuilder.buildPath("Get_BuyCart_YouHuiMsg", UrlEncoder.encode(userId), UrlEncoder.encode(currencyType));
        long cacheMillis = InterfaceDbConfig.read("Get_BuyCart_YouHuiMsg");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * See getUpdateInfo: same endpoint name and cache setting, different URL builder and result
     * model.
     */
    public Task<Result<VersionResult>> getVersionInfo(String appName, String siteId, String sub, String token) {
        String url = UrlBuilder.buildRoutedAuthUrl("Get_NewVersion", UrlEncoder.encode(appName), UrlEncoder.encode(siteId), UrlEncoder.encode(sub), UrlEncoder.encode(token));
        long cacheMillis = InterfaceDbConfig.read("Get_NewVersion");
        return this.client.getObject(url, true, VersionResult.class, cacheMillis);
    }

    /**
     * Parsed into UserCardBenifitLogResult for one user and card.
     */
    public Task<Result<UserCardBenifitLogResult>> getUserBindCardBenefitLog(String userId, String cardId) {
        String url = UrlBuilder.buildPath("Get_user_bind_card_benefit_log", UrlEncoder.encode(userId), UrlEncoder.encode(cardId));
        long cacheMillis = InterfaceDbConfig.read("Get_user_bind_card_benefit_log");
        return this.client.getObject(url, true, UserCardBenifitLogResult.class, cacheMillis);
    }

    /**
     * Four segments including a token, sent through getString with false.
     */
    public Task<Result<String>> preSaleSubscription(String userId, String goodsId, String mobile, String token) {
        String url = UrlBuilder.buildPath("PreSale_Subscription", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(mobile), UrlEncoder.encode(token));
        long cacheMillis = InterfaceDbConfig.read("PreSale_Subscription");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * All six fields go through encodeText; compared with editAddress, this call has no address id
     * but includes a town.
     */
    public Task<Result<String>> addAddress(String userID, String userName, String provinceId, String cityId, String town, String address) {
        String url = UrlBuilder.buildPath("Add_Address", UrlEncoder.encodeText(userID), UrlEncoder.encodeText(userName), UrlEncoder.encodeText(provinceId), UrlEncoder.encodeText(cityId), UrlEncoder.encodeText(town), UrlEncoder.encodeText(address));
        long cacheMillis = InterfaceDbConfig.read("Add_Address");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * The type segment follows user and card ids.
     */
    public Task<Result<String>> getCardBenefitList(String userId, String cardId, String type) {
        String url = UrlBuilder.buildPath("Get_CardBenefitList", UrlEncoder.encode(userId), UrlEncoder.encode(cardId), UrlEncoder.encode(type));
        long cacheMillis = InterfaceDbConfig.read("Get_CardBenefitList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into TaskTipsResult with the false boolean.
     */
    public Task<Result<TaskTipsResult>> getNotReadUserTaskTips(String userId) {
        String url = UrlBuilder.buildPath("Get_NotRead_UserTaskTips", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_NotRead_UserTaskTips");
        return this.client.getObject(url, false, TaskTipsResult.class, cacheMillis);
    }

    /**
     * Parsed into VCAllDiscountItemResult for a single user.
     */
    public Task<Result<VCAllDiscountItemResult>> getUserCatBrandsDiscountList(String userId) {
        String url = UrlBuilder.buildPath("Get_user_cat_brands_discount_list", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_user_cat_brands_discount_list");
        return this.client.getObject(url, true, VCAllDiscountItemResult.class, cacheMillis);
    }

    /**
     * Returns early when userId is null or empty, since TextUtils.isEmpty covers both, so no
     * request is built for an anonymous user.
     */
    public Task<Result<String>> readFromAdmin(String userId) {

        if (TextUtils.isEmpty(userId)) {
            // Task.forResult(null) yields an already completed Task whose result is null itself,
            // not a Result wrapper, so continuations must null-check before reading it.
            return Task.forResult(null);
        }
        String url = UrlBuilder.buildPath("Read_From_Admin", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Read_From_Admin");
        return this.client.getString(url, true, cacheMillis);

    }

    /**
     * Eight segments: the five leading arguments, a fixed 0, extra, then another fixed 0, posted
     * with a null body.
     */
    public Task<Result<String>> addDigOrderInfo(String userId, String goodsId, String content, String ip, String amount, String extra) {
        String url = UrlBuilder.buildPath("AddDigOrderInfo", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(content), UrlEncoder.encode(ip), UrlEncoder.encode(amount), UrlEncoder.encode("0"), UrlEncoder.encode(extra), UrlEncoder.encode("0"));
        long cacheMillis = InterfaceDbConfig.read("AddDigOrderInfo");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Mobile and code in that order, parsed into SimpleData.
     */
    public Task<Result<SimpleData>> getCheckedVerifyCodeByMobilePhone(String mobile, String code) {
        String url = UrlBuilder.buildPath("Get_checked_verifycode_by_mobilephone", UrlEncoder.encode(mobile), UrlEncoder.encode(code));
        long cacheMillis = InterfaceDbConfig.read("Get_checked_verifycode_by_mobilephone");
        return this.client.getObject(url, true, SimpleData.class, cacheMillis);
    }

    /**
     * One user id with getString receiving false.
     */
    public Task<Result<String>> getOfflineCardBenefitList(String userID) {
        String url = UrlBuilder.buildPath("Get_offline_card_benefit_list", UrlEncoder.encode(userID));
        long cacheMillis = InterfaceDbConfig.read("Get_offline_card_benefit_list");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * User id plus paging pair.
     */
    public Task<Result<String>> getUserCatMobileLog(String userId, String pageIndex, String pageSize) {
        String url = UrlBuilder.buildPath("Get_UserCatMobileLog", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize));
        long cacheMillis = InterfaceDbConfig.read("Get_UserCatMobileLog");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * The scanned text goes out as an encoded path segment between user id and tag.
     */
    public Task<Result<String>> scanQrCode(String userId, String qrCode, String tag) {
        String url = UrlBuilder.buildPath("Scan_QrCode", UrlEncoder.encode(userId), UrlEncoder.encode(qrCode), UrlEncoder.encode(tag));
        long cacheMillis = InterfaceDbConfig.read("Scan_QrCode");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * mobile goes through encodeText while userId uses encode; posted with a null body.
     */
    public Task<Result<String>> addEnrollEntity(String userId, String mobile) {
        String url = UrlBuilder.buildPath("Add_enrollEntity", UrlEncoder.encode(userId), UrlEncoder.encodeText(mobile));
        long cacheMillis = InterfaceDbConfig.read("Add_enrollEntity");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Six segments ending in brand and city ids.
     */
    public Task<Result<String>> getFavoriteGoodsList(String userId, String pageIndex, String pageSize, String sortType, String brandId, String cityId) {
        String url = UrlBuilder.buildPath("Get_FavoriteGoodsList", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize), UrlEncoder.encode(sortType), UrlEncoder.encode(brandId), UrlEncoder.encode(cityId));
        long cacheMillis = InterfaceDbConfig.read("Get_FavoriteGoodsList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Same four-segment list as getBonusList under another endpoint.
     */
    public Task<Result<String>> getOfflineCouponUsList(String userId, String pageIndex, String pageSize, String currencyType) {
        String url = UrlBuilder.buildPath("Get_offlineCouponusList", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize), UrlEncoder.encode(currencyType));
        long cacheMillis = InterfaceDbConfig.read("Get_offlineCouponusList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * One user id segment.
     */
    public Task<Result<String>> getUserDigMsg(String userId) {
        String url = UrlBuilder.buildPath("GetUserDigMsg", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("GetUserDigMsg");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * The message id is the only segment, with false.
     */
    public Task<Result<String>> clickJPushMsg(String id) {
        String url = UrlBuilder.buildPath("Click_JPushMsg", UrlEncoder.encode(id));
        long cacheMillis = InterfaceDbConfig.read("Click_JPushMsg");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * The goods title is sent as an encoded path segment along with ids and the channel; getString
     * receives false.
     */
    public Task<Result<String>> addFavoriteGoods(String userID, String goodsId, String goodTitle, String advChannel) {
        String url = UrlBuilder.buildPath("Add_FavoriteGoods", UrlEncoder.encode(userID), UrlEncoder.encode(goodsId), UrlEncoder.encode(goodTitle), UrlEncoder.encode(advChannel));
        long cacheMillis = InterfaceDbConfig.read("Add_FavoriteGoods");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Three ids in order user, goods, then a record id.
     */
    public Task<Result<String>> getDigEntity(String userId, String goodsId, String id) {
        String url = UrlBuilder.buildPath("GetDigEntity", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(id));
        long cacheMillis = InterfaceDbConfig.read("GetDigEntity");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Despite the Get prefix this goes through postObject with a null body, parsing ShopPayResult.
     */
    public Task<Result<ShopPayResult>> getOfflineJieSuanList(String user_id, String cache_id, String card_id) {
        String url = UrlBuilder.buildPath("Get_offline_JieSuanList", UrlEncoder.encode(user_id), UrlEncoder.encode(cache_id), UrlEncoder.encode(card_id));
        long cacheMillis = InterfaceDbConfig.read("Get_offline_JieSuanList");
        return this.client.postObject(url, null, ShopPayResult.class, cacheMillis, true);
    }

    /**
     * limit precedes offset here, and tag is the last segment.
     */
    public Task<Result<String>> getUserDigRecordList(String userId, String limit, String offset, String tag) {
        String url = UrlBuilder.buildPath("GetUserDigRecordList", UrlEncoder.encode(userId), UrlEncoder.encode(limit), UrlEncoder.encode(offset), UrlEncoder.encode(tag));
        long cacheMillis = InterfaceDbConfig.read("GetUserDigRecordList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Signed URL like getLookBookDetailList; offset precedes limit here, the reverse of
     * getUserDigRecordList, so each endpoint's order must be followed individually.
     */
    public Task<Result<ResultEntity>> sendSms(String userId, String offset, String limit) {
        String url = UrlBuilder.buildSignedUrl("Send_SMS", UrlEncoder.encode(userId), UrlEncoder.encode(offset), UrlEncoder.encode(limit));
        long cacheMillis = InterfaceDbConfig.read("Send_SMS");
        return this.client.getObject(url, false, ResultEntity.class, cacheMillis);
    }

    /**
     * Three ids sent with getString and false.
     */
    public Task<Result<String>> addOnedollarGoodsOrderInfo(String userId, String goodsId, String packageId) {
        String url = UrlBuilder.buildPath("Add_Onedollar_Goods_Order_info", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(packageId));
        long cacheMillis = InterfaceDbConfig.read("Add_Onedollar_Goods_Order_info");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Eight segments: six from arguments and two fixed 0 values at the sixth and eighth positions,
     * with digNum between them.
     */
    public Task<Result<String>> getDigJiesuan(String userId, String goodsId, String id, String amount, String currencyUnit, String digNum) {
        String url = UrlBuilder.buildPath("GetDigJiesuan", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(id), UrlEncoder.encode(amount), UrlEncoder.encode(currencyUnit), UrlEncoder.encode("0"), UrlEncoder.encode(digNum), UrlEncoder.encode("0"));
        long cacheMillis = InterfaceDbConfig.read("GetDigJiesuan");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Same URL and model as getOfflineOrderInfoEntityCached; this one passes false to getObject,
     * the other true.
     */
    public Task<Result<ShopPayAfterResult>> getOfflineOrderInfoEntity(String orderId) {
        String url = UrlBuilder.buildPath("Get_offlineOrderInfo_Entity", UrlEncoder.encode(orderId));
        long cacheMillis = InterfaceDbConfig.read("Get_offlineOrderInfo_Entity");
        return this.client.getObject(url, false, ShopPayAfterResult.class, cacheMillis);
    }

    /**
     * One user id with false; updateUserDisplayMsg writes the matching value.
     */
    public Task<Result<String>> getUserDisplayMsg(String userId) {
        String url = UrlBuilder.buildPath("Get_User_DisPlayMsg", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_User_DisPlayMsg");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * User id and mobile posted with a null body.
     */
    public Task<Result<String>> sysTransferUserInfo(String userId, String mobile) {
        String url = UrlBuilder.buildPath("SysTransferUserInfo", UrlEncoder.encode(userId), UrlEncoder.encode(mobile));
        long cacheMillis = InterfaceDbConfig.read("SysTransferUserInfo");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Nine segments in declaration order, posted with a null body and returned as raw text.
     */
    public Task<Result<String>> addOnedollarOrderInfo(String userId, String goodsId, String productId, String callNumber, String packageId, String productAmount, String counponId, String paytype, String tmp) {
        String url = UrlBuilder.buildPath("Add_Onedollar_OrderInfo", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(productId), UrlEncoder.encode(callNumber), UrlEncoder.encode(packageId), UrlEncoder.encode(productAmount), UrlEncoder.encode(counponId), UrlEncoder.encode(paytype), UrlEncoder.encode(tmp));
        long cacheMillis = InterfaceDbConfig.read("Add_Onedollar_OrderInfo");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * The second parameter reqNum precedes limit and integralType.
     */
    public Task<Result<String>> getDigList(String userId, String reqNum, String limit, String integralType) {
        String url = UrlBuilder.buildPath("GetDigList", UrlEncoder.encode(userId), UrlEncoder.encode(reqNum), UrlEncoder.encode(limit), UrlEncoder.encode(integralType));
        long cacheMillis = InterfaceDbConfig.read("GetDigList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Identical request to getOfflineOrderInfoEntity except that getObject receives true.
     */
    public Task<Result<ShopPayAfterResult>> getOfflineOrderInfoEntityCached(String orderId) {
        String url = UrlBuilder.buildPath("Get_offlineOrderInfo_Entity", UrlEncoder.encode(orderId));
        long cacheMillis = InterfaceDbConfig.read("Get_offlineOrderInfo_Entity");
        return this.client.getObject(url, true, ShopPayAfterResult.class, cacheMillis);
    }

    /**
     * User id and call number with false.
     */
    public Task<Result<String>> getUserEnrollList(String userId, String callNumber) {
        String url = UrlBuilder.buildPath("Get_User_enrollList", UrlEncoder.encode(userId), UrlEncoder.encode(callNumber));
        long cacheMillis = InterfaceDbConfig.read("Get_User_enrollList");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Three ids posted with a null body.
     */
    public Task<Result<String>> sysUserBindWxUser(String userId, String openId, String unionId) {
        String url = UrlBuilder.buildPath("SysUserBindWxUser", UrlEncoder.encode(userId), UrlEncoder.encode(openId), UrlEncoder.encode(unionId));
        long cacheMillis = InterfaceDbConfig.read("SysUserBindWxUser");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Thirteen segments in declaration order; parentId is the one value through encodeText, and
     * the reply is parsed into AddOrderResult.
     */
    public Task<Result<AddOrderResult>> addOrderInfoForChangeByProductIds(String userId, String goodsId, String productId, String callNumber, String packageId, String productAmount, String counponId, String payType, String promoCode, String addName, String parentId, String cardTransactionID, String cPromoCode) {
        String url = UrlBuilder.buildPath("Add_OrderInfo_ForChangeByProductIds", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(productId), UrlEncoder.encode(callNumber), UrlEncoder.encode(packageId), UrlEncoder.encode(productAmount), UrlEncoder.encode(counponId), UrlEncoder.encode(payType), UrlEncoder.encode(promoCode), UrlEncoder.encode(addName), UrlEncoder.encodeText(parentId), UrlEncoder.encode(cardTransactionID), UrlEncoder.encode(cPromoCode));
        long cacheMillis = InterfaceDbConfig.read("Add_OrderInfo_ForChangeByProductIds");
        return this.client.postObject(url, null, AddOrderResult.class, cacheMillis, true);
    }

    /**
     * Packs the five encoded values into an explicit String array instead of listing them inline
     * as the other calls do.
     */
    public Task<Result<String>> getDigShareList(String userId, String pageIndex, String pageSize, String sortType, String sortField) {
        String url = UrlBuilder.buildPath("GetDigShareList", new String[]{UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize), UrlEncoder.encode(sortType), UrlEncoder.encode(sortField)});
        long cacheMillis = InterfaceDbConfig.read("GetDigShareList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * User id plus paging pair.
     */
    public Task<Result<String>> getOfflineOrderInfoRecordList(String userId, String pageIndex, String pageSize) {
        String url = UrlBuilder.buildPath("Get_offline_OrderInfoRecord_List", UrlEncoder.encode(userId), UrlEncoder.encode(pageIndex), UrlEncoder.encode(pageSize));
        long cacheMillis = InterfaceDbConfig.read("Get_offline_OrderInfoRecord_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Packs the four values into one JSON text and sends it as a single path segment instead of
     * four. Values are inserted by plain string concatenation, so a null argument appears as the
     * four letters null inside quotes.
     */
    public Task<Result<String>> userGuessOrdersInfo(String params1, String params2, String params3, String params4) {

        // For arguments 7, 1, 20 and 0 this yields { "userId":"7", "pageIndex":"1",
        // "pageSize":"20", "orderType":"0"}.
        String tmp = "{ \"userId\":\"" + params1 + "\", \"pageIndex\":\"" + params2 + "\", \"pageSize\":\"" + params3 + "\", \"orderType\":\"" + params4 + "\"}";
        // The whole JSON text goes through encodeText as one segment.
        String url = UrlBuilder.buildPath("UserGuessOrdersInfo", UrlEncoder.encodeText(tmp));
        long cacheMillis = InterfaceDbConfig.read("UserGuessOrdersInfo");
        return this.client.getString(url, true, cacheMillis);

    }

    /**
     * Mobile, code and content posted as path segments with a null body.
     */
    public Task<Result<String>> systemWeiXinBindMobile(String mobile, String vericode, String content) {

        String url = UrlBuilder.buildPath("SystemWeiXin_BindMobile", UrlEncoder.encode(mobile), UrlEncoder.encode(vericode), UrlEncoder.encode(content));
        long cacheMillis = InterfaceDbConfig.read("SystemWeiXin_BindMobile");
        return this.client.postString(url, null, cacheMillis, true);

    }

    /**
     * Parsed into SimpleData; totalAmount is sent as the text the caller supplies.
     */
    public Task<Result<SimpleData>> addScurrencyOrder(String userId, String openId, String tag, String totalAmount) {
        String url = UrlBuilder.buildPath("AddScurrencyOrder", UrlEncoder.encode(userId), UrlEncoder.encode(openId), UrlEncoder.encode(tag), UrlEncoder.encode(totalAmount));
        long cacheMillis = InterfaceDbConfig.read("AddScurrencyOrder");
        return this.client.postObject(url, null, SimpleData.class, cacheMillis, true);
    }

    /**
     * Same argument pair as getUserEnrollList, with false.
     */
    public Task<Result<String>> getEnrollEntity(String userId, String callNumber) {
        String url = UrlBuilder.buildPath("Get_enrollEntity", UrlEncoder.encode(userId), UrlEncoder.encode(callNumber));
        long cacheMillis = InterfaceDbConfig.read("Get_enrollEntity");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Parsed into SimpleData with false for the given user and store.
     */
    public Task<Result<SimpleData>> getOfflineOrderInfo(String userId, String storeId) {
        String url = UrlBuilder.buildPath("Get_offline_OrderInfo", UrlEncoder.encode(userId), UrlEncoder.encode(storeId));
        long cacheMillis = InterfaceDbConfig.read("Get_offline_OrderInfo");
        return this.client.getObject(url, false, SimpleData.class, cacheMillis);
    }

    /**
     * Four segments, none of which is a user id.
     */
    public Task<Result<String>> getUserInfoPush(String msgBizType, String jmessageAppKey, String msgContent, String sysNo) {
        String url = UrlBuilder.buildPath("GetUserInfo_Push", UrlEncoder.encode(msgBizType), UrlEncoder.encode(jmessageAppKey), UrlEncoder.encode(msgContent), UrlEncoder.encode(sysNo));
        long cacheMillis = InterfaceDbConfig.read("GetUserInfo_Push");
        return this.client.getString(url, true, cacheMillis);

    }

    /**
     * Posted with a null body and parsed into ResultEntity.
     */
    public Task<Result<ResultEntity>> unregisterUserAccount(String userId) {
        String url = UrlBuilder.buildPath("UnregisterUserAccount", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("UnregisterUserAccount");
        return this.client.postObject(url, null, ResultEntity.class, cacheMillis, true);
    }

    /**
     * One user id with false.
     */
    public Task<Result<String>> batchOptimizeBuyCar(String userId) {
        String url = UrlBuilder.buildPath("BatchOptimize_BuyCar", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("BatchOptimize_BuyCar");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * No arguments; parsed into ShippingListReuslt.
     */
    public Task<Result<ShippingListReuslt>> getExpress() {
        String url = UrlBuilder.buildPath("Get_Express");
        long cacheMillis = InterfaceDbConfig.read("Get_Express");
        return this.client.getObject(url, true, ShippingListReuslt.class, cacheMillis);
    }

    /**
     * Order id only, parsed into TransactionDetailResult.
     */
    public Task<Result<TransactionDetailResult>> getOfflineTransactionDetails(String orderId) {
        String url = UrlBuilder.buildPath("Get_offline_transaction_details", UrlEncoder.encode(orderId));
        long cacheMillis = InterfaceDbConfig.read("Get_offline_transaction_details");
        return this.client.getObject(url, true, TransactionDetailResult.class, cacheMillis);
    }

    /**
     * One user id with false.
     */
    public Task<Result<String>> getUserLastPoint(String userId) {
        String url = UrlBuilder.buildPath("Get_User_Last_Point", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_User_Last_Point");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * The endpoint name alone forms the path; digStr is sent as the POST body rather than encoded
     * into the URL.
     */
    public Task<Result<String>> uploadClientLog(String digStr) {
        String url = UrlBuilder.buildPath("Upload_Client_Log");
        long cacheMillis = InterfaceDbConfig.read("Upload_Client_Log");
        return this.client.postString(url, digStr, cacheMillis, true);
    }

    /**
     * User id and row id with false.
     */
    public Task<Result<String>> createAndCancelMemberSubscription(String userId, String rowId) {
        String url = UrlBuilder.buildPath("CreateAndCancelMember_Subscription", UrlEncoder.encode(userId), UrlEncoder.encode(rowId));
        long cacheMillis = InterfaceDbConfig.read("CreateAndCancelMember_Subscription");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Three segments in order limit, offset, key, with no user id.
     */
    public Task<Result<String>> getGoodsDetailListByGoodsId(String limit, String offset, String key) {
        String url = UrlBuilder.buildPath("GetGoodsDetailList_GoodsId", UrlEncoder.encode(limit), UrlEncoder.encode(offset), UrlEncoder.encode(key));
        long cacheMillis = InterfaceDbConfig.read("GetGoodsDetailList_GoodsId");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Another GetAd_List layout variant returned as raw text.
     */
    public Task<Result<String>> getAdListOnedollarLayout() {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("sanse_onedollar_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * One user id segment.
     */
    public Task<Result<String>> getUserOnedollarMsg(String userId) {

        String url = UrlBuilder.buildPath("Get_User_OnedollarMsg", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_User_OnedollarMsg");
        return this.client.getString(url, true, cacheMillis);

    }

    /**
     * The endpoint name alone forms the path and tmp is sent as the POST body, like
     * uploadClientLog.
     */
    public Task<Result<String>> userImportImage(String tmp) {
        String url = UrlBuilder.buildPath("User_ImportImage");
        long cacheMillis = InterfaceDbConfig.read("User_ImportImage");
        return this.client.postString(url, tmp, cacheMillis, true);
    }

    /**
     * Three segments with false.
     */
    public Task<Result<String>> cancelOrderInfo(String id, String orderId, String tmp) {
        String url = UrlBuilder.buildPath("Cancel_OrderInfo", UrlEncoder.encode(id), UrlEncoder.encode(orderId), UrlEncoder.encode(tmp));
        long cacheMillis = InterfaceDbConfig.read("Cancel_OrderInfo");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * User, goods id, call number.
     */
    public Task<Result<String>> getGoodsProductNo(String userID, String goodsId, String callNumber) {
        String url = UrlBuilder.buildPath("GetGoods_ProductNo", UrlEncoder.encode(userID), UrlEncoder.encode(goodsId), UrlEncoder.encode(callNumber));
        long cacheMillis = InterfaceDbConfig.read("GetGoods_ProductNo");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * One user id.
     */
    public Task<Result<String>> getOnedollarBoardList(String userId) {
        String url = UrlBuilder.buildPath("Get_OnedollarBoardList", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_OnedollarBoardList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * No user id; the four segments are limit, offset and two type values.
     */
    public Task<Result<String>> getUserOnedollarRecordList(String limit, String offset, String idType, String statusType) {
        String url = UrlBuilder.buildPath("Get_User_OnedollarRecordList", UrlEncoder.encode(limit), UrlEncoder.encode(offset), UrlEncoder.encode(idType), UrlEncoder.encode(statusType));
        long cacheMillis = InterfaceDbConfig.read("Get_User_OnedollarRecordList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Only the address id is sent, with false.
     */
    public Task<Result<String>> updateAddressIsDefault(String id) {
        String url = UrlBuilder.buildPath("Update_AddressIsDefault", UrlEncoder.encode(id));
        long cacheMillis = InterfaceDbConfig.read("Update_AddressIsDefault");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Only the advert id is sent, with false.
     */
    public Task<Result<String>> clickedAd(String adId) {
        String url = UrlBuilder.buildPath("Clicked_Ad", UrlEncoder.encode(adId));
        long cacheMillis = InterfaceDbConfig.read("Clicked_Ad");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Three segments starting with the device type.
     */
    public Task<Result<String>> getGoodsSize(String deviceType, String orderId, String id) {
        String url = UrlBuilder.buildPath("GetGoods_Size", UrlEncoder.encode(deviceType), UrlEncoder.encode(orderId), UrlEncoder.encode(id));
        long cacheMillis = InterfaceDbConfig.read("GetGoods_Size");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * One user id segment.
     */
    public Task<Result<String>> getOnedollarCalculationRules(String userId) {
        String url = UrlBuilder.buildPath("Get_Onedollar_CalculationRules", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_Onedollar_CalculationRules");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * limit precedes offset here.
     */
    public Task<Result<String>> getUserRedPackList(String userId, String limit, String offset) {
        String url = UrlBuilder.buildPath("Get_user_red_packList", UrlEncoder.encode(userId), UrlEncoder.encode(limit), UrlEncoder.encode(offset));
        long cacheMillis = InterfaceDbConfig.read("Get_user_red_packList");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * The endpoint name starts with a lower-case letter and must be kept exactly so in both
     * places.
     */
    public Task<Result<String>> updateOfflineOrderInfoByPayInfo(String userID, String orderID, String useCardBalanceMoney, String appSource, String advChannel) {
        String url = UrlBuilder.buildPath("update_offline_OrderInfoByPayInfo", UrlEncoder.encode(userID), UrlEncoder.encode(orderID), UrlEncoder.encode(useCardBalanceMoney), UrlEncoder.encode(appSource), UrlEncoder.encode(advChannel));
        long cacheMillis = InterfaceDbConfig.read("update_offline_OrderInfoByPayInfo");
        return this.client.postString(url, null, cacheMillis, true);

    }

    /**
     * User id and tag, with false.
     */
    public Task<Result<String>> confirmGetGoods(String userId, String tag) {
        String url = UrlBuilder.buildPath("ConfirmGetGoods", UrlEncoder.encode(userId), UrlEncoder.encode(tag));
        long cacheMillis = InterfaceDbConfig.read("ConfirmGetGoods");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Sort key and direction follow the two ids.
     */
    public Task<Result<String>> getGuessCommentList(String userId, String guessId, String sortKey, String isDesc) {

        String url = UrlBuilder.buildPath("Get_guess_comment_list", UrlEncoder.encode(userId), UrlEncoder.encode(guessId), UrlEncoder.encode(sortKey), UrlEncoder.encode(isDesc));
        long cacheMillis = InterfaceDbConfig.read("Get_guess_comment_list");
        return this.client.getString(url, true, cacheMillis);

    }

    /**
     * One user id segment.
     */
    public Task<Result<String>> getOnedollarCategoryList(String userId) {
        String url = UrlBuilder.buildPath("Get_OnedollarCategoryList", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_OnedollarCategoryList");
        return this.client.getString(url, true, cacheMillis);

    }

    /**
     * No arguments; parsed into ScMappingsResult.
     */
    public Task<Result<ScMappingsResult>> getScurrencyMappingList() {
        String url = UrlBuilder.buildPath("GetScurrencyMappingList");
        long cacheMillis = InterfaceDbConfig.read("GetScurrencyMappingList");
        return this.client.getObject(url, true, ScMappingsResult.class, cacheMillis);
    }

    /**
     * Posted with a null body; getUserDisplayMsg reads the value back.
     */
    public Task<Result<String>> updateUserDisplayMsg(String userId, String displayMsg) {
        String url = UrlBuilder.buildPath("Update_User_DisPlayMsg", UrlEncoder.encode(userId), UrlEncoder.encode(displayMsg));
        long cacheMillis = InterfaceDbConfig.read("Update_User_DisPlayMsg");
        return this.client.postString(url, null, cacheMillis, true);
    }

    /**
     * Posted with a null body under an endpoint separate from getAppSign.
     */
    public Task<Result<String>> createAppSign(String userId) {

        String url = UrlBuilder.buildPath("Create_AppSign", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Create_AppSign");
        return this.client.postString(url, null, cacheMillis, true);

    }

    /**
     * Guess-layout variant of GetAd_List returned as raw text.
     */
    public Task<Result<String>> getAdListGuessLayout() {

        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("sanse_guess_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getString(url, true, cacheMillis);

    }

    /**
     * The second parameter, mail, is sent as an ordinary encoded segment.
     */
    public Task<Result<String>> getOnedollarCodeList(String userId, String mail) {
        String url = UrlBuilder.buildPath("Get_OnedollarCodeList", UrlEncoder.encode(userId), UrlEncoder.encode(mail));
        long cacheMillis = InterfaceDbConfig.read("Get_OnedollarCodeList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into SimpleData for one user.
     */
    public Task<Result<SimpleData>> getUserScurrencyAmount(String userId) {
        String url = UrlBuilder.buildPath("GetUserScurrencyAmount", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("GetUserScurrencyAmount");
        return this.client.getObject(url, true, SimpleData.class, cacheMillis);
    }

    /**
     * One user id with false.
     */
    public Task<Result<String>> updateUserFavoriteGoodsRead(String userId) {
        String url = UrlBuilder.buildPath("Update_User_FavoriteGoods_Read", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Update_User_FavoriteGoods_Read");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Eight segments with goodCount through encodeText, then sent through postStringWithCallback
     * with a null body, the caller's callback and key, and true.
     */
    public Task<Result<String>> createBuyCarInsert(String userId, String goodsId, String productId, String callNumber, String goodCount, String counterPrivilegeId, String propertyValueIds, String pmId, ResultCallback callback, int key) {
        String url = UrlBuilder.buildPath("Create_BuyCar_Insert", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(productId), UrlEncoder.encode(callNumber), UrlEncoder.encodeText(goodCount), UrlEncoder.encode(counterPrivilegeId), UrlEncoder.encode(propertyValueIds), UrlEncoder.encode(pmId));
        long cacheMillis = InterfaceDbConfig.read("Create_BuyCar_Insert");
        return this.client.postStringWithCallback(url, null, cacheMillis, callback, key, true);
    }

    /**
     * Status type, page, keywords and a goods id; no user id.
     */
    public Task<Result<String>> getGuessList(String statusType, String pageIndex, String keywords, String goodById) {
        String url = UrlBuilder.buildPath("Get_Guess_List", UrlEncoder.encode(statusType), UrlEncoder.encode(pageIndex), UrlEncoder.encode(keywords), UrlEncoder.encode(goodById));
        long cacheMillis = InterfaceDbConfig.read("Get_Guess_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Four segments with false.
     */
    public Task<Result<String>> getOnedollarCouponUsList(String userId, String limit, String offset, String tmp) {
        String url = UrlBuilder.buildPath("Get_Onedollar_CouponusList", UrlEncoder.encode(userId), UrlEncoder.encode(limit), UrlEncoder.encode(offset), UrlEncoder.encode(tmp));
        long cacheMillis = InterfaceDbConfig.read("Get_Onedollar_CouponusList");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Three segments including a log type.
     */
    public Task<Result<String>> getUserScurrencyLog(String userId, String logType, String limit) {
        String url = UrlBuilder.buildPath("GetUserScurrencyLog", UrlEncoder.encode(userId), UrlEncoder.encode(logType), UrlEncoder.encode(limit));
        long cacheMillis = InterfaceDbConfig.read("GetUserScurrencyLog");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * gender and cityName go through encodeOrDefault with a single space as the second argument;
     * nickName uses encodeText and the rest encode.
     */
    public Task<Result<String>> updateUsers(String uid, String nickName, String userHeadImg, String gender, String cityName) {

        String url = UrlBuilder.buildPath("UpdateUsers", UrlEncoder.encode(uid), UrlEncoder.encodeText(nickName), UrlEncoder.encode(userHeadImg), UrlEncoder.encodeOrDefault(gender, " "), UrlEncoder.encodeOrDefault(cityName, " "));
        long cacheMillis = InterfaceDbConfig.read("UpdateUsers");
        return this.client.getString(url, false, cacheMillis);

    }

    /**
     * Same eight segments and encoders as createBuyCarInsert, under a separate endpoint name and
     * cache setting.
     */
    public Task<Result<String>> createInsertBuyCarUnLoginIn(String userId, String goodsId, String productId, String callNumber, String goodCount, String counterPrivilegeId, String propertyValueIds, String pmId, ResultCallback callback, int key) {
        String url = UrlBuilder.buildPath("Create_Insert_BuyCar_UnLoginIn", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(productId), UrlEncoder.encode(callNumber), UrlEncoder.encodeText(goodCount), UrlEncoder.encode(counterPrivilegeId), UrlEncoder.encode(propertyValueIds), UrlEncoder.encode(pmId));
        long cacheMillis = InterfaceDbConfig.read("Create_Insert_BuyCar_UnLoginIn");
        return this.client.postStringWithCallback(url, null, cacheMillis, callback, key, true);
    }

    /**
     * Parsed into ResultPeopleResult for one id.
     */
    public Task<Result<ResultPeopleResult>> getGuessResultPeople(String infoId) {
        String url = UrlBuilder.buildPath("GuessResultPeople", UrlEncoder.encode(infoId));
        long cacheMillis = InterfaceDbConfig.read("GuessResultPeople");
        return this.client.getObject(url, true, ResultPeopleResult.class, cacheMillis);
    }

    /**
     * User, goods and period ids.
     */
    public Task<Result<String>> getOnedollarEntity(String userId, String goodsId, String periodId) {
        String url = UrlBuilder.buildPath("Get_OnedollarEntity", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(periodId));
        long cacheMillis = InterfaceDbConfig.read("Get_OnedollarEntity");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into CustomerData with false.
     */
    public Task<Result<CustomerData>> getUserServiceList(String userId) {
        String url = UrlBuilder.buildPath("GetUserService_List", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("GetUserService_List");
        return this.client.getObject(url, false, CustomerData.class, cacheMillis);
    }

    /**
     * The endpoint name alone forms the path and body is the POST body; postObject receives false
     * as its last argument here, where the other postObject calls pass true.
     */
    public Task<Result<SendCallBack>> writeToAdmin(String body) {
        String url = UrlBuilder.buildPath("WriteToAdmin");
        long cacheMillis = InterfaceDbConfig.read("WriteToAdmin");
        return this.client.postObject(url, body, SendCallBack.class, cacheMillis, false);
    }

    /**
     * Parsed into GuessSubCommResult; referId picks the parent comment.
     */
    public Task<Result<GuessSubCommResult>> getGuessSubCommentList(String userId, String guessId, String referId, String pageSize) {
        String url = UrlBuilder.buildPath("Get_guess_sub_comment_list", UrlEncoder.encode(userId), UrlEncoder.encode(guessId), UrlEncoder.encode(referId), UrlEncoder.encode(pageSize));
        long cacheMillis = InterfaceDbConfig.read("Get_guess_sub_comment_list");
        return this.client.getObject(url, true, GuessSubCommResult.class, cacheMillis);
    }

    /**
     * Nine segments in declaration order with false.
     */
    public Task<Result<String>> getOnedollarJiesuan(String userId, String goodsId, String packageId, String counponId, String couponNo, String coverModelId, String callNumber, String advChannel, String tmp) {
        String url = UrlBuilder.buildPath("Get_Onedollar_Jiesuan", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(packageId), UrlEncoder.encode(counponId), UrlEncoder.encode(couponNo), UrlEncoder.encode(coverModelId), UrlEncoder.encode(callNumber), UrlEncoder.encode(advChannel), UrlEncoder.encode(tmp));
        long cacheMillis = InterfaceDbConfig.read("Get_Onedollar_Jiesuan");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * One user id with false.
     */
    public Task<Result<String>> getUserStaffConsumption(String userID) {
        String url = UrlBuilder.buildPath("Get_UserStaffConsumption", UrlEncoder.encode(userID));
        long cacheMillis = InterfaceDbConfig.read("Get_UserStaffConsumption");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Thirteen segments; returnText, goodsId and noticeId go through encodeText and the other ten
     * through encode, and the request goes through getString with true.
     */
    public Task<Result<String>> createReshipOrder(String userId, String returnId, String logisticTypeId, String orderExtra, String returnText, String goodsId, String extraInfo, String productId, String noticeId, String errorText, String accessoriesIds, String picText, String moreText) {
        String url = UrlBuilder.buildPath("Create_ReshipOrder", UrlEncoder.encode(userId), UrlEncoder.encode(returnId), UrlEncoder.encode(logisticTypeId), UrlEncoder.encode(orderExtra), UrlEncoder.encodeText(returnText), UrlEncoder.encodeText(goodsId), UrlEncoder.encode(extraInfo), UrlEncoder.encode(productId), UrlEncoder.encodeText(noticeId), UrlEncoder.encode(errorText), UrlEncoder.encode(accessoriesIds), UrlEncoder.encode(picText), UrlEncoder.encode(moreText));
        long cacheMillis = InterfaceDbConfig.read("Create_ReshipOrder");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into SecListResult for one id.
     */
    public Task<Result<SecListResult>> getGuessTopInCome(String id) {
        String url = UrlBuilder.buildPath("Get_Guess_TopInCome", UrlEncoder.encode(id));
        long cacheMillis = InterfaceDbConfig.read("Get_Guess_TopInCome");
        return this.client.getObject(url, true, SecListResult.class, cacheMillis);
    }

    /**
     * User and goods ids.
     */
    public Task<Result<String>> getOnedollarLatestRecord(String userId, String goodsId) {
        String url = UrlBuilder.buildPath("Get_Onedollar_LatestRecord", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId));
        long cacheMillis = InterfaceDbConfig.read("Get_Onedollar_LatestRecord");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into TaskWallResult; postUserTaskReceiveAward posts the related claim.
     */
    public Task<Result<TaskWallResult>> getUserTaskList(String userId) {
        String url = UrlBuilder.buildPath("Get_UserTaskList", UrlEncoder.encode(userId));
        long cacheMillis = InterfaceDbConfig.read("Get_UserTaskList");
        return this.client.getObject(url, true, TaskWallResult.class, cacheMillis);
    }

    /**
     * Returns the RequestTask from createUploadRequest for the endpoint; it reads no cache setting
     * from InterfaceDbConfig.
     */
    public RequestTask postOnedollarShareImage() {
        String url = UrlBuilder.buildPath("Post_OnedollarShareImage");
        return this.client.createUploadRequest(url);
    }

    /**
     * Parsed into GuessDetailResult.
     */
    public Task<Result<GuessDetailResult>> getGuessingEntity(String guessId, String id) {
        String url = UrlBuilder.buildPath("Get_guessing_entity", UrlEncoder.encode(guessId), UrlEncoder.encode(id));
        long cacheMillis = InterfaceDbConfig.read("Get_guessing_entity");
        return this.client.getObject(url, true, GuessDetailResult.class, cacheMillis);
    }

    /**
     * User id, limit, offset and order type.
     */
    public Task<Result<String>> getOnedollarList(String userID, String limit, String offset, String orderType) {
        String url = UrlBuilder.buildPath("Get_OnedollarList", UrlEncoder.encode(userID), UrlEncoder.encode(limit), UrlEncoder.encode(offset), UrlEncoder.encode(orderType));
        long cacheMillis = InterfaceDbConfig.read("Get_OnedollarList");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * The int is named keyHash here and is passed to getStringWithCallback together with the
     * callback.
     */
    public Task<Result<String>> getVideoEntity(String key, ResultCallback callback, int keyHash) {
        String url = UrlBuilder.buildPath("GetVideoEntity", UrlEncoder.encode(key));
        long cacheMillis = InterfaceDbConfig.read("GetVideoEntity");
        return this.client.getStringWithCallback(url, true, cacheMillis, callback, keyHash);
    }

    /**
     * The single parameter is named idType and is sent as the only segment, with false.
     */
    public Task<Result<String>> deleteAddress(String idType) {
        String url = UrlBuilder.buildPath("Del_Address", UrlEncoder.encode(idType));
        long cacheMillis = InterfaceDbConfig.read("Del_Address");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * Activate-layout variant of GetAd_List returned as raw text.
     */
    public Task<Result<String>> getAdListActivateLayout() {
        String url = UrlBuilder.buildPath("GetAd_List", UrlEncoder.encode(LayoutConfigUtil.get("sanse_activate_layout")));
        long cacheMillis = InterfaceDbConfig.read("GetAd_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Parsed into SimpleData with false.
     */
    public Task<Result<SimpleData>> getOnedollarOrderInfoStatus(String orderId) {
        String url = UrlBuilder.buildPath("Get_OnedollarOrderInfoStatus", UrlEncoder.encode(orderId));
        long cacheMillis = InterfaceDbConfig.read("Get_OnedollarOrderInfoStatus");
        return this.client.getObject(url, false, SimpleData.class, cacheMillis);
    }

    /**
     * User id and class type.
     */
    public Task<Result<String>> getVideoList(String userId, String classType) {
        String url = UrlBuilder.buildPath("GetVideo_List", UrlEncoder.encode(userId), UrlEncoder.encode(classType));
        long cacheMillis = InterfaceDbConfig.read("GetVideo_List");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Same request as deleteFavoriteGoods; both read the Delete_FavoriteGoods cache setting.
     */
    public Task<Result<String>> removeFavoriteGoods(String userId, String goodsId, String product_id, String store_id) {
        String url = UrlBuilder.buildPath("Delete_FavoriteGoods", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(product_id), UrlEncoder.encode(store_id));
        long cacheMillis = InterfaceDbConfig.read("Delete_FavoriteGoods");
        return this.client.getString(url, false, cacheMillis);
    }

    /**
     * User, goods and a stage value.
     */
    public Task<Result<String>> getOnedollarPeriodRecord(String userId, String goodsId, String strOnedollarStage) {
        String url = UrlBuilder.buildPath("Get_Onedollar_PeriodRecord", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(strOnedollarStage));
        long cacheMillis = InterfaceDbConfig.read("Get_Onedollar_PeriodRecord");
        return this.client.getString(url, true, cacheMillis);
    }

    /**
     * Seven segments in declaration order ending in sortType.
     */
    public Task<Result<String>> getGoodDetailStoreInventoryQuery(String userId, String goodsId, String categoryId, String sort, String brandId, String skuId, String sortType) {
        String url = UrlBuilder.buildPath("GoodDetail_StoreInventoryQuery", UrlEncoder.encode(userId), UrlEncoder.encode(goodsId), UrlEncoder.encode(categoryId), UrlEncoder.encode(sort), UrlEncoder.encode(brandId), UrlEncoder.encode(skuId), UrlEncoder.encode(sortType));
        long cacheMillis = InterfaceDbConfig.read("GoodDetail_StoreInventoryQuery");
        return this.client.getString(url, true, cacheMillis);
    }

}
