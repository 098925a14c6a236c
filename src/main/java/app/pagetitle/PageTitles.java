/*
 * Keeps a static lookup table that maps tracking events and page classes to a display title, an id
 * string and an extra string, all filled once when the class is initialized. Events are keyed by a
 * plain name string and get negative ids. Page classes are keyed by their Class object and get
 * positive ids. Pages whose id depends on a launch parameter also get a composite string key: the
 * class's canonical name, a vertical bar, then the parameter. getIdFor and getExtraFor try that
 * composite key first and fall back to the class-level entry, while getTitle, getId and getExtra
 * read one key directly.
 */
package app.pagetitle;

import android.text.TextUtils;

import com.brivivio.mo2o.agent.comm.MyCommActivity;
import com.brivivio.mo2o.agent.invitefri.InviteFriendsActivity;
import com.brivivio.mo2o.dig.activity.DigDetailsActivty;
import com.brivivio.mo2o.dig.activity.DigListActivity;
import com.brivivio.mo2o.dig.activity.DigShareListActivity;
import com.brivivio.mo2o.dig.activity.DigToShareActivity;
import com.brivivio.mo2o.goods.buylimit.ui.ApplySecKillActivty;
import com.brivivio.mo2o.goods.buylimit.ui.BuyLimitDetailActivity;
import com.brivivio.mo2o.goods.discountsale.DiscountSaleDetailActivity;
import com.brivivio.mo2o.goods.discountsale.GoodsListLimitActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodShopInvActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsInventoryActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsListActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsPrListActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsSearchListActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsStaffListActivity;
import com.brivivio.mo2o.goods.search.SearchActivity;
import com.brivivio.mo2o.guess.details.GuessingActivity;
import com.brivivio.mo2o.guess.home.GuessHomeActivity;
import com.brivivio.mo2o.guess.rankinglist.GuessRankingListActivity;
import com.brivivio.mo2o.information.detail.ui.InfoCommentActivity;
import com.brivivio.mo2o.information.detail.ui.InfoDetailActivity;
import com.brivivio.mo2o.information.home.ui.InfosHomeActivity;
import com.brivivio.mo2o.main.GuideActivity;
import com.brivivio.mo2o.main.WelcomeActivity;
import com.brivivio.mo2o.mine.asses.UserBalanceActivity;
import com.brivivio.mo2o.mine.asses.UserPointsActivity;
import com.brivivio.mo2o.mine.asses.UserRedPacketActivity;
import com.brivivio.mo2o.mine.asses.UserTaskWallActivity;
import com.brivivio.mo2o.mine.coupon.CouponActivity;
import com.brivivio.mo2o.mine.faq.UserFAQActivity;
import com.brivivio.mo2o.mine.login.UserInfosActivtiy;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.mine.msg.UserMsgInfoActivity;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.mine.other.CollectActivity;
import com.brivivio.mo2o.mine.receiver.OrderReceiverActivity;
import com.brivivio.mo2o.mine.receiver.ReceiverActivity;
import com.brivivio.mo2o.mine.receiver.ReceiverEditorActivity;
import com.brivivio.mo2o.mine.regandedit.UserBindPhoneActivity;
import com.brivivio.mo2o.mine.regandedit.UserEditInfoActivity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.calculationrule.ui.OYRuleActivity;
import com.brivivio.mo2o.dalvivel.home.ui.OYHomeActivity;
import com.brivivio.mo2o.dalvivel.newpublish.ui.OYNewPublishActivity;
import com.brivivio.mo2o.dalvivel.order.OYPayErrorActivity;
import com.brivivio.mo2o.dalvivel.order.OYPaySuccessActivity;
import com.brivivio.mo2o.dalvivel.other.OYBeforePublishActivity;
import com.brivivio.mo2o.dalvivel.other.OYCouponActivity;
import com.brivivio.mo2o.dalvivel.other.OYLotteryNumActivity;
import com.brivivio.mo2o.dalvivel.other.OYToShareActivity;
import com.brivivio.mo2o.dalvivel.share.ui.OYShareListActivity;
import com.brivivio.mo2o.order.CartActivity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersAllListActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersListActivity;
import com.brivivio.mo2o.order.orderreturn.ReturnGoodsOrderInfoActivity;
import com.brivivio.mo2o.order.orderreturn.UserOrderReturnActivity;
import com.brivivio.mo2o.order.ordersubmit.OrderFinishActivity;
import com.brivivio.mo2o.order.ordersubmit.OrderSubmitActivity;
import com.brivivio.mo2o.order.ordersubmit.PaymentActivity;
import com.brivivio.mo2o.order.ordersubmit.ReceTimeActivity;
import com.brivivio.mo2o.othermodel.ActivitiesActivity;
import com.brivivio.mo2o.othermodel.BrandListActivity;
import com.brivivio.mo2o.othermodel.WebActIDActivity;
import com.brivivio.mo2o.othermodel.WebActivity;
import com.brivivio.mo2o.othermodel.WebCevActivity;
import com.brivivio.mo2o.othermodel.classify.ClassifyActivity;
import com.brivivio.mo2o.othermodel.customer.CustomerActivity;
import com.brivivio.mo2o.othermodel.scan.ui.ScanActivity;
import com.brivivio.mo2o.othermodel.scan.ui.ScanHistoryActivity;
import com.brivivio.mo2o.othermodel.shop.ShopListActivity;
import com.brivivio.mo2o.othermodel.shop.ShopMapActivity;
import com.brivivio.mo2o.othermodel.sign.UserAppSignActivity;
import com.brivivio.mo2o.othermodel.video.PlayVideoActivity;
import com.brivivio.mo2o.othermodel.video.VideoListActivity;
import com.brivivio.mo2o.shoppay.ShopPayActivity;
import com.brivivio.mo2o.shoppay.ShopPayCodeActivity;
import com.brivivio.mo2o.shoppay.ShopPayCouponActivity;
import com.brivivio.mo2o.shoppay.ShopPagLogActivity;
import com.brivivio.mo2o.shoppay.ShopPaySuccessActivity;
import com.brivivio.mo2o.shoppay.TransactionDetailActivity;
import com.brivivio.mo2o.vipcard.VCAddCardActivity;
import com.brivivio.mo2o.vipcard.VCAllDiscountActivity;
import com.brivivio.mo2o.vipcard.benefits.VCBenefitsActivity;
import com.brivivio.mo2o.vipcard.bindcard.formlogin.LoginBindCardActivity;
import com.brivivio.mo2o.vipcard.bindcard.fromhome.HomeBindCardActivity;
import com.brivivio.mo2o.vipcard.carddetail.ui.VCUsedDetailActivity;
import com.brivivio.mo2o.vipcard.cardinfos.VCCardInfoActivity;
import com.brivivio.mo2o.vipcard.cardmanager.ui.VCCardManagerActivity;
import com.brivivio.mo2o.vipcard.cardnotice.ui.VCCardNoticeActivity;
import com.brivivio.mo2o.vipcard.exclusiveact.VCExclusiveActivity;
import com.brivivio.mo2o.vipcard.main.VCHomeActivity;

