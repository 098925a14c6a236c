/*
 * Maps screen classes to human-readable Chinese page titles, keyed by the exact Class object. A
 * static initializer fills one private HashMap once, when the class is first loaded. getPageName
 * is the only reader, and nothing else writes to the map, so its contents stay fixed for the life
 * of the process. Keys cover activities, tab fragments and one dialog, grouped by feature area.
 * Several classes share a title. Where one class is put twice, a lookup sees the second put.
 */
package com.brivivio.mo2o.core_base.helper;

import com.brivivio.mo2o.goods.goodslist.GoodsListActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsPrListActivity;
import com.brivivio.mo2o.goods.buylimit.ui.ApplySecKillActivty;
import com.brivivio.mo2o.goods.buylimit.ui.BuyLimitDetailActivity;
import com.brivivio.mo2o.goods.discountsale.DiscountSaleActivity;
import com.brivivio.mo2o.goods.discountsale.DiscountSaleDetailActivity;
import com.brivivio.mo2o.goods.discountsale.EndLitmitActivty;
import com.brivivio.mo2o.goods.discountsale.GoodsListLimitActivity;
import com.brivivio.mo2o.goods.gooddetail.Good360ShowActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodShopInvActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsInventoryActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsSearchListActivity;
import com.brivivio.mo2o.goods.search.SearchActivity;
import com.brivivio.mo2o.information.detail.ui.InfoCommentActivity;
import com.brivivio.mo2o.information.detail.ui.InfoDetailActivity;
import com.brivivio.mo2o.information.home.ui.InfosHomeActivity;
import com.brivivio.mo2o.main.GuideActivity;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.brivivio.mo2o.main.WelcomeActivity;
import com.brivivio.mo2o.main.fragment.BrandListTabFragment;
import com.brivivio.mo2o.main.fragment.CartTabFragment;
import com.brivivio.mo2o.main.fragment.DiscoveryTabFragment;
import com.brivivio.mo2o.main.fragment.LoginTabFragment;
import com.brivivio.mo2o.main.fragment.MineTabFragment;
import com.brivivio.mo2o.main.fragment.NewsTabFragment;
import com.brivivio.mo2o.main.fragment.ShopListTabFragment;
import com.brivivio.mo2o.main.fragment.TipTabFragment;
import com.brivivio.mo2o.mine.asses.UserBalanceActivity;
import com.brivivio.mo2o.mine.asses.UserPointsActivity;
import com.brivivio.mo2o.mine.asses.UserRedPacketActivity;
import com.brivivio.mo2o.mine.asses.UserTaskWallActivity;
import com.brivivio.mo2o.mine.coupon.CouponActivity;
import com.brivivio.mo2o.mine.coupon.fragment.CouponTabFragment;
import com.brivivio.mo2o.othermodel.WebCevActivity;
import com.brivivio.mo2o.mine.faq.UserFAQActivity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.mine.login.UserLoginSmsActivity;
import com.brivivio.mo2o.mine.msg.UserMsgInfoActivity;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.mine.other.CollectActivity;
import com.brivivio.mo2o.mine.other.MemberCenterActivity;
import com.brivivio.mo2o.mine.other.UserBadgeActivity;
import com.brivivio.mo2o.mine.receiver.OrderReceiverActivity;
import com.brivivio.mo2o.mine.receiver.ReceiverActivity;
import com.brivivio.mo2o.mine.receiver.ReceiverEditorActivity;
import com.brivivio.mo2o.mine.regandedit.ShopCodeActivity;
import com.brivivio.mo2o.mine.regandedit.UserBindPhoneActivity;
import com.brivivio.mo2o.mine.regandedit.UserEditInfoActivity;
import com.brivivio.mo2o.mine.regandedit.UserEditPasswordActivity;
import com.brivivio.mo2o.mine.regandedit.UserRegisterActivity;
import com.brivivio.mo2o.mine.regandedit.UserResetPasswordActivity;
import com.brivivio.mo2o.mine.regandedit.UserSetPasswordActivity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.home.ui.OYHomeActivity;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;
import com.brivivio.mo2o.dalvivel.mine.ui.fragment.JoinRecordTabFragment;
import com.brivivio.mo2o.dalvivel.mine.ui.fragment.ShareRecordTabFragment;
import com.brivivio.mo2o.dalvivel.mine.ui.fragment.WinningRecordTabFragment;
import com.brivivio.mo2o.dalvivel.newpublish.ui.NewPublishActivity;
import com.brivivio.mo2o.dalvivel.order.OYPayErrorActivity;
import com.brivivio.mo2o.dalvivel.order.OYPaySuccessActivity;
import com.brivivio.mo2o.dalvivel.other.BeforePublishActivity;
import com.brivivio.mo2o.dalvivel.other.CommentActivity;
import com.brivivio.mo2o.dalvivel.other.OYCouponActivity;
import com.brivivio.mo2o.dalvivel.share.ui.OYShareListActivity;
import com.brivivio.mo2o.order.CartActivity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersAllListActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersListActivity;
import com.brivivio.mo2o.order.orderlist.fragment.OrderTabFragment;
import com.brivivio.mo2o.order.orderlist.fragment.ReturnOrderTabFragment;
import com.brivivio.mo2o.order.orderreturn.ReturnGoodsOrderInfoActivity;
import com.brivivio.mo2o.order.orderreturn.UserOrderReturnActivity;
import com.brivivio.mo2o.order.ordersubmit.OrderFinishActivity;
import com.brivivio.mo2o.order.ordersubmit.OrderSubmitActivity;
import com.brivivio.mo2o.order.ordersubmit.PaymentActivity;
import com.brivivio.mo2o.order.ordersubmit.ReceTimeActivity;
import com.brivivio.mo2o.othermodel.AboutActivity;
import com.brivivio.mo2o.othermodel.ActivitiesActivity;
import com.brivivio.mo2o.othermodel.BrandListActivity;
import com.brivivio.mo2o.othermodel.CustomerActivity;
import com.brivivio.mo2o.othermodel.WebActivity;
import com.brivivio.mo2o.othermodel.article.BrandArticleActivity;
import com.brivivio.mo2o.othermodel.article.BrandsActivity;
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
import com.brivivio.mo2o.shoppay.ShopPaySuccessActivity;
import com.brivivio.mo2o.shoppay.ShopPagLogActivity;
import com.brivivio.mo2o.ui.dialog.LotteryCodeDialog;
import com.brivivio.mo2o.vipcard.cardgoodslist.GoodsStaffListActivity;
import com.brivivio.mo2o.vipcard.cardinfos.ui.CardInfoActivity;
import com.brivivio.mo2o.vipcard.staff.carddetail.ui.CardDetailActivity;
import com.brivivio.mo2o.vipcard.staff.cardmanager.ui.CardManagerActivity;
import com.brivivio.mo2o.vipcard.staff.other.AddCardActivity;
import com.brivivio.mo2o.vipcard.user.benefits.BenefitsActivity;
import com.brivivio.mo2o.vipcard.user.carddetail.ui.AttachCardDetailListActivity;
import com.brivivio.mo2o.vipcard.user.cardmanager.ui.AttachCardManagerActivity;
import com.brivivio.mo2o.vipcard.user.cardnotice.ui.AttachCardNoticeActivity;
import com.brivivio.mo2o.vipcard.user.exclusiveact.ExclusiveActivity;

