/*
 * Hosts the detail page of one activity round and switches its status area among four state views:
 * not started, in progress, awaiting publish and published. Each show method reuses the current
 * state view when it already has the needed type, or otherwise replaces the status box's contents
 * with a new one. It then writes the shared fields through setData and passes the model to the
 * state view and to the box_mine_apply view. The stored model also serves the four navigation
 * buttons, which do nothing until setData or a show method has run. setOnCompleteListener must be
 * called before a countdown state is shown for the listener to reach that state view.
 */
package com.brivivio.mo2o.dalvivel.act.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.CountDownTextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.dalvivel.act.OYActContract;
import com.brivivio.mo2o.ui.widget.buylimit.AutoADImgPager;

import java.util.HashMap;

/**
 * 夺宝详情
 */

public class OYActDetailView extends LinearLayout implements View.OnClickListener, OYActContract.OYActDetailViewImpt {

    ViewGroup boxStatusView;
    ViewGroup boxVpAdImg;
    TextView txtNumTimes;
    TextView txtAllApplyCount;
    DetailMineApplyView detailMineApplyView;
    TextView txtActPartInListTitler;

    /**
     * Model from the latest setData call, read by onClick; it is null before the first call.
     */
    OYActContract.OYActModelImpt oyActModelImpt;
    /**
     * The state view currently in the status box. Each show method checks its runtime type to
     * choose between reusing it and replacing it.
     */
    View viewState;
    /**
     * The pager most recently created by createImgStrs; the next createImgStrs call removes it
     * from the image box.
     */
    AutoADImgPager autoADImgPager;
    /**
     * Handed to the countdown-based state views when they are shown. Setting it later does not
     * reach a state view that is already bound.
     */
    CountDownTextView.OnCompleteListener onCompleteListener;

    public OYActDetailView(Context context) {
        super(context);
        init();
    }

