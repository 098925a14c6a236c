/*
 * Shows a flash-sale landing page built from a JSON string passed in the launching intent. The
 * first sale entity in that payload drives a countdown label, and two network calls keyed by its
 * issue id fill the background image and the button text. The countdown runs through a
 * TimingManager whose tick callback refreshes the label. onResume and onPause flip the resumed
 * flag, and updateTimer starts or stops the timer to match, so ticks run only while the page is in
 * the foreground. Tapping the button opens the detail page with the raw ad JSON kept by loadAd.
 */
package com.brivivio.mo2o.goods.discountsale;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.AbsImageLoader;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.utils.secskill.ItemSecsAdEntity;
import com.brivivio.mo2o.core_model.utils.secskill.SKShareEntity;
import com.brivivio.mo2o.core_model.utils.secskill.SKShareResult;
import com.brivivio.mo2o.core_model.utils.secskill.SecsAdListResult;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillEntity;
import com.brivivio.mo2o.core_model.utils.secskill.SecsKillResult;

import bolts.Task;

import app.util2.TimingManager;
import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.api.ApiClient;
import app.task.StringContinuation;

import java.util.List;

public class DiscountSaleActivity extends TitleBarActivity implements View.OnClickListener {

    public ImageView bgImage;
    public TextView gotoDetailText;
    public TimingManager timer;
    public TextView countdownText;
    /**
     * Set only in onResume and onPause, and updateTimer reads it to decide whether the countdown
     * may run.
     */
    public boolean resumed = false;
    public SecsKillEntity secsKillEntity;
    public String adDataStr;
    /**
     * Last sale state seen, where -1 means not yet read; checkStartNotice compares it with 0 to
     * detect the move into the running state.
     */
    public int nowState = -1;
    public View progressBar;

    @Override
    public void openDefaultPage() {

    }

    /**
     * Packs the raw sale JSON under "dataStr" and a type under "cateId"; FuncRouter picks the
     * concrete activity class to launch.
     */
    public static void start(Context context, String itemDatas, String functype) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(DiscountSaleActivity.class));
        intent.putExtra("dataStr", itemDatas);
        intent.putExtra("cateId", functype);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_sale);
        initViews();
        String dataStr = getExtraValue("dataStr");
        // The extra must hold a SecsKillResult whose data list has at least one entry, and only
        // the first entry is used.
        SecsKillResult data = JsonUtils.fromJson(dataStr, SecsKillResult.class);
        secsKillEntity = data.getData().get(0);
        String issueId = secsKillEntity.get_issue_id();
        progressBar = findViewById(R.id.progressbar);
        // The ad list and share config requests run side by side, and both continuations run on
        // the UI thread so they can touch views directly. A null response skips loadAd and leaves
        // the background empty.
        ApiClient.getInstance(this).getSkImageList(secsKillEntity.get_issue_id()).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String itemDatas) {
                String dataStr = itemDatas;
                if (dataStr != null) {
                    loadAd(dataStr);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        ApiClient.getInstance(this).getSkShareConfig(issueId).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String itemDatas) {
                // An empty body, a failed result or an empty list leaves the button with its
                // layout text.
                if (!TextUtils.isEmpty(itemDatas)) {
                    SKShareResult result = JsonUtils.fromJson(itemDatas, SKShareResult.class);
                    if (result.isSucceed()) {
                        List<SKShareEntity> datas = result.getData();
                        if (datas != null && !datas.isEmpty()) {
                            SKShareEntity skShareEntity = datas.get(0);
                            gotoDetailText.setText(skShareEntity.get_sk_share_activity_button_text());
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        // The timer is only configured here; onResume starts it through updateTimer.
        timer = new TimingManager();
        timer.setCallback(countdownTask);
        // Seeds the state so checkStartNotice toasts only when it later sees a change to 0, not
        // when the sale was already running on entry.
        nowState = secsKillEntity.getNowState();
    }

    @Override
    public void onPause() {
        // Clearing the flag before updateTimer makes it take the stop branch.
        resumed = false;
        updateTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the flag before updateTimer makes it take the start branch; secsKillEntity was
        // already set in onCreate.
        resumed = true;
        updateTimer();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    public final void loadAd(String dataStr) {
        // Kept before parsing, so the detail page receives the JSON as it arrived.
        adDataStr = dataStr;
        SecsAdListResult data = JsonUtils.fromJson(dataStr, SecsAdListResult.class);
        if (data.isSucceed()) {
            List<ItemSecsAdEntity> datas = data.getData();
            if (datas != null && !datas.isEmpty()) {
                // The first ad becomes the background. The parsed list is local, so adDataStr
                // still carries every ad, including this one, to the detail page.
                String bgImgUrl = datas.remove(0).get_image_path();
                // The spinner shows only while the image loads, because both the failure and
                // success callbacks hide it.
                progressBar.setVisibility(View.VISIBLE);
                ImageLoader.display(this, bgImage, bgImgUrl,0,0,0, new AbsImageLoader.DisplayDelegate() {
                    @Override
                    public void onFailed(String url) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(View v, String url) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    public final void initViews() {
        bgImage = ((ImageView) findViewById(R.id.img_bg_discount_sale));
        gotoDetailText = ((TextView) findViewById(R.id.txt_goto_detail));
        countdownText = ((TextView) findViewById(R.id.txt_Countdown));
        gotoDetailText.setOnClickListener(this);
    }

    public final void updateTimer() {
        if (resumed && secsKillEntity != null) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    /**
     * Once nowState reaches 0, it stops re-reading the state. For example, a state of 1 followed
     * by 0 shows the start toast exactly once, and later ticks skip the block.
     */
    public final void checkStartNotice() {
        // 检测开始提醒
        SecsKillEntity data = this.secsKillEntity;
        if (data != null) {
            if (nowState != 0) {
                int toState = data.getNowState();
                nowState = toState;
                if (toState == 0) {
                    Resources resources = getResources();
                    showToast(resources.getString(R.string.activity_start));
                }
            }
        }
    }

    /**
     * Runs on every timer tick. An ended issue stops the timer and leaves the label as last set, a
     * started issue shows the end-time text, and otherwise the start-time text is shown.
     */
    public final void refreshCountdown() {
        checkStartNotice();
        if (secsKillEntity.isIssueEnd()) {
            stopTimer();
        } else if (secsKillEntity.isIssueStart()) {
            countdownText.setText(secsKillEntity.getSkDEndTimeStr());
        } else {
            countdownText.setText(secsKillEntity.getSkDStartTimeStr());
        }
    }

    /**
     * Given to the timer in onCreate as its tick callback.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            refreshCountdown();
        }
    };
    public Handler handler = new Handler(Looper.getMainLooper());

    public final void startTimer() {
        timer.start();
    }

    public final void stopTimer() {
        timer.stop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.txt_goto_detail:
                // Passes the whole ad JSON and an empty type, which the detail page uses as the
                // key of its share config request.
                DiscountSaleDetailActivity.start(this, adDataStr, "");
                break;
        }
    }
}
