/*
 * Top block of a guess detail that shows the login state and, for guesses in state "1", a rotating
 * queue of other users' predictions loaded from the API. Two flags gate loading: waiting is set
 * when the queue finishes a cycle and resultLoaded when the 60-second refreshRunnable fires, and
 * setData sets both. loadResults fetches only when both are true and a guess id is known, then
 * clears both, so each fetch needs a finished cycle and a timer tick. Every response re-arms the
 * timer. register and unregister tie the login callback and the timer to attach and window focus,
 * guarded by the registered flag.
 */
package com.brivivio.mo2o.guess.details.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.QueueShowView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.guess.details.resultpeople.ResultPeopleEntity;
import com.brivivio.mo2o.core_model.guess.details.resultpeople.ResultPeopleResult;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.binding.QueueNewsBinding;
import app.databinding.BR;
import app.guess.dt.view.GuessCardView;
import app.list.ListAdapter2;
import app.task.LoggingContinuation;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import bolts.Task;

public class GuessDtTopView extends LinearLayout implements View.OnClickListener, GuessCardView.BlockBuilder.BlockView, QueueShowView.OnCycleCompleteListener {

    public QueueNewsBinding binding;
    public UserInfosGeter userInfos;
    public ResultPeopleAdapter resultAdapter;
    public String guessId = "";
    public boolean resultLoaded = false;
    public boolean waiting = false;
    public boolean registered = false;

    public GuessDtTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(HORIZONTAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guess_dt_top, this, true);

        userInfos = UserLoginManager.getInstance(context).getUserInfosGeter();

        binding.newsTime.setOnClickListener(this);

        // Sets the first visibility without text, and the points text is filled in when register
        // calls updateLoginView.
        if (UserLoginManager.getInstance(getContext()).isLoggedIn()){
            binding.newsTime.setVisibility(GONE);
            binding.newsText.setVisibility(VISIBLE);
        }else {
            binding.newsTime.setVisibility(VISIBLE);
            binding.newsText.setVisibility(GONE);

        }


        binding.newsQueue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        resultAdapter = new ResultPeopleAdapter();
        binding.newsQueue.setOnCompleteListener(this);
        binding.newsQueue.setAdapter(resultAdapter);
        // The queue rotates by itself and reports each finished cycle to onCycleComplete.
        binding.newsQueue.enableAutoPlay();
    }

    public final void loadResults() {
        // Example: after a fetch both flags are false; a timer tick sets resultLoaded but returns
        // here until the queue ends a cycle and sets waiting, or the reverse, and only the second
        // event fetches.
        if (!waiting || !resultLoaded || TextUtils.isEmpty(guessId)) return;

        resultLoaded = false;
        waiting = false;
        ApiClient.getInstance(getContext()).
                getGuessResultPeople(guessId).
                continueWith(new LoggingContinuation<ResultPeopleResult, Object>() {
                    @Override
                    public Object onSuccess(ResultPeopleResult result) {
                        setShowErrors(false);

                        // A failed, null or empty result hides the box and calls onCycleComplete
                        // itself, setting waiting so the next timer tick can fetch again.
                        if (result == null || !result.isSucceed() || result.getData() == null || result.getData().isEmpty()) {
                            binding.newsBox.setVisibility(GONE);
                            resultAdapter.setItems(null);
                            onCycleComplete();
                        } else {
                            resultAdapter.setItems(result.getData());
                            binding.newsQueue.showAt(0);
                            binding.newsBox.setVisibility(VISIBLE);
                        }
                        // Any pending tick is removed before posting, so only one refresh is ever
                        // queued.
                        removeCallbacks(refreshRunnable);
                        postDelayed(refreshRunnable, 60000);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public final void updateLoginView() {
        if (UserLoginManager.getInstance(getContext()).isLoggedIn()) {
            binding.newsTime.setVisibility(GONE);
            binding.newsText.setVisibility(VISIBLE);
            binding.newsText.setText(userInfos.getPoints());
        } else {
            binding.newsTime.setVisibility(VISIBLE);
            binding.newsText.setVisibility(GONE);
        }
    }

    public final void register() {
        if (!registered) {
            registered = true;
            updateLoginView();
            userInfos.addOnPropertyChangedCallback(BR.userInfo, loginCallback);
            removeCallbacks(refreshRunnable);
            // Attaching or regaining focus arms the timer, and unregister cancels it, so no
            // refresh runs while hidden.
            postDelayed(refreshRunnable, 60000);
        }
    }

    public final void unregister() {
        if (registered) {
            registered = false;
            userInfos.removeOnPropertyChangedCallback(BR.userInfo, loginCallback);
            removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        register();
    }

    @Override
    public void onDetachedFromWindow() {
        unregister();
        super.onDetachedFromWindow();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(GuessCardView.BlockBuilder.BlockData data) {
        guessId = data.getGuessId();
        // In any other state the timer is cancelled, though register can re-arm it later; such a
        // tick sets resultLoaded but finds waiting false, so loadResults returns without a fetch.
        if ("1".equals(data.getGuessState())) {
            waiting = true;
            resultLoaded = true;//赋初值，每次显示详情后从接口获取竞猜数据，同时每分钟更新一次
            loadResults();
            binding.newsBox.setVisibility(VISIBLE);
        } else {
            binding.newsBox.setVisibility(GONE);
            waiting = false;
            resultLoaded = false;
            removeCallbacks(refreshRunnable);
            resultAdapter.setItems(null);
        }
    }

    @Override
    public void onCycleComplete() {
        // Called by the queue, and also directly after an empty result.
        waiting = true;
        loadResults();
    }

    @Override
    public void onClick(View view) {

        // Only the login prompt reacts to taps.
        if(binding.newsTime == view)
            UserLoginActivity.launch(getContext());

    }

    public Observable.OnPropertyChangedCallback loginCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            onLoginChanged(GuessDtTopView.this);
        }
    };

    public static void onLoginChanged(GuessDtTopView instance) {
        instance.updateLoginView();
    }

    public static void refreshResults(GuessDtTopView instance) {
        instance.loadResults();
    }

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The tick sets its half of the gate before trying to load.
            resultLoaded = true;
            refreshResults(GuessDtTopView.this);
        }
    };

    /**
     * Feeds the queue with one single-line label per prediction, showing the name, a gray marker
     * and the option.
     */
    public class ResultPeopleAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            TextView label;
            // Color, gravity and size are set only on a new label, and a reused label keeps them.
            if (view == null) {
                label =new TextView(parent.getContext());
                label.setTextColor(Color.WHITE);
                label.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                label.setTextSize(12);
            } else {
                label = (TextView) view;
            }

            ResultPeopleEntity item = (ResultPeopleEntity) getItem(position);
            // The name and option go into the HTML unchanged, and the marker keeps its own gray
            // color inside the label.
            label.setText(Html.fromHtml(String.format("%s<font color='#7f7f7f'>预测</font>%s", item.getReal_name(),
                    item.getOption_msg())));

            label.setSingleLine();
            label.setEllipsize(TextUtils.TruncateAt.END);
            return label;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Focus changes follow the same path as attach and detach, so the timer and login callback
        // pause while another window has focus.
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            register();
        } else {
            unregister();
        }
    }
}
