/*
 * Displays one row for an attached card holder. Each of the four constructors calls init, which
 * inflates the row layout and adds it as the only child, and setData then fills that layout from
 * one IscEntitiesBean.
 */
package com.brivivio.mo2o.vipcard.user.carddetail.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;
import com.brivivio.mo2o.databinding.ItemAttachPDetailBinding;

/**
 * 描述 vip关联卡详情页面 item;
 */
public class ItemAttachCardDetailView extends LinearLayout{
    private ItemAttachPDetailBinding binding;

    public ItemAttachCardDetailView(Context context) {
        super(context);
        init();
    }

    public ItemAttachCardDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemAttachCardDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @TargetApi(21)
    public ItemAttachCardDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Inflated with this view as parent but not attached, so the root gets LinearLayout
        // params, then added explicitly.
        binding= ItemAttachPDetailBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.item_attach_p_detail, this,false));
        addView(binding.getRoot());
    }
    public void setData(IscEntitiesBean entity){
        binding.tvVipcardUserName.setText(entity.getReal_name());
        binding.tvVipcardPhoneNum.setText(entity.getMobile_num());
        // Used credit is formatted through PriceUtil rather than shown as the raw value.
        binding.tvVipcardHasUsedMoney.setText(PriceUtil.formatAblePrice(entity.getUsed_credit()));
        // Loads the portrait into the head image, with the placeholder drawable as its fallback.
        GlideUtil.loadImageR(entity.getPortrait_path(),binding.imgVipcardUserHead,R.drawable.usr_headerbox_cev_img);
        // Writing the comparison as "1".equals(...) keeps a null flag from throwing, and it shows
        // the main-card mark only for exactly "1".
        binding.imgVipcardIsMainCard.setVisibility("1".equals(entity.getIs_master_card()) ? VISIBLE:GONE);
    }
}
