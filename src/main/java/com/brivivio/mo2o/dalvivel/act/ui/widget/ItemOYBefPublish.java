/*
 * Renders one past round in a list of earlier results. It shows a line combining the period number
 * and the draw date, plus the winner's card number, name, lucky code, participation count and
 * avatar. setData stores the entity because the avatar click reads it later to open the winner's
 * user page. That click also marks whether the winner is the logged-in member.
 */
package com.brivivio.mo2o.dalvivel.act.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYBEfPublishEntity;

import java.util.HashMap;

public class ItemOYBefPublish extends FrameLayout implements View.OnClickListener {
    /**
     * Entity from the latest setData call; the avatar click handler reads the winner id from it.
     */
    ItemOYBEfPublishEntity entity;
    private TextView mWinerUserId;
    private TextView mLucyCode;
    private TextView mWinnerAttenNumber;
    private TextView mWinerUserName;

    private ImageView mWinerUserImg;
    private TextView mConpetitionDate;

    public ItemOYBefPublish(Context context) {
        super(context);
        init();
    }

    public ItemOYBefPublish(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemOYBefPublish(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemOYBefPublish(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setData(ItemOYBEfPublishEntity entity) {
        this.entity = entity;
        // Fills the period and the competition date, in that order, into one format string, so
        // both appear in a single text view.
        String periodTExt = String.format("第%s期  揭晓时间：%s", entity.getPeriod(),entity.getCompetitionDate());
        mConpetitionDate.setText(periodTExt);
        mWinerUserId.setText(entity.getWinerCardNum());
        mWinerUserName.setText(entity.getWinerUserName());
        mLucyCode.setText(entity.getLuckyCode());
        mWinnerAttenNumber.setText(entity.getWinerAttendNumber());
        // Unlike the other avatar rows, this calls the loader without a placeholder drawable
        // argument.
        GlideUtil.loadImage(entity.getWinerPortraitPath(), mWinerUserImg);
    }

    /**
     * Runs from every constructor before any setData call, so the view fields are assigned by the
     * time setData writes to them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_oy_otder_prize_log, this, true);
        mConpetitionDate = (TextView) findViewById(R.id.bef_publish_competitionDate);

        mWinerUserId = (TextView) findViewById(R.id.bef_publish_winerUserId);
        mLucyCode = (TextView) findViewById(R.id.bef_publish_luckyCode);
        mWinnerAttenNumber = (TextView) findViewById(R.id.bef_publish_winerAttendNumber);
        mWinerUserName = (TextView) findViewById(R.id.bef_publish_winerUserName);
        mWinerUserImg = (ImageView) findViewById(R.id.bef_publish_winnerSmallImg);
        // Only the avatar is registered for clicks, and onClick acts on its id.
        mWinerUserImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.bef_publish_winnerSmallImg) {//获奖者头像
            HashMap<String, String> hashMap = new HashMap<>();
            // The winner id is sent as "userId" and compared with the logged-in member id. For
            // example, "7" against "7" sets enable to "1", and a mismatch leaves "0".
            String userId = entity.getWinerUserId();
            hashMap.put("userId", userId);
            String myUserId = LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId();
            String enable = "0";
            if (userId.equals(myUserId)) {
                enable = "1";
            }
            hashMap.put("enable", enable);
            hashMap.put("title", getContext().getResources().getString(R.string.tt_one_yuan));
            MainApplicationUtil.getActivityJumpManager().gotoOYMIne(getContext(), hashMap);
        }
    }
}
