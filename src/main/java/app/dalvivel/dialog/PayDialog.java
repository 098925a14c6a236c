/*
 * Bottom dialog where the user settles payment for an activity, size and count chosen earlier.
 * showWithSelection stores that selection and posts a refresh, and each checkbox or pay-way change
 * schedules another refresh 300 ms later. loadPayInfo asks the server for a settlement quote and
 * redraws prices, points, balance and coupon rows; the dialog itself is shown only after a
 * successful quote that follows showWithSelection. Coupon choices come back through the event bus,
 * subscribed in show and dropped in onStop, and also trigger a refresh. submitOrder sends the same
 * choices to create the order, hands the order to the order listener and dismisses.
 */
package app.dalvivel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYSizeList;
import com.brivivio.mo2o.core_model.dalvivel.act.OYPayInfosEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OYPayInfosResult;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.order.AddOrderInfosEntity;
import com.brivivio.mo2o.core_model.dalvivel.order.AddOrderInfosResult;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.other.OYCouponActivity;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.visitlog.VisitLogManager;
import app.task.StringContinuation;
import app.util3.PriceFormatter;
import app.core.ui.common.json.JsonUtils;
import app.util2.DialogHelper;
import app.util2.EventBus;
import app.anim.DisplayUtils;

import bolts.Task;

/**
 * 一元购商品支付模式选择Pop
 */
