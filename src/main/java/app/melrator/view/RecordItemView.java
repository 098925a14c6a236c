/*
 * Renders one join-record row and keeps its state current while it is on screen. setData fills the
 * static fields and calls setStatus, which picks one of three layouts for status "2", "3" or "4".
 * For status "3" the row subscribes timerListener to the OY_MINE_LIST_TIMEING key. On each tick
 * the row updates the countdown text, fetches fresh status through loadStatus once the time span
 * reaches zero, or re-renders after that fetch has set statusLoaded. Attaching re-applies the
 * status and detaching drops the subscription.
 */
package app.melrator.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.progressbar.ColorProgressBar;

import app.api.ApiClient;
import app.task.StringContinuation;
import app.util3.DateUtils;
import app.util2.EventBus;
import app.core.ui.common.json.JsonUtils;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarResult;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.other.OYLotteryNumActivity;

import bolts.Task;

import app.util.Result;
import app.widget.progress.AnimatedProgressBar;

public class RecordItemView extends FrameLayout implements View.OnClickListener,AnimatedProgressBar.ProgressListener {
    public ImageView iconImage, badgeIcon;
    public OYRecordListEntity record;
    public TextView goodsNameText, periodText, joinNumberText, winnerNameText, luckyNumText, countDownText, progressText, joinNumber2Text;
    public ViewGroup progressContent, winnerContent;
    public LinearLayout countDownLayout, progressLayout,cevBox;
    public View contentLine2, cevBoxView;
    public ColorProgressBar progressBar;
    /**
     * Set by loadStatus after a matching server reply and cleared by every setStatus call; the
     * timer uses it to trigger one re-render.
     */
    public boolean statusLoaded = false;
    /**
     * Copied from the record's onedollar id in setData and used by both click targets.
     */
    public String actId;

    public RecordItemView(Context context) {
        this(context, null);
    }

    public RecordItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @Override
    public void onProgressChanged(float progress, float max) {
        // Shows the progress value truncated to an int: 37.8 becomes "37".
        progressText.setText(String.valueOf((int) progress));
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_oy_record, this, true);
        iconImage = (ImageView) findViewById(R.id.icon_act_goods);
        goodsNameText = (TextView) findViewById(R.id.txt_goods_name);
        periodText = (TextView) findViewById(R.id.txt_period);
        joinNumberText = (TextView) findViewById(R.id.txt_join_number);
        badgeIcon = (ImageView) findViewById(R.id.icon_badge);

        winnerNameText = (TextView) findViewById(R.id.winning_name);
        luckyNumText = (TextView) findViewById(R.id.txt_lucky_number);
        joinNumber2Text = (TextView) findViewById(R.id.txt_join_number2);

        progressContent = (ViewGroup) findViewById(R.id.content_progress);
        winnerContent = (ViewGroup) findViewById(R.id.content_winner);

        progressText = (TextView) findViewById(R.id.txt_progress);
        progressLayout = (LinearLayout) findViewById(R.id.lin_progress);

        countDownLayout = (LinearLayout) findViewById(R.id.lin_count_down);
        countDownText = (TextView) findViewById(R.id.txt_count_down);
        progressBar = (ColorProgressBar) findViewById(R.id.progress_bar);
        contentLine2 = findViewById(R.id.line_content_2);
        // The progress text is written only through this listener, not in setStatus.
        progressBar.setOnProgressListener(this);

        cevBox = (LinearLayout) findViewById(R.id.lin_cev);
        cevBoxView = findViewById(R.id.box_cev1);

