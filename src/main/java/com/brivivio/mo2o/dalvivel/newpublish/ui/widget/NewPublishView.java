/*
 * Renders one new-publish row and keeps its countdown live. setData loads the image, name and
 * period, then setStatus picks a layout: for status "4" it fills the winner block and drops the
 * row's listener, otherwise it shows the remaining time and registers the listener with
 * NotifyManager under the list's timing key. On each update the listener re-renders a "4" item,
 * refreshes the countdown while time remains, and once the span reaches zero or below asks the
 * server for the record and copies its fields into the same entity. Attach re-applies the status,
 * detach unregisters, and tapping the image opens the detail screen.
 */
package com.brivivio.mo2o.dalvivel.newpublish.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.GsonUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarResult;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewPublishEntity;
import com.brivivio.mo2o.dalvivel.newpublish.ui.NewPublishActivity;

import java.util.HashMap;

public class NewPublishView extends LinearLayout implements View.OnClickListener{


    /**
     * Entity from the last setData call; the listener and the async refresh read and change it in
     * place, and it stays null until the first bind, which the listener and onAttachedToWindow
     * check.
     */
    ItemNewPublishEntity itemNewPublishEntity;
    private ImageView iconActGoods;
    private TextView txtGoodsName;
    private TextView txtPeriod;
    private LinearLayout linCountDown;
    private TextView txtCountDown;
    private LinearLayout winningDetail;
    private TextView winningName;
    private TextView txtLuckyNumber;
    private TextView txtJoinNumber;
    private TextView txtPublishTime;


    /**
     * Each constructor ends in init, so every way of building the view inflates the same children.
     */
    public NewPublishView(Context context) {
        super(context);
        init();
    }

