/*
 * Runs checkout for one payment id. onCreate builds a ShopPayController, which reads the id from
 * the intent, wires the views and asks the server for the settlement through submitPay. A
 * successful reply is stored in orderEntity and drawn by refreshView. Toggling points or returning
 * from the coupon picker calls submitPay again with a new bonusId or usePoint, and those fields
 * change only when the server accepts. confirmPay posts the chosen pay way, then opens the result
 * page or starts an external payment whose callback either polls the server for the outcome or
 * goes straight to the result page. Clicks stay blocked until the first settlement reply
 * re-enables them.
 */
package com.brivivio.mo2o.shoppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.shoppay.ShopPayAfterResult;
import com.brivivio.mo2o.core_model.shoppay.ShopPayEntity;
import com.brivivio.mo2o.core_model.shoppay.ShopPayResult;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import androidx.databinding.DataBindingUtil;

import bolts.Task;

import app.core.FuncRouter;
import app.api.ApiClient;
import app.visitlog.VisitLogManager;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.util3.PayHelper;
import app.webbridge.PollingTask;
import app.task.LoggingContinuation;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;
import app.binding.ShopPayBinding;
import h.f.a.shoppay.data.ShopPayAfterLoader;
import app.callback2.ResultCallback;
import app.callback2.ResultData;

public class ShopPayActivity extends TitleBarActivity {
    public ShopPayController payHelper;
    /**
     * Holds the pay-type layout set last shown: "1" for a presale order and "" otherwise. It
     * starts null, so the first refreshView never matches it and always sets up the layouts and a
     * selection.
     */
    public String shownPaymentType;

    /**
     * A user who is not logged in gets the login prompt and no checkout screen. Otherwise the
     * target class is passed through FuncRouter.resolveRedirect before starting, with the payment
     * id as the "paymentId" extra that initPaymentState reads.
     */
    public static void startPayment(Activity activity, String paymentId) {
        if (!UserLoginManager.getInstance(activity).isLoggedIn()) {
            UserLoginActivity.showLoginRequired(activity);
            return;
        }
        Intent intent = new Intent(activity, FuncRouter.resolveRedirect(ShopPayActivity.class));
        intent.putExtra("paymentId", paymentId);
        activity.startActivity(intent);
    }

    /**
     * Owns the checkout state and its server calls for the enclosing activity. It uses the
     * activity's helpers, such as toasts, dialogs, finishing and extras, through the outer
     * instance.
     */
    public class ShopPayController implements View.OnClickListener {
        public TitleBarActivity activity;
        public ShopPayBinding binding;
        /**
         * The default matches the tag of addressLayout, which setupViews selects straight away.
         */
        public String payWay = "wxpay";
        public ShopPayEntity orderEntity;
        public boolean usePoint;
        public String bonusId;
        public String paymentId;
        public ShopPayAfterLoader payTask;

        /**
         * Timeout and success end the same way: the UI state is restored and the result page
         * opens. The result page is therefore shown even when polling times out.
         */
        public PollingTask.PollListener<ShopPayAfterResult> resultCallback = new PollingTask.PollListener<ShopPayAfterResult>() {
            @Override
            public void onTimeout() {
                showUiState();
                openPayInfos();
            }

            @Override
            public void onSuccess(ShopPayAfterResult result) {
                showUiState();
                openPayInfos();
            }
        };
        /**
         * Both the Alipay and the UnionPay requests in confirmPay report here. Codes 1 and 0 lead
         * to server-side confirmation polling. Any other code skips confirmation and opens the
         * result page at once.
         */
        public ResultCallback alipayCallback = new ResultCallback() {
            @Override
            public void onResult(ResultData result) {
                showUiState();
                if (result.getCode() == 1 || result.getCode() == 0) {
                    confirmPayResult();
                } else {
                    openPayInfos();
                }

            }
        };

        public ShopPayController(TitleBarActivity activity, ShopPayBinding binding) {
            this.activity = activity;
            this.binding = binding;
        }

