/*
 * Shows one participation record whose layout depends on a status code: "2" shows a progress bar,
 * "3" a countdown, and "4" the draw result with the winner. setData stores the entity and calls
 * setStatus. setStatus picks the panels and adds or removes the NotifyManager listener. During the
 * countdown each notification under "OY_MINE_LIST_TIMEING" redraws the remaining time. Once the
 * span is not positive, a server request refreshes the entity and sets tag, so the next
 * notification reruns setStatus. Attaching to a window reapplies the status, and detaching removes
 * the listener.
 */
package com.brivivio.mo2o.dalvivel.mine.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.GsonUtil;
import appframe.view.progressbar.ColorProgressBar;
import app.widget.progress.AnimatedProgressBar;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.TimeUtil;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarResult;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;

import java.util.HashMap;

public class OYRecordView extends LinearLayout implements View.OnClickListener, AnimatedProgressBar.ProgressListener {
    private ImageView iconActGoods;
    private TextView txtGoodsName;
    private TextView txtPeriod;
    private TextView txtJoinNumber;
    private ViewGroup content1;
    private TextView txtProgress;
    private LinearLayout linProgress;
    private LinearLayout linCountDown;
    private ViewGroup content2;
    private TextView txtCountDown;
    private ColorProgressBar progressBar;
    private ImageView iconBadge;
    private TextView winningName;
    private TextView txtLuckyNumber;
    private TextView txtJoinNumber2;
    private View lineContent2;
    /**
     * A copy of the entity's activity id taken in setData, used by onClick for both destinations.
     */
    private String onedollarId;
    LinearLayout linCev;
    View boxCev;
    OYRecordListEntity oyRecordListEntity;

    public OYRecordView(Context context) {
        this(context, null);
    }