import app.dig.page.BillListFragment;
import app.dig.page.RecordFragment;
import app.main.core.guess.record.list.GuessRecordFragment;
import app.mall.client.dalvivel.mine.ui.fragment.RecordListFragment;
import app.mall.client.dalvivel.mine.ui.fragment.WinningRecordFragment;
import app.main.home.HomeFragment;

import java.util.HashMap;

/**
 * 页面ID
 */
public class PageTitles {

	/**
	 * Title for each key. register and registerKeyed write all three maps under the same key. Keys
	 * are mixed: Class objects, event name strings and composite strings, matched by
	 * equals/hashCode, so a Class key and its canonical-name string are different entries.
	 */
	public static HashMap<Object, String> titles = new HashMap<Object, String>();
	/**
	 * Id strings, negative for tracking events and positive for pages. Ids are not unique: a keyed
	 * variant may repeat its class's id, e.g. UserOrdersListActivity and its "1" variant both map
	 * to "37".
	 */
	public static HashMap<Object, String> ids = new HashMap<Object, String>();
	/**
	 * Extra string per key; every registration in the static block stores null here, so lookups of
	 * those keys yield null.
	 */
	public static HashMap<Object, String> extras = new HashMap<Object, String>();

	static {
		// 打点专用的事件ID为负数
		register("EVENT_MINE_CODE", "个人中心下载二维码", "-1",null);
		// Event keys are plain strings with no vertical bar, so they can never equal a composite
		// key built by registerKeyed.
		register("EVENT_O2O_PAY", "o2o确认支付", "-2",null);
		register("EVENT_OY_PAY", "一元购确认支付", "-3",null);
		register("EVENT_SHOP_PAY", "店铺支付确认支付", "-4",null);
		register("EVENT_WAIT_PAY", "待支付订单确认支付", "-5",null);
		register("EVENT_Filter_CLONE", "商品列表筛选确认", "-6",null);
		register("EVENT_Filter_CLEAR", "商品列表筛选取消", "-7",null);
		register("EVENT_CHANGE_HEADER", "修改头像", "-8",null);
		register("Event_GuessOrder", "竞猜下单提交", "-9",null);
		register("EVENT_DIG_RECHARGE", "挖宝充值", "-10",null);
		register("EVENT_DIG_BUY", "挖宝购买", "-11",null);

		// 页面专用的ID为正数
		register(WelcomeActivity.class, "欢迎页", "1",null);
		register(GuideActivity.class, "引导页", "2",null);

		// 首页
		register(HomeFragment.class, "首页", "3",null);
		// 品牌列表
		register(BrandListActivity.class, "品牌列表", "4",null);
		// 购物袋

		register(CartActivity.class, "购物袋", "5",null);

		// 个人中心
		register(UserLoginActivity.class, "登录", "6",null);
		register(UserInfosActivtiy.class, "个人中心", "7",null);
		register(ReceiverEditorActivity.class, "新增收货地址", "8",null);
		// The TYPE_ADD variant repeats the class-level id 8, so getIdFor gives "8" whether or not
		// that parameter is passed; the TYPE_EDIT variant registered later maps to 17 instead.
		registerKeyed(ReceiverEditorActivity.class,
				ReceiverEditorActivity.TYPE_ADD, "新增收货地址", "8",null);
		register(ReceiverActivity.class, "收货地址", "9",null);
		register(UserAppSignActivity.class, "App签到", "10",null);

		register(CollectActivity.class, "我的收藏", "11",null);
		register(UserPointsActivity.class, "我的经验值", "12",null);
		register(UserBalanceActivity.class, "我的余额", "13",null);

		register(UserRedPacketActivity.class, "我的红包", "14",null);
		register(CouponActivity.class, "优惠券列表", "15",null);

		registerKeyed(ReceiverEditorActivity.class,
				ReceiverEditorActivity.TYPE_EDIT, "收货地址修改", "17",null);
		register(UserEditInfoActivity.class, "个人资料", "18",null);
		register(UserBindPhoneActivity.class, "手机绑定", "19",null);
		// Parameter "1" repeats the class-level id 19, while parameter "2" registered further down
		// maps to 90.
		registerKeyed(UserBindPhoneActivity.class, "1", "手机绑定", "19",null);
		register(CustomerActivity.class, "客服", "20",null);

		register(ActivitiesActivity.class, "活动看板", "21",null);
		register(UserTaskWallActivity.class, "任务墙", "22",null);
		register(InviteFriendsActivity.class, "邀请好友", "23",null);
		// Only a keyed WebActivity entry for parameter "1" is added here; the class-level
		// WebActivity entry with id 35 is registered separately.
		registerKeyed(WebActivity.class, "1", "问卷", "24",null);
		register(UserFAQActivity.class, "帮助中心", "25",null);
		register(UserMsgListActivity.class, "消息列表", "26",null);
		register(UserMsgInfoActivity.class, "消息详情", "27",null);
		register(ScanActivity.class, "扫一扫", "28",null);
		register(ScanHistoryActivity.class, "扫描历史", "29",null);

		register(VideoListActivity.class, "视频列表", "30",null);
		register(PlayVideoActivity.class, "视屏播放页", "31",null);
		register(ShopMapActivity.class, "店铺地图", "32",null);
		register(ShopListActivity.class, "店铺列表（导航）", "33",null);

		register(WebActIDActivity.class, "WEB-ID", "34",null);
		register(WebActivity.class, "WEB-URL", "35",null);

		// 用户订单

		register(UserOrdersAllListActivity.class, "全部订单", "36",null);
		register(UserOrdersListActivity.class, "订单列表", "37",null);
		// Parameter "1" shares id 37 with the class entry, so "1" and any unregistered parameter
		// resolve to the same id, while "2" and "3" give 38 and 39.
		registerKeyed(UserOrdersListActivity.class, "1", "待付款订单", "37",null);
		registerKeyed(UserOrdersListActivity.class, "2", "待发货订单", "38",null);
		registerKeyed(UserOrdersListActivity.class, "3", "待收货订单", "39",null);
		register(UserOrderInfoActivity.class, "订单详情", "40",null);
		register(OrderFinishActivity.class, "下单成功", "41",null);
		register(UserOrderReturnActivity.class, "退货申请", "42",null);
		register(ReturnGoodsOrderInfoActivity.class, "退货申请详情", "43",null);
		register(OrderSubmitActivity.class, "结算页面", "44",null);
		register(OrderReceiverActivity.class, "选择收货地址", "45",null);
		register(PaymentActivity.class, "选择支付方式", "47",null);
		register(ReceTimeActivity.class, "选择收货时间", "48",null);

		// 商品模块

		register(GoodsListActivity.class, "商品列表", "49",null);
		register(GoodsPrListActivity.class, "预售商品", "50",null);
		register(GoodsDetailActivity.class, "商品详情", "51",null);
		register(GoodsInventoryActivity.class, "店铺库存查询", "52",null);
		register(GoodShopInvActivity.class, "库存查询", "53",null);

		register(SearchActivity.class, "搜索商品", "54",null);
		register(GoodsSearchListActivity.class, "搜索结果", "55",null);

		// 限时特惠
		register(DiscountSaleDetailActivity.class, "限时特惠（前）", "56",null);
		register(GoodsListLimitActivity.class, "限时特惠", "57",null);
		// 自定义活动
		register(BuyLimitDetailActivity.class, "自定义活动欢迎页", "58",null);
		register(ApplySecKillActivty.class, "自定义活动报名页", "59",null);

		// 一元购
		// 一元购首页
		register(OYHomeActivity.class, "一元购首页", "60",null);
		// 最新揭晓
		register(OYNewPublishActivity.class, "一元购最新揭晓", "61",null);
		// 往期揭晓
		register(OYBeforePublishActivity.class, "一元购往期揭晓", "62",null);
		// 商品详情
		register(OYGoodsActActivity.class, "一元购详情页", "63",null);
		// 查看规则
		register(OYRuleActivity.class, "一元购计算规则", "64",null);
		// 参与记录
		register(RecordListFragment.class, "一元购参与记录", "65",null);
		// 中奖记录
		register(WinningRecordFragment.class, "一元购中奖记录", "66",null);
		// 查看抽奖码
		register(OYLotteryNumActivity.class, "一元购查看抽奖码", "67",null);
		// 晒单分享
		register(OYShareListActivity.class, "一元购晒单分享", "68",null);
		// 晒单发布
		register(OYToShareActivity.class, "一元购晒单发布", "69",null);
		// 支付成功
		register(OYPaySuccessActivity.class, "一元购支付成功", "70",null);
		// 支付失败
		register(OYPayErrorActivity.class, "一元购支付失败", "71",null);
		// 选择优惠券
		register(OYCouponActivity.class, "选择一元购优惠券", "72",null);

		// 资讯模块
		register(InfosHomeActivity.class, "资讯首页", "73",null);
		register(InfoDetailActivity.class, "资讯详情", "74",null);
		register(InfoCommentActivity.class, "资讯评论", "75",null);

		// 内购卡
		register(VCCardManagerActivity.class, "我的附属卡", "76",null);
		register(VCAddCardActivity.class, "增加附属卡", "77",null);
		register(VCCardInfoActivity.class, "卡片详情", "78",null);
		register(VCUsedDetailActivity.class, "卡片额度详情", "79",null);
		register(VCCardNoticeActivity.class, "卡片动态", "80",null);
		register(VCBenefitsActivity.class, "专享福利", "81",null);
		register(VCExclusiveActivity.class, "我的专享活动", "82",null);
		// 内购品
		register(GoodsStaffListActivity.class, "员工内购商品列表", "83",null);
		
		// 店铺支付 
		register(ShopPayActivity.class, "店铺支付", "84",null);
		register(ShopPagLogActivity.class, "店铺支付历史支付", "85",null);
		register(ShopPayCouponActivity.class, "选择店铺支付优惠券", "86",null);
		register(ShopPaySuccessActivity.class, "店铺支付支付结果", "87",null);
		register(TransactionDetailActivity.class, "店铺支付支付详情", "88",null);
		register(ShopPayCodeActivity.class, "店铺支付支付码", "89",null);
		// Parameter "2" of the phone-binding page gets id 90, distinct from its class-level 19 and
		// its "1" variant.
		registerKeyed(UserBindPhoneActivity.class, "2", "修改绑定手机号码", "90",null);
		
		// web
		registerKeyed(WebActIDActivity.class, "1","一元购活动介绍","91",null);
		// Class-level fallback for WebCevActivity; parameters "1" to "4" select ids 93 to 96, and
		// "5" (registered with the guessing pages) selects 103.
		register(WebCevActivity.class, "WEB-CEV","92",null);
		registerKeyed(WebCevActivity.class, "1", "店铺支付活动文章详情", "93",null);
		registerKeyed(WebCevActivity.class, "2", "员工卡卡片详情", "94",null);
		registerKeyed(WebCevActivity.class, "3", "FAQ详情", "95",null);
		registerKeyed(WebCevActivity.class, "4", "任务墙介绍", "96",null);
		
		
		//竞猜
		register(GuessHomeActivity.class, "竞猜首页", "97",null);
		register(GuessRankingListActivity.class, "天才榜", "98",null);
		// GuessRecordFragment has only keyed entries and no class-level one, so getIdFor with any
		// parameter other than "1", "2" or "3" falls back to a missing key and returns null.
		// Parameter "3" maps to 100 and "2" to 101, so ids do not follow parameter order.
		registerKeyed(GuessRecordFragment.class, "1", "我猜过的-全部订单", "99",null);
		registerKeyed(GuessRecordFragment.class, "3", "我猜过的-未揭晓", "100",null);
		registerKeyed(GuessRecordFragment.class, "2", "我猜过的-已揭晓", "101",null);
		register(GuessingActivity.class, "竞猜详情页", "102",null);
		registerKeyed(WebCevActivity.class, "5", "竞猜攻略", "103",null);
		
		//员工卡
		register(LoginBindCardActivity.class, "首次登陆App，激活页面", "104",null);
		register(HomeBindCardActivity.class, "激活员工卡身份页面", "105",null);
		register(VCHomeActivity.class, "内购卡会员特权页", "106",null);
		register(VCAllDiscountActivity.class, "全场折扣", "107",null);
		
		//合伙人
		register(MyCommActivity.class, "合伙人提成页面", "108",null);
		
		//分类
		register(ClassifyActivity.class, "分类", "109",null);
		
		//挖宝
		register(DigListActivity.class, "挖宝首页列表", "110",null);
		register(DigDetailsActivty.class, "挖宝详情页", "111",null);
		register(RecordFragment.class, "挖宝记录页", "112",null);
		register(BillListFragment.class, "挖宝账单页", "113",null);
		register(DigShareListActivity.class, "挖宝晒单页", "114",null);
		register(DigToShareActivity.class, "挖宝晒单编辑页", "115",null);
	}

