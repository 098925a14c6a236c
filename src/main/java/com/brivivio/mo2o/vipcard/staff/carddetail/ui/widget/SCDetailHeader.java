/*
 * Header shown above the card detail list with the card's total, used and remaining credit, each
 * formatted by PriceUtil. It inflates its layout vertically into itself and keeps a reference to
 * the title bar inside it. getOffsetHeigth reports how far the bar sits from the header's top,
 * which the activity uses to place and clamp its floating title. setData ignores a null entity.
 */
package com.brivivio.mo2o.vipcard.staff.carddetail.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity;

public class SCDetailHeader extends LinearLayout {


    private TextView sumMoney;
    private TextView usedMoney;
    private TextView remainMoney;
    private View view;

    public SCDetailHeader(Context context) {
        this(context, null);
    }

    public SCDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SCDetailHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Orientation is set before inflating so the inflated children stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_staff_card_detail_head, this, true);
        sumMoney=(TextView)findViewById(R.id.tv_sum_money);
        usedMoney=(TextView)findViewById(R.id.tv_used_money);
        remainMoney=(TextView)findViewById(R.id.tv_remain_money);
        view = findViewById(R.id.sc_detail_title_bar);
    }
    public int getOffsetHeigth(){
        // Uses measured sizes, so it returns 0 before the first measure; example: header 600 px
        // tall with a 120 px bar gives 480.
        return getMeasuredHeight()-view.getMeasuredHeight();
    }

    public void setData(StaffCardDetailEntity staffCardDetailEntity) {
        // A null entity leaves the previous texts unchanged.
        if (staffCardDetailEntity!=null){
            sumMoney.setText(PriceUtil.formatAblePrice(staffCardDetailEntity.getSc_cat_credit()));
            remainMoney.setText(PriceUtil.formatAblePrice(staffCardDetailEntity.getSc_surplus_credit()));
            usedMoney.setText(PriceUtil.formatAblePrice(staffCardDetailEntity.getSc_used_credit()));
        }
    }
}