        findViewById(R.id.check_lottery_number).setOnClickListener(this);
        cevBoxView.setOnClickListener(this);

    }

    private void setStatus(OYRecordListEntity record) {
        // Rows are recycled by list adapters, so the selected box, the badge and the loaded flag
        // are reset before each status is applied. Statuses other than "2", "3" and "4" leave the
        // section visibilities as they were.
        cevBox.setSelected(false);
        badgeIcon.setVisibility(View.GONE);
        statusLoaded = false;
        String status = record.getOnedollorStatus();
        if ("2".equalsIgnoreCase(status)) {
            progressContent.setVisibility(View.VISIBLE);
            countDownLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            winnerContent.setVisibility(View.GONE);
            contentLine2.setVisibility(View.GONE);
            // The percent string must parse as an integer; a non-numeric value throws
            // NumberFormatException.
            progressBar.setCurrentValues(Integer.parseInt(record.getProgressPersent()));
            // Rows no longer counting down stop listening to the shared timer.
            EventBus.unsubscribeAll(timerListener);

        } else if ("3".equalsIgnoreCase(status)) {
            progressContent.setVisibility(View.VISIBLE);
            countDownLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            winnerContent.setVisibility(View.GONE);
            contentLine2.setVisibility(View.GONE);
            progressBar.setCurrentValues(Integer.parseInt(record.getProgressPersent()));
            countDownText.setText(DateUtils.formatElapsedTime(record.getNewTimeSpan()));
            // Subscribes under the same key that RecordListFragment gives its TimingManager.
            EventBus.subscribe("OY_MINE_LIST_TIMEING", timerListener);

        } else if ("4".equalsIgnoreCase(status)) {
            progressContent.setVisibility(View.GONE);
            winnerContent.setVisibility(View.VISIBLE);
            contentLine2.setVisibility(View.VISIBLE);
            String winnerUName = record.getWinerUserName();
            String winnerHint = record.getWinerUserId();
            winnerNameText.setText(winnerUName);
            luckyNumText.setText(record.getLuckyCode());
            joinNumber2Text.setText(record.getWinerAttendNumber());
            // The record's user id comes from the fragment's cateId. When it equals the winner id,
            // the box is selected and the badge is shown.
            if(winnerHint.equalsIgnoreCase(record.getUserId())){
                cevBox.setSelected(true);
                badgeIcon.setVisibility(VISIBLE);
            }
            EventBus.unsubscribeAll(timerListener);
        }

    }

    public void setData(OYRecordListEntity record) {
        this.record = record;
        ImageLoader.display(iconImage, record.getGoodsSmallImage());
        goodsNameText.setText(record.getGoodsName());
        periodText.setText(record.getPeriod());
        joinNumberText.setText(record.getUserAttendNumber());
        actId = record.getOnedollarId();
        setStatus(record);


    }

    /**
     * Each tick takes one of three paths. After a successful loadStatus it re-renders with the
     * updated status. While the span is still positive it refreshes the countdown text. Once the
     * span is zero or below it requests status again, repeating on every tick until a matching
     * reply sets statusLoaded.
     */
    public EventBus.MainThreadSubscriber timerListener = new EventBus.MainThreadSubscriber() {
        @Override
        public void onEvent(Object data1, Object data2) {
            if (record != null) {
                if (statusLoaded) {
                    setStatus(record);
                } else {
                    long newTimeSpan = record.getNewTimeSpan();
                    if (newTimeSpan <= 0) {
                        loadStatus(record);
                    } else {
                        countDownText.setText(DateUtils.formatElapsedTime(newTimeSpan));
                    }
                }
            }
        }
    };


    /**
     * Fetches the activity with the record's user id and onedollar id, then copies status, winner,
     * lucky code, times and winner attend number into the record. The view is not redrawn here;
     * statusLoaded is set so the next timer tick calls setStatus. Replies that are empty,
     * unsuccessful or for another onedollar id leave both the record and the flag unchanged.
     */
    public final void loadStatus(final OYRecordListEntity record) {
        Task<Result<String>> task = ApiClient.getInstance(getContext()).getOnedollarEntity(record.getUserId(), record.getOnedollarId(), "0");
        task.continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    OnedollarResult entityResult = JsonUtils.fromJson(data, OnedollarResult.class);
                    if (entityResult.isSucceed()) {
                        OnedollarEntity onedollarEntity = entityResult.getData();
                        if (record.getOnedollarId().equalsIgnoreCase(onedollarEntity.getOnedollarId())) {
                            statusLoaded = true;
                            record.setOnedollorStatus(onedollarEntity.getOnedollorStatus());
                            record.setWinerUserName(onedollarEntity.getWinerUserName());
                            record.setWinerUserId(onedollarEntity.getWinerUserId());
                            record.setLuckyCode(onedollarEntity.getLuckyCode());
                            record.setStartRunTime(onedollarEntity.getStartRunTime());
                            record.setServiceTime(onedollarEntity.getServiceDatetime());
                            record.setStartOrderDate(onedollarEntity.getStartOrderDate());
                            record.setCompetitionDate(onedollarEntity.getCompetitionDate());
                            record.setEndOrderDate(onedollarEntity.getEndOrderDate());
                            record.setWinerAttendNumber(onedollarEntity.getWinerAttendNumber());
                        }

                    }
                }
                return null;
            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applying the status on attach restores the timer subscription that
        // onDetachedFromWindow removed, for rows still in status "3".
        if (record != null) {
            setStatus(record);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The lottery-number screen gets the activity id and the record's user id; the box opens
        // the goods activity screen with an empty third argument.
        if (id == R.id.check_lottery_number) {
            OYLotteryNumActivity.start(getContext(), actId, record.getUserId());
        } else if (id == R.id.box_cev1) {
            OYGoodsActActivity.start(getContext(), actId, "");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unsubscribeAll(timerListener);
    }
}
