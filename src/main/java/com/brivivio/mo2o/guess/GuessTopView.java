/*
 * Header view that shows either the user's points and avatar or a login prompt, and opens the
 * ranking list or the login screen when tapped. It watches the userInfo property of the shared
 * user-info observable only while attached and focused. The registered flag makes register and
 * unregister idempotent, so the attach, detach and focus callbacks can call them in any order
 * without adding the callback twice or removing it when it is absent. Each property change reruns
 * updateView through the static refresh helper, and the view then redraws itself from the current
 * login state.
 */
package com.brivivio.mo2o.guess;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.guess.rankinglist.GuessRankingListActivity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import app.databinding.BR;
import app.account.login.UserLoginManager;
import app.binding.UserHeaderBinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

public class GuessTopView extends LinearLayout implements View.OnClickListener {

    public UserHeaderBinding binding;
    public UserInfosGeter userInfos;
    public Observable.OnPropertyChangedCallback loginListener;
    public boolean registered = false;

    public GuessTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Handler();
        // The callback is created before initView and kept in a field, because removal needs the
        // same instance that was added.
        loginListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                refresh(GuessTopView.this);
            }
        };
        registered = false;
        initView();
    }

    public static void refresh(GuessTopView object) {
        object.updateView();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // The observable is read once and held, so register and unregister add and remove the
        // callback on the same object.
        userInfos = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_guess_top, this, true);
        binding.levelText.setOnClickListener(this);
        binding.infoLayout.setOnClickListener(this);
    }

    public final void register() {
        if (!registered) {
            registered = true;
            // The view is refreshed before subscribing, since changes made while unregistered were
            // never observed.
            updateView();
            userInfos.addOnPropertyChangedCallback(BR.userInfo, loginListener);
        }
    }

    public final void unregister() {
        if (registered) {
            registered = false;
            userInfos.removeOnPropertyChangedCallback(BR.userInfo, loginListener);
        }
    }

    public final void updateView() {
        if (UserLoginManager.getInstance(getContext()).isLoggedIn()) {
            binding.nameText.setText(String.format("%s智商值", userInfos.getPoints()));
            ImageLoader.display(binding.avatarImage, userInfos.getPortrait_path(), R.drawable.ic_new_head);
            // When logged in the info area stops taking taps, so it only opens the login screen
            // for a logged-out user.
            binding.infoLayout.setClickable(false);
        } else {
            binding.infoLayout.setClickable(true);
            binding.nameText.setText(
                    getContext().getResources().getString(R.string.login_and_show)
            );
            binding.avatarImage.setImageResource(R.drawable.ic_new_head);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        register();
    }

    @Override
    public void onClick(View view) {
        // Taps are dispatched by view id, and taps from any other id do nothing.
        if (view.getId() == R.id.tv_ranking_list){
            GuessRankingListActivity.start(getContext());
        }else
            if (view.getId() == R.id.ll_guess_user_msg){
            UserLoginActivity.launch(getContext());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The callback is removed before the base detach work runs.
        unregister();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus also unsubscribes, and regaining it re-subscribes, which refreshes the view
        // through register.
        if (hasWindowFocus) {
            register();
        } else {
            unregister();
        }
    }
}
