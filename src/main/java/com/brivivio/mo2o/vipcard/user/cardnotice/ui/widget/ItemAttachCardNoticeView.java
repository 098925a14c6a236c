/*
 * Renders one card-notice entry in a timeline list. The layout is inflated once when the view is
 * built. setData then fills in the date, time and remark from the notice's creation time, and
 * shows or hides the first-entry marker and the time-axis mask.
 */
package com.brivivio.mo2o.vipcard.user.cardnotice.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivivio.mo2o.ItemAttachPNoticeBinding;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.vipcard.user.cardnotice.ItemCardNotice;

public class ItemAttachCardNoticeView extends FrameLayout {
    private ItemAttachPNoticeBinding binding;
    public ItemAttachCardNoticeView(Context context) {
        super(context);
        init();
    }

    public ItemAttachCardNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemAttachCardNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemAttachCardNoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    /**
     * Every constructor calls this, so the binding exists before setData runs. The layout is
     * inflated unattached and then added as this frame's child.
     */
    private void init() {
        binding=ItemAttachPNoticeBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.item_attach_p_notice,this,false));
        addView(binding.getRoot());
    }

    /**
     * Both branches set both views, so a recycled row never keeps the marker from an earlier first
     * entry. The mask uses GONE, but the marker uses INVISIBLE, so the marker still holds its
     * space.
     */
    public void setData(ItemCardNotice object, boolean isFrist){
        if(isFrist){
            binding.imgItemFrist.setVisibility(VISIBLE);
            binding.viewTimeAxisMask.setVisibility(VISIBLE);
        }else{
            binding.imgItemFrist.setVisibility(INVISIBLE);
            binding.viewTimeAxisMask.setVisibility(GONE);
        }
        binding.tvCardnoticeDate.setText(TimeUtil.getDateStr(object.getCreateTime(),"yyyy-MM-dd"));
        binding.tvCardnoticeTime.setText(TimeUtil.getDateStr(object.getCreateTime(),"HH:mm:ss"));
        binding.tvCardnoticeRemark.setText(object.getRemark());
    }

}