	/**
	 * Direct lookup with no fallback; the key is a Class, an event name, or a composite string
	 * spelled exactly as registerKeyed builds it. Returns null for unregistered keys.
	 */
	public static String getTitle(Object clazz) {
		return titles.get(clazz);
	}

	/**
	 * Same direct lookup on the id map; event ids are fetched by their name string, e.g.
	 * "EVENT_DIG_BUY" gives "-11".
	 */
	public static String getId(Object key) {
		return ids.get(key);
	}
	
	/**
	 * Direct lookup on the extras map; null both when the key is absent and when the stored extra
	 * is null.
	 */
	public static String getExtra(Object key) {
		return extras.get(key);
	}

	/**
	 * 每个Activity都自动获得一个名称和ID，但是对于一些携带了参数的Activity来说，其对应的ID不一样
	 * 因此，我们把Activity与相应参数合起来作为key值，查询该页面对应的ID
	 */
	public static String getIdFor(Class<?> clazz, String extraKey) {
		// Rebuilds the composite key exactly as registerKeyed does. A null extraKey turns into the
		// text "null" through string concatenation, which matches no entry here and so falls back.
		// A null clazz throws NullPointerException at this call.
		String id = getId(clazz.getCanonicalName() + "|" + extraKey);
		// TextUtils.isEmpty treats both a missing entry and an empty id as absent. Example:
		// UserOrdersListActivity with "2" finds "38"; with "9" the composite misses and the class
		// entry gives "37".
		if (TextUtils.isEmpty(id))
			id = getId(clazz);
		return id;
	}
	