        /**
         * Creates payTask, which confirmPayResult and releasePayTask both depend on, so this must
         * run during onCreate before any payment flow can start.
         */
        public final void setupViews() {
            payTask = new ShopPayAfterLoader(activity);
            binding.shopLogo.setOnClickListener(this);
            binding.rootLayout.setOnClickListener(this);
            binding.payTypeLayout.setOnClickListener(this);
            binding.addressLayout.setOnClickListener(this);
            binding.couponLayout.setOnClickListener(this);
            // The tags must be set before selectPayWay, because it reads the clicked view's tag to
            // set payWay.
            bindPayWayTags();
            selectPayWay(binding.addressLayout); // select wxpay
        }

        /**
         * payWay tags
         */
        public final void bindPayWayTags() {
            binding.payTypeLayout.setTag("alipay");
            binding.addressLayout.setTag("wxpay");
            binding.couponLayout.setTag("mallcash");
        }

        /**
         * Needs a non-null orderEntity with its order info, point and bonus parts; submitPay calls
         * it only after storing a successful result.
         */
        public final void refreshView() {
            binding.bindShopPay(orderEntity);
            ImageLoader.display(binding.shopAvatar, orderEntity.getOrderinfoEntity().getStaff_pic(), R.drawable.bg_staff_header);

            binding.remarkText.setVisibility(TextUtils.isEmpty(orderEntity.getOrderinfoEntity().getPayment_remark()) ? View.GONE
                    : View.VISIBLE);
            binding.shopLogo.setSelected(usePoint);

            if ("1".equals(orderEntity.getOrderinfoEntity().getIs_first_reduction())) {
                binding.payIcon.setVisibility(View.VISIBLE);
                binding.couponIcon.setVisibility(View.VISIBLE);
            } else {
                binding.payIcon.setVisibility(View.GONE);
                binding.couponIcon.setVisibility(View.GONE);
            }

            // When points are allowed, usePoint decides whether discountPrice or shopName is
            // shown. When they are not, both are hidden and the point toggle is disabled.
            if (orderEntity.getUserPointEntity().hasAllowPoint()) {
                binding.shopLogo.setEnabled(true);
                binding.hintText.setVisibility(View.GONE);
                binding.shopLogo.setSelected(usePoint);
                if (usePoint) {
                    binding.discountPrice.setVisibility(View.VISIBLE);
                    binding.shopName.setVisibility(View.GONE);
                } else {
                    binding.discountPrice.setVisibility(View.GONE);
                    binding.shopName.setVisibility(View.VISIBLE);
                }
            } else {
                binding.discountPrice.setVisibility(View.GONE);
                binding.shopName.setVisibility(View.GONE);
                binding.hintText.setVisibility(View.VISIBLE);
                binding.shopLogo.setEnabled(false);
            }

            // An empty bonusId or "0" means no coupon is chosen, so goodsName shows instead of
            // goodsPrice.
            if (orderEntity.getBonusEntity().hasCanUseCouponNum()) {
                binding.countText.setVisibility(View.GONE);
                if (TextUtils.isEmpty(bonusId) || "0".equalsIgnoreCase(bonusId)) {
                    binding.goodsName.setVisibility(View.VISIBLE);
                    binding.goodsPrice.setVisibility(View.GONE);
                } else {
                    binding.goodsName.setVisibility(View.GONE);
                    binding.goodsPrice.setVisibility(View.VISIBLE);
                }
            } else {
                binding.goodsName.setVisibility(View.GONE);
                binding.goodsPrice.setVisibility(View.GONE);
                binding.countText.setVisibility(View.VISIBLE);
            }


            // 区分显示支付方式
            String paymentType = "";
            // A non-empty presale order number switches the screen to the presale set, which shows
            // only couponLayout (tag "mallcash").
            if (!TextUtils.isEmpty(orderEntity.getOrderinfoEntity().getPresale_order_sn())){
                paymentType = "1";
            }

            // Layout and selection are reset only when the set changes. For example, the first
            // refresh of a normal order compares "" with null, shows the alipay and wxpay rows and
            // selects wxpay. Later refreshes also give "", so the user's chosen pay way is kept.
            if (!paymentType.equals(ShopPayActivity.this.shownPaymentType)) {
                if ("1".equals(paymentType)) {
                    binding.couponLayout.setVisibility(View.VISIBLE);
                    binding.payTypeLayout.setVisibility(View.GONE);
                    binding.addressLayout.setVisibility(View.GONE);
                    selectPayWay(binding.couponLayout);
                } else {
                    binding.couponLayout.setVisibility(View.GONE);
                    binding.payTypeLayout.setVisibility(View.VISIBLE);
                    binding.addressLayout.setVisibility(View.VISIBLE);
                    selectPayWay(binding.addressLayout);
                }
                ShopPayActivity.this.shownPaymentType = paymentType;
            }


            binding.goodsLayout.setVisibility(View.VISIBLE);
        }

