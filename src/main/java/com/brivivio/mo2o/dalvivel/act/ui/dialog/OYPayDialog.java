/*
 * Runs a bottom-anchored checkout sheet for one product size and quantity. show(entity, size,
 * count) stores the order inputs, clears any chosen coupon and posts a settlement request. The
 * first successful reply fills the price, points, balance and coupon views, and only then makes
 * the dialog visible. Toggling the pay method or either checkbox, or receiving a coupon choice
 * through the NotifyManager listener held between show() and onStop(), re-runs the same settlement
 * request. The pay button builds an order from the current selections and the last settlement
 * reply, then hands the result to the presenter.
 */
package com.brivivio.mo2o.dalvivel.act.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.NetLogUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYSizeList;
import com.brivivio.mo2o.core_model.dalvivel.act.OYPayInfosEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OYPayInfosResult;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.order.AddOrderInfosEntity;
import com.brivivio.mo2o.core_model.dalvivel.order.AddOrderInfosResult;
import com.brivivio.mo2o.dalvivel.act.OYGoodsActPresenter;
import com.brivivio.mo2o.dalvivel.other.OYCouponActivity;

import java.util.HashMap;

/**
 * Serves as its own listener for the checkboxes, the pay-method group and both buttons, so every
 * input change reaches the shared debounced settlement request.
 */
