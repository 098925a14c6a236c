/*
 * Shows one order's detail screen and its actions. On each resume it fetches the full order by id
 * through ApiClient, then, on the UI thread, hides every conditional view and binds the order into
 * header text, amount rows, consignee, payment, goods, gifts and logistics. Action buttons are
 * made visible from status strings, and clicks route through onClick. Receipt confirmation and
 * cancellation notify OrderListFragment over EventBus and fetch again. A main-thread handler
 * re-requests the auto-cancel countdown once a minute while the order qualifies, and destroyed2
 * ends that loop.
 */
package com.brivivio.mo2o.order.orderinfos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.TextWithTitleView;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.order.GroupListGiftEntity;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemLogisticsEntity;
import com.brivivio.mo2o.core_model.order.orderinfos.ItemOrderGoodsEntity;
import com.brivivio.mo2o.core_model.order.orderinfos.OrderCheckData;
import com.brivivio.mo2o.core_model.order.orderinfos.OrderInfoData;
import com.brivivio.mo2o.core_model.order.orderinfos.OrderInfoEntity;
import com.brivivio.mo2o.core_model.order.orderinfos.OrderUtilInfoEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ToReturnAddrsEntity;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.brivivio.mo2o.mine.receiver.OrderReceiverActivity;
import com.brivivio.mo2o.order.ordersubmit.PaymentActivity;
import com.brivivio.mo2o.othermodel.customer.CustomerActivity;
import com.brivivio.mo2o.ui.widget.orderinfos.GoodListView;
import com.brivivio.mo2o.ui.widget.orderinfos.LogisticsView;
import com.brivivio.mo2o.ui.widget.ordersubmit.OrderGifsView;

import bolts.Task;

import app.api.ApiClient;
import app.util3.PayHelper;
import app.util3.PriceFormatter;
import app.util2.EventBus;
import app.order.list.OrderListFragment;
import app.customer.service.CustomerChatPresenter;
import app.visitlog.VisitLogManager;
import app.account.login.UserLoginManager;
import app.core.FuncRouter;
import app.task.StringContinuation;
import app.dialog.MsgDialog;
import app.dialog2.OrderCancelDialog;
import h.f.a.pay.unionpay.PayResultActivity;
import app.core.ui.common.json.JsonUtils;
import app.config.ConfigManager;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import app.callback2.ResultCallback;
import app.callback2.ResultData;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * orderInfo is null until the first successful fetch; every bind method and requestCancelCountdown
 * read it, so they must run only after fetchOrderInfo has stored it.
 */
public class UserOrderInfoActivity extends PayResultActivity implements BaseHeaderView.OnRefreshListener, View.OnClickListener, OrderCancelDialog.CancelListener {
    public BaseHeaderView      headerView;

    public View               payButton;
    public TextView           moneyText;
    public TextView           statusText;
    public TextView           snText;
    public TextView           summaryText;
    public TextView           createDateText;
    public TextView           confirmShippingButton;////确认收货按钮
    public View               shippingTagView;
    public TextView           goodsNumText;
    public LogisticsView      logisticsView;
    public GoodListView       goodListView;
    public View               cancelButton;
    public OrderGifsView      orderGifsView;
    public TextView           autoCancelText;
    public View                utilInfoBox; /// 支付信息背景
    public TextView            modifyAddressButton;       // 修改地址
    public  TextView          modifyPaymentButton;       ///修改支付方式

    public TextWithTitleView  goodsNumberView;
    public TextWithTitleView  goodsAmountView;
    public TextWithTitleView  discountView;
    public TextWithTitleView  integralMoneyView;
    public TextWithTitleView  bonusView;
    public TextWithTitleView  redPacketView;
    public TextWithTitleView  shippingFeeView;
    public TextWithTitleView  balanceView;
    public TextWithTitleView  orderAmountView;
    public TextWithTitleView consigneeView;
    public TextWithTitleView mobileView;
    public TextWithTitleView addressView;
    public TextWithTitleView receiveTimeView;
    public TextWithTitleView payTypeView;
    public TextWithTitleView payStatusView;