        /**
         * 确认支付结果
         */
        public void confirmPayResult() {
            showStatusToast(activity.getString(R.string.pay_result_confirm), false);
            // Starts server-side polling of the payment result. resultCallback handles both
            // success and timeout.
            payTask.start(paymentId, 3, resultCallback);
        }

        /**
         * 支付结果
         */
        public void openPayInfos() {
            // Closes the payment-code screen through its static instance if it still exists, so
            // leaving the result page does not return to a stale code.
            if (ShopPayCodeActivity.instance != null) {
                ShopPayCodeActivity.instance.finish();
            }
            ShopPayActivity.this.finishWithoutAnimation();
            ShopPaySuccessActivity.enter(ShopPayActivity.this, paymentId);
        }

        /**
         * Same as openPayInfos, but leaves the payment-code screen open.
         */
        public void openMkPage() {
            ShopPayActivity.this.finishWithoutAnimation();
            ShopPaySuccessActivity.enter(ShopPayActivity.this, paymentId);
        }

        /**
         * 获取支付id
         */
        public final void initPaymentState() {
            // A missing extra falls back to "0". An empty bonusId means no coupon, and points
            // start off.
            paymentId = getExtraString("paymentId", "0");
            usePoint = false;
            bonusId = "";
        }

        /**
         * requestCode is not checked, so any RESULT_OK with data resubmits. The bonusId returned
         * by the coupon picker may be "" to drop the coupon. The local variable shadows the field,
         * which changes only if the server accepts.
         */
        public void handleActivityResult(int requestCode, int resultCode, Intent data){
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String bonusId = getStringExtra(data.getExtras(), "bonusId");
                    ShopPayController.this.submitPay(bonusId, usePoint);
                }
            }
        }

        /**
         * 释放支付计时器, UI界面销毁
         */
        public void releasePayTask() {
            // Called from onDestroy so that result polling does not go on after the screen is
            // gone.
            payTask.stop();
        }

        /**
         * 请求支付信息
         */
        public final void repay() {
            submitPay(bonusId, usePoint);
        }


        /**
         * 获取结算信息
         */
        public final void submitPay(final String bonusId, final boolean usePoint) {
            setProgressVisible(true);
            disableActions();
            ApiClient.getInstance(activity)
                    .getOfflineJieSuanList(paymentId, bonusId, usePoint ? "1" : "0")
                    .continueWith(new LoggingContinuation<ShopPayResult, Object>() {
                        @Override
                        public Object onSuccess(ShopPayResult result) {
                            dismissUiState();
                            enableActions();
                            // A null result only re-enables actions, with no message.
                            if (result != null) {
                                if (result.isSucceed()) {
                                    orderEntity = result.getData();
                                    ShopPayController.this.usePoint = usePoint;
                                    ShopPayController.this.bonusId = bonusId;

                                    refreshView();
                                } else {
                                    showToast(result.getMsg());
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }

        @Override
        public void onClick(View v) {
            // Blocks every click while a request is in flight and before the first settlement
            // arrives.
            if (!clickEnabled) {
                return;
            }
            // priceLabel gets this listener only inside enableActions, so it responds only while
            // actions are enabled.
            if (v == binding.priceLabel) { // 提交支付
                confirmPay();
            } else if (v == binding.rootLayout) { // 优惠券
                // Opens the coupon picker with request code 0. Its result comes back through
                // onActivityResult to handleActivityResult.
                ShopPayCouponActivity.launch(activity, orderEntity.getBonusEntity().getBonus_ids(), bonusId, 0);
            } else if (v == binding.shopLogo) { // 积分抵现
                showUiState();
                // Asks the server for the inverted point flag. The usePoint field flips only if
                // that request succeeds.
                submitPay(bonusId, !usePoint);
            } else if (v == binding.addressLayout || v == binding.payTypeLayout || v == binding.couponLayout) {
                selectPayWay(v);
            }
        }

        /**
         * 选择支付方式
         *
         * @param v OnClick传入的view
         */
        public final void selectPayWay(View v) {
            // Exactly one of the three rows ends up selected, and payWay takes its tag. For
            // example, couponLayout gives "mallcash".
            binding.addressLayout.setSelected(binding.addressLayout == v);
            binding.payTypeLayout.setSelected(binding.payTypeLayout == v);
            binding.couponLayout.setSelected(binding.couponLayout == v);
            payWay = v.getTag().toString(); // select pay way
        }

        /**
         * Starts false, so clicks are ignored until the first submitPay reply calls enableActions.
         */
        public boolean clickEnabled = false;

        public void enableActions() {
            clickEnabled = true;
            binding.priceLabel.setOnClickListener(this);
            binding.rootLayout.setEnabled(true);
        }

        public void disableActions() {
            clickEnabled = false;
            binding.priceLabel.setOnClickListener(null);
            binding.rootLayout.setEnabled(false);
        }

        /**
         * 提交数据
         */
        public void confirmPay() {
            if (TextUtils.isEmpty(payWay)) {
                createMessageDialog(activity.getString(R.string.select_pay_way));
                return;
            }
            disableActions();
            VisitLogManager.logPageVisit("EVENT_SHOP_PAY",
                    "",
                    "",
                    "",
                    "orderSn:" + orderEntity.getOrderinfoEntity().getOrder_sn() + ",offlineSn:" + orderEntity.getOrderinfoEntity().getOffline_sn());
            showStatusToast(activity.getString(R.string.msg_updateloading), false);
            // With points on, the full allowed point amount from the settlement is sent; otherwise
            // "0".
            String strPoint = usePoint ? orderEntity.getUserPointEntity().getAllowPoint() : "0";
            ApiClient.getInstance(activity).updateOfflineOrderInfoByPayInfo(paymentId, payWay, "APP",
                    bonusId, strPoint).continueWith(new StringContinuation<Object>() {
                @Override
                public Object onSuccess(String json) {
                    if (json != null) {
                        SimpleData data = JsonUtils.fromJson(json, SimpleData.class);
                        if (data.isSucceed()) {
                            String payTotal = data.getData();
                            // The server returns the amount still to pay as a string.
                            double payPrice = Double.parseDouble(payTotal);

                            // A total of zero or less, such as an order fully covered by coupon
                            // and points, goes straight to the result page without any external
                            // payment.
                            if (payPrice <= 0) {
                                openPayInfos();
                            } else if (payWay.equalsIgnoreCase("alipay")) {
                                PayHelper.requestAlipay(ShopPayActivity.this, paymentId, "2", alipayCallback);
                            } else if (payWay.equalsIgnoreCase("wxpay")) {
                                // The wxpay choice goes through PayHelper.requestUnionPay with the
                                // same callback as Alipay. The return skips the showUiState below,
                                // and the callback calls it instead.
                                PayHelper.requestUnionPay(ShopPayActivity.this, paymentId, "2", alipayCallback);
                                return null;
                            } else if (payWay.equalsIgnoreCase("mallcash")) {
                                openMkPage();
                            }
                        } else {
                            // On a server refusal the message is shown and actions are re-enabled
                            // for a retry. On success paths they stay disabled, because the screen
                            // is closing or an external payment is running.
                            createToastDialog(data.getMsg());
                            enableActions();
                        }
                    } else {
                        enableActions();
                    }
                    showUiState();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded; the controller decides what to do with it.
        payHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // configures
        ShopPayBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_pay_submit);

        // actions
        payHelper = new ShopPayController(this, binding);
        // initPaymentState must set paymentId before repay uses it, and setupViews must create
        // payTask and the tags before any click or callback needs them.
        payHelper.initPaymentState();
        payHelper.setupViews();
        payHelper.repay();
    }

    @Override
    public void onDestroy() {
        // Polling is stopped before the activity tears down.
        payHelper.releasePayTask();
        super.onDestroy();
    }
}
