/*
 * Shows one dig goods cell with name, image, progress and attendee count, and keeps its status
 * layout and countdown current. setData binds a goods entity and calls setStatus. While the view
 * is attached, it also listens for "DIG_LIST_TIMEING" events and reruns setStatus on each one.
 * setStatus first turns an expired status "1" into "2", redraws the three status frames only when
 * the status differs from lastStatus, and rewrites the countdown text on every call.
 */
package app.dig.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemHomeGoodsEntity;

import androidx.databinding.DataBindingUtil;

import app.binding.ProductItemBaseBinding;
import app.util2.EventBus;
import app.util3.DateUtils;

public class GoodsItemView extends LinearLayout {
    public GoodsItemView(Context context) {
        this(context, null);
    }

    public GoodsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public ProductItemBaseBinding binding;
    public ItemHomeGoodsEntity goods;

    public final void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.item_dig_list, this, true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribed only while attached and unsubscribed on detach, so cells that leave the
        // window stop receiving ticks.
        EventBus.subscribe("DIG_LIST_TIMEING", timerListener);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.unsubscribeAll(timerListener);
        super.onDetachedFromWindow();
    }

    public EventBus.MainThreadSubscriber timerListener = new EventBus.MainThreadSubscriber() {
        @Override
        public void onEvent(Object message, Object sticky) {
            // Ticks can arrive before setData has bound any goods.
            if (goods != null) {
                setStatus(goods);
            }
        }
    };

    public void setData(ItemHomeGoodsEntity goods) {
        // Clearing lastStatus makes setStatus redraw the frames for the new goods, even if a
        // reused cell last showed the same status.
        lastStatus = null;
        this.goods = goods;
        binding.tvLabel.setText(goods.getGoods_name());
        ImageLoader.display(binding.ivSquare, goods.getGoods_small_image(), 0, 300, 300);
        // The progress arrives as a string and is parsed to an int for the bar.
        binding.progressBar.setProgress(Integer.parseInt(this.goods.getTake_part_in_progress()));
        binding.priceFirst.setText(this.goods.getActualAttendeeNumber());
        setStatus(goods);
    }

    public String lastStatus = null;

    // status "1" whose countdown has run out becomes "2"
    public static void resetExpiredStatus(ItemHomeGoodsEntity goods) {
        // The change is written into the entity, so later reads of the same goods see status "2".
        if ("1".equals(goods.getOne_dollar_status()) && goods.getNewTimeSpan() <= 0) {
            goods.setOne_dollar_status("2");
        }
    }

    private void setStatus(ItemHomeGoodsEntity goods) {
        resetExpiredStatus(goods);
        String status = goods.getOne_dollar_status();
        // Frames are redrawn only on a change. A tick with status still "1" skips this block; when
        // the countdown reaches 0, the status turns "2", differs from lastStatus "1", and flFirst
        // replaces flThird.
        if (TextUtils.isEmpty(lastStatus) || !lastStatus.equals(status)) {
            lastStatus = status;
            if ("1".equalsIgnoreCase(status)) {
                binding.flThird.setVisibility(View.VISIBLE);
                binding.flFirst.setVisibility(View.GONE);
                binding.flSecond.setVisibility(View.GONE);
                binding.tvLabel.setTextColor(getResources().getColor(R.color.dig_details_gooods_cd_f));
                binding.viewDivider.setVisibility(View.GONE);
            } else if ("2".equalsIgnoreCase(status)) {
                binding.flThird.setVisibility(View.GONE);
                binding.flFirst.setVisibility(View.VISIBLE);
                binding.flSecond.setVisibility(View.GONE);
                binding.tvLabel.setTextColor(getResources().getColor(R.color.text_darkbg));
                binding.viewDivider.setVisibility(View.GONE);
            } else {
                binding.flThird.setVisibility(View.GONE);
                binding.flFirst.setVisibility(View.GONE);
                binding.flSecond.setVisibility(View.VISIBLE);
                binding.tvLabel.setTextColor(getResources().getColor(R.color.dig_details_gooods_cd_f));
                binding.viewDivider.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every call, so each tick refreshes the countdown text even when the layout was
        // left unchanged.
        if (binding.priceThird.getVisibility() == VISIBLE) {
            binding.priceThird.setText(DateUtils.formatDuration(goods.getNewTimeSpan()));
        }
    }
}
