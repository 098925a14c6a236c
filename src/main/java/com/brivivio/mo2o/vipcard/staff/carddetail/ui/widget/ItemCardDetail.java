/*
 * List row view for one staff card user: it inflates its layout into itself and keeps references
 * to the avatar, master-card label, name, phone and used-amount views. Every constructor funnels
 * into init. setData fills the texts from an IscEntitiesBean, formats the used credit through
 * PriceUtil, loads the portrait through GlideUtil with a drawable resource, and toggles the
 * master-card label.
 */
package com.brivivio.mo2o.vipcard.staff.carddetail.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import appframe.view.CircleImageView;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;

public class ItemCardDetail extends FrameLayout {

    private CircleImageView userHeadimg;
    private TextView isMasterCard;
    private TextView userName;
    private TextView userphoneNum;
    private TextView usedMoney;

    public ItemCardDetail(Context context) {
        this(context, null);
    }

    public ItemCardDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCardDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Four-argument View constructors exist only from Lollipop on, so this one is annotated for
     * that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemCardDetail(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_card_money_detail, this, true);
        userHeadimg=(CircleImageView)findViewById(R.id.img_user_headimg);
        isMasterCard=(TextView)findViewById(R.id.tv_is_master_card);
        userName=(TextView)findViewById(R.id.tv_user_name);
        userphoneNum=(TextView)findViewById(R.id.tv_user_phone);
        usedMoney=(TextView)findViewById(R.id.tv_used_money);
    }

    public void setData(IscEntitiesBean iscEntitiesBean) {
        userName.setText(iscEntitiesBean.getReal_name());
        userphoneNum.setText(iscEntitiesBean.getMobile_num());
        usedMoney.setText(PriceUtil.formatAblePrice(iscEntitiesBean.getUsed_credit()));
        GlideUtil.loadImageR(iscEntitiesBean.getPortrait_path(),userHeadimg, R.drawable.usr_headerbox_cev_img);
        // "1".equals is null-safe: a null or any other flag value hides the label. Both branches
        // set visibility because recycled rows keep the previous row's state.
        if ("1".equals(iscEntitiesBean.getIs_master_card())){
            isMasterCard.setVisibility(View.VISIBLE);
        }else{
            isMasterCard.setVisibility(View.GONE);
        }
    }
}