    /**
     * When true, finish opens HomeActivity instead of closing; read from the "isComebackHome"
     * extra.
     */
    public boolean             returnHome = false;
    /**
     * One-shot flag: fetchOrderInfo clears it after the first successful load, so automatic
     * payment is attempted at most once per screen.
     */
    public boolean             callPay = false;
    /**
     * Set in onDestroy and when the countdown reaches zero; either way it stops
     * requestCancelCountdown from scheduling further polls.
     */
    public boolean             destroyed2 = false;

    /**
     * Order id from the "orderId" extra, defaulting to "0"; every API call on this screen uses it.
     */
    public String              orderId2;
    /**
     * Both are filled by bindOrderInfo; orderSn is later sent as text to customer chat.
     */
    public String              orderSn;
    public String              orderAmount;
    /**
     * Only the value "0" lets bindOrderInfo show action buttons and start the countdown.
     */
    public String              orderFromType;

    public UserInfosGeter      userInfo;
    public OrderInfoEntity     orderInfo;
    /**
     * Built once in onCreate; cancel clicks load its reasons, and its listener callbacks land in
     * reloadOrder(String, boolean) and onCancelled.
     */
    public OrderCancelDialog   actionDialog;

    public static void start(Context context, String orderId, boolean returnHome,
                             String orderFromType) {
        // Same launch as startWithPay, with automatic payment off.
        startWithPay(context, orderId, returnHome, orderFromType, false);
    }

    public static void startWithPay(Context context, String orderId, boolean returnHome,
                                    String orderFromType, boolean callPay) {
        // FuncRouter.resolveRedirect picks the class actually launched; flags travel as "1"/"0"
        // strings because onCreate reads them with getExtraString and compares against "1".
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(UserOrderInfoActivity.class));
        intent.putExtra("orderId", orderId);
        intent.putExtra("isComebackHome", returnHome?"1":"0");
        intent.putExtra("orderFromType",orderFromType);
        intent.putExtra("callPay", callPay?"1":"0");

