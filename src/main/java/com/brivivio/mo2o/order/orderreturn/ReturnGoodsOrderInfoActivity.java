/*
 * Shows the details of one return or exchange order, fetched by member id and order id and
 * reloaded by pull-to-refresh. onCreate binds the views and calls loadReturnOrder. That method's
 * UI-thread callback parses the JSON into a ReturnOrderResult, fills the text fields and rebuilds
 * the goods rows. Shipping details appear when both express number and company name are present.
 * Otherwise, the button that opens InputReturnMsgActivity appears only for the status name 已确认. A
 * customer-service title button is added only when app_display_contact is "1"; tapping it sends
 * the order sn and then opens the customer page.
 */
package com.brivivio.mo2o.order.orderreturn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.order.returngoods.ItemGoodsEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ReturnOrderEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ReturnOrderResult;
import com.brivivio.mo2o.othermodel.customer.CustomerActivity;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.config.ConfigManager;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.util3.PriceFormatter;
import app.customer.service.CustomerChatPresenter;

import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

/**
 * 退换货订单详情
 */
public class ReturnGoodsOrderInfoActivity extends TitleBarActivity implements BaseHeaderView.OnRefreshListener, View.OnClickListener {
    /**
     * Read from the order_id extra; it is used both to load the details and as the return id
     * handed to InputReturnMsgActivity.
     */
    public String orderId;
    public TextView orderNoText; // 退货单号
    public TextView relatedOrderNoText; // 相关订单号
    public TextView dateText;  // 退换货日期
    public TextView statusText; // 状态
    public TextView numText; // 退换货商品
    public TextView moneyText; // 退款金额
    public TextView pointsText; // 退回积分
    public TextView reasonText; // 退换货原因
    public TextView remarkText; // 说明
    public LinearLayout goodsListLayout; // 商品列表容器
    public UserInfosGeter userInfos;
    public NormalHeaderView header;
    public Button returnButton;
    /**
     * Read from the order_sn extra and passed to the customer-service presenter together with the
     * member id.
     */
    public String orderSn;
    public LinearLayout shippingLayout;
    public TextView logisticCompanyText;
    public TextView logisticOrderText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returngoods_order_info);
        // The comparison ignores case and uses "0" as the config fallback, so the customer title
        // button is added only when the setting reads "1".
        if ("1".equalsIgnoreCase(ConfigManager.getString("app_display_contact", "0"))) {
            this.findTitleItem("TITLE_BT_CUSTOMER");
        }
        orderId = getExtraValue("order_id");
        orderSn = getExtraValue("order_sn");
        // Fetched once here; its member id is used for loading, for the customer-service call and
        // for the return-info screen.
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();

        orderNoText = (TextView) findViewById(R.id.txt_reorder_ordersn);
        relatedOrderNoText = (TextView) findViewById(R.id.txt_reorder_relatedsn);
        dateText = (TextView) findViewById(R.id.txt_reorder_date);
        statusText = (TextView) findViewById(R.id.txt_reorder_state);
        numText = (TextView) findViewById(R.id.txt_reorder_num);
        moneyText = (TextView) findViewById(R.id.txt_reorder_money);
        pointsText = (TextView) findViewById(R.id.txt_reorder_points);
        reasonText = (TextView) findViewById(R.id.txt_reorder_reason);
        remarkText = (TextView) findViewById(R.id.txt_reorder_samm);
        goodsListLayout = (LinearLayout) findViewById(R.id.box_reorder_goodslist);

        returnButton = (Button) findViewById(R.id.btn_input_return_goods_msg);
        shippingLayout = (LinearLayout) findViewById(R.id.ll_return_shipping_msg);
        logisticCompanyText = (TextView) findViewById(R.id.tv_return_logitic_company);
        logisticOrderText = (TextView) findViewById(R.id.tv_return_logitic_order);
        header = (NormalHeaderView) findViewById(R.id.header);
        header.setOnRefreshListener(this);
        returnButton.setOnClickListener(this);

        // The progress indicator stays on until the load callback hides it.
        setProgressVisible(true);
        loadReturnOrder();
    }

    @Override
    public void onTitleBarClick(View v, String action) {
        if ("TITLE_BT_CUSTOMER".equals(action)) {
            // 发送客服消息
            CustomerChatPresenter.sendTextFromContext(ReturnGoodsOrderInfoActivity.this, userInfos.getMemberId(), orderSn);
            // 转到客服页
            CustomerActivity.startCustomerActivity(ReturnGoodsOrderInfoActivity.this, "");
        } else {
            super.onTitleBarClick(v, action);
        }
    }

    @Override
    public void onRefresh(final BaseHeaderView refreshView) {
        loadReturnOrder();
    }

    /**
     * Earlier rows are removed first, so repeated loads replace the list instead of appending to
     * it. Each item gets one row, in list order, inflated with attachToRoot false and then added
     * explicitly. A null list would throw at size().
     */
    public final void fillGoodsList(List<ItemGoodsEntity> itemList) {
        goodsListLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0, count = itemList.size(); i < count; ++i) {
            View view = inflater.inflate(R.layout.order_returngoods_list_item, goodsListLayout, false);
            TextView goodsNameText = (TextView) view.findViewById(R.id.item_name);
            TextView colorNameText = (TextView) view.findViewById(R.id.item_color);
            TextView sizeNameText = (TextView) view.findViewById(R.id.item_size);
            TextView statusNameText = (TextView) view.findViewById(R.id.item_status);
            ImageView goodsImgView = (ImageView) view.findViewById(R.id.item_img);

            ItemGoodsEntity itemGoods = itemList.get(i);
            goodsNameText.setText(itemGoods.getGoodsName());
            colorNameText.setText(itemGoods.getColorName());
            sizeNameText.setText(itemGoods.getSizeName());
            statusNameText.setText(itemGoods.getStatusName());
            ImageLoader.display(goodsImgView, itemGoods.getGoodsImg());
            goodsListLayout.addView(view);
        }
    }

    /**
     * On each successful call, the callback hides the progress bar and stops the refresh header,
     * even when the body is null. A null body leaves the screen showing its previous contents. A
     * result that reports failure shows its message as a toast and leaves the views unchanged.
     */
    public final void loadReturnOrder() {
        ApiClient
                .getInstance(this)
                .getTuiHuanHuoDetailList(userInfos.getMemberId(), orderId)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String jsonResp) {
                        setProgressVisible(false);
                        header.stopRefresh();
                        if (jsonResp != null) {
                            ReturnOrderResult result = JsonUtils.fromJson(jsonResp, ReturnOrderResult.class);
                            if (result.isSucceed()) {
                                ReturnOrderEntity order = result.getData();
                                orderNoText.setText(order.getReturnNo());
                                relatedOrderNoText.setText(order.getRelateOrderNo());
                                dateText.setText(order.getAdd_time());
                                statusText.setText(order.getStatusName());
                                numText.setText(order.getReturnGoodsNum());
                                moneyText.setText(PriceFormatter.withYuanPrefix(order.getReturnAmount()));
                                pointsText.setText(order.getReturnIntegral());
                                reasonText.setText(order.getReturnReason());
                                remarkText.setText(order.getReturnRemark());
                                // The shipping block is shown only when both the express number
                                // and the company name are non-empty; in that case the input
                                // button is hidden.
                                if (!TextUtils.isEmpty(order.getExpress_sn()) && !TextUtils.isEmpty(order.getShipping_name())) {
                                    shippingLayout.setVisibility(View.VISIBLE);
                                    logisticOrderText.setText(order.getExpress_sn());
                                    logisticCompanyText.setText(order.getShipping_name());
                                    returnButton.setVisibility(View.GONE);
                                } else {
                                    shippingLayout.setVisibility(View.GONE);
                                    // The status is compared with the literal text 已确认, ignoring
                                    // case; any other status, including an empty one, hides the
                                    // button.
                                    if ("已确认".equalsIgnoreCase(order.getStatusName())) {
                                        returnButton.setVisibility(View.VISIBLE);
                                    } else {
                                        returnButton.setVisibility(View.GONE);
                                    }

                                }
                                // Runs on every successful result, so the goods rows match the
                                // latest response.
                                fillGoodsList(order.getReturnShipDatail());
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
        InputReturnMsgActivity.start(this, orderId, userInfos.getMemberId());
    }
}
