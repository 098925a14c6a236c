/*
 * Card view that shows one record: goods image, name, period, attend count and lucky code, plus
 * buttons that open other screens for that record. The constructors inflate the layout and wire
 * the clicks, then setData stores the record and decides which parts and buttons are visible.
 * While attached to a window, the view listens on the EventBus under its own class key and hides
 * the share button when an event names its record's id. setData must run before any click or
 * event, because onClick and the listener both read record.
 */
package app.melrator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;
import com.brivivio.mo2o.mine.receiver.OrderReceiverActivity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.other.OYLotteryNumActivity;
import com.brivivio.mo2o.dalvivel.other.OYToShareActivity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;

import app.util2.EventBus;

public class MelraTorView extends FrameLayout implements View.OnClickListener {

    /**
     * Inflating with attachToRoot true puts the layout's children inside this view, so the
     * findViewById calls below search this view's own tree; bindListeners depends on these fields
     * being filled first.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_win_record, this, true);

        goodsIcon = (ImageView) findViewById(R.id.icon_act_goods);
        goodsName = (TextView) findViewById(R.id.txt_goods_name);
        period = (TextView) findViewById(R.id.txt_period);
        joinNumber = (TextView) findViewById(R.id.txt_join_number);
        luckyNumber = (TextView) findViewById(R.id.txt_lucky_number);
        content = (LinearLayout) findViewById(R.id.lin_content);
        submitOrder = (TextView) findViewById(R.id.submit_order);
        shareOrder = (TextView) findViewById(R.id.share_order);
        gotoOrderInfo = (TextView) findViewById(R.id.goto_order_info);
        contentLine = findViewById(R.id.line_lin_content);
        goodsBox = findViewById(R.id.box_cev1);
    }

    /**
     * Every wired click goes to onClick; check_lottery_number is looked up here directly because
     * no field holds it.
     */
    public final void bindListeners() {
        findViewById(R.id.check_lottery_number).setOnClickListener(this);
        submitOrder.setOnClickListener(this);
        shareOrder.setOnClickListener(this);
        gotoOrderInfo.setOnClickListener(this);
        goodsBox.setOnClickListener(this);
    }

    public MelraTorView(Context context) {
        this(context, null);
    }

    public MelraTorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so each construction path inflates the layout and
     * wires clicks exactly once.
     */
    public MelraTorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
        bindListeners();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unsubscribeAll in onDetachedFromWindow, so only attached views react to
        // share events.
        EventBus.subscribe(MelraTorView.class, shareRevokeListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unsubscribeAll(shareRevokeListener);
    }

    @Override
    public void onClick(View v) {
        // Any wired id not matched below, which among the bound views is only goto_order_info,
        // falls to the last branch and opens order info by goodsOrderId.
        int id = v.getId();
        if (id == R.id.check_lottery_number) {
            OYLotteryNumActivity.start(getContext(), record.getOnedollarId(), record.getUserId());
        } else if (id == R.id.share_order) {
            OYToShareActivity.start(getContext(), record.getOnedollarId(), record.getGoodsId());
        } else if (id == R.id.submit_order) {
            OrderReceiverActivity.start(getContext(), "1", record.getOnedollarId(), "");
        } else if (id == R.id.box_cev1) {
            OYGoodsActActivity.start(getContext(), record.getOnedollarId(), "");
        } else {
            UserOrderInfoActivity.start(getContext(), record.getGoodsOrderId(), false, "");
        }
    }

    /**
     * Each flag shows or hides its views in both directions, so a view reused for another record
     * never keeps the previous record's visibility.
     */
    public void setData(OYRecordListEntity record) {
        this.record = record;
        // Only enable equal to "1", ignoring case, shows the content block and its divider; any
        // other value, including null, hides both.
        if ("1".equalsIgnoreCase(record.getEnable())) {
            content.setVisibility(View.VISIBLE);
            contentLine.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
            contentLine.setVisibility(View.GONE);
        }

        // goodsOrderId "0" shows the submit button, and any other value shows the order-info
        // button instead, so exactly one of the two is visible.
        if ("0".equalsIgnoreCase(record.getGoodsOrderId())) {
            submitOrder.setVisibility(View.VISIBLE);
            gotoOrderInfo.setVisibility(View.GONE);
        } else {
            submitOrder.setVisibility(View.GONE);
            gotoOrderInfo.setVisibility(View.VISIBLE);
        }

        if (record.isAllowShareOrder()) {
            shareOrder.setVisibility(View.VISIBLE);
        } else {
            shareOrder.setVisibility(View.GONE);
        }

        ImageLoader.display(goodsIcon, record.getGoodsSmallImage());
        goodsName.setText(record.getGoodsName());

        period.setText(record.getPeriod());
        joinNumber.setText(record.getWinerAttendNumber());
        luckyNumber.setText(record.getLuckyCode());
    }

    /**
     * Shared by setData, onClick and shareRevokeListener; it stays null until setData is called.
     */
    public OYRecordListEntity record;
    public ImageView goodsIcon;
    public TextView goodsName;
    public TextView period;
    public TextView joinNumber;
    public TextView luckyNumber;
    public LinearLayout content;
    public TextView submitOrder;
    public TextView shareOrder;
    public TextView gotoOrderInfo;
    public View contentLine;
    public View goodsBox;

    // Hides the share button once the event reports this record's id as shared.
    public EventBus.EventSubscriber shareRevokeListener = new EventBus.EventSubscriber() {
        @Override
        public void onEvent(Object sender, Object event) {
            // The event payload is expected to be the shared record's id as a String; the match
            // ignores case.
            String onedollarId = (String) event;
            if (record.getOnedollarId().equalsIgnoreCase(onedollarId)) {
                // Writing "0" into the record's share flag keeps the change on the entity itself,
                // not only on the button.
                record.setIsAllowShareOrder("0");
                shareOrder.setVisibility(View.GONE);
            }
        }
    };
}