public class PayDialog extends Dialog implements CompoundButton.OnCheckedChangeListener,
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	public Context context;
	public View rootView;

	public Handler handler;
	/**
	 * One shared Runnable instance, so removeCallbacks can cancel a refresh that is still pending
	 * before a new one is posted; this is what debounces quick changes into one request.
	 */
	public Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			refresh(PayDialog.this);
		}
	};

	public TextView totalMarketPriceText;
	public TextView totalPriceText;
	public TextView balanceText;
	public TextView pointText;
	public TextView exchangeRateText;
	public TextView couponText;
	public TextView couponCountText;

	public View gotoCouponButton;
	public View payButton;

	public View couponBox;
	public View noCouponBox;
	public View couponTag;

	public CheckBox pointCheck;
	public CheckBox balanceCheck;

	public RadioGroup payWayGroup;

	public OnedollarEntity activity;
	public int count;

	public ItemOYSizeList size;
	public OYPayInfosEntity payInfo;

	public String bonusIds = "";
	public OYCouponActivity.ChosenCoupon selectedCoupon;
	public DialogHelper toaster;
	public OYGoodsActActivity.OneDollarController orderListener;
	public AddOrderInfosEntity order;

	/**
	 * 是否待显示，如果加载接口数据后待显示，则显示这个pop
	 */
	public boolean pendingShow = false;

	public PayDialog(Context context) {
		this(context, R.style.BottomDialogStyle);
	}

	public PayDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	public static void refresh(PayDialog instance) {
		instance.loadPayInfo();
	}

	/**
	 * Receives the coupon chosen on the coupon screen: null data clears the selection, otherwise
	 * the coupon is stored and its amount shown. Either way a new quote is requested so the totals
	 * include or drop the coupon.
	 */
	public EventBus.MainThreadSubscriber couponListener = new EventBus.MainThreadSubscriber() {
		@Override
		public void onEvent(Object event, Object data) {
			if (data == null)
				selectedCoupon = null;
			else {
				selectedCoupon = (OYCouponActivity.ChosenCoupon) data;
				couponText.setText(selectedCoupon.getMoney());
			}
			refresh(PayDialog.this);
		}
	};

	/**
	 * The pay way is encoded as "2" when the wxpay button is checked and "1" otherwise, and the
	 * coupon id as "0" when none is chosen. The loading indicator stays on until the response
	 * arrives. An empty response only hides the indicator and leaves the dialog open; any parsed
	 * response, success or failure, ends with dismiss.
	 */
	public final void submitOrder() {
		VisitLogManager.logPageVisit("EVENT_OY_PAY", "", "", "", "");
		toaster.toggleLoading(true);
		final String bonusId = selectedCoupon == null ? "0" : selectedCoupon
				.getBonusId();

		final String payType = payWayGroup.getCheckedRadioButtonId() == R.id.btn_wxpay ? "2"
				: "1";

		// Unlike loadPayInfo, which sends "1"/"0" flags, this sends the balance and point amounts
		// from the last quote, so payInfo must already hold a successful loadPayInfo result.
		final String useBalance = balanceCheck.isChecked() ? payInfo
				.getPayEntity().getCanUsebalance() : "0";

		final String usePoint = pointCheck.isChecked() ? payInfo
				.getPointEntity().getAllowPoint() : "0";

		ApiClient
				.getInstance(context)
				.addOnedollarOrderInfo(
						activity.getOnedollarId(),
						UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId(),
						activity.getGoodsId(), size.getProductId(), count + "",
						payType, usePoint, bonusId, useBalance)
				.continueWith(new StringContinuation<Object>() {
					@Override
					public Object onSuccess(String data) {
						toaster.toggleLoading(false);
						if (TextUtils.isEmpty(data))
							return null;
						AddOrderInfosResult result = JsonUtils.fromJson(data,
								AddOrderInfosResult.class);
						// The same payType sent to the server is passed on, so the listener starts
						// the matching payment; setOrderListener must have been called before the
						// pay button is used.
						if (result.isSucceed()) {
							order = result.getData();
							orderListener.startPay(payType, order);
						} else {
							toaster.showRemindDialog(result.getMsg());
						}
						dismiss();
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * Sends the current choices as flags ("1"/"0" for balance and points) and redraws the dialog
	 * from the returned quote. It does not turn the loading indicator on itself; showWithSelection
	 * and the check listeners do that before posting the refresh.
	 */
	public final void loadPayInfo() {
		String bonusId = selectedCoupon == null ? "0" : selectedCoupon
				.getBonusId();

		String payType = payWayGroup.getCheckedRadioButtonId() == R.id.btn_wxpay ? "2"
				: "1";

		String useBalance = balanceCheck.isChecked() ? "1" : "0";
		String usePoint = pointCheck.isChecked() ? "1" : "0";

		ApiClient
				.getInstance(context)
				.getOnedollarJiesuan(
						activity.getOnedollarId(),
						UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId(),
						activity.getGoodsId(), size.getProductId(), count + "",
						payType, usePoint, bonusId, useBalance)
				.continueWith(new StringContinuation<Object>() {
					@Override
					public Object onSuccess(String data) {
						toaster.toggleLoading(false);
						if (TextUtils.isEmpty(data))
							return null;
						OYPayInfosResult result = JsonUtils.fromJson(data,
								OYPayInfosResult.class);
						if (result.isSucceed()) {
							payInfo = result.getData();
							OYPayInfosEntity.CouponEntityBean coupon = payInfo.getCouponEntity();
							OYPayInfosEntity.PayEntityBean pay = payInfo.getPayEntity();
							payInfo.getValideteEntity();
							OYPayInfosEntity.PointEntityBean point = payInfo.getPointEntity();

							totalMarketPriceText.setText(pay
									.getTotalMarketPrice());
							totalPriceText.setText(pay.getTotalprice());

							// Both values must be numeric strings or parsing throws. The shown
							// amount is points times rate, e.g. 200 points at rate 0.01 give
							// "2.0", which is then formatted to two decimals.
							int allowPoint = Integer.parseInt(point
									.getAllowPoint());
							double exchangeRate = Double.parseDouble(point
									.getExchangeRate());
							
							pointText.setText(allowPoint+"");
							exchangeRateText.setText(PriceFormatter
									.formatTwoDecimals(""
											+ allowPoint
											* exchangeRate));
							
							int chengColor = getContext().getResources()
									.getColor(R.color.cheng);
							int grayColor = getContext().getResources()
									.getColor(R.color.gray9);
							// The point checkbox can be used only when the quote allows at least
							// one point; otherwise the amount is greyed and the box disabled.
							if (allowPoint > 0) {
								exchangeRateText.setTextColor(chengColor);
								pointCheck.setEnabled(true);
							} else {
								exchangeRateText.setTextColor(grayColor);
								pointCheck.setEnabled(false);
							}

							balanceText.setText(pay.getCanUsebalance());

							// The same rule holds for balance: the checkbox is enabled only when
							// the usable balance is positive.
							if (PriceFormatter
									.isPositive(pay.getCanUsebalance()) > 0) {
								balanceText.setTextColor(chengColor);
								balanceCheck.setEnabled(true);
							} else {
								balanceText.setTextColor(grayColor);
								balanceCheck.setEnabled(false);
							}

							// Kept so the coupon screen opened from onClick can be told which
							// coupons apply.
							bonusIds = coupon.getBonus_ids();
							couponCountText.setText(coupon
									.getCanUseCouponNum());
							// Tests the bonusId captured when this request was sent, not the
							// current selectedCoupon. Three states result: no coupon chosen but
							// some usable shows noCouponBox; none chosen and none usable shows
							// couponTag; a chosen coupon shows couponBox.
							if ("0".equals(bonusId)) {
								if (PriceFormatter.isPositive(coupon
										.getCanUseCouponNum()) > 0) {
									couponBox.setVisibility(View.GONE);
									noCouponBox.setVisibility(View.VISIBLE);
									couponTag.setVisibility(View.GONE);
								} else {
									couponBox.setVisibility(View.GONE);
									noCouponBox.setVisibility(View.GONE);
									couponTag.setVisibility(View.VISIBLE);
								}
							} else {
								couponBox.setVisibility(View.VISIBLE);
								noCouponBox.setVisibility(View.GONE);
								couponTag.setVisibility(View.GONE);
							}
							// show clears pendingShow, so later refreshes update the open dialog
							// without showing it again.
							if (pendingShow)
								PayDialog.this.show();
						} else {
							toaster.showRemindDialog(result.getMsg());
						}
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * Called from the constructor: inflates the layout, stretches it to the screen width and pins
	 * the window to the bottom with zero offsets.
	 */
	public final void initView(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(context)
				.inflate(R.layout.dialog_oy_pay, null);
		rootView.setMinimumWidth(DisplayUtils.getScreenWidth(context));
		setContentView(rootView);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.bg_page));
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		window.setAttributes(wl);

		handler = new Handler();
		toaster = DialogHelper.from(context);

		totalMarketPriceText = (TextView) rootView
				.findViewById(R.id.txt_totalmarketprice);
		totalPriceText = (TextView) rootView.findViewById(R.id.txt_totalprice);
		balanceText = (TextView) rootView.findViewById(R.id.txt_canusebalance);
		pointText = (TextView) rootView.findViewById(R.id.txt_allowPoint);
		exchangeRateText = (TextView) rootView
				.findViewById(R.id.txt_exchangerate);

		gotoCouponButton = findViewById(R.id.btn_goto_coupon);
		couponTag = findViewById(R.id.txt_coupon_tag);
		payButton = findViewById(R.id.btn_to_pay);

		couponText = (TextView) findViewById(R.id.txt_coupon);
		couponCountText = (TextView) findViewById(R.id.txt_coupon_count);
		couponBox = findViewById(R.id.box_coupon);
		noCouponBox = findViewById(R.id.box_coupon_nosel);

		balanceCheck = (CheckBox) findViewById(R.id.cb_balance);
		pointCheck = (CheckBox) findViewById(R.id.cb_point);

		payWayGroup = (RadioGroup) findViewById(R.id.radio_pay_way);
		// Wxpay is checked before the listeners below are attached, so this default does not start
		// a refresh while no activity has been set.
		payWayGroup.check(R.id.btn_wxpay);

		balanceCheck.setOnCheckedChangeListener(this);
		pointCheck.setOnCheckedChangeListener(this);
		payWayGroup.setOnCheckedChangeListener(this);

		gotoCouponButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	/**
	 * Receives the created order in submitOrder; must be set before the user pays.
	 */
	public void setOrderListener(
			OYGoodsActActivity.OneDollarController orderListener) {
		this.orderListener = orderListener;
	}

	/**
	 * Resets the coupon choice, turns loading on and replaces any pending refresh with an
	 * immediate one. The dialog appears only when that quote succeeds, because pendingShow is set
	 * here and read in loadPayInfo.
	 */
	public void showWithSelection(OnedollarEntity act, ItemOYSizeList size,
			int count) {
		pendingShow = true;
		this.activity = act;
		this.size = size;
		this.count = count;
		this.selectedCoupon = null;
		couponBox.setVisibility(View.GONE);
		couponTag.setVisibility(View.VISIBLE);
		toaster.toggleLoading(true);
		handler.removeCallbacks(refreshRunnable);
		handler.post(refreshRunnable);
	}

	/**
	 * A pay-way change turns loading on and restarts the 300 ms timer, so several quick changes
	 * lead to one quote request.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		toaster.toggleLoading(true);
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, 300);
	}

	/**
	 * Balance and point checkboxes use the same 300 ms debounce as the pay-way group.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		toaster.toggleLoading(true);
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, 300);
	}

	@Override
	public void onClick(View v) {
		// Opens the coupon screen with the usable ids from the last quote and the current choice,
		// or "" when none. The context must be an Activity for this cast, and the choice returns
		// through couponListener.
		if (v == gotoCouponButton) {
			OYCouponActivity
					.start((Activity) context,
							bonusIds,
							selectedCoupon == null ? "" : selectedCoupon
									.getBonusId());
		} else if (v == payButton) {
			submitOrder();
		}
	}

	/**
	 * Dropping the subscription here stops a closed dialog from reacting to coupon events; show
	 * subscribes again.
	 */
	@Override
	public void onStop() {
		super.onStop();
		EventBus.unsubscribeAll(couponListener);
	}

	/**
	 * pendingShow is cleared before showing so that later quotes do not call show again.
	 */
	@Override
	public void show() {
		pendingShow = false;
		super.show();
		EventBus.subscribe(OYCouponActivity.CHOOSE_COUPON_KEY, couponListener);
	}

}