    public OYRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OYRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OYRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_oy_record, this, true);
        iconActGoods = (ImageView) findViewById(R.id.icon_act_goods);
        txtGoodsName = (TextView) findViewById(R.id.txt_goods_name);
        txtPeriod = (TextView) findViewById(R.id.txt_period);
        txtJoinNumber = (TextView) findViewById(R.id.txt_join_number);

        iconBadge = (ImageView) findViewById(R.id.icon_badge);
        winningName = (TextView) findViewById(R.id.winning_name);
        txtLuckyNumber = (TextView) findViewById(R.id.txt_lucky_number);
        txtJoinNumber2 = (TextView) findViewById(R.id.txt_join_number2);
        content1 = (ViewGroup) findViewById(R.id.content_1);
        content2 = (ViewGroup) findViewById(R.id.content_2);

        txtProgress = (TextView) findViewById(R.id.txt_progress);
        linProgress = (LinearLayout) findViewById(R.id.lin_progress);
        linCountDown = (LinearLayout) findViewById(R.id.lin_count_down);
        txtCountDown = (TextView) findViewById(R.id.txt_count_down);
        progressBar = (ColorProgressBar) findViewById(R.id.progress_bar);
        lineContent2 = findViewById(R.id.line_content_2);
        // Progress animation callbacks go to onProgressChanged, which keeps txtProgress in step
        // with the bar.
        progressBar.setOnProgressListener(this);
        linCev = (LinearLayout) findViewById(R.id.lin_cev);
        boxCev = findViewById(R.id.box_cev1);

        // Only the lottery-number link and the goods box are clickable, and onClick handles just
        // these two ids.
        this.findViewById(R.id.check_lottery_number).setOnClickListener(this);
        boxCev.setOnClickListener(this);
    }

    public void setData(OYRecordListEntity oyRecordListEntity) {
        this.oyRecordListEntity = oyRecordListEntity;
        GlideUtil.loadImage(oyRecordListEntity.getGoodsSmallImage(), iconActGoods);
        txtGoodsName.setText(oyRecordListEntity.getGoodsName());
        txtPeriod.setText(oyRecordListEntity.getPeriod());
        txtJoinNumber.setText(oyRecordListEntity.getUserAttendNumber());
        onedollarId = oyRecordListEntity.getOnedollarId();
        // setStatus runs last, after the fields common to every status are filled.
        setStatus(oyRecordListEntity);
    }

    private void setStatus(OYRecordListEntity oyRecordListEntity) {
        // Selection, badge and tag are reset first because a reused view may still carry a
        // previous entity's winner highlight or refresh flag. Only status "4" can turn the
        // highlight back on.
        linCev.setSelected(false);
        iconBadge.setVisibility(GONE);
        tag = false;
        // Any status other than "2", "3" or "4" changes no panel visibility and leaves the
        // listener registered or not, as it was.
        String status = oyRecordListEntity.getOnedollorStatus();

        if ("2".equalsIgnoreCase(status)) {
            content1.setVisibility(VISIBLE);
            linCountDown.setVisibility(GONE);
            linProgress.setVisibility(VISIBLE);
            content2.setVisibility(GONE);
            lineContent2.setVisibility(GONE);
            // The percent string must be numeric: "45" sets the bar to 45, while null or
            // non-numeric text throws NumberFormatException.
            progressBar.setCurrentValues(Integer.parseInt(oyRecordListEntity.getProgressPersent()));

            // Leaving the countdown state stops ticks for this view.
            NotifyManager.removeUpdateListener(onUpdateListener);
        } else if ("3".equalsIgnoreCase(status)) {
            content1.setVisibility(VISIBLE);
            linCountDown.setVisibility(VISIBLE);
            linProgress.setVisibility(GONE);
            content2.setVisibility(GONE);
            lineContent2.setVisibility(GONE);
            progressBar.setCurrentValues(Integer.parseInt(oyRecordListEntity.getProgressPersent()));
            // The countdown text is set at once, so it does not wait for the first notification.
            txtCountDown.setText(TimeUtil.timeMillisFormat(oyRecordListEntity.getNewTimeSpan()));

            // Only the countdown status subscribes to the timing key. Every tick goes to
            // onUpdateListener.
            NotifyManager.addUpdateListener("OY_MINE_LIST_TIMEING", onUpdateListener);
        } else if ("4".equalsIgnoreCase(status)) {
            content1.setVisibility(GONE);
            content2.setVisibility(VISIBLE);
            lineContent2.setVisibility(VISIBLE);

            String winName = oyRecordListEntity.getWinerUserName();
            String userId = oyRecordListEntity.getWinerUserId();

            winningName.setText(winName);
            txtLuckyNumber.setText(oyRecordListEntity.getLuckyCode());
            txtJoinNumber2.setText(oyRecordListEntity.getWinerAttendNumber());

            // The winner's id must be non-null here. When it matches the current user, the row is
            // selected and the badge is shown.
            if (userId.equalsIgnoreCase(oyRecordListEntity.getUserId())) {
                linCev.setSelected(true);
                iconBadge.setVisibility(VISIBLE);
            }
            NotifyManager.removeUpdateListener(onUpdateListener);
        }
    }


    /**
     * True after a refresh response has written new data into the entity. The next notification
     * then redraws through setStatus, which sets tag back to false.
     */
    boolean tag = false;
    NotifyManager.OnUpdateUIListener onUpdateListener = new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object taype, Object t) {
            // A notification that arrives before setData is ignored.
            if (oyRecordListEntity == null) {
                return;
            }
            if (tag) {
                //tag为true表示数据已通过请求更新, 重新刷新状态;
                setStatus(oyRecordListEntity);
            } else {
                long newTimeSpan = oyRecordListEntity.getNewTimeSpan();
                // Until a response sets tag, each further tick with a non-positive span sends
                // another request.
                if (newTimeSpan <= 0) {
                    //从未过期状态进入过期状态;
                    //取出数据上的onedollarId,从新去请求一次数据,得到最新的数据就好了;
                    updataOYRecordListEntity(oyRecordListEntity);
                } else {
                    txtCountDown.setText(TimeUtil.timeMillisFormat(newTimeSpan));
                }
            }
        }
    };

    private void updataOYRecordListEntity(final OYRecordListEntity oyRecordListEntity) {
        // The request asks for this user's record of this activity, and the continuation receives
        // the raw response string.
        Mo2oRequestUtil.getInstance(getContext()).getOnedollarEntity(oyRecordListEntity.getUserId(), oyRecordListEntity.getOnedollarId()).continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String data) throws Exception {

                // An empty body, a failed result or a different activity id leaves the entity and
                // tag untouched, so the next tick with an expired span requests again.
                if (!TextUtils.isEmpty(data)) {
                    OnedollarResult onedollarResult = GsonUtil.getObject(data, OnedollarResult.class);
                    if (onedollarResult.isSucceed()) {
                        OnedollarEntity onedollarEntity = onedollarResult.getData();
                        if (oyRecordListEntity.getOnedollarId().equalsIgnoreCase(onedollarEntity.getOnedollarId())) {

                            // The view is not redrawn here. Setting tag hands the redraw to the
                            // next notification, which calls setStatus with the copied fields.
                            tag = true;
                            oyRecordListEntity.setOnedollorStatus(onedollarEntity.getOnedollorStatus());
                            oyRecordListEntity.setWinerUserName(onedollarEntity.getWinerUserName());
                            oyRecordListEntity.setWinerUserId(onedollarEntity.getWinerUserId());
                            oyRecordListEntity.setLuckyCode(onedollarEntity.getLuckyCode());
                            oyRecordListEntity.setStartRunTime(onedollarEntity.getStartRunTime());
                            oyRecordListEntity.setServiceTime(onedollarEntity.getServiceDatetime());
                            oyRecordListEntity.setStartOrderDate(onedollarEntity.getStartOrderDate());
                            oyRecordListEntity.setCompetitionDate(onedollarEntity.getCompetitionDate());
                            oyRecordListEntity.setEndOrderDate(onedollarEntity.getEndOrderDate());
                            oyRecordListEntity.setWinerAttendNumber(onedollarEntity.getWinerAttendNumber());
                        }
                    }
                }
                return null;
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_lottery_number) {
            HashMap<String, String> hashMap = new HashMap<>();
            // Uses the id cached in setData, while the user id is read from the stored entity.
            hashMap.put("cateId", onedollarId);
            hashMap.put("userId", oyRecordListEntity.getUserId());
            MainApplicationUtil.getActivityJumpManager().gotoLotteryNumber(getContext(), hashMap);
        } else if (v.getId() == R.id.box_cev1) {
            HashMap<String, String> mData = new HashMap<>();
            mData.put("cateId", onedollarId);
            MainApplicationUtil.getActivityJumpManager().gotoOYActDetail(getContext(), mData);
        }
    }

    @Override
    public void onProgressChanged(float curValuesPs, float curValues) {
        // The float is truncated, not rounded, so 45.8 shows as "45".
        txtProgress.setText(String.valueOf((int) curValuesPs));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplying the status on attach registers the countdown listener again after a detach
        // removed it, and refreshes the displayed time.
        if (oyRecordListEntity != null) {
            setStatus(oyRecordListEntity);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching always removes the listener, whatever the status, so a view outside any window
        // gets no ticks.
        NotifyManager.removeUpdateListener(onUpdateListener);
    }
}
