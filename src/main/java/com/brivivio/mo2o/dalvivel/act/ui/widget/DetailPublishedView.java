/*
 * Shows the drawn winner of a finished activity round, with avatar, name, card number,
 * participation count, publish time and winning code, all taken from the model passed to setData.
 * Construction inflates the layout and wires two click targets to this view: the calculation-rule
 * link and the winner avatar. Both clicks read the stored model, so they do nothing until setData
 * has run once. The avatar click opens a user page and tells that page whether the winner is the
 * logged-in member.
 */
package com.brivivio.mo2o.dalvivel.act.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.dalvivel.act.OYActContract;

import java.util.HashMap;

/**
 * 已揭晓
 */

public class DetailPublishedView extends LinearLayout implements View.OnClickListener {
    ImageView imgOyWinnerHeader;
    TextView txtOyWinnerName;
    TextView txtOyWinnerId;
    TextView txtOyWinnerApplyCount;
    TextView txtOyPublishTime;
    TextView txtOyWinnerWinCode;

    /**
     * Model from the latest setData call. It is null until then, which makes onClick return early.
     */
    OYActContract.OYActPublishedModelImpt oyActPublishedModelImpt;

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so init runs
     * once on each construction path.
     */
    public DetailPublishedView(Context context) {
        this(context, null);
    }

    public DetailPublishedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailPublishedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DetailPublishedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the inflated children become direct children of this vertical
        // LinearLayout, which lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_detail_published, this, true);
        imgOyWinnerHeader = (ImageView) findViewById(R.id.img_oy_winner_header);
        txtOyWinnerName = (TextView) findViewById(R.id.txt_oy_winner_name);
        txtOyWinnerId = (TextView) findViewById(R.id.txt_oy_winner_id);
        txtOyWinnerApplyCount = (TextView) findViewById(R.id.txt_oy_winner_apply_count);
        txtOyPublishTime = (TextView) findViewById(R.id.txt_oy_publish_time);
        txtOyWinnerWinCode = (TextView) findViewById(R.id.txt_oy_winner_wincode);
        findViewById(R.id.goto_web).setOnClickListener(this);

        imgOyWinnerHeader.setOnClickListener(this);
    }

    public void setData(OYActContract.OYActPublishedModelImpt oyActPublishedModelImpt) {
        this.oyActPublishedModelImpt = oyActPublishedModelImpt;
        // Passes the default header drawable to the loader along with the winner's picture URL.
        GlideUtil.loadImageR(oyActPublishedModelImpt.getLuckyUserHeaderPic(), imgOyWinnerHeader, R.drawable.usr_headerbox_cev_img);
        txtOyWinnerName.setText(oyActPublishedModelImpt.getLuckyUserName());
        txtOyWinnerId.setText(oyActPublishedModelImpt.getWinnerCardNo());
        txtOyWinnerApplyCount.setText(oyActPublishedModelImpt.getLuckyUserTakePartInNumber());
        txtOyPublishTime.setText(oyActPublishedModelImpt.getPublishTime());
        txtOyWinnerWinCode.setText(oyActPublishedModelImpt.getLuckyCode());

    }

    @Override
    public void onClick(View v) {
        if (oyActPublishedModelImpt == null) return;
        int resId = v.getId();
        if (resId == R.id.goto_web) {//计算规则
            HashMap<String, String> dataMap = new HashMap<>();
            // The calculation-rule page receives this round's id under the key "cateId".
            dataMap.put("cateId", oyActPublishedModelImpt.getOneDollarId());
            MainApplicationUtil.getActivityJumpManager().gotoCalculationRule(getContext(), dataMap);
        } else if (resId == R.id.img_oy_winner_header) {//获奖者头像
            HashMap<String, String> hashMap = new HashMap<>();
            String userId = oyActPublishedModelImpt.getLuckyUserId();
            hashMap.put("userId", userId);
            // Compared with the winner id so the user page gets enable "1" only when the viewer is
            // the winner. For example, winner "42" and member "42" give "1", and any other member
            // id gives "0".
            String myUserId = LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId();
            String enable = "0";
            if (userId.equals(myUserId)) {
                enable = "1";
            }
            hashMap.put("enable", enable);
            // The page title comes from a string resource, not from the model.
            hashMap.put("title", getContext().getResources().getString(R.string.tt_one_yuan));
            MainApplicationUtil.getActivityJumpManager().gotoOYMIne(getContext(), hashMap);
        }
    }


}
