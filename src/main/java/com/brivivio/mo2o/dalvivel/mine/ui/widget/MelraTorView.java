/*
 * Renders one winning-record row: goods image, name, period, attend count and lucky code, plus
 * action buttons whose visibility follows flags on the entity. Each click is routed through
 * onClick to an ActivityJumpManager destination, keyed by ids read from the stored entity. While
 * the view is attached it listens on NotifyManager under its class key. A notification carrying
 * this row's id hides the share button and clears the entity's share flag. setData must run before
 * any click or notification, since both read entity.
 */
package com.brivivio.mo2o.dalvivel.mine.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;

import java.util.HashMap;

public class MelraTorView extends LinearLayout implements View.OnClickListener {
    private ImageView iconActGoods;
    private TextView txtGoodsName;
    private TextView txtPeriod;
    private TextView txtJoinNumber;
    private LinearLayout linContent;
    private TextView submitOrder;
    private TextView shareOrder;
    private TextView gotoOrderInfo;
    private View lineLinContent;
    private TextView txtLuckyNumber;
    View boxCev;

    public MelraTorView(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so init and
        // initEvent run exactly once per instance.
        this(context, null);
    }

    public MelraTorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MelraTorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initEvent();
    }

    /**
     * This constructor cannot chain to the others, so it repeats init followed by initEvent. The
     * listeners need the views that init looks up.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MelraTorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        initEvent();
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_win_record, this, true);

        iconActGoods = (ImageView) findViewById(R.id.icon_act_goods);
        txtGoodsName = (TextView) findViewById(R.id.txt_goods_name);
        txtPeriod = (TextView) findViewById(R.id.txt_period);
        txtJoinNumber = (TextView) findViewById(R.id.txt_join_number);
        txtLuckyNumber = (TextView) findViewById(R.id.txt_lucky_number);
        linContent = (LinearLayout) findViewById(R.id.lin_content);
        submitOrder = (TextView) findViewById(R.id.submit_order);
        shareOrder = (TextView) findViewById(R.id.share_order);
        gotoOrderInfo = (TextView) findViewById(R.id.goto_order_info);
        lineLinContent = findViewById(R.id.line_lin_content);
        boxCev = findViewById(R.id.box_cev1);
    }

    /**
     * All five clickable views share this class as their listener, and onClick tells them apart by
     * id.
     */
    private void initEvent() {
        findViewById(R.id.check_lottery_number).setOnClickListener(this);
        submitOrder.setOnClickListener(this);
        shareOrder.setOnClickListener(this);
        gotoOrderInfo.setOnClickListener(this);
        boxCev.setOnClickListener(this);
    }

    /**
     * Set only by setData and null until then. onClick and onUpdateListener dereference it without
     * a check.
     */
    OYRecordListEntity entity;

    public void setData(OYRecordListEntity entity) {
        this.entity = entity;
        //0 不显示, 1, 显示, (enable)
        if ("1".equalsIgnoreCase(entity.getEnable())) {
            linContent.setVisibility(VISIBLE);
            lineLinContent.setVisibility(VISIBLE);
        } else {
            linContent.setVisibility(GONE);
            lineLinContent.setVisibility(GONE);
        }

        // An order id of "0" means the submit-order button is shown instead of order info. Any
        // other value, including null (equalsIgnoreCase returns false), shows order info.
        if ("0".equalsIgnoreCase(entity.getGoodsOrderId())) {
            submitOrder.setVisibility(VISIBLE);
            gotoOrderInfo.setVisibility(GONE);
        } else {
            submitOrder.setVisibility(GONE);
            gotoOrderInfo.setVisibility(VISIBLE);
        }


        // The share button follows the entity flag, which onUpdateListener can later force off.
        if (entity.isAllowShareOrder()) {
            shareOrder.setVisibility(VISIBLE);
        } else {
            shareOrder.setVisibility(GONE);
        }
        GlideUtil.loadImage(entity.getGoodsSmallImage(), iconActGoods);
        txtGoodsName.setText(entity.getGoodsName());
        txtPeriod.setText(entity.getPeriod());
        txtJoinNumber.setText(entity.getWinerAttendNumber());
        txtLuckyNumber.setText(entity.getLuckyCode());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_lottery_number) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The lottery-number screen receives both the activity id and the user id.
            hashMap.put("cateId", entity.getOnedollarId());
            hashMap.put("userId", entity.getUserId());
            MainApplicationUtil.getActivityJumpManager().gotoLotteryNumber(getContext(), hashMap);
        } else if (v.getId() == R.id.share_order) {
            HashMap<String, String> mData = new HashMap<>();
            mData.put("cateId", entity.getOnedollarId());
            mData.put("goods_id", entity.getGoodsId());
            MainApplicationUtil.getActivityJumpManager().gotoComment(getContext(), mData);
        } else if (v.getId() == R.id.submit_order) {
            HashMap<String, String> mData = new HashMap<>();
            mData.put("type", "1");
            mData.put("cateId", entity.getOnedollarId());
            MainApplicationUtil.getActivityJumpManager().gotoOrderReceiver(getContext(), mData);
        } else if (v.getId() == R.id.box_cev1) {
            HashMap<String, String> mData = new HashMap<>();
            mData.put("cateId", entity.getOnedollarId());
            MainApplicationUtil.getActivityJumpManager().gotoOYActDetail(getContext(), mData);
        } else {
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("order_id", entity.getGoodsOrderId());
            dataMap.put("fromOrderList", "true");
            MainApplicationUtil.getActivityJumpManager().gotoOrderInfo(getContext(), dataMap);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered on attach and removed on detach, so only views in a window
        // react to notifications. Registration uses the class object as its key.
        NotifyManager.addUpdateListener(MelraTorView.class, onUpdateListener);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotifyManager.removeUpdateListener(onUpdateListener);
    }

    //收到对应夺宝ID的通知后, 不再允许分享订单;
    NotifyManager.OnUpdateUIListener onUpdateListener = new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object t) {
            // The payload is cast to String, so any other payload type throws ClassCastException.
            String dollarId = (String) t;
            // The match ignores case. Only the row whose activity id equals the payload changes,
            // and every other row keeps its share button.
            if (entity.getOnedollarId().equalsIgnoreCase(dollarId)) {
                //改变全局变量是否能够分享订单成false
                entity.setIsAllowShareOrder("0");
                //转变真正的显示
                shareOrder.setVisibility(GONE);
            }
        }
    };


}