	public static String getExtraFor(Class<?> clazz, String extraKey) {
		// Same composite-then-class fallback as getIdFor, applied to extras. Since every entry in
		// the static block stores a null extra, both lookups miss for those keys and the method
		// returns null.
		String id = getExtra(clazz.getCanonicalName() + "|" + extraKey);
		if (TextUtils.isEmpty(id))
			id = getExtra(clazz);
		return id;
	}

	/**
	 * Adds or overwrites the entry for one key in all three maps, so registering the same key
	 * twice keeps the last values. Taking Object lets event name strings and Class objects share
	 * these maps.
	 */
	public static void register(Object clazz, String title, String id,String extra) {
		titles.put(clazz, title);
		ids.put(clazz, id);
		extras.put(clazz, extra);
	}

	/**
	 * Stores under a composite string key rather than the Class, so it never replaces the
	 * class-level entry written by register. getIdFor and getExtraFor rebuild the same
	 * canonical-name-plus-bar key to find it. Because the key uses getCanonicalName, two classes
	 * with the same canonical name would share entries.
	 */
	public static void registerKeyed(Class<?> clazz, String extraKey,
			String title, String id,String extra) {
		String key = clazz.getCanonicalName() + "|" + extraKey;
		titles.put(key, title);
		ids.put(key, id);
		extras.put(key, extra);
	}
}