    public OYActDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OYActDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OYActDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_act_detail, this, true);
        boxStatusView = (ViewGroup) findViewById(R.id.box_status_view);
        txtNumTimes = (TextView) findViewById(R.id.txt_num_times);
        txtAllApplyCount = (TextView) findViewById(R.id.txt_all_apply_count);
        detailMineApplyView = (DetailMineApplyView) findViewById(R.id.box_mine_apply);
        txtActPartInListTitler = (TextView) findViewById(R.id.txt_act_partin_list_titler);
        boxVpAdImg = (ViewGroup) findViewById(R.id.box_vp_ad_img);
        //跳转上期揭晓
        findViewById(R.id.btn_goto_befpublish).setOnClickListener(this);
        //跳转晒单分享
        findViewById(R.id.btn_goto_share_list).setOnClickListener(this);
        //跳转奖品详情
        findViewById(R.id.btn_goto_goods_detail).setOnClickListener(this);
        //跳转到活动说明
        findViewById(R.id.goto_web).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Until a model is set, none of the navigation buttons has an id to send, so all clicks
        // are ignored.
        if (oyActModelImpt == null) return;
        int resId = v.getId();
        if (resId == R.id.btn_goto_befpublish) {

            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("cateId", oyActModelImpt.getActId());
            MainApplicationUtil.getActivityJumpManager().gotoOYBefPublish(getContext(), dataMap);

        } else if (resId == R.id.btn_goto_share_list) {

            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("cateId", oyActModelImpt.getActId());
            MainApplicationUtil.getActivityJumpManager().gotoOYShareList(getContext(), dataMap);

        } else if (resId == R.id.btn_goto_goods_detail) {

            HashMap<String, String> dataMap = new HashMap<>();
            // The goods detail page gets type "5" along with the goods id under "cateId". The
            // previous-publish and share-list buttons send the round id under that key instead.
            dataMap.put("goodsFromType", "5");
            dataMap.put("cateId", oyActModelImpt.getGoodsId());
            MainApplicationUtil.getActivityJumpManager().gotoGoodsDetail(getContext(), dataMap);

        } else if (resId == R.id.goto_web) {//活动说明
            HashMap<String, String> dataMap = new HashMap<>();
            // Title and log name come from string resources, and the introduction id is sent as
            // "cateId".
            dataMap.put("title", getResources().getString(R.string.activity_introduction));
            dataMap.put("logName", getResources().getString(R.string.activity_introduction_2));
            dataMap.put("cateId", oyActModelImpt.getIntroId());
            MainApplicationUtil.getActivityJumpManager().gotoWeb(getContext(), dataMap);
        }
    }

    public void setOnCompleteListener(CountDownTextView.OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setData(OYActContract.OYActModelImpt oyActModelImpt) {
        this.oyActModelImpt = oyActModelImpt;
        txtNumTimes.setText(oyActModelImpt.getPeriod());
        txtAllApplyCount.setText(oyActModelImpt.getTargetTakePartInNumber());
        createImgStrs();
    }

    private void createImgStrs() {
        // Removing the previous pager first keeps repeated setData calls from stacking pagers. A
        // model with no images leaves the area without a pager.
        boxVpAdImg.removeView(autoADImgPager);
        String[] listBigImg = oyActModelImpt.getBigImgs();
        if (listBigImg != null && listBigImg.length > 0) {
            autoADImgPager = new AutoADImgPager(getContext());
            autoADImgPager.setScaleType(ImageView.ScaleType.FIT_CENTER);
            autoADImgPager.setData(listBigImg);
            // Index 0 places the pager ahead of the image box's other children.
            boxVpAdImg.addView(autoADImgPager, 0);
        }
    }

    @Override
    public void showReadyStart(OYActContract.OYActReadyStartModelImpt oyActReadyStartModelImpt) {
        // A fresh DetailReadyView is built only when the current state view has another type.
        // Repeated calls in the same state reuse it and just rebind it.
        if (viewState == null || !(viewState instanceof DetailReadyView)) {
            viewState = new DetailReadyView(getContext());
            boxStatusView.removeAllViews();
            boxStatusView.addView(viewState);
        }
        // Shared fields such as period, target count and images are written first, and then the
        // state-specific ones.
        setData(oyActReadyStartModelImpt);
        ((DetailReadyView) viewState).setData(oyActReadyStartModelImpt, onCompleteListener);
        // In the not-started state the list title is hidden, and the mine-apply view gets null, as
        // it also does in the in-progress state. The other three states show the title.
        txtActPartInListTitler.setVisibility(GONE);
        detailMineApplyView.setData(null);
    }

    @Override
    public void showStart(OYActContract.OYActStartModelImpt oyActStartModelImpt) {
        if (viewState == null || !(viewState instanceof DetailStartedView)) {
            viewState = new DetailStartedView(getContext());
            boxStatusView.removeAllViews();
            boxStatusView.addView(viewState);
        }
        setData(oyActStartModelImpt);
        ((DetailStartedView) viewState).setData(oyActStartModelImpt);
        txtActPartInListTitler.setVisibility(VISIBLE);
        detailMineApplyView.setData(null);
    }

    @Override
    public void showReadyPublished(OYActContract.OYActReadyPublishedModelImpt oyActReadyPublishedModelImpt) {
        if (viewState == null || !(viewState instanceof DetailReadyPublishedView)) {
            viewState = new DetailReadyPublishedView(getContext());
            boxStatusView.removeAllViews();
            boxStatusView.addView(viewState);
        }
        setData(oyActReadyPublishedModelImpt);
        ((DetailReadyPublishedView) viewState).setData(oyActReadyPublishedModelImpt, onCompleteListener);
        txtActPartInListTitler.setVisibility(VISIBLE);
        // Only the two publish states pass their model to the mine-apply view.
        detailMineApplyView.setData(oyActReadyPublishedModelImpt);
    }

    @Override
    public void showPublished(OYActContract.OYActPublishedModelImpt oyActPublishedModelImpt) {
        if (viewState == null || !(viewState instanceof DetailPublishedView)) {
            viewState = new DetailPublishedView(getContext());
            boxStatusView.removeAllViews();
            boxStatusView.addView(viewState);
        }
        setData(oyActPublishedModelImpt);
        ((DetailPublishedView) viewState).setData(oyActPublishedModelImpt);
        txtActPartInListTitler.setVisibility(VISIBLE);
        detailMineApplyView.setData(oyActPublishedModelImpt);
    }

    /**
     * @param isNoEtmpy true时为正在参与纪录，false时未参与纪录
     */
    public void setApplyListState(boolean isNoEtmpy) {
        // Only the title text changes here; its visibility stays as the last show method set it.
        txtActPartInListTitler.setText(isNoEtmpy ? getResources().getString
                (R.string.current_join_record) : getResources()
                .getString(R.string.current_no_join_record));
    }
}
