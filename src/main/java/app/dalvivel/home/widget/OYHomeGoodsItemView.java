/*
 * Shows one goods entry in a list: name, image, and either a countdown or a progress bar with
 * progress text and an applied icon, chosen by the entity's status. setData binds an entity and
 * setStatus lays out the chosen mode. While attached to a window, the view listens for the
 * OY_HOME_LIST_TIMEING event on EventBus and on each tick updates the countdown or progress from
 * the same entity, rebuilding the layout when the status changes. The progress bar reports its
 * values back through onProgressChanged, which writes them into the progress text.
 */
package app.dalvivel.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appframe.view.progressbar.ColorProgressBar;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;

import app.util2.EventBus;
import app.util3.DateUtils;
import app.widget.progress.AnimatedProgressBar.ProgressListener;

public class OYHomeGoodsItemView extends RelativeLayout implements ProgressListener {

    public TextView goodsName;
    public ImageView goodsImage;
    public TextView countdownText;
    public ColorProgressBar progressBar;
    public TextView progressText;
    public View appliedIcon;
    public View countdownBox;
    public View progressTextBox;

    /**
     * Entity last bound by setData; the ticker reads it and, when a countdown ends, changes its
     * status.
     */
    public ItemHomeGoodsEntity goods;
    /**
     * Status the current layout was built for; it starts as an empty string rather than null so
     * the ticker can call equalsIgnoreCase on it.
     */
    public String lastStatus = "";

    public OYHomeGoodsItemView(Context context) {
        super(context);
        initViews();
    }

    public static void refreshStatus(OYHomeGoodsItemView self, ItemHomeGoodsEntity goods) {
        self.setStatus(goods);
    }

    public final void initViews() {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_home_goods, this, true);
        goodsName = (TextView) findViewById(R.id.txt_goods_name);
        goodsImage = (ImageView) findViewById(R.id.img_goods_pic);
        countdownText = (TextView) findViewById(R.id.cd_act_ready_time);
        progressBar = (ColorProgressBar) findViewById(R.id.pb_act_apply);
        progressText = (TextView) findViewById(R.id.txt_act_progress);
        // From here the bar calls onProgressChanged as its value changes.
        progressBar.setOnProgressListener(this);
        appliedIcon = findViewById(R.id.ic_applyed);
        countdownBox = findViewById(R.id.box_cd_act_ready_time);
        progressTextBox = findViewById(R.id.box_txt_act_progress);
    }

    private void setStatus(ItemHomeGoodsEntity goods) {
        lastStatus = goods.getOne_dollar_status();
        // Status "1" shows the countdown and resets the bar to 0 without animation; any other
        // status shows the progress text and bar, plus the applied icon unless is_take_part_in is
        // "0".
        if ("1".equalsIgnoreCase(lastStatus)) {
            countdownBox.setVisibility(View.VISIBLE);
            progressTextBox.setVisibility(View.GONE);
            progressBar.setCurrent(0, false);
            countdownText.setText(DateUtils.formatElapsedTime(goods.getNewTimeSpan()));
            appliedIcon.setVisibility(View.GONE);
        } else {
            countdownBox.setVisibility(View.GONE);
            progressTextBox.setVisibility(View.VISIBLE);
            // The progress field is a string parsed as an int; a non-numeric value throws
            // NumberFormatException.
            progressBar.setCurrentValues(Integer.parseInt(goods.getTake_part_in_progress()));
            appliedIcon.setVisibility("0".equalsIgnoreCase(goods.getIs_take_part_in()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(float current, float target) {
        // The cast truncates toward zero, e.g. 42.9 is shown as "42".
        int currentValue = (int) current;
        progressText.setText(String.valueOf(currentValue));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ticks arrive only between attach and detach; onDetachedFromWindow removes the
        // subscription.
        EventBus.subscribe("OY_HOME_LIST_TIMEING", ticker);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes every subscription held by ticker.
        EventBus.unsubscribeAll(ticker);
        super.onDetachedFromWindow();
    }

    public void setData(ItemHomeGoodsEntity goods) {
        this.goods = goods;
        goodsName.setText(goods.getGoods_name());
        // Loads the small image at 300 by 300.
        ImageLoader.display(goodsImage, goods.getGoods_small_image(), 300, 300);
        setStatus(goods);
    }

    // On each tick: redraw on a status change, else update the countdown or the progress.
    public EventBus.MainThreadSubscriber ticker = new EventBus.MainThreadSubscriber() {
        @Override
        public void onEvent(Object sender, Object data) {
            if (goods != null) {
                String status = goods.getOne_dollar_status();
                // If the entity's status differs from the one the layout was built for, the whole
                // layout is rebuilt rather than updated in place.
                if (!lastStatus.equalsIgnoreCase(status)) {
                    refreshStatus(OYHomeGoodsItemView.this, goods);
                } else {
                    if ("1".equalsIgnoreCase(status)) {
                        long newTimeSpan = goods.getNewTimeSpan();
                        // A positive remaining span is formatted; at zero or below the entity is
                        // moved to status "2" and laid out again, which leaves countdown mode.
                        if (newTimeSpan > 0) {
                            countdownText.setText(DateUtils.formatElapsedTime(newTimeSpan));
                        } else {
                            goods.setOne_dollar_status("2");
                            refreshStatus(OYHomeGoodsItemView.this, goods);
                        }
                    } else {
                        // This update passes true to setCurrent, while setStatus uses
                        // setCurrentValues.
                        progressBar.setCurrent(Integer.parseInt(goods.getTake_part_in_progress()), true);
                        appliedIcon.setVisibility("0".equalsIgnoreCase(goods.getIs_take_part_in()) ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
    };
}
