/*
 * Row view for one item of the latest-publish list, showing the goods image, name and period, plus
 * either a countdown or the draw result. Status "4" selects the result panel; any other status
 * shows the countdown and subscribes timerListener to the "OY_NEWPUBLISH_LIST_TIMEING" EventBus
 * key. Each tick refreshes the countdown, and once the time span reaches zero loadDetail fetches
 * fresh data into the entity, which a later tick picks up. The subscription is dropped when status
 * becomes "4" or the view detaches, and onAttachedToWindow restores it through setStatus.
 */
package app.newpublish.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarResult;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewPublishEntity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;

import app.api.ApiClient;
import app.core.ui.common.json.JsonUtils;
import app.task.StringContinuation;
import app.util2.EventBus;
import app.util3.DateUtils;

public class NewPublishItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Only the goods image is made clickable, which is why onClick checks just that id.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_publish, this, true);
        goodsIcon = (ImageView) findViewById(R.id.icon_act_goods);
        goodsName = (TextView) findViewById(R.id.txt_goods_name);
        period = (TextView) findViewById(R.id.txt_period);
        winnerName = (TextView) findViewById(R.id.winning_name);
        luckyNumber = (TextView) findViewById(R.id.txt_lucky_number);
        joinNumber = (TextView) findViewById(R.id.txt_join_number);
        publishTime = (TextView) findViewById(R.id.txt_publish_time);
        winningDetail = (LinearLayout) findViewById(R.id.winning_detail);
        countDownLayout = (LinearLayout) findViewById(R.id.lin_count_down);
        countDown = (TextView) findViewById(R.id.txt_count_down);
        goodsIcon.setOnClickListener(this);
    }

    // Copies the latest draw data into the entity; the next timer tick shows it.
    public final void loadDetail(final ItemNewPublishEntity entity) {
        // A null or empty response, or one whose result is not a success, leaves the entity
        // unchanged. The next tick, still at a span of zero or below, then requests again, so
        // requests repeat on each tick until new data arrives.
        ApiClient.getInstance(getContext()).getOnedollarEntity("0", entity.getOnedollorId(), "0")
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String json) {
                        if (!TextUtils.isEmpty(json)) {
                            OnedollarResult result = JsonUtils.fromJson(json, OnedollarResult.class);
                            if (result.isSucceed()) {
                                OnedollarEntity data = result.getData();
                                entity.setOnedollorStatus(data.getOnedollorStatus());
                                entity.setWinerUserName(data.getWinerUserName());
                                entity.setLuckyCode(data.getLuckyCode());
                                entity.setStartRunTime(data.getStartRunTime());
                                entity.setServiceTime(data.getServiceDatetime());
                                entity.setStartOrderDate(data.getStartOrderDate());
                                entity.setCompetitionDate(data.getCompetitionDate());
                                entity.setEndOrderDate(data.getEndOrderDate());
                                entity.setWinerAttendNumber(data.getWinerAttendNumber());
                            }
                        }
                        // The continuation's return value is not used, so null is returned on
                        // every path.
                        return null;
                    }
                });
    }

    public NewPublishItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * The entity is kept in item so that later ticks, clicks and re-attachment all work on the
     * same object that loadDetail updates.
     */
    public void setData(ItemNewPublishEntity entity) {
        this.item = entity;
        ImageLoader.display(goodsIcon, entity.getGoodsSmallImage());
        goodsName.setText(entity.getGoodsName());
        period.setText(entity.getPeriod());
        setStatus(entity);
    }

    public ItemNewPublishEntity item;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view can attach before setData has given it an item; when it has one, setStatus
        // subscribes to the timer again after an earlier detach removed the subscription.
        if (item != null) {
            setStatus(item);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icon_act_goods) {
            OYGoodsActActivity.start(getContext(), item.getOnedollorId(), "");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The timer subscription is removed before the framework detach runs, so a detached row
        // gets no more ticks.
        EventBus.unsubscribeAll(timerListener);
        super.onDetachedFromWindow();
    }

    // Updates the countdown on each timer tick and reloads the record once it has run out.
    public EventBus.EventSubscriber timerListener = new EventBus.EventSubscriber() {
        @Override
        public void onEvent(Object sender, Object event) {
            // Ticks can arrive before setData has run, and this guard ignores them.
            if (item == null) {
                return;
            }
            // Status "4" can be set by loadDetail between ticks; setStatus then shows the result
            // and ends the subscription.
            if ("4".equalsIgnoreCase(item.getOnedollorStatus())) {
                setStatus(item);
            } else {
                long timeSpan = item.getNewTimeSpan();
                if (timeSpan > 0) {
                    countDown.setText(DateUtils.formatElapsedTime(timeSpan));
                } else {
                    // A span of zero or below means the countdown is over, so fresh data is
                    // requested instead of drawing a countdown.
                    loadDetail(item);
                }
            }
        }
    };

    private void setStatus(ItemNewPublishEntity entity) {
        // Status "4" fills the result fields and stops the timer, while any other status draws the
        // current span and subscribes to the tick key, so setData, attach and ticks all share one
        // switch.
        if ("4".equalsIgnoreCase(entity.getOnedollorStatus())) {
            countDownLayout.setVisibility(GONE);
            winningDetail.setVisibility(VISIBLE);
            joinNumber.setText(entity.getWinerAttendNumber());
            luckyNumber.setText(entity.getLuckyCode());
            winnerName.setText(entity.getWinerUserName());
            // The competition date is parsed and shown in the short date-time pattern.
            publishTime.setText(DateUtils.formatParsedDate(entity.getCompetitionDate(), DateUtils.shortDateTimeFormat));
            EventBus.unsubscribeAll(timerListener);
        } else {
            countDown.setText(DateUtils.formatElapsedTime(entity.getNewTimeSpan()));
            countDownLayout.setVisibility(VISIBLE);
            winningDetail.setVisibility(GONE);
            EventBus.subscribe("OY_NEWPUBLISH_LIST_TIMEING", timerListener);
        }
    }

    public ImageView goodsIcon;
    public TextView goodsName;
    public TextView period;
    public TextView winnerName;
    public TextView luckyNumber;
    public TextView joinNumber;
    public TextView publishTime;
    public LinearLayout winningDetail;
    public LinearLayout countDownLayout;
    public TextView countDown;
}