import java.util.HashMap;

/**
 * All state lives in the static map below. The field is private and only the static block writes
 * it, so titles can change only by editing that block.
 */
public class PageNameHelper {

	// 页面映射
	private static final HashMap<Class<?>, String> pageMap = new HashMap<Class<?>, String>();

	static {
		// fragments
		pageMap.put(TipTabFragment.class, "首页");
		// Fragment keys let a tab report its own title rather than its host's. TipTabFragment
		// above and HomeActivity further down share the same 首页 title, so the title alone does not
		// show which class was displayed.
		pageMap.put(DiscoveryTabFragment.class, "发现");
		pageMap.put(NewsTabFragment.class, "消息");
		pageMap.put(CartTabFragment.class, "购物袋");
		pageMap.put(MineTabFragment.class, "个人中心");
		pageMap.put(BrandListTabFragment.class, "品牌列表");
		pageMap.put(ShopListTabFragment.class, "查找店铺");
		// LoginTabFragment and UserLoginActivity both resolve to 登录, so a consumer that sees only
		// the title cannot tell the tab from the full login screen.
		pageMap.put(LoginTabFragment.class, "登录");
		pageMap.put(JoinRecordTabFragment.class, "一元购参与记录");
		pageMap.put(ShareRecordTabFragment.class, "一元购晒单纪录");
		pageMap.put(WinningRecordTabFragment.class, "一元购中奖记录");
		// CouponTabFragment and CouponActivity map to exactly the same string, and the order tabs
		// sit beside similarly titled order activities registered further down.
		pageMap.put(OrderTabFragment.class, "订单列表");
		pageMap.put(ReturnOrderTabFragment.class, "退货订单");
		pageMap.put(CouponTabFragment.class, "优惠券列表");

		// 模块
		// core
		pageMap.put(WelcomeActivity.class, "欢迎页");
		pageMap.put(GuideActivity.class, "引导页");
		pageMap.put(HomeActivity.class, "首页");
		pageMap.put(ActivitiesActivity.class, "活动看板");

		// store

		// goods
		pageMap.put(SearchActivity.class, "搜索商品");
		pageMap.put(GoodsSearchListActivity.class, "搜索结果");

		// DiscountSaleActivity has its own title, while the three classes after it all report the
		// same 限时特惠 string, so anything grouping by title merges those three screens.
		pageMap.put(DiscountSaleActivity.class, "限时特惠(前)");
		pageMap.put(DiscountSaleDetailActivity.class, "限时特惠");
		pageMap.put(EndLitmitActivty.class, "限时特惠");
		pageMap.put(GoodsListLimitActivity.class, "限时特惠");

		pageMap.put(BuyLimitDetailActivity.class, "自定义活动欢迎页");
		pageMap.put(ApplySecKillActivty.class, "自定义活动报名页");

		// member

		pageMap.put(UserLoginActivity.class, "登录");
		// UserSetPasswordActivity's title covers both setting and recovering a password, while
		// UserResetPasswordActivity below has a separate recovery-only title.
		pageMap.put(UserRegisterActivity.class, "注册");
		pageMap.put(UserSetPasswordActivity.class, "设置或找回密码");
		pageMap.put(UserPointsActivity.class, "我的积分");
		pageMap.put(UserMsgListActivity.class, "消息动态");
		pageMap.put(UserMsgInfoActivity.class, "消息详情");

		pageMap.put(UserEditInfoActivity.class, "个人资料");
		pageMap.put(UserEditPasswordActivity.class, "修改密码");
		pageMap.put(UserResetPasswordActivity.class, "找回密码");
		pageMap.put(ShopCodeActivity.class, "店铺编号");

		pageMap.put(UserLoginSmsActivity.class, "手机验证登录");
		pageMap.put(UserBindPhoneActivity.class, "手机绑定");

		pageMap.put(UserBadgeActivity.class, "我的徽章");
		pageMap.put(UserFAQActivity.class, "帮助中心");
		// WebCevActivity comes from the othermodel package but is titled as a FAQ detail page next
		// to UserFAQActivity, while WebActivity below gets the generic WEB title.
		pageMap.put(WebCevActivity.class, "FAQ详情");
		pageMap.put(UserBalanceActivity.class, "我的余额");
		pageMap.put(MemberCenterActivity.class, "店员额度");
		pageMap.put(UserRedPacketActivity.class, "我的红包");
		pageMap.put(AboutActivity.class, "关于我们");

		pageMap.put(CollectActivity.class, "我的收藏");
		pageMap.put(ScanActivity.class, "扫码查款");
		pageMap.put(ScanHistoryActivity.class, "最近的扫描");

		// The title depends only on the class, so every page this activity shows reports as WEB
		// whatever content it loads.
		pageMap.put(WebActivity.class, "WEB");

		pageMap.put(CustomerActivity.class, "联系客服");

		pageMap.put(BrandListActivity.class, "品牌");

		pageMap.put(CouponActivity.class, "优惠券列表");
		pageMap.put(CartActivity.class, "购物袋");
		pageMap.put(UserOrdersAllListActivity.class, "全部订单");
		// Two distinct order list activities map to the same 全部订单 title, so the title cannot
		// distinguish them.
		pageMap.put(UserOrdersListActivity.class, "全部订单");
		pageMap.put(UserOrderInfoActivity.class, "订单详情");
		pageMap.put(UserOrderReturnActivity.class, "退货申请");
		pageMap.put(ReturnGoodsOrderInfoActivity.class, "退换订单");

		pageMap.put(OrderSubmitActivity.class, "结算");
		pageMap.put(OrderFinishActivity.class, "下单成功");
		// This first entry for OYCouponActivity is replaced by the put in the dalvivel group
		// below, because HashMap.put overwrites the value of an existing key. getPageName
		// therefore returns 选择一元购优惠券, not 选择优惠券.
		pageMap.put(OYCouponActivity.class, "选择优惠券");

		pageMap.put(UserAppSignActivity.class, "签到");

		pageMap.put(ShopListActivity.class, "店铺导航（列表）");
		pageMap.put(ShopMapActivity.class, "店铺地图");

		// The pay-code screen and the pay screen both report 店铺支付, so they cannot be told apart by
		// title.
		pageMap.put(ShopPayCodeActivity.class, "店铺支付");
		pageMap.put(ShopPayActivity.class, "店铺支付");
		pageMap.put(ShopPayCouponActivity.class, "选择店铺支付优惠券");
		pageMap.put(ShopPaySuccessActivity.class, "店铺支付支付结果");
		pageMap.put(ShopPagLogActivity.class, "店铺支付历史支付");

		// GoodsInventoryActivity and GoodShopInvActivity are put again a few lines down with
		// identical strings. The repeat replaces each value with an equal one, so lookups are
		// unchanged and the map still holds one entry per class.
		pageMap.put(GoodsInventoryActivity.class, "店铺库存查询");
		pageMap.put(GoodShopInvActivity.class, "库存查询");
		pageMap.put(GoodsListActivity.class, "商品列表");
		pageMap.put(GoodsPrListActivity.class, "预售新品");
		pageMap.put(GoodsDetailActivity.class, "商品详情");
		pageMap.put(GoodsInventoryActivity.class, "店铺库存查询");
		pageMap.put(Good360ShowActivity.class, "全方位展示");
		pageMap.put(GoodShopInvActivity.class, "库存查询");

		// ReceiverActivity and OrderReceiverActivity share the address-management title.
		pageMap.put(ReceiverActivity.class, "收货地址管理");
		pageMap.put(ReceiverEditorActivity.class, "新增或编辑收货地址");
		pageMap.put(OrderReceiverActivity.class, "收货地址管理");

		pageMap.put(BrandsActivity.class, "品牌文化");
		// The article title starts with the brand-culture title above, so both pages can be
		// matched by that prefix.
		pageMap.put(BrandArticleActivity.class, "品牌文化——文章");

		pageMap.put(ReceTimeActivity.class, "选择收货时间");

		pageMap.put(PaymentActivity.class, "选择支付方式");

		// video
		pageMap.put(VideoListActivity.class, "视频列表");
		pageMap.put(PlayVideoActivity.class, "视频");

		// dalvivel
		pageMap.put(OYMineActivity.class, "1元活动");
		// This is the last put for OYCouponActivity, so this is the title lookups return.
		pageMap.put(OYCouponActivity.class, "选择一元购优惠券");
		pageMap.put(OYGoodsActActivity.class, "一元购详情页");
		pageMap.put(NewPublishActivity.class, "一元购最新揭晓");
		pageMap.put(OYShareListActivity.class, "一元购晒单分享");
		pageMap.put(BeforePublishActivity.class, "一元购往期揭晓");
		// The map accepts any Class, not only activities and fragments, so this dialog class is
		// looked up in the same way when its class is passed in.
		pageMap.put(LotteryCodeDialog.class, "一元购抽奖码");
		pageMap.put(CommentActivity.class, "一元购晒单发布");
		pageMap.put(OYPaySuccessActivity.class, "一元购支付成功");
		pageMap.put(OYPayErrorActivity.class, "一元购支付失败");
		pageMap.put(OYHomeActivity.class, "一元购首页");

		// info
		pageMap.put(InfoDetailActivity.class, "资讯详情");
		pageMap.put(InfosHomeActivity.class, "资讯首页");
		pageMap.put(InfoCommentActivity.class, "最新评论");

		// vip
		pageMap.put(GoodsStaffListActivity.class, "员工内购商品列表");
		pageMap.put(CardManagerActivity.class, "管理附属卡");
		pageMap.put(AddCardActivity.class, "增加附属卡");
		pageMap.put(CardDetailActivity.class, "员工卡额度详情");
		pageMap.put(AttachCardManagerActivity.class, "我的附属卡");
		pageMap.put(AttachCardDetailListActivity.class, "卡片额度明细");
		pageMap.put(AttachCardNoticeActivity.class, "卡片动态");
		pageMap.put(CardInfoActivity.class, "卡片详情");
		pageMap.put(BenefitsActivity.class, "专享福利");
		pageMap.put(ExclusiveActivity.class, "我的专享活动");
		// UserTaskWallActivity comes from the mine package but is registered after the vip group.
		// The order of puts matters only for keys that are put twice.
		pageMap.put(UserTaskWallActivity.class, "任务墙");
	}

	/**
	 * Returns the title registered for exactly this class. It returns null when the class was
	 * never put, which includes a subclass of a registered class, because Class keys compare by
	 * identity. A null argument also yields null, since no null key is stored. Callers must handle
	 * null before using the result.
	 */
	public static String getPageName(Class<?> clazz) {
		return pageMap.get(clazz);
	}

}