public class OYPayDialog extends Dialog implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    Context context;
    /**
     * 一元购优惠券
     */
    public static String OY_CHOOSE_COUPON = "OY_CHOOSE_COUPON";
    Handler handler;
    ShowMsgManager showMsgManager;
    /**
     * 合计
     */
    TextView txtTotalMarketPrice;
    /**
     * 运费+
     */
    TextView txtTotalPrice;
    /**
     * 使用余额
     */
    TextView txtCanusebalance;
    /**
     * 积分
     */
    TextView txtAllowPoint;
    /**
     * 积分抵现金额
     */
    TextView txttExchangerate;

    View btnGotoCoupon;
    View btnToPay;

    RadioGroup radioPayWay;

    /**
     * 优惠券张数
     */
    TextView txtCouponCount;
    /**
     * 优惠券金额
     */
    TextView txtCoupon;
    View boxCoupon;
    View boxCouponNosel;
    View txtCouponTag;
    /**
     * 优惠券id
     */
    public String paySelbonusIds = "";

    CheckBox cbBalance;
    CheckBox cbPonit;

    View view;
    /**
     * 防止在获取数据时显示
     */
    boolean isShow = false;
    OnedollarEntity onedollarEntity;
    ItemOYSizeList itemOYSizeList;
    int count;
    OYGoodsActPresenter oyGoodsActPresenter;

    private OYPayDialog(Context context, int theme) {
        super(context, theme);
        init(context);

    }

    private OYPayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);

    }

    /**
     * Uses the bottom-sheet style; the other constructors are private, so this is the only way to
     * build the dialog from outside.
     */
    public OYPayDialog(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    private void init(Context context) {
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.dialog_oy_pay, null);
        // A minimum width of the full screen width, combined with bottom gravity below, makes the
        // sheet span the screen edge to edge.
        view.setMinimumWidth(SystemConfig.getScreenWidth(context));
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_page));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);
        handler = new Handler();
        showMsgManager = new ShowMsgManager(context);


        // Some views are found through the inflated view and others through the dialog; both work
        // because setContentView has already run.
        txtTotalMarketPrice = (TextView) view.findViewById(R.id.txt_totalmarketprice);
        txtTotalPrice = (TextView) view.findViewById(R.id.txt_totalprice);
        txtCanusebalance = (TextView) view.findViewById(R.id.txt_canusebalance);
        txtAllowPoint = (TextView) view.findViewById(R.id.txt_allowPoint);
        txttExchangerate = (TextView) view.findViewById(R.id.txt_exchangerate);
        btnGotoCoupon = findViewById(R.id.btn_goto_coupon);
        txtCouponTag = findViewById(R.id.txt_coupon_tag);
        btnToPay = findViewById(R.id.btn_to_pay);
        txtCoupon = (TextView) findViewById(R.id.txt_coupon);
        txtCouponCount = (TextView) findViewById(R.id.txt_coupon_count);
        boxCoupon = findViewById(R.id.box_coupon);
        boxCouponNosel = findViewById(R.id.box_coupon_nosel);

        cbBalance = (CheckBox) findViewById(R.id.cb_balance);
        cbPonit = (CheckBox) findViewById(R.id.cb_point);
        radioPayWay = (RadioGroup) findViewById(R.id.radio_pay_way);

        // The default method is checked before the group listener is attached below, so this
        // selection does not fire a settlement request of its own.
        radioPayWay.check(R.id.btn_wxpay);


        cbBalance.setOnCheckedChangeListener(this);
        cbPonit.setOnCheckedChangeListener(this);
        radioPayWay.setOnCheckedChangeListener(this);
        btnGotoCoupon.setOnClickListener(this);
        btnToPay.setOnClickListener(this);

    }

    public void setOYGoodsActPresenter(OYGoodsActPresenter oyGoodsActPresenter) {
        this.oyGoodsActPresenter = oyGoodsActPresenter;
    }

    @Override
    public void onClick(View v) {
        // Passes the last server-supplied bonus ids and the currently chosen coupon id, or an
        // empty string when none is chosen, to the coupon screen.
        if (v == btnGotoCoupon) {
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("bonusIds", paySelbonusIds);
            dataMap.put("bonusId", bonusInfos == null ? "" : bonusInfos.getBonusId());
            MainApplicationUtil.getActivityJumpManager().gotoOYCoupon(context, dataMap);
        } else if (v == btnToPay) {
            addOnedollarOrderInfo();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Debounce: each change cancels the pending request and reschedules it 300 ms later, so
        // toggling balance and then points within 300 ms sends one request carrying both states.
        showMsgManager.showLoading(true);
        handler.removeCallbacks(runable);
        handler.postDelayed(runable, 300);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        showMsgManager.showLoading(true);
        handler.removeCallbacks(runable);
        handler.postDelayed(runable, 300);
    }

    /**
     * Must run before any settlement or order request, since both dereference the stored entity
     * and size. Dropping bonusInfos keeps a coupon from an earlier purchase from carrying over.
     * The request is posted with no delay.
     */
    public void show(OnedollarEntity onedollarEntity, ItemOYSizeList itemOYSizeList, int count) {
        isShow = true;
        this.onedollarEntity = onedollarEntity;
        this.itemOYSizeList = itemOYSizeList;
        this.count = count;
        bonusInfos = null;
        boxCoupon.setVisibility(View.GONE);
        txtCouponTag.setVisibility(View.VISIBLE);

        showMsgManager.showLoading(true);
        handler.removeCallbacks(runable);
        handler.post(runable);
    }

    /**
     * A null value clears the coupon. Any other value is cast to ChosenCoupon and its amount is
     * shown. Either way, the settlement is recalculated.
     */
    NotifyManager.OnUpdateUIListener onUpdateListener = new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object value) {

            if (value == null) {
                bonusInfos = null;
            } else {
                bonusInfos = (OYCouponActivity.ChosenCoupon) value;
                txtCoupon.setText(bonusInfos.getMoney());
            }

            getOnedollarJiesuan();

        }
    };

    /**
     * The debounce paths and show() all use this one instance, so removeCallbacks cancels any
     * request still pending from any of them.
     */
    Runnable runable = new Runnable() {
        @Override
        public void run() {
            getOnedollarJiesuan();
        }
    };

    @Override
    public void show() {
        // isShow is cleared before the dialog appears, so later settlement replies do not call
        // show() again.
        isShow = false;
        super.show();
        NotifyManager.addUpdateListener(OY_CHOOSE_COUPON, onUpdateListener);
    }

    public void close() {
        dismiss();
    }

    OYPayInfosEntity oyPayInfosEntity;

    /**
     * 获取一元购结算信息
     */
    private void getOnedollarJiesuan() {

        // "0" is sent to the server as "no coupon". The same value is checked later to choose
        // which coupon views appear.
        String bonusId = bonusInfos == null ? "0" : bonusInfos.getBonusId();

        String payWay = radioPayWay.getCheckedRadioButtonId() == R.id.btn_wxpay ? "2" : "1";//2微信
        String isUseBalance = cbBalance.isChecked() ? "1" : "0";
        String usePoint = cbPonit.isChecked() ? "1" : "0";
        // The callback uses this captured id, so the coupon views follow the request that was
        // sent, even if bonusInfos changes before the reply arrives.
        final String bonusIdCopy = bonusId;
        Mo2oRequestUtil.getInstance(context).getOnedollarJiesuan(onedollarEntity.getOnedollarId(), LoginManager.getInstance(context).getUserInfosGeter().getMemberId(), onedollarEntity.getGoodsId(), itemOYSizeList.getProductId(), "" + count, payWay, usePoint, bonusId, isUseBalance).continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String json) throws Exception {
                // Loading is hidden before the reply is checked, so an empty reply ends the
                // spinner but leaves the views unchanged and the dialog unshown.
                showMsgManager.showLoading(false);

                if (!TextUtils.isEmpty(json)) {
                    OYPayInfosResult payInfosResult = GsonUtil.getObject(json, OYPayInfosResult.class);
                    if (payInfosResult.isSucceed()) {
                        oyPayInfosEntity = payInfosResult.getData();
                        OYPayInfosEntity.CouponEntityBean couponEntity = oyPayInfosEntity.getCouponEntity();
                        OYPayInfosEntity.PayEntityBean payEntity = oyPayInfosEntity.getPayEntity();
                        oyPayInfosEntity.getValideteEntity();
                        OYPayInfosEntity.PointEntityBean pointEntity = oyPayInfosEntity.getPointEntity();

                        txtTotalMarketPrice.setText(payEntity.getTotalMarketPrice());
                        txtTotalPrice.setText(payEntity.getTotalprice());


                        // Points arrive as strings. A non-integer allowPoint makes parseInt throw,
                        // and the rest of this reply is not applied. For example, 200 points at a
                        // rate of 0.01 gives a cash value of 2.0, which is then formatted by
                        // PriceUtil.
                        int allowPoint = Integer.parseInt(pointEntity.getAllowPoint());
                        double exchangeRate = Double.parseDouble(pointEntity.getExchangeRate());
                        txtAllowPoint.setText("" + allowPoint);
                        txttExchangerate.setText(PriceUtil.formatPrice("" + (allowPoint * exchangeRate)));


                        int chengColor = getContext().getResources().getColor(R.color.cheng);
                        int gray9Color = getContext().getResources().getColor(R.color.gray9);
                        // With zero points, the points checkbox is disabled; setEnabled does not
                        // uncheck it, so an earlier check state is kept.
                        if (allowPoint > 0) {
                            txttExchangerate.setTextColor(chengColor);
                            cbPonit.setEnabled(true);
                        } else {
                            txttExchangerate.setTextColor(gray9Color);
                            cbPonit.setEnabled(false);
                        }

                        txtCanusebalance.setText(payEntity.getCanUsebalance());
                        // The balance is compared with zero through PriceUtil because it arrives
                        // as a price string, not a number.
                        if (PriceUtil.comparePriceAndXero(payEntity.getCanUsebalance()) > 0) {
                            txtCanusebalance.setTextColor(chengColor);
                            cbBalance.setEnabled(true);
                        } else {
                            txtCanusebalance.setTextColor(gray9Color);
                            cbBalance.setEnabled(false);
                        }

                        paySelbonusIds = couponEntity.getBonus_ids();

                        /**
                         * 剩余优惠卷数
                         */
                        txtCouponCount.setText(couponEntity.getCanUseCouponNum());
                        // There are three states. No coupon sent with usable coupons available
                        // shows the "not selected" box. No coupon sent with none usable shows only
                        // the tag. A coupon sent shows the box with its amount.
                        if ("0".equals(bonusIdCopy)) {
                            if (PriceUtil.comparePriceAndXero(couponEntity.getCanUseCouponNum()) > 0) {
                                boxCoupon.setVisibility(View.GONE);
                                boxCouponNosel.setVisibility(View.VISIBLE);
                                txtCouponTag.setVisibility(View.GONE);
                            } else {
                                boxCoupon.setVisibility(View.GONE);
                                boxCouponNosel.setVisibility(View.GONE);
                                txtCouponTag.setVisibility(View.VISIBLE);
                            }
                        } else {
                            boxCoupon.setVisibility(View.VISIBLE);
                            boxCouponNosel.setVisibility(View.GONE);
                            txtCouponTag.setVisibility(View.GONE);
                        }
                        if (isShow) {
                            show();
                        }
                    } else {
                        showMsgManager.showMsg(payInfosResult.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }


    AddOrderInfosEntity addOrderInfosEntity;

    /**
     * 生成一元购订单
     */
    private void addOnedollarOrderInfo() {
        // Casts the context to Mo2oActivity, so the dialog must be built with such an activity
        // before pay is pressed.
        NetLogUtil.getInstance().writePage((Mo2oActivity) context, "一元购确认支付", "", "", "", "");

        showMsgManager.showLoading(true);
        String bonusId = bonusInfos == null ? "0" : bonusInfos.getBonusId();

        final String payWay = radioPayWay.getCheckedRadioButtonId() == R.id.btn_wxpay ? "2" : "1";//2微信
        // The settlement request sends "1"/"0" flags, but the order sends actual amounts taken
        // from the last settlement reply. For example, a checked points box with 200 allowed
        // points sends "200". This requires a successful settlement before pay is pressed.
        String useBalance = cbBalance.isChecked() ? oyPayInfosEntity.getPayEntity().getCanUsebalance() : "0";
        String usePoint = cbPonit.isChecked() ? oyPayInfosEntity.getPointEntity().getAllowPoint() : "0";
        Mo2oRequestUtil.getInstance(context).addOnedollarOrderInfo(onedollarEntity.getOnedollarId(), LoginManager.getInstance(context).getUserInfosGeter().getMemberId(), onedollarEntity.getGoodsId(), itemOYSizeList.getProductId(), "" + count, payWay, usePoint, bonusId, useBalance).continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String json) throws Exception {
                showMsgManager.showLoading(false);

                if (!TextUtils.isEmpty(json)) {
                    AddOrderInfosResult addOrderInfosResult = GsonUtil.getObject(json, AddOrderInfosResult.class);
                    if (addOrderInfosResult.isSucceed()) {
                        addOrderInfosEntity = addOrderInfosResult.getData();
                        // The presenter must have been set through setOYGoodsActPresenter before a
                        // successful order reply arrives.
                        oyGoodsActPresenter.toPay(payWay, addOrderInfosEntity);
                    } else {
                        showMsgManager.showMsg(addOrderInfosResult.getMsg());
                    }
                    // Dismisses after both a successful order and a server error message, but not
                    // when the reply is empty.
                    dismiss();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The coupon currently chosen; null means none, which is sent as "0" and passed to the coupon
     * screen as an empty string.
     */
    OYCouponActivity.ChosenCoupon bonusInfos;

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here stops coupon choices from recalculating a closed dialog; show()
        // registers the listener again.
        NotifyManager.removeUpdateListener(onUpdateListener);
    }
}
