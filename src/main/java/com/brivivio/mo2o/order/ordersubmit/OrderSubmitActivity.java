/*
 * Checkout screen that loads a settlement preview for the cart items passed in, lets the user
 * choose coupon, points, balance, red packet and gift options, and then places and pays for the
 * order. onCreate reads the logged-in member, finds views, wires listeners and applies config
 * flags. onResume (until an order is placed) and every checkbox change call refreshOrder, which
 * sends the current choices to the settlement API. handleSubmitResult parses the reply and
 * bindOrderSubmit fills the address, goods list, totals, coupon, points, red packet and validation
 * views. Clicks do nothing until bindValidate sets canSubmit. submitOrder then checks address,
 * delivery time and pay type, posts the order, and routes to a payment flow, the order detail page
 * or the finish page; several of its inputs live in static fields that keep their values across
 * instances.
 */
package com.brivivio.mo2o.order.ordersubmit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.order.ordersumbit.AddOrderEntity;
import com.brivivio.mo2o.core_model.order.ordersumbit.AddOrderResult;
import com.brivivio.mo2o.core_model.order.ordersumbit.CouponEntity;
import com.brivivio.mo2o.core_model.order.ordersumbit.ItemOrderGoodsEntity;
import com.brivivio.mo2o.core_model.order.ordersumbit.OrderSubmitEntity;
import com.brivivio.mo2o.core_model.order.ordersumbit.OrderSubmitResult;
import com.brivivio.mo2o.core_model.order.ordersumbit.PayEntity;
import com.brivivio.mo2o.core_model.order.ordersumbit.PointEntity;
import com.brivivio.mo2o.core_model.order.ordersumbit.RedpacketEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.mine.receiver.OrderReceiverActivity;
import com.brivivio.mo2o.dalvivel.other.OYCouponActivity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;
import com.brivivio.mo2o.ui.widget.ordersubmit.OrderGifsView;

import bolts.Task;

import app.util2.EventBus;
import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.core.constant.AppConstants;
import app.account.login.BuyCarsCache;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.config.ConfigManager;
import app.visitlog.VisitLogManager;
import app.task.LoggingContinuation;
import app.task.StringContinuation;
import app.util3.PayHelper;
import app.util3.PriceFormatter;
import h.f.a.pay.unionpay.PayResultActivity;
import app.callback2.ResultCallback;
import app.callback2.ResultData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 类名：OrderSubmitActivity<br>
 * 功能：订单提交页<br>
 * 描述：订单入口，结算界面<br>
 */
public class OrderSubmitActivity extends PayResultActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, TextWatcher, View.OnFocusChangeListener {

