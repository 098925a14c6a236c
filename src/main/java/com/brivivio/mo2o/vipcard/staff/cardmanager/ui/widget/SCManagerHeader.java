/*
 * Vertical header view that inflates its layout into itself from every constructor. Callers can
 * set the card count text. getOffsetHeigth reports how much of the measured height lies outside
 * the title spacer view.
 */
package com.brivivio.mo2o.vipcard.staff.cardmanager.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;

public class SCManagerHeader extends LinearLayout {

    private TextView staffCardNum;
    private View manger_title_space;

    public SCManagerHeader(Context context) {
        this(context, null);
    }

    public SCManagerHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCManagerHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The annotation ties this four-argument constructor to API level 21 and up. It runs the same
     * init as the other constructors.
     */
    @TargetApi(21)
    public SCManagerHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_staff_card_manager_head, this, true);
        manger_title_space = view.findViewById(R.id.sc_manger_title_space);
        staffCardNum = ((TextView) view.findViewById(R.id.tv_staff_card_num));
    }

    public void setStaffCardNum(String cardNum) {
        staffCardNum.setText(cardNum);
    }

    /**
     * Both heights come from the last measure pass, so before measurement this returns 0. For
     * example, a header measured at 300 with an 80-high spacer returns 220.
     */
    public int getOffsetHeigth() {
        return getMeasuredHeight() - manger_title_space.getMeasuredHeight();
    }
}
