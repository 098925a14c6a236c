/*
 * Renders one card-notice entry as a timeline row: the constructor inflates the layout into this
 * FrameLayout through data binding, and bindNotice fills date, time and remark from a notice and
 * toggles the timeline icon and mask.
 */
package app.vipcard.cardnotice.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.vipcard.user.cardnotice.ItemCardNotice;

import androidx.databinding.DataBindingUtil;

import app.databinding.CardNoticeBinding;
import app.util3.DateUtils;

public class CardNoticeItemView extends FrameLayout {

    public CardNoticeBinding binding;

    public CardNoticeItemView(Context context) {
        super(context);
        initBinding();
    }

    public final void initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_attach_p_notice, this, true);
    }

    public void bindNotice(ItemCardNotice notice, boolean showAxis) {
        if (showAxis) {
            binding.icon.setVisibility(VISIBLE);
            binding.timeAxisMask.setVisibility(VISIBLE);
        } else {
            // INVISIBLE still reserves the icon's space in the layout, unlike the mask, which GONE
            // removes from it.
            binding.icon.setVisibility(INVISIBLE);
            binding.timeAxisMask.setVisibility(GONE);
        }
        // The same createTime is reformatted twice, once with the yyyy-MM-dd pattern for the date
        // text and once with HH:mm:ss for the time text.
        binding.dateText.setText(DateUtils.reformatDate(notice.getCreateTime(), "yyyy-MM-dd"));
        binding.timeText.setText(DateUtils.reformatDate(notice.getCreateTime(), "HH:mm:ss"));
        binding.remarkText.setText(notice.getRemark());
    }
}