	/**
	 * Static helpers that forward to instance methods; the add-order callback calls them with
	 * OrderSubmitActivity.this from inside an anonymous class.
	 */
	public static void showSuccessToast(OrderSubmitActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showFailureToast(OrderSubmitActivity activity, String message) {
		activity.showToast(message);
	}

	/**
	 * Forwards to openOrderFinishPage, which also finishes this activity, so nothing should touch
	 * its views afterwards.
	 */
	public static void openOrderFinish(OrderSubmitActivity activity, String orderId) {
		activity.openOrderFinishPage(orderId);
	}

	/**
	 * Holds the id returned by the add-order call and is later reused by payCallback3; when the
	 * first submit logs it, it is still empty.
	 */
	public String orderId3 = ""; //订单ID
	/**
	 * Static, so it keeps its value across instances; it is sent as the errorCoupon argument on
	 * submit and as the coupon list argument of the settlement request.
	 */
	public static String couponIds = ""; //优惠券
	/**
	 * Reset to "" by initData and filled from the settlement PayEntity in bindAddress; submitOrder
	 * rejects "" and "0".
	 */
	public static String addressId = "";
	/**
	 * Must be non-empty for submitOrder to proceed; bindAddress shows receTimeText only while this
	 * is non-empty.
	 */
	public static String receTime = "";
	public static String receTimeText = "";
	/**
	 * payMethodName is only displayed, while payMethod picks the payment branch after a successful
	 * add-order and payTypeId is sent to the server and must be non-empty.
	 */
	public static String payMethodName = "";
	public static String payMethod = "";
	public static String payTypeId = "";
	/**
	 * Null means no coupon, which is sent as "0"; it is set by couponCallback and cleared when the
	 * gifts checkbox is ticked.
	 */
	public OYCouponActivity.ChosenCoupon selectedCoupon = null;
	/**
	 * Event key that onCreate subscribes couponCallback to.
	 */
	public static String chooseCouponAction = OYCouponActivity.CHOOSE_COUPON_KEY;
	public UserInfosGeter userInfo;
	public OrderSubmitEntity orderSubmit;//用户选择的各种条件信息
	public String memberId;//用户Id
	public String idListStr; //购物车Id，以逗号分隔
	/**
	 * Chooses between a toast dialog on the first failed settlement and a message dialog on later
	 * failures.
	 */
	public boolean isFirstRequest;
	/**
	 * Coupon ids from the last CouponEntity, passed to the coupon picker as the list the user may
	 * choose from.
	 */
	public String bonusIds = "";
	public View addressPanel, receTimePanel, payPanel;
	public TextView addressText, consigneeText, mobileText, receTimeTextView,
			payText;
	public CheckBox pointCheck, balanceCheck, redPacketCheck,giftsCheck;
	public OrderGifsView giftsView;
	public LinearLayout goodsListLayout;
	public TextView couponNumText, couponInfoText, couponTypeText;

	public TextView goodsNumText, goodsAmountText, youHuiText, shippingFeeText, orderAmountText, dikouText;//商品数量，商品金额，优惠金额，运费，订单总额，代替使用
	/**
	 * Each flag is "1" or "0", copied from its checkbox in refreshOrder; submitOrder and
	 * bindPayInfo read these copies, not the checkboxes.
	 */
	public String pointFlag, balanceFlag, redPacketFlag,giftFlag;
	public TextView moneyTypeText, balanceText, redPacketText;
	public View deductionLayout, moneyTypeBox, balanceBox, redPacketBox;
	public TextView totalPriceText, totalPointsText, hgPointText;
	public View hgPointBox,couponRow;
	public EditText remarkEdit;
	public TextView wordCountText;
	public TextView couponTipText, allowPointTipText;
	public View allowPointBox, balanceMustBox,pointMustBox,redPacketMustBox;
	public TextView totalBalanceText, balanceTipText,totalRedPacketText,redPacketTipText;
	public View allowBalanceLayout,redPacketLayout;
	public View payButton;
	/**
	 * Set by fillGoodsList when an item has type "5" and the is_seckill_coupon config is "0";
	 * bindCoupon reads it to extend the coupon tip.
	 */
	public boolean isSeckill;
	/**
	 * Gate for every click in onClick; only bindValidate sets it to true, after bindOrderSubmit
	 * has stored orderSubmit.
	 */
	public boolean canSubmit;
	/**
	 * Set once add-order succeeds so onResume stops refreshing the settlement for an order that
	 * already exists.
	 */
	public boolean orderSubmitted=false;
	public View couponNumBox, couponInfoBox;
	/**
	 * Stores the coupon choice but does not reprice; the new coupon only takes effect at the next
	 * refreshOrder, such as the one in onResume. Non-null data must be a ChosenCoupon, or the cast
	 * throws ClassCastException.
	 */
	public EventBus.EventSubscriber couponCallback = new EventBus.EventSubscriber() {
		@Override
		public void onEvent(Object sender, Object data) {
			if (data == null) {
				selectedCoupon = null;
			} else {
				selectedCoupon = (OYCouponActivity.ChosenCoupon) data;
			}
		}
	};
	/**
	 * Result codes 1 and 0 both count as paid, so code 2 reports failure; the outcome goes to
	 * checkPayResult together with orderId3 and the message.
	 */
	public ResultCallback payCallback3= new ResultCallback() {
		@Override
		public void onResult(ResultData result) {
			dismissUiState();
			checkPayResult(orderId3, result.getCode()== 1 || result.getCode() == 0, result.getMessage());
		}
	};

	/**
	 * Used when no payment is needed: it opens the order detail page for the id with the flag true
	 * and closes checkout.
	 */
	@Override
	public void reloadOrder(String orderId, boolean result) {
		UserOrderInfoActivity.start(this,orderId,true,null);
		finish();
	}

	/**
	 * When the user is logged out, only the login prompt is shown and no intent is built.
	 * Otherwise the target class is resolved through FuncRouter, and the idListStr extra is read
	 * back in initData.
	 */
	public static void launch(Context context, String idListStr) {
		UserLoginManager loginManager = UserLoginManager.getInstance(context);
		if (loginManager.isLoggedIn() == false) {
			UserLoginActivity.showLoginRequired(context);
		}else {
			Intent intent = new Intent(
					context, FuncRouter.resolveRedirect(OrderSubmitActivity.class));
			intent.putExtra("idListStr", idListStr);
			context.startActivity(intent);
		}
	}

	/**
	 * Passes the ids available from the last settlement and the currently chosen bonus id, or ""
	 * when none is chosen.
	 */
	public void openCouponSelect() {
		String couponIds = bonusIds;
		String chosenConpon = "";
		if (selectedCoupon != null) {
			chosenConpon = selectedCoupon.getBonusId();
		}
		OYCouponActivity.start(this, couponIds, chosenConpon);
	}

	public void openPayment() {
		PaymentActivity.start(this, "0", "");
	}

	public void openReceTime() {
		ReceTimeActivity.launch(this);
	}

	public void openReceiverAddress() {
		OrderReceiverActivity.start(this, "0", "", "");
	}

	/**
	 * Reads orderSubmit from the last successful settlement; onClick only reaches this method once
	 * canSubmit is true, which means orderSubmit has already been bound.
	 */
	public void submitOrder() {
		String memberId = this.memberId; //会员Id
		String platform = "1"; //平台
		String remark = remarkEdit.getText().toString(); //买家留言
		String useProductId = idListStr;
		PayEntity payEntity = orderSubmit.getPayEntity();
		OYCouponActivity.ChosenCoupon coupon = selectedCoupon;
		RedpacketEntity redp = orderSubmit.getRedpacketEntity();
		PointEntity point = orderSubmit.getPointEntity();
		// When points are on, the full allowPoint count is sent; for example allowPoint 300 gives
		// "300", and otherwise "0".
		String usePoint = "1".equalsIgnoreCase(pointFlag) ? String.valueOf(point
				.getAllowPoint()) : "0"; //使用积分，0,不使用，其它代表积分数量
		// Balance and red packet follow the same rule: the usable amount from the last settlement
		// when the flag is "1", else "0".
		String balance = "1".equalsIgnoreCase(balanceFlag) ? String.valueOf(payEntity
				.getCanUsebalance()) : "0"; //使用余额，0,不使用，其它代表余额数量
		String redpacket = "1".equalsIgnoreCase(redPacketFlag) ? String.valueOf(redp.getCanUseRedPacket()) : "0";//金币，0,不使用，其它代表金币数量

		// With gifts unchecked a single space is sent rather than an id.
		String useGifsId = "1".equalsIgnoreCase(giftFlag) ? giftsView.getSelectID() : " " ;
		String errorCoupon = couponIds; //优惠券编号
		// The checks run in order (address, delivery time, pay type); the first missing one shows
		// a toast and returns before any network call.
		if (addressId.equals("") || addressId.equals("0")) {
			showToast(getResources().getString(R.string.select_address));
			return;
		}

		if (receTime.equals("")) {
			showToast(getString(R.string.select_ship_time));
			return;
		}

		if (payTypeId.equals("")) {
			showToast(getString(R.string.select_pay_type));
			return;
		}
		// "0" tells the server that no coupon was chosen.
		String couponId = "0";
		if (coupon != null) {
			couponId = coupon.getBonusId();
		}

		// Logged before the request, so it is logged even if the request later fails.
		VisitLogManager.logPageVisit("EVENT_O2O_PAY",orderId3, "", "", "");
		ApiClient.getInstance(this)
				.addOrderInfoForChangeByProductIds(
						memberId, addressId, payTypeId, receTime, platform,
						usePoint, useProductId, errorCoupon, couponId, balance,
						remark,useGifsId,redpacket).continueWith(
				new LoggingContinuation<AddOrderResult, Object>() {
					@Override
					public Object onSuccess(AddOrderResult result) {
						// The continuation runs on Task.UI_THREAD_EXECUTOR, so views and dialogs
						// can be touched directly here.
						setCancelableDialogs(false);
						// A null result leaves the screen unchanged with no message.
						if (result != null) {
							if (result.isSucceed()) {
								AddOrderEntity entity = result.getData();

								orderSubmitted=true;
								showSuccessToast(OrderSubmitActivity.this,
										getResources().getString(R.string.order_comit_suc));
								orderId3 = entity.getOrderId();
								// When PriceFormatter.isPositive returns 0 or less for the order
								// amount, no payment is started and the order detail page opens
								// instead.
								if(PriceFormatter.isPositive(entity.getOrderAmount())<=0){
									reloadOrder(orderId3,true);
								}else {
									// "alipay", "wxpay" and "unionpay_alipay" start payments that
									// report back through payCallback3. "unionpay_wxapp" hands
									// payment to the detail page and closes, and any other value
									// goes straight to the finish page.
									if (payMethod.equals("alipay")) { //支付宝
										PayHelper.requestAlipay(OrderSubmitActivity.this, orderId3, "1", payCallback3);
									} else if (payMethod.equals("wxpay")) {
										//微信支付
										setProgressVisible(false);
										PayHelper.requestUnionPay(OrderSubmitActivity.this, orderId3, "1", payCallback3);
									} else if (payMethod.equals("unionpay_alipay")) { //支付宝(云闪付)
										setProgressVisible(false);
										PayHelper.requestOtherPay(OrderSubmitActivity.this, orderId3, "1", payCallback3);
									} else if (payMethod.equals("unionpay_wxapp")) { //微信(云闪付)
										UserOrderInfoActivity.startWithPay(OrderSubmitActivity.this, orderId3, true, null,true);
										finish();
									} else {
										openOrderFinish(OrderSubmitActivity.this,orderId3);
									}
								}
							} else {
								// orderSubmitted stays false here, so the next onResume fetches
								// the settlement again.
								showFailureToast(OrderSubmitActivity.this, result.getMsg());
							}
						}
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing finish page in the task; this
	 * screen then finishes, so back does not return to checkout.
	 */
	public final void openOrderFinishPage(String orderId) {
		Intent intent = new Intent(this, OrderFinishActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("order_id", orderId);
		startActivity(intent);
		finish();
	}

	//==UI===

	public final void initData() {
		// Needs userInfo, so onCreate must set it first. Resetting the static addressId clears any
		// value left by an earlier instance, and bindAddress sets it again from the settlement
		// reply.
		memberId = userInfo.getMemberId();
		idListStr = getExtraString("idListStr", "");
		isFirstRequest = true;
		isSeckill = false;
		canSubmit = false;
		addressId = "";
	}

	public final void bindListeners() {

		// Needs the view fields from findViews; before that they are null and these calls would
		// throw.
		addressPanel.setOnClickListener(this);
		receTimePanel.setOnClickListener(this);
		payPanel.setOnClickListener(this);

		couponRow.setOnClickListener(this);
		payButton.setOnClickListener(this);

		pointCheck.setOnCheckedChangeListener(this);
		balanceCheck.setOnCheckedChangeListener(this);
		redPacketCheck.setOnCheckedChangeListener(this);
		giftsCheck.setOnCheckedChangeListener(this);

		// The watcher feeds the word counter in onTextChanged, and focus changes show or hide that
		// counter.
		remarkEdit.addTextChangedListener(this);
		remarkEdit.setOnFocusChangeListener(this);
	}
	public final void findViews(){

		// Must run after setContentView, because findViewById looks up the inflated layout.
		giftsCheck=findViewById(R.id.chb_gifs);
		giftsView=findViewById(R.id.order_gifs_view);
		couponRow=findViewById(R.id.user_order_yh_num);
		pointMustBox=findViewById(R.id.user_order_point_must);
		balanceMustBox=findViewById(R.id.user_order_ye_must);

		redPacketMustBox=findViewById(R.id.user_order_rebp_must);

		addressPanel = findViewById(R.id.panlAddress);
		receTimePanel = findViewById(R.id.panlReceTime);
		payPanel = findViewById(R.id.panlPay);
		addressText = (TextView) findViewById(R.id.txtAddress);
		consigneeText = (TextView) findViewById(R.id.txtConsignee);
		mobileText = (TextView) findViewById(R.id.txt_mobile);
		receTimeTextView = (TextView) findViewById(R.id.txtReceTime);
		payText = (TextView) findViewById(R.id.txtPay);
		pointCheck = (CheckBox) findViewById(R.id.act_order_submit_point_must_checkbox);
		balanceCheck = (CheckBox) findViewById(R.id.act_order_submit_ye_must_checkbox);
		redPacketCheck = (CheckBox) findViewById(R.id.act_order_submit_rebp_must_checkbox);
		goodsListLayout = (LinearLayout) findViewById(R.id.lin_goods_info);
		couponNumText = (TextView) findViewById(R.id.yh_num);
		couponInfoText = (TextView) findViewById(R.id.yh_info);
		couponTypeText = (TextView) findViewById(R.id.txt_coupon_type);
		couponNumBox = findViewById(R.id.yh_num_box);
		couponInfoBox = findViewById(R.id.yh_info_box);
		goodsNumText = (TextView) findViewById(R.id.txt_goods_number);
		goodsAmountText = (TextView) findViewById(R.id.txt_goods_amount);
		youHuiText = (TextView) findViewById(R.id.txt_youhui);
		shippingFeeText = (TextView) findViewById(R.id.txt_order_shippingfee);
		orderAmountText = (TextView) findViewById(R.id.txt_order_amount);
		dikouText = (TextView) findViewById(R.id.txt_order_dikou);
		moneyTypeText = (TextView) findViewById(R.id.txt_type_moneny);
		balanceText = (TextView) findViewById(R.id.txt_order_ye);
		redPacketText = (TextView) findViewById(R.id.txt_type_redp);
		deductionLayout = findViewById(R.id.lin_order_dikou);
		moneyTypeBox = findViewById(R.id.txt_type_moneny_box);
		balanceBox = findViewById(R.id.txt_order_ye_box);
		redPacketBox=findViewById(R.id.txt_order_redp_box);
		totalPriceText = (TextView) findViewById(R.id.act_order_submit_bottom_totalprice);
		TextView totalPointsTitle = (TextView) findViewById(R.id.txt_totalPoints_must_f);
		totalPointsText = (TextView) findViewById(R.id.txt_totalPoints_must);
		hgPointText = (TextView) findViewById(R.id.txt_hgpoint_must);
		hgPointBox=findViewById(R.id.act_order_submit_hgpoint_box);
		couponTipText = (TextView) findViewById(R.id.act_order_submit_yh_tip);
		allowPointTipText = (TextView) findViewById(R.id.act_order_allowPoint_tip);
		allowPointBox = findViewById(R.id.act_order_allowPoint_box);
		totalBalanceText = (TextView) findViewById(R.id.txt_total_ye_must);
		allowBalanceLayout = findViewById(R.id.act_order_submit_allowye_must_linear);
		balanceTipText = (TextView) findViewById(R.id.act_order_submit_ye_must_tip);
		TextView totalRedPacketTitle = (TextView) findViewById(R.id.txt_total_rebp_must_f);
		totalRedPacketText = (TextView) findViewById(R.id.txt_total_rebp_must);
		redPacketLayout = findViewById(R.id.act_order_submit_rebp_must_linear);
		redPacketTipText = (TextView) findViewById(R.id.act_order_submit_rebp_must_tip);
		payButton = findViewById(R.id.btn_pay);
		remarkEdit = (EditText) findViewById(R.id.edit_order_summ);
		wordCountText = (TextView) findViewById(R.id.tv_order_num);
		View editBox = findViewById(R.id.edit_order_summ_box);
	}
	/**
	 * The coupon row is only ever made visible here, so when its flag is not "1" it keeps the
	 * visibility from the layout. The red packet flag defaults to "1" when the config has no
	 * value.
	 */
	public final void applyActivationFlags() {
		String codeFlag = ConfigManager.getConfig("activate_coupon_pay");
		String pointFlag = ConfigManager.getConfig("activate_point_pay");
		String redpFlag = ConfigManager.getConfigOrDefault("activate_redp_pay", "1");
		String balanceFlag = ConfigManager.getConfig("activate_balance_pay");
		if ("1".equalsIgnoreCase(codeFlag)) {
			couponRow.setVisibility(View.VISIBLE);
		}

		if ("1".equalsIgnoreCase(pointFlag)) {
			pointMustBox.setVisibility(View.VISIBLE);
		} else {
			pointMustBox.setVisibility(View.GONE);
		}
		if ("1".equalsIgnoreCase(redpFlag)) {
			redPacketMustBox.setVisibility(View.VISIBLE);
		} else {
			redPacketMustBox.setVisibility(View.GONE);
		}
		if ("1".equalsIgnoreCase(balanceFlag)) {
			balanceMustBox.setVisibility(View.VISIBLE);
		} else {
			balanceMustBox.setVisibility(View.GONE);
		}
	}
	/**
	 * The checkbox states are copied into the flag fields before the request, so later binding and
	 * submitting use the same choices that were priced.
	 */
	public final void refreshOrder() {
		String coupon = "0";
		if (selectedCoupon != null) {
			coupon = selectedCoupon.getBonusId();
		}
		this.pointFlag = pointCheck.isChecked() ? "1" : "0";
		this.balanceFlag = balanceCheck.isChecked() ? "1" : "0";
		this.redPacketFlag = redPacketCheck.isChecked() ? "1" : "0";
		this.giftFlag = giftsCheck.isChecked() ? "1" : "0";

		// Dialogs are made cancelable while the request runs and set back to non-cancelable when
		// it succeeds.
		setCancelableDialogs(true);
		ApiClient.getInstance(this)
				.getJieSuanList(memberId, idListStr, coupon, pointFlag, balanceFlag,
						couponIds, addressId,giftFlag,redPacketFlag).continueWith(new StringContinuation<Object>() {
					@Override
					public Object onSuccess(String content) {
						setCancelableDialogs(false);
						// A null body leaves the previous settlement on screen.
						if (content != null) {
							handleSubmitResult(content);
						}
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

	public void handleSubmitResult(String content) {
		// The reply is parsed here on the UI thread; success binds the data and ends the
		// first-request phase for later error handling.
		OrderSubmitResult result = JsonUtils.fromJson(content,
				OrderSubmitResult.class);
		if (result.isSucceed()) {
			OrderSubmitEntity entity = result.getData();
			bindOrderSubmit(entity);
			isFirstRequest = false;
		} else {
			// Only the first failure uses the toast dialog; failures after a successful load use a
			// message dialog.
			if (isFirstRequest) {
				createToastDialog(result.getMsg());
			} else {
				createMessageDialog(result.getMsg());
			}
		}
	}

	//===binding===
	public void bindOrderSubmit(OrderSubmitEntity orderSubmit) {
		// fillGoodsList runs before bindCoupon so that isSeckill reflects the current goods when
		// the coupon tip is built.
		this.orderSubmit = orderSubmit;
		CouponEntity couponEntity = orderSubmit.getCouponEntity();
		PointEntity pointEntity = orderSubmit.getPointEntity();
		ResultEntity vEntity = orderSubmit.getValidateEntity();
		RedpacketEntity redpEntity = orderSubmit.getRedpacketEntity();
		fillGoodsList();
		bindPayInfo(orderSubmit);
		bindCoupon(couponEntity);
		bindPointInfo(orderSubmit);
		bindRedPacketInfo(redpEntity);
		// Hidden first so that a reply without gifts clears gifts shown by an earlier reply.
		giftsView.setVisibility(View.GONE);
		if(orderSubmit.getListgiftEntity().size()>0){
			giftsView.setGifts(orderSubmit.getListgiftEntity(),true);
			giftsView.setVisibility(View.VISIBLE);
		}

		// Runs last, so canSubmit turns true only after every section is bound.
		bindValidate(vEntity);
	}

	/**
	 * Keeps only the row index and looks the item up in orderSubmit at click time, so after a
	 * refresh the index points into the new list.
	 */
	public class GoodsClickListener implements View.OnClickListener{
		public int position;
		public GoodsClickListener(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {

			ItemOrderGoodsEntity entity=orderSubmit.getArrBuyCarEntity().get(position);

			GoodsDetailActivity.startFromProductSn(OrderSubmitActivity.this,entity.getProduct_sn(),entity.getGoods_id(),entity.getImg_color());
		}
	}

	/**
	 * Rebuilds every row from scratch and recomputes isSeckill. Any exception is printed and
	 * swallowed, so rows added before the failure stay on screen.
	 */
	public void fillGoodsList() {
		try {
			this.isSeckill = false;
			this.goodsListLayout.removeAllViews();
			List<ItemOrderGoodsEntity> goodsEntities = this.orderSubmit
					.getArrBuyCarEntity();
			for (int index = 0,max=goodsEntities.size(); index <max; index++) {
				ItemOrderGoodsEntity goodsEn = goodsEntities.get(index);

				View goodsView = this.getLayoutInflater().inflate(
						R.layout.shopping_cart_goods_list_item,
						this.goodsListLayout, false);
				ImageView img_goods_pic = (ImageView) goodsView.findViewById(R.id.img_goods_pic);
				TextView txt_goods_name = (TextView) goodsView.findViewById(R.id.txt_goods_name);
				TextView txt_goods_color = (TextView) goodsView.findViewById(R.id.txt_goods_color);
				TextView txt_goods_size = (TextView) goodsView.findViewById(R.id.txt_goods_size);
				TextView txt_mk_price = (TextView) goodsView.findViewById(R.id.txt_mk_price);
				TextView txt_price = (TextView) goodsView.findViewById(R.id.txt_price);
				TextView txt_goods_num = (TextView) goodsView.findViewById(R.id.txt_goods_num);
				View img_lt_tag = goodsView.findViewById(R.id.img_lt_tag);
				TextView txt_special_tag = (TextView) goodsView.findViewById(R.id.txt_special_tag);
				View line_goods_tag=goodsView.findViewById(R.id.line_goods_tag);
				View line_goods=goodsView.findViewById(R.id.line_goods);

				// setFlags replaces the paint flags with anti-aliasing plus strike-through, which
				// draws the market price crossed out.
				txt_mk_price.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

				img_goods_pic.setOnClickListener(new GoodsClickListener(index));

			//==set value==
				String type = goodsEn.getGoods_type();
				String name = goodsEn.getGoods_name();
				String amount = goodsEn.getNumber();
				String color = goodsEn.getColorStr();
				String size = goodsEn.getSizeStr();
				double mkPrice = PriceFormatter.roundTwo(goodsEn.getMarket_price());
				double price = PriceFormatter.roundTwo(goodsEn.getPrice());

				int point = goodsEn.getIntegral();

					ImageLoader.display(
							img_goods_pic, goodsEn.getGoods_img());
					txt_goods_name.setText(name);

				String mkPriceHash=PriceFormatter.withYuanPrefix(""+mkPrice);
				CharSequence priceHash="";

				// Type "2" items show cash price and points together through buildSpannedText; all
				// other types show a yuan-prefixed price.
				if ("2".equals(type)) {
					priceHash=PriceFormatter.buildSpannedText(""+price,""+point);
				}else{
					priceHash=PriceFormatter.withYuanPrefix(""+price);
				}

				txt_mk_price.setText(mkPriceHash);
				txt_price.setText(priceHash);
				// Only one label is shown, checked in priority order: type "2" first, then
				// limited, then type "5". For example, a limited type "5" item shows the limited
				// label, not the seckill one.
				if ("2".equals(type)) {
					//经验值
					line_goods_tag.setVisibility(View.VISIBLE);
					txt_special_tag.setVisibility(View.VISIBLE);
					txt_special_tag.setText("经验值");
				}else if (goodsEn.isLimited()) {
					//限量款
					line_goods_tag.setVisibility(View.VISIBLE);
					txt_special_tag.setVisibility(View.VISIBLE);
					txt_special_tag.setText("限量/特别款");
				} else if ("5".equals(type)) {
					//秒杀
					line_goods_tag.setVisibility(View.VISIBLE);
					txt_special_tag.setVisibility(View.VISIBLE);
					txt_special_tag.setText("限时特惠/秒杀");
				} else {
					line_goods_tag.setVisibility(View.GONE);
					txt_special_tag.setVisibility(View.GONE);
				}
				//这是个图片
				if (goodsEn.isLimited()) {
					img_lt_tag.setVisibility(View.VISIBLE);
				} else {
					img_lt_tag.setVisibility(View.GONE);
				}



				//未登录时普通商品不显示市场价格
				if ("2".equals(type)) {
					//经验值
					txt_mk_price.setVisibility(View.VISIBLE);
				}else{
					// Outside type "2", a type "1" item hides the market price for guests.
					// Otherwise the market price is hidden when compareAmounts returns 0, for
					// example price 99.0 and market price 99.0.
					boolean isLogin=UserLoginManager.getInstance(this).isLoggedIn();
					if("1".equals(type) && !isLogin){  //1-正常商品
						txt_mk_price.setVisibility(View.GONE);
					}else if((("1".equals(type) && isLogin))||!"1".equals(type)){  //1-正常商品
						int _price= PriceFormatter.compareAmounts(""+price,""+mkPrice);
						if(_price==0){//市场价格等于商品价格（产品价格）
							txt_mk_price.setVisibility(View.GONE);
						}else{
							txt_mk_price.setVisibility(View.VISIBLE);
						}
					}else{
						txt_mk_price.setVisibility(View.VISIBLE);
					}

				}

				txt_goods_color.setText(color);
				txt_goods_size.setText(size);
				txt_goods_num.setText(amount);
				// The last row, where index equals max - 1, hides its bottom divider.
				if(index >=max-1){
					line_goods.setVisibility(View.GONE);
				}

				this.goodsListLayout.addView(goodsView);

				String seckillExchange = ConfigManager.getConfig("is_seckill_exchange");
				String seckillCoupon = ConfigManager.getConfig("is_seckill_coupon");

				// Both config values are read once per item; a type "5" item with
				// is_seckill_coupon "0" marks the whole order as seckill.
				if (type.equalsIgnoreCase("5") && seckillExchange.equals("0")) {
				}
				if(type.equalsIgnoreCase("5") && seckillCoupon.equals("0")){
					this.isSeckill=true;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void bindAddress(PayEntity payEntity) {

		// The static addressId is overwritten from each settlement reply, and submitOrder sends
		// this value.
		addressId = payEntity.getAddress_id();
		String addressString = payEntity.getDistrictAddress();
		String consignee = payEntity.getConsignee();
		String mobile = payEntity.getMobile();

		if (!TextUtils.isEmpty(addressString)) {
			// Dashes are stripped from the district address, so "A-B-C" shows as "ABC"; empty or
			// null values show as empty text.
			addressString=addressString.replace("-", "");
			this.addressText.setText(addressString);
		} else {
			this.addressText.setText("");
		}
		if (!TextUtils.isEmpty(consignee)) {
			this.consigneeText.setText(consignee);
		} else {
			this.consigneeText.setText("");
		}
		if (!TextUtils.isEmpty(mobile)) {
			this.mobileText.setText(mobile);
		} else {
			this.mobileText.setText("");
		}

		// The check uses receTime but the text shown is receTimeText, so both must be set together
		// for the time to appear.
		if (!TextUtils.isEmpty(receTime)) {
			this.receTimeTextView.setText(receTimeText);
		} else {
			this.receTimeTextView.setText("");
		}

		if (!TextUtils.isEmpty(payMethodName)) {
			this.payText.setText(payMethodName);
		} else {
			this.payText.setText("");
		}
	}

	public final void bindPayInfo(OrderSubmitEntity orderSubmit) {
		// Reads PayEntity, PointEntity and RedpacketEntity from the reply; the deduction rows
		// depend on the flags copied in refreshOrder.
		PayEntity payEntity = orderSubmit.getPayEntity();
		PointEntity pointEntity = orderSubmit.getPointEntity();
		RedpacketEntity redpEntity = orderSubmit.getRedpacketEntity();

		bindAddress(payEntity);
		String totalNumber = payEntity.getTotalNum();//商品总数量
		String mkPrice = payEntity.getTotalMarketPrice();//市场总价
		String price = payEntity.getTotalYouHuiPrice();//优惠总价
		String shippingFee = payEntity.getShippingFee();//运费
		String orderAmount = payEntity.getTotalprice();
		String hgPoint = payEntity.getTotalIntegral();

		// Each show flag is true only when PriceFormatter.isPositive returns more than 0 for its
		// amount string.
		boolean showHgPoint = PriceFormatter.isPositive(hgPoint)>0;
		String moneyType = payEntity.getUseCouponsMoney();//使用优惠劵
		boolean showMoneyType=PriceFormatter.isPositive(moneyType)>0;
		String balance = payEntity.getAccount_balance();//总余额
		String canUseBalance = payEntity.getCanUsebalance();//可使用余额
		boolean showGiveBalance= PriceFormatter.isPositive(canUseBalance)>0;
		String redPacket=redpEntity.getCanUseRedPacket();
		boolean showCanUseRedPacket=PriceFormatter.isPositive(redPacket)<=0?false:true;

		this.totalBalanceText.setText(PriceFormatter.formatTwoDecimals(balance));
		this.balanceTipText.setText(PriceFormatter.formatTwoDecimals(canUseBalance));
		// The usable-balance row depends only on the amount, while balanceBox below also needs the
		// balance checkbox to have been on at refresh time.
		this.allowBalanceLayout.setVisibility(showGiveBalance?View.VISIBLE :View.GONE);

		this.goodsNumText.setText(totalNumber+"件");//商品总数量
		this.goodsAmountText.setText(PriceFormatter.toHashPrice(mkPrice));//市场总价
		this.youHuiText.setText(PriceFormatter.toHashPrice(price));//优惠总价

		// The points total is shown with a leading minus as a deduction.
		this.hgPointText.setText("-"+hgPoint);
		this.moneyTypeText.setText(PriceFormatter.toHashPrice(moneyType));
		this.balanceText.setText(PriceFormatter.toHashPrice(canUseBalance));
		this.redPacketText.setText(PriceFormatter.toHashPrice(redPacket));

		this.shippingFeeText.setText(PriceFormatter.toHashPrice(shippingFee));
		this.orderAmountText.setText(PriceFormatter.buildPlainText(orderAmount,hgPoint));

		this.hgPointBox.setVisibility(showHgPoint?View.VISIBLE:View.GONE);
		int allowPoint=pointEntity.getAllowPoint();
		// The point deduction row needs both pointFlag "1" and allowPoint above 0; for example,
		// checked with 0 allowed points keeps it hidden.
		this.deductionLayout.setVisibility("1".equalsIgnoreCase(this.pointFlag)&&allowPoint>0? View.VISIBLE : View.GONE);
		this.moneyTypeBox.setVisibility(showMoneyType?View.VISIBLE:View.GONE);
		this.balanceBox.setVisibility("1".equalsIgnoreCase(this.balanceFlag)&&showGiveBalance ? View.VISIBLE
				: View.GONE);
		this.redPacketBox.setVisibility("1".equalsIgnoreCase(this.redPacketFlag)&&showCanUseRedPacket ? View.VISIBLE
				: View.GONE);
		// The bottom bar uses the same orderAmount as the summary, formatted to two decimals.
		this.totalPriceText.setText(PriceFormatter.formatTwoDecimals(""+orderAmount));
	}

	public final void bindCoupon(CouponEntity couponEntity) {
		// The coupon ids stored here are what openCouponSelect offers next time.
		this.bonusIds = couponEntity.getBonus_ids();
		String couponNum = couponEntity.getCanUseCouponNum();
		this.couponNumText.setText(couponNum);
		if (this.selectedCoupon == null) {
			this.couponNumBox.setVisibility(View.VISIBLE);
			this.couponInfoBox.setVisibility(View.GONE);
		} else {
			this.couponNumBox.setVisibility(View.GONE);
			this.couponInfoBox.setVisibility(View.VISIBLE);
			// Type "4" coupons show bonusDesc times ten, so "0.85" becomes 8.5. A non-numeric
			// bonusDesc makes parseDouble throw NumberFormatException. Other types show the coupon
			// money.
			if ("4".equalsIgnoreCase(selectedCoupon.getBonusType())) {
				double price = Double.parseDouble(selectedCoupon
						.getBonusDesc()) * 10;
				this.couponInfoText.setText(PriceFormatter.formatTrimmedPrice("" + price));
				this.couponTypeText.setText("折优惠券");
			} else {
				this.couponInfoText.setText(PriceFormatter.formatTrimmedPrice(selectedCoupon
						.getMoney()));
				this.couponTypeText.setText("元现金抵用券");
			}
		}
		// The closing bracket is always appended, and seckill orders get an extra note before it.
		String seckillTips = ")";
		if (this.isSeckill) {
			seckillTips = "，秒杀商品不能使用优惠券)";
		}
		this.couponTipText.setText("张可用" + seckillTips);
	}

	public final void bindPointInfo(OrderSubmitEntity orderSubmit) {
		PointEntity pointEntity=orderSubmit.getPointEntity();
		PayEntity payEntity=orderSubmit.getPayEntity();
		// A positive total integral switches the tip to the second wording, which uses an extra
		// word before the money.
		int integral= PriceFormatter.isPositive(payEntity.getTotalIntegral());
		boolean vipPoint =integral>0 ? true : false;

		int totalPoints = pointEntity.getTotalPoints();/** 会员拥有的总积分 */
		int allowPoint=pointEntity.getAllowPoint();  /**可使用积分数 */

		double allowPointMoney= PriceFormatter.roundTwo(pointEntity.getAllowPointMoney());/** 可使用积分换成人民币 */
		this.totalPointsText.setText(""+totalPoints);

		// The pattern "0.00" always prints two decimals, so 12.5 shows as "12.50".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");//保留两位小数
		String newAllowPointMoney  = decimalFormat.format(allowPointMoney);
		if(vipPoint) {
			allowPointTipText.setText("可用" + allowPoint + "经验值再抵用" + newAllowPointMoney + "元");
		}else {
			allowPointTipText.setText("可用" + allowPoint + "经验值抵用" + newAllowPointMoney+ "元");
		}
		this.dikouText.setText(PriceFormatter.toHashPrice(""+allowPointMoney));
		// The whole points box is hidden when no points can be used, whatever the member's total.
		this.allowPointBox.setVisibility(allowPoint<=0?View.GONE:View.VISIBLE);
	}

	public final void bindRedPacketInfo(RedpacketEntity redpacketEntity) {
		// The total and usable red packet amounts are formatted to two decimals; the usable row is
		// shown only when its amount is positive.
		String totalRedpacket=redpacketEntity.getTotalRedPacket();
		this.totalRedPacketText.setText(PriceFormatter.formatTwoDecimals(totalRedpacket));

		String redpacket=redpacketEntity.getCanUseRedPacket();
		boolean showCanUseRed= PriceFormatter.isPositive(redpacket)>0;
		this.redPacketTipText.setText(PriceFormatter.formatTwoDecimals(redpacket));
		this.redPacketLayout.setVisibility(showCanUseRed?View.VISIBLE:View.GONE);
	}

	public final void bindValidate(ResultEntity vEntity) {
		// Validation failure shows the server message, hides the pay button with INVISIBLE so it
		// keeps its space, and removes the checkboxes with GONE. The false canSubmit then blocks
		// every click, including the address and time panels.
		if (vEntity.isSucceed()) {
			this.canSubmit = true;
			this.payButton.setVisibility(View.VISIBLE);
			this.pointCheck.setVisibility(View.VISIBLE);
			this.balanceCheck.setVisibility(View.VISIBLE);
			this.redPacketCheck.setVisibility(View.VISIBLE);
			this.giftsCheck.setVisibility(View.VISIBLE);
		} else {
			createToastDialog(vEntity.getMsg());
			this.canSubmit = false;
			this.payButton.setVisibility(View.INVISIBLE);
			this.pointCheck.setVisibility(View.GONE);
			this.balanceCheck.setVisibility(View.GONE);
			this.redPacketCheck.setVisibility(View.GONE);
			this.giftsCheck.setVisibility(View.GONE);

		}
	}
	//==biz event==
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ticking gifts drops the chosen coupon and resets the coupon row to the count view;
		// unticking leaves the coupon state alone.
		if(buttonView==giftsCheck && isChecked){
			selectedCoupon=null;//当选择赠品的时候把选择的优惠券置为空
			couponNumBox.setVisibility(View.VISIBLE);
			couponInfoBox.setVisibility(View.GONE);
		}
		// Any checkbox change, including one made by another screen's result, triggers a new
		// settlement request.
		refreshOrder();
	}



	@Override
	public void onClick(View v) {
		// None of the panels or the pay button respond until the last settlement passed
		// validation.
		if (this.canSubmit) {
			int viewId = v.getId();
			if (viewId == R.id.panlAddress) {
				 this.openReceiverAddress();
			} else if (viewId == R.id.panlReceTime) {
				 this.openReceTime();
			} else if (viewId == R.id.panlPay) {
				 this.openPayment();
			} else if (viewId == R.id.user_order_yh_num) {
				 this.openCouponSelect();
			} else if (viewId == R.id.btn_pay) {
				this.submitOrder();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: userInfo is needed by initData, and views must exist before
		// bindListeners and applyActivationFlags.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_submit);

		UserLoginManager loginManager = UserLoginManager.getInstance(this);
		this.userInfo = loginManager.getUserInfosGeter();
		// Subscribed here and removed in onDestroy by unsubscribeAll with the same callback
		// object.
		EventBus.subscribe(chooseCouponAction, couponCallback);
		this.initData();
		this.findViews();
		this.bindListeners();
		this.applyActivationFlags();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BuyCarsCache cache = BuyCarsCache.getInstance(this);
		// Refreshes the cart count for this member and device when leaving checkout, then drops
		// the coupon subscription.
		cache.refreshBuyCount(this.userInfo.getMemberId(), AppConstants.deviceId);
		EventBus.unsubscribeAll(this.couponCallback);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The counter is shown only while the remark field has focus; INVISIBLE keeps its space
		// when hidden.
		if (hasFocus) {
			this.wordCountText.setVisibility(View.VISIBLE);
		} else {
			this.wordCountText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Dismisses any leftover UI state from payment, then reprices unless an order was already
		// placed, so choices made on other screens are picked up on return.
		dismissUiState();
		if(!orderSubmitted) {
			this.refreshOrder();
		}
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// start + count is the end of the changed range; for example, inserting one character at
		// position 4 shows "5/50".
		this.wordCountText.setText(start + count + "/" + 50);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}


}