    public NewPublishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewPublishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public NewPublishView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_publish, this, true);
        iconActGoods = (ImageView) findViewById(R.id.icon_act_goods);
        txtGoodsName = (TextView) findViewById(R.id.txt_goods_name);
        txtPeriod = (TextView) findViewById(R.id.txt_period);
        winningName = (TextView) findViewById(R.id.winning_name);
        txtLuckyNumber = (TextView) findViewById(R.id.txt_lucky_number);
        txtJoinNumber = (TextView) findViewById(R.id.txt_join_number);
        txtPublishTime = (TextView) findViewById(R.id.txt_publish_time);
        winningDetail = (LinearLayout) findViewById(R.id.winning_detail);
        linCountDown = (LinearLayout) findViewById(R.id.lin_count_down);
        txtCountDown = (TextView) findViewById(R.id.txt_count_down);

        // Only the image is clickable, and onClick handles just that id.
        iconActGoods.setOnClickListener(this);
    }


    /**
     * Called on each bind, so a recycled view switches to the new entity; the listener reads the
     * field on every call and follows the switch.
     */
    public void setData(ItemNewPublishEntity itemNewPublishEntity){
        this.itemNewPublishEntity = itemNewPublishEntity;

        GlideUtil.loadImage(itemNewPublishEntity.getGoodsSmallImage(),iconActGoods);

        txtGoodsName.setText(itemNewPublishEntity.getGoodsName());
        txtPeriod.setText(itemNewPublishEntity.getPeriod());

        setStatus(itemNewPublishEntity);
    }

    private void setStatus(ItemNewPublishEntity itemNewPublishEntity) {

        // Compared as a string ignoring case; any other value, null included, takes the countdown
        // branch.
        String statu = itemNewPublishEntity.getOnedollorStatus();

        //已开奖
        if("4".equalsIgnoreCase(statu)){
            linCountDown.setVisibility(GONE);
            winningDetail.setVisibility(VISIBLE);
            txtJoinNumber.setText(itemNewPublishEntity.getWinerAttendNumber());
            txtLuckyNumber.setText(itemNewPublishEntity.getLuckyCode());
            winningName.setText(itemNewPublishEntity.getWinerUserName());
            txtPublishTime.setText(TimeUtil.getDateStr(itemNewPublishEntity.getCompetitionDate(), TimeUtil.F_N_MMddHHMM));

            // Once the status is "4" no countdown is shown, so this row stops receiving updates.
            NotifyManager.removeUpdateListener(onUpdateListener);

        }
        else{//没有开奖
            txtCountDown.setText(TimeUtil.timeMillisFormat(itemNewPublishEntity.getNewTimeSpan()));
            linCountDown.setVisibility(VISIBLE);
            winningDetail.setVisibility(GONE);

            // Added each time this branch runs, which happens from setData and from
            // onAttachedToWindow.
            NotifyManager.addUpdateListener(NewPublishActivity.OY_NEWPUBLISH_LIST_TIMEING, onUpdateListener);
        }

    }


    /**
     * One listener instance per row, so adding and removing it affects only this row; each call
     * re-reads status and span from the current entity rather than from its arguments.
     */
    NotifyManager.OnUpdateUIListener onUpdateListener = new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object t) {
            if(itemNewPublishEntity != null){
                String status = itemNewPublishEntity.getOnedollorStatus();
                if("4".equalsIgnoreCase(status)){
                    // The status can reach "4" after the server refresh below updates the entity;
                    // setStatus then switches to the winner layout and removes this listener.
                    setStatus(itemNewPublishEntity);
                }
                else{
                    // Read fresh on every update: a positive span such as 1500 is formatted into
                    // the text, while 0 or -20 leaves the text as it was and requests a refresh
                    // instead.
                    long temp = itemNewPublishEntity.getNewTimeSpan();
                    if(temp <= 0 ){
                        // Runs on every update while the span stays at or below zero and the
                        // status is not "4", so requests repeat until a response changes the
                        // status.
                        updataItemNewPublishEntity(itemNewPublishEntity);
                    }
                    else
                        txtCountDown.setText(TimeUtil.timeMillisFormat(temp));
                }
            }
        }
    };

    private void updataItemNewPublishEntity(final ItemNewPublishEntity itemNewPublishEntity) {

        // Requests the single record by passing "0" and the item's id; the callback changes only
        // the entity, and the next update renders the result.
        Mo2oRequestUtil.getInstance(getContext()).getOnedollarEntity("0", itemNewPublishEntity.getOnedollorId())
                .continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String response) throws Exception {

                // An empty response or one that did not succeed leaves the entity unchanged, so
                // the next update asks again.
                if (!TextUtils.isEmpty(response)) {
                    OnedollarResult onedollarResult = GsonUtil.getObject(response, OnedollarResult.class);
                    if (onedollarResult.isSucceed()) {
                        OnedollarEntity onedollarEntity = onedollarResult.getData();

                        // The status is copied along with the winner name, lucky code, dates and
                        // attend count, so the next update can render the whole winner block from
                        // this entity.
                        itemNewPublishEntity.setOnedollorStatus(onedollarEntity.getOnedollorStatus());

                        itemNewPublishEntity.setWinerUserName(onedollarEntity.getWinerUserName());
                        itemNewPublishEntity.setLuckyCode(onedollarEntity.getLuckyCode());
                        itemNewPublishEntity.setStartRunTime(onedollarEntity.getStartRunTime());
                        itemNewPublishEntity.setServiceTime(onedollarEntity.getServiceDatetime());
                        itemNewPublishEntity.setStartOrderDate(onedollarEntity.getStartOrderDate());
                        itemNewPublishEntity.setCompetitionDate(onedollarEntity.getCompetitionDate());
                        itemNewPublishEntity.setEndOrderDate(onedollarEntity.getEndOrderDate());
                        itemNewPublishEntity.setWinerAttendNumber(onedollarEntity.getWinerAttendNumber());
                    }
                }
                return null;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A recycled or scrolled-back row re-applies its status here, which registers the listener
        // again if the item is still counting down.
        if (itemNewPublishEntity != null) {
            setStatus(itemNewPublishEntity);
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        // Removed on detach so rows that leave the screen stop receiving updates until they attach
        // again.
        NotifyManager.removeUpdateListener(onUpdateListener);

        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.icon_act_goods:
                HashMap<String, String> mData = new HashMap<String, String>();

                // Only cateId is sent here, while the presenter's row click also sends functype,
                // title and goodsListIndex.
                mData.put("cateId",itemNewPublishEntity.getOnedollorId());
                MainApplicationUtil.getActivityJumpManager().gotoOYActDetail(getContext(), mData);
                break;
        }
    }
}