        context.startActivity(intent);
    }


    /**
     * Reached from the cancel dialog; only a successful result reloads and tells the order list to
     * refresh, and a failure leaves the screen as it is.
     */
    @Override
    public void reloadOrder(String orderid, boolean success) {
        if (success){
            reloadOrder();
            EventBus.post2(OrderListFragment.class, null);
        }
    }

    @Override
    public void onCancelled() {
        // The list is notified before the reload, so both refresh even though this screen's fetch
        // is asynchronous.
        EventBus.post2(OrderListFragment.class, null);
        reloadOrder();
    }


    @Override
    public void onTitleBarClick(View extra, String tag) {
        // The customer button exists only when config "app_display_contact" is "1". Its click
        // sends the order number into the chat first, then opens the customer screen for this
        // order id.
        if ("TITLE_BT_CUSTOMER".equals(tag)){
            CustomerChatPresenter.sendTextFromContext(UserOrderInfoActivity.this, userInfo.getMemberId(), orderSn);
            CustomerActivity.startCustomerActivity(UserOrderInfoActivity.this, orderId2);
        } else {
            super.onTitleBarClick(extra, tag);
        }
    }

    /**
     * SneakyThrows lets a JSONException from malformed JSON or a missing "code" or "msg" escape
     * unchecked. Both keys are read before the check, so "msg" must be present even on success.
     * Code "1" shows a success dialog whose dismissal refreshes the list and this order; any other
     * code shows the server message.
     */
    @SneakyThrows
    public void handleConfirmReceiveResult(String body)
    {
        org.json.JSONObject obj = new JSONObject(body);
        String flag = obj.getString("code");
        String message = obj.getString("msg");
        if (flag.equals("1")) {
            this.createAlertDialog(R.drawable.icon_remind_ok,
                            "",
                            getString(R.string.confirm_receive_goods_sucessed))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            EventBus.post2(OrderListFragment.class, null);
                            reloadOrder();
                        }
                    });
        } else {
            createMessageDialog(message);
        }
    }

    /**
     * 绑定订收货人货信息
     */
    public void bindConsigneeInfo()
    {
        // Copies the four receiver fields straight into their title views with no formatting.
        OrderUtilInfoEntity orderUtilInfoEntity = orderInfo.getOrderEntity();
        String consigneeStr = orderUtilInfoEntity.getConsignee();
        String mobileStr = orderUtilInfoEntity.getMobile();
        String addressStr = orderUtilInfoEntity.getAddress();
        String recTimeStr = orderUtilInfoEntity.getRectime();

        consigneeView.setCev(consigneeStr);
        mobileView.setCev(mobileStr);
        addressView.setCev(addressStr);
        receiveTimeView.setCev(recTimeStr);
    }

    /**
     * 绑定订单详细信息
     */
    public void bindOrderInfo()
    {
        OrderUtilInfoEntity orderUtilInfoEntity = orderInfo.getOrderEntity();
        // Kept in fields so later actions, such as the customer chat, can use the order number
        // without rereading the entity.
        orderSn = orderUtilInfoEntity.getOrder_sn();
        orderAmount = orderUtilInfoEntity.getOrder_amount();
        String status_id = orderUtilInfoEntity.getOrder_status_Id();
        String shippingStatus = orderUtilInfoEntity.getShipping_status();
        String payStatus = orderUtilInfoEntity.getPaystatus_Id();
        String paycode = orderUtilInfoEntity.getPay_code();

        String statusStr = orderUtilInfoEntity.getOrderStatus();
        String createTimeStr = orderUtilInfoEntity.getCreateTime();
        String summStr = orderUtilInfoEntity.getPostscript();

        // Counts detail entries, not quantities: two lines with three items each gives "共2款",
        // while the item total comes from getTotalGoodsNum in bindAmounts.
        int  goods_num = orderInfo.getOrderDetailList().size();   ///总商品的数量
        /// 修改支付信息和地址信息 判断是否可修改
        if ("1".equalsIgnoreCase(orderUtilInfoEntity.getIs_allow_modify()) && payStatus.equalsIgnoreCase("0")){
            modifyAddressButton.setVisibility(View.VISIBLE);
            modifyPaymentButton.setVisibility(View.VISIBLE);
        } else {
            modifyAddressButton.setVisibility(View.GONE);
            modifyPaymentButton.setVisibility(View.GONE);
        }

        moneyText.setText(PriceFormatter.formatTwoDecimals(orderAmount));
        snText.setText(orderSn);
        summaryText.setText(summStr);
        createDateText.setText(createTimeStr);
        statusText.setText(statusStr);
        goodsNumText.setText("共" + goods_num + "款");

        // For other orderFromType values the action buttons, shipping tag and countdown stay as
        // hideActionButtons left them.
        if("0".equalsIgnoreCase(orderFromType)){
            //// 自动放弃订单的时间
            requestCancelCountdown();

            // The buttons below are only ever switched to VISIBLE; they rely on hideActionButtons
            // having reset them before this bind.
            if(!status_id.equals("2")) /// 未取消的订单  才操作的按钮
            {
                //// 是否显示取消操作按钮
                if ((paycode.equals("cod")       &&    status_id.equals("0"))
                        ||(!paycode.equals("cod")      &&    payStatus.equals("0"))){
                    cancelButton.setVisibility(View.VISIBLE);
                }

                // PayHelper must also support the pay code. This visibility is what fetchOrderInfo
                // checks before an automatic payOrder.
                if (payStatus.equals("0") && PayHelper.isPayMethodSupported(paycode)){ ///未支付
                    payButton.setVisibility(View.VISIBLE);
                }

                // Requires shipping status "1" and a pay code other than "cod".
                if (shippingStatus.equals("1") && !paycode.equals("cod")
                        ){
                    confirmShippingButton.setVisibility(View.VISIBLE); //// 确认收货
                }///已发货
            }

            ///// 是否显示是否发货打标
            if(shippingStatus.equalsIgnoreCase("0")||shippingStatus.equalsIgnoreCase("3")){
                ////货到付款订单  status_id   1 生效
                /// 非货到付款   payStatus 2  生效
                if(paycode.equalsIgnoreCase("cod")){
                    if(status_id.equalsIgnoreCase("1"))
                        shippingTagView.setVisibility(View.VISIBLE);
                } else {
                    if(payStatus.equalsIgnoreCase("2") )
                        shippingTagView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 绑定商品赠品列表
     */
    public void bindGiftList()
    {
        // A null or empty gift list leaves the view GONE, as hideActionButtons set it.
        List<GroupListGiftEntity> goodsList = orderInfo.getOrderPromoteGiftList();
        if(goodsList !=null &&goodsList.size() > 0){
            orderGifsView.setVisibility(View.VISIBLE);
            orderGifsView.setGifts(goodsList,false);
        }
    }

    @Override
    public void onRefresh(BaseHeaderView view) {
        // Pull-to-refresh fetches directly, skipping the setCancelableDialogs(true) that
        // reloadOrder makes first; the fetch callback stops the header's refresh animation.
        fetchOrderInfo();
    }

    /**
     * 绑定商品列表
     */
    public void bindReturnAddress()
    {
        /// 订单实体
        OrderUtilInfoEntity orderUtilInfoEntity = orderInfo.getOrderEntity();
        // Builds the address entity from the order's own receiver fields and passes it to the
        // goods list with the order detail lines.
        ToReturnAddrsEntity returnAddrsEntity = new ToReturnAddrsEntity();
        returnAddrsEntity.setAddress(orderUtilInfoEntity.getAddress());
        returnAddrsEntity.setMobile(orderUtilInfoEntity.getMobile());
        returnAddrsEntity.setConsignee(orderUtilInfoEntity.getConsignee());
        returnAddrsEntity.setDistrict_str(orderUtilInfoEntity.getRegionAddr());
        returnAddrsEntity.setDistrictId(orderUtilInfoEntity.getDistrict());

        List<ItemOrderGoodsEntity> goodsList = orderInfo.getOrderDetailList();
        goodListView.showGoods(goodsList,returnAddrsEntity);
    }

    /**
     * 绑定物流信息
     */

    public void bindLogistics()
    {
        String shippingStatus = orderInfo.getOrderEntity().getShipping_status();
        List<ItemLogisticsEntity> itemLogisticsEntities = orderInfo.getExpressList();
        // Shows logistics only for shipping status "1", "2", "4" or "5" with a non-empty express
        // list; otherwise the view stays hidden.
        if ((shippingStatus.equals("1") || shippingStatus.equals("2") || shippingStatus.equals("5") || shippingStatus.equals("4"))
                && itemLogisticsEntities != null && itemLogisticsEntities.size() > 0){

            logisticsView.setVisibility(View.VISIBLE);
            logisticsView.setData(itemLogisticsEntities);
        }

    }

    /**
     * 绑定支付信息
     */
    public void bindPayInfo(){
        // The pay status text from getPay_status goes to payStatusView despite the local name.
        OrderUtilInfoEntity orderUtilInfoEntity = orderInfo.getOrderEntity();
        String orderStatusStr = orderUtilInfoEntity.getPay_status();
        String payType = orderUtilInfoEntity.getPay_name();

        payTypeView.setCev(payType);
        payStatusView.setCev(orderStatusStr);
    }

    /**
     *绑定金额信息
     */

    public void bindAmounts()
    {
        // Reads every value from the entity again; the local orderAmount shadows the field of the
        // same name.
        OrderUtilInfoEntity orderUtilInfoEntity = orderInfo.getOrderEntity();

        String shippingFeeStr = orderUtilInfoEntity.getShipping_fee();
        String integralMoneyStr = orderUtilInfoEntity.getIntegral_money();
        String surplusStr = orderUtilInfoEntity.getSurplus();
        String redPacketStr = orderUtilInfoEntity.getRed_packet_fee();
        String bonusStr = orderUtilInfoEntity.getBonus();
        String integralStr = orderUtilInfoEntity.getIntegral();

        String orderIntegralStr = orderUtilInfoEntity.getGoods_integral();


        String totalGoodsNum = orderUtilInfoEntity.getTotalGoodsNum();
        String totalMarketPrice = orderUtilInfoEntity.getTotalMarketPrice();
        String totalYouHuiPrice = orderUtilInfoEntity.getTotalYouHuiPrice();
        String orderAmount = orderUtilInfoEntity.getOrder_amount();

        // The goods count is shown with "件" appended, and prices go through
        // PriceFormatter.toHashPrice.
        goodsNumberView.setCev(totalGoodsNum+"件");
        goodsAmountView.setCev(PriceFormatter.toHashPrice(totalMarketPrice));
        discountView.setCev(PriceFormatter.toHashPrice(totalYouHuiPrice));
        shippingFeeView.setCev(PriceFormatter.toHashPrice(shippingFeeStr));
        // The total row combines the order amount with the goods integral through
        // PriceFormatter.buildPlainText.
        orderAmountView.setCev(PriceFormatter.buildPlainText(
                "" + orderAmount,
                "" + orderIntegralStr));

        /// 积分
        if ( PriceFormatter.isPositive(integralMoneyStr) > 0){
            integralMoneyView.setVisibility(View.VISIBLE);
            integralMoneyView.setCev(PriceFormatter.toHashPrice(integralMoneyStr));
        }

        if ( PriceFormatter.isPositive(bonusStr) > 0){
            bonusView.setVisibility(View.VISIBLE);
            bonusView.setCev(PriceFormatter.toHashPrice(bonusStr));
        }
        if ( PriceFormatter.isPositive(surplusStr) > 0){
            balanceView.setVisibility(View.VISIBLE);
            balanceView.setCev(PriceFormatter.toHashPrice(surplusStr));
        }
        if ( PriceFormatter.isPositive(redPacketStr) > 0){
            redPacketView.setVisibility(View.VISIBLE);
            redPacketView.setCev(PriceFormatter.toHashPrice(redPacketStr));
        }

        /// 一元购订单隐藏支付信息
        utilInfoBox.setVisibility("1".equalsIgnoreCase(orderUtilInfoEntity.getIs_onedollar())?View.GONE:View.VISIBLE);
    }

    public final void showConfirmReceiveDialog()
    {
        // The listener passed to setButtons dismisses the dialog, marks dialogs cancelable, and
        // calls confirmGetGoods for this order and member. Its continuation runs on the UI thread,
        // clears the cancelable state, and hands any non-null body to handleConfirmReceiveResult.
        MsgDialog msgDialog = new MsgDialog(UserOrderInfoActivity.this);
        msgDialog.setTitleText(getString(R.string.confirm_receive_goods));
        msgDialog.useDefaultButtons();
        msgDialog.setButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                setCancelableDialogs(true);
                dialog.dismiss();
                ApiClient.getInstance(UserOrderInfoActivity.this)
                        .confirmGetGoods(orderId2, userInfo.getMemberId())
                        .continueWith(new StringContinuation<Object>() {
                            @Override
                            public Object onSuccess(String s) {
                                setCancelableDialogs(false);
                                if (s != null) {
                                    handleConfirmReceiveResult(s);
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
            }
        });
        msgDialog.show();
    }



    /**
     * setCancelableDialogs(true) here is paired with setCancelableDialogs(false) in the fetch
     * callback.
     */
    public final void reloadOrder()
    {
        setCancelableDialogs(true);
        fetchOrderInfo();
    }


    /**
     * Bound to the main looper, so countdownRunnable runs on the UI thread and may touch views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Calls back into requestCancelCountdown, which posts this runnable again, forming a
     * one-minute poll loop.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            requestCancelCountdown();
        }
    };


    /**
     * 读取自动取消订单 倒计时
     */
    public final void requestCancelCountdown() {
        // The poll continues only while the screen is alive, status id is not "2", pay code is not
        // "cod" and pay status is "0". removeCallbacks before postDelayed keeps at most one
        // pending run, so calls from every reload never stack. Any other case hides the countdown
        // text and ends the loop.
        OrderUtilInfoEntity orderUtilInfoEntity = orderInfo.getOrderEntity();

        String order_status_id = orderUtilInfoEntity.getOrder_status_Id();
        String payMethod = orderUtilInfoEntity.getPay_code();
        String  payCode  = orderUtilInfoEntity.getPaystatus_Id();

        if(!destroyed2 && !order_status_id.equalsIgnoreCase("2")
                && !(payMethod.equalsIgnoreCase("cod"))
                && payCode.equalsIgnoreCase("0")) {
            handler.removeCallbacks(countdownRunnable);
            handler.postDelayed(countdownRunnable, 1000 * 60);
            ApiClient.getInstance(this)
                    .getAutoCancelTimeByOrderId(orderId2)
                    .continueWith(new StringContinuation<Object>() {
                        @Override
                        public Object onSuccess(String s) {
                            handleCancelCountdown(s);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);

        }else {
            autoCancelText.setVisibility(View.GONE);
            handler.removeCallbacks(countdownRunnable);
        }
    }

    /**
     * 处理自动取消定单 倒计时读取结果
     * @param json  服务器返回结果
     */
    public final void handleCancelCountdown(String json) {
        // A failed parse or unsuccessful result changes nothing, and the next minute's poll tries
        // again.
        SimpleData data = JsonUtils.parse(json, SimpleData.class);
        if (data != null && data.isSucceed()) {
            // The server value is treated as seconds left.
            int timeLeft = Integer.parseInt(data.getData());
            if (timeLeft > 0) {
                autoCancelText.setVisibility(View.VISIBLE);
                // 剩余秒数向上取整为分钟
                int leftTime = timeLeft /60 ;
                // Rounds up: 125 seconds gives 125/60 = 2 with remainder 5, so 3 minutes are
                // shown, while exactly 120 shows 2.
                int leftTime2 = timeLeft % 60 > 0? leftTime +1: leftTime;
                autoCancelText.setText(getString(R.string.order_auto_cancel_minutes, leftTime2));
            } else if (!destroyed2) {
                destroyed2 = true;
                autoCancelText.setVisibility(View.GONE);
                reloadOrder();
                handler.removeCallbacks(countdownRunnable);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view identity, because one listener serves five buttons.
        if (v == payButton) {
            payOrder();
        }
        else if (v == cancelButton) {
            actionDialog.loadReasons(orderId2);
        }else if(v == confirmShippingButton){ ////确认收货
            showConfirmReceiveDialog();
        }else if(v == modifyAddressButton){  //修改地址
            // Opens the receiver screen with mode "2", an empty second argument and this order id;
            // onResume reloads the order on return.
            OrderReceiverActivity.start(UserOrderInfoActivity.this,"2",String.valueOf(""),orderId2);
        }else if(v == modifyPaymentButton){  //修改支付方式
            // Opens the payment-method screen with mode "1"; the change is picked up by the reload
            // in onResume.
            PaymentActivity.start(UserOrderInfoActivity.this,"1",orderId2);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        this.destroyed2 = false;
        // The order id default is "0" rather than null.
        orderId2 = getExtraString("orderId", "0");
        returnHome = "1".equalsIgnoreCase(getExtraString("isComebackHome", "0")) ;
        callPay = "1".equalsIgnoreCase(getExtraString("callPay", "0"));
        orderFromType  = getExtraString("orderFromType", "0");

        userInfo = UserLoginManager.getInstance(this)
                .getUserInfosGeter();
        this.setContentView(R.layout.activity_user_order_info);

        // The customer title item is added only when config "app_display_contact" is "1"; its
        // default is "0".
        if ("1".equalsIgnoreCase(ConfigManager.getValue("app_display_contact", "0"))){
            this.findTitleItem("TITLE_BT_CUSTOMER");
        }

        this.modifyAddressButton = (TextView) this.findViewById(R.id.btn_modify_address);
        this.modifyPaymentButton = (TextView) this.findViewById(R.id.btn_modify_payment);
        this.summaryText     = (TextView) this.findViewById(R.id.txt_order_summ);
        this.autoCancelText = (TextView) this.findViewById(R.id.tv_ordercencl_auto);
        this.moneyText      = (TextView) this.findViewById(R.id.txt_money);
        this.snText         = (TextView) this.findViewById(R.id.txt_order_sn);
        this.statusText     = (TextView) this.findViewById(R.id.txt_order_status);
        this.createDateText = (TextView) this.findViewById(R.id.txt_order_create_date);
        this.goodsNumText   = (TextView) this.findViewById(R.id.txt_goods_num);
        this.cancelButton   = this.findViewById(R.id.btn_to_cancel);
        confirmShippingButton   = (TextView) this.findViewById(R.id.btn_confirm_shipping);
        this.shippingTagView   = this.findViewById(R.id.tag_txt_shipping);
        this.payButton      = this.findViewById(R.id.btn_to_pay);
        this.headerView     = (BaseHeaderView) this.findViewById(R.id.header);
        this.logisticsView  = (LogisticsView) this.findViewById(R.id.view_logistics);
        this.goodListView   = (GoodListView) this.findViewById(R.id.view_goodlist);
        this.orderGifsView  = (OrderGifsView) this.findViewById(R.id.order_gifs_view);
        this.utilInfoBox    = this.findViewById(R.id.box_utilinfos_model); /// 支付信息背景


        this.goodsNumberView    = (TextWithTitleView) this.findViewById(R.id.txt_goods_number);
        this.goodsAmountView    = (TextWithTitleView) this.findViewById(R.id.txt_goods_amount);
        this.discountView       = (TextWithTitleView) this.findViewById(R.id.txt_youhui);
        this.integralMoneyView  = (TextWithTitleView) this.findViewById(R.id.txt_integral_money);
        this.bonusView          = (TextWithTitleView) this.findViewById(R.id.txt_type_moneny);
        this.redPacketView      = (TextWithTitleView) this.findViewById(R.id.txt_order_redp);
        this.shippingFeeView    = (TextWithTitleView) this.findViewById(R.id.txt_shipping_fee);
        this.balanceView        = (TextWithTitleView) this.findViewById(R.id.txt_order_ye);
        this.orderAmountView    = (TextWithTitleView) this.findViewById(R.id.txt_order_amount);
        this.consigneeView      = (TextWithTitleView) this.findViewById(R.id.txt_order_consignee);
        this.mobileView         = (TextWithTitleView) this.findViewById(R.id.txt_order_mobile);
        this.addressView        = (TextWithTitleView) this.findViewById(R.id.txt_order_address);
        this.receiveTimeView    = (TextWithTitleView) this.findViewById(R.id.txt_order_rectime);
        this.payTypeView        = (TextWithTitleView) this.findViewById(R.id.txt_pay_type);
        this.payStatusView      = (TextWithTitleView) this.findViewById(R.id.txt_pay_status);

        // Several views share this activity as their click listener, and onClick tells them apart
        // by identity.
        confirmShippingButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        headerView.setOnRefreshListener(this);
        this.actionDialog = new OrderCancelDialog(this);
        this.actionDialog.setCancelListener(this);
        this.cancelButton.setOnClickListener(this);
        modifyAddressButton.setOnClickListener(this);
        modifyPaymentButton .setOnClickListener(this);
        // Must come after actionDialog is created, because hideActionButtons dismisses it.
        hideActionButtons();
    }



    @Override
    public void onDestroy() {
        // Setting the flag before removing callbacks also stops a countdown response that arrives
        // later from rescheduling or reloading.
        this.destroyed2 = true;
        this.handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from payment or modify screens shows fresh state.
        reloadOrder();
    }

    /**
     * Resets each view that the bind methods only ever make visible. Modify buttons and the
     * payment box are excluded because their bind code sets them both ways.
     */
    public final void hideActionButtons()
    {
        cancelButton.setVisibility(View.GONE);
        confirmShippingButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        shippingTagView.setVisibility(View.GONE);
        logisticsView.setVisibility(View.GONE);
        orderGifsView.setVisibility(View.GONE);
        integralMoneyView.setVisibility(View.GONE);
        bonusView.setVisibility(View.GONE);
        balanceView.setVisibility(View.GONE);
        redPacketView.setVisibility(View.GONE);
        utilInfoBox.setVisibility(View.GONE);
        actionDialog.dismiss();
    }


    ////// 获取订单完整信息
    public final void fetchOrderInfo()
    {
        // The continuation runs on the UI thread. It always clears the cancelable state and stops
        // the header refresh, even when the body is null.
        ApiClient.getInstance(this)
                .getAllOrderEntity(orderId2)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String s) {
                        setCancelableDialogs(false);
                        headerView.stopRefresh();
                        if (s!=null)
                        {
                            OrderInfoData orderInfoData = JsonUtils.parse(s,OrderInfoData.class);
                            if(orderInfoData.isSucceed()){
                                // Hides first, then binds. bindOrderInfo runs first so orderSn is
                                // set and the countdown can start.
                                hideActionButtons();
                                orderInfo = orderInfoData.getData();

                                bindOrderInfo();

                                bindAmounts();

                                bindConsigneeInfo();

                                bindPayInfo();

                                bindReturnAddress();

                                bindGiftList();
                                bindLogistics();

                                // Checked after binding because it depends on the pay button's
                                // final visibility; callPay is cleared on every successful fetch,
                                // whether or not payment starts.
                                if(callPay && payButton.getVisibility() == View.VISIBLE){
                                    payOrder();
                                }
                                callPay = false;
                            }
                            else {
                                // A failed response keeps the previous bind and shows the server
                                // message.
                                createToastDialog(orderInfoData.getMsg());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void finish() {
        // On the returnHome path HomeActivity is started and super.finish is not called.
        if (returnHome){
            HomeActivity.start(this);
        } else{
            super.finish();
        }
    }

    /**
     * 订单支付
     */
    public final void payOrder()
    {
        // Logs the visit, then asks the server whether the order can be paid. Only data "1"
        // proceeds, to the branch chosen by the pay code stored in orderInfo, so it needs a prior
        // successful fetch. Pay codes other than the four listed do nothing.
        VisitLogManager.logPageVisit("EVENT_WAIT_PAY", "", "", "", "");
        setCancelableDialogs(true);
        // 查询状态
        ApiClient.getInstance(this)
                .getOrderCanPayStatus(orderId2,userInfo.getMemberId())
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String s) {
                        setCancelableDialogs(false);
                        if (s != null){
                            OrderCheckData  orderCheckData = JsonUtils.parse(s, OrderCheckData.class);
                            if (orderCheckData.isSucceed()){
                                if(orderCheckData.getData().equalsIgnoreCase("1")){
                                    String  paycode = orderInfo.getOrderEntity().getPay_code();
                                    if(paycode.equals("alipay") ){
                                        PayHelper.requestAlipay(UserOrderInfoActivity.this, orderId2, "1",  payCallback2);
                                    }else if(paycode.equals("wxpay")){
                                        // Only this branch hides the progress indicator before its
                                        // PayHelper call.
                                        setProgressVisible(false);
                                        PayHelper.requestUnionPay(UserOrderInfoActivity.this, orderId2, "1", payCallback2);
                                    }else if(paycode.equals("unionpay_alipay")){
                                        PayHelper.requestOtherPay(UserOrderInfoActivity.this, orderId2, "1", payCallback2);
                                    }else if(paycode.equals("unionpay_wxapp")){
                                        PayHelper.requestWxPay(UserOrderInfoActivity.this, orderId2, "1", payCallback2);
                                    }
                                }else
                                {
                                    createMessageDialog(getString(R.string.order_can_not_pay));
                                }
                            }else {
                                createMessageDialog(orderCheckData.getMsg());
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Clears UI state first, then passes result codes 1 or 0 to checkPayResult as success, with
     * the result message.
     */
    public ResultCallback payCallback2 = new ResultCallback(){
        @Override
        public void onResult(ResultData result){
            dismissUiState();
            checkPayResult(orderId2,
                    result.getCode() ==1 || result.getCode() ==0,result.getMessage());
        }
    };


}
