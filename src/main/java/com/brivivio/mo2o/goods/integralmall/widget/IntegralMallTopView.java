/*
 * Header view that shows the member's points and avatar when logged in, or a login prompt
 * otherwise. It listens for points changes on the shared UserInfosGeter only while it is attached
 * and its window has focus, and redraws through updateHeader. A flag guards the listener because
 * attach, detach and focus changes all register or unregister it. A help text taken from config,
 * when set, fetches a help article on click and opens it in WebCevActivity, and the user area
 * opens the login page while it is clickable.
 */
package com.brivivio.mo2o.goods.integralmall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.act.ActData;
import com.brivivio.mo2o.core_model.mine.act.ItemActEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.othermodel.WebCevActivity;

import bolts.Task;

import app.databinding.BR;
import app.util2.DialogHelper;
import app.task.LoggingContinuation;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.config.ConfigManager;
import app.binding.UserInfoBaseBinding;

public class IntegralMallTopView extends LinearLayout implements View.OnClickListener {
    public UserInfoBaseBinding binding;
    public UserInfosGeter userInfos;

    public IntegralMallTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public IntegralMallTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        userInfos = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_integral_mall_top, this, true);
        binding.pointsText.setOnClickListener(this);
        binding.userMsgLayout.setOnClickListener(this);
        // The help line is shown only when the "integral_goods_help" config value is non-empty;
        // otherwise it is hidden and so cannot be clicked.
        String help = ConfigManager.getValue("integral_goods_help", "");
        if (!TextUtils.isEmpty(help)) {
            binding.pointsText.setVisibility(VISIBLE);
            binding.pointsText.setText(help);
        } else {
            binding.pointsText.setVisibility(GONE);
        }
    }

    /**
     * Registered only for the points property in registerCallback, and each change redraws the
     * whole header.
     */
    public Observable.OnPropertyChangedCallback userInfoCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            refreshHeader(IntegralMallTopView.this);
        }
    };

    /**
     * Prevents adding the callback twice or removing it when it is absent, since both
     * attach/detach and window focus changes call register and unregister.
     */
    public boolean callbackRegistered = false;

    public final void registerCallback() {
        if (!callbackRegistered) {
            callbackRegistered = true;

            // Redraws first so that changes made while the callback was off, such as a login on
            // another screen, appear before listening resumes.
            updateHeader();
            userInfos.addOnPropertyChangedCallback(BR.points, userInfoCallback);
        }
    }

    public final void unregisterCallback() {
        if (callbackRegistered) {
            callbackRegistered = false;
            userInfos.removeOnPropertyChangedCallback(BR.points, userInfoCallback);
        }
    }

    public static void refreshHeader(IntegralMallTopView view) {
        view.updateHeader();
    }

    public final void updateHeader() {
        // Logged in: the points text plus a suffix and the stored portrait, with ic_new_head as
        // the fallback image, and the user area is made unclickable so it no longer opens login.
        // Logged out: a prompt text, the default head and a clickable user area.
        if (UserLoginManager.getInstance(getContext()).isLoggedIn()) {
            binding.howGotPointText.setText(userInfos.getPoints() + "经验值");
            ImageLoader.display(binding.headImage,
                    userInfos.getPortrait_path(), R.drawable.ic_new_head);
            binding.userMsgLayout.setClickable(false);
        } else {
            binding.userMsgLayout.setClickable(true);
            binding.howGotPointText.setText("登录查看总经验值");
            binding.headImage.setImageResource(R.drawable.ic_new_head);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerCallback();
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterCallback();

        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Losing focus stops listening; regaining it registers again, which also refreshes the
        // header through registerCallback.
        if (hasWindowFocus) {
            registerCallback();
        } else {
            unregisterCallback();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.pointsText) {
            // The loading dialog is shown before the request and hidden at the start of onSuccess,
            // which runs on the UI thread.
            DialogHelper.from(getContext()).showLoading(true);
            ApiClient.getInstance(v.getContext())
                    .getArticleList("integral_mall_help", "1")
                    .continueWith(new LoggingContinuation<ActData, Void>() {

                        @Override
                        public Void onSuccess(ActData actData) {
                            DialogHelper.from(getContext()).hideLoading();

                            // A null result does nothing. On success the first article's content
                            // and title open in WebCevActivity, or nothing happens if the list is
                            // empty. Otherwise the server message is shown in a remind dialog.
                            if (actData == null) {
                                return null;
                            }

                            if (actData.isSucceed()) {
                                if (actData.getData() == null
                                        || actData.getData().size() <= 0) {
                                    return null;
                                }

                                ItemActEntity itemAct = actData.getData().get(0);

                                String content = itemAct.getContent();
                                String title = itemAct.getTitle();
                                WebCevActivity.start(getContext(),
                                        content, title, "7");
                            } else {
                                DialogHelper.from(getContext()).showRemindDialog(actData.getMsg());
                            }

                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        } else if (v == binding.userMsgLayout) {
            // Reached only while logged out, because updateHeader makes the user area unclickable
            // after login.
            UserLoginActivity.launch(getContext());
        }
    }
}
