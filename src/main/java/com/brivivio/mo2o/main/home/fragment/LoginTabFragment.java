/*
 * Login screen fragment with two entry points: a WeChat-style login icon and a link to SMS login.
 * The ShareSDK is started when the content starts and stopped when it stops, so the icon's login
 * only runs while that SDK is active. A tap on the icon runs the WxLogin task, and its result is
 * handled back on the UI thread. Success is read from UserManager's login state, not from the task
 * value. On success the hosting UserLoginActivity is told; on failure the task's result text is
 * shown as a message.
 */
package com.brivivio.mo2o.main.home.fragment;

import bolts.Task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.account.login.UserManager;
import com.brivivio.mo2o.core_base.account.login.WxLogin;
import com.brivivio.mo2o.core_base.task.TaskCallback;
import com.brivivio.mo2o.core_base.task.TaskResult;
import com.brivivio.mo2o.core_base.ui.BaseFragment;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.mine.login.UserLoginSmsActivity;

public class LoginTabFragment extends BaseFragment implements android.view.View.OnClickListener {


    ImageView wxLoginIcon;
    TextView mobileLoginText;

    /**
     * Must run after setContentView in onCreateContent, since findViewById looks up views in the
     * layout that call inflates.
     */
    private void initViews() {
        wxLoginIcon = (ImageView) findViewById(R.id.icon_wx_login);
        mobileLoginText = (TextView) findViewById(R.id.tv_mobile_login);

        wxLoginIcon.setOnClickListener(this);
        mobileLoginText.setOnClickListener(this);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_user_login);
        initViews();
    }

    @Override
    protected void onStopContent() {
        // Paired with initSDK in onStartContent, so the SDK is active only between start and stop
        // of this content.
        ShareSDK.stopSDK(getContext());
        super.onStopContent();
    }

    @Override
    protected void onStartContent() {
        super.onStartContent();
        ShareSDK.initSDK(getContext());
    }

    @Override
    protected void onShowContent() {
        super.onShowContent();
        setStatusBar(false);//设置状态栏
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_wx_login:
                // Task.UI_THREAD_EXECUTOR makes the callback run on the main thread, so
                // hideProgress, showMessage and the activity call can touch the UI.
                new WxLogin(getContext()).login().continueWith(new TaskCallback<String, Object>() {
                    @Override
                    public Object then(TaskResult<String> task) {
                        LoginTabFragment.this.hideProgress();//移除进度框
                        // Success is judged by the stored login state rather than by the task's
                        // String result, which is only used as the failure message.
                        if (UserManager.getInstance(LoginTabFragment.this.getContext()).isLogin()) {//已登录
                            // The task may finish after the fragment is detached, when getActivity
                            // is null; any host other than UserLoginActivity gets no success call.
                            if (getActivity() != null && getActivity() instanceof UserLoginActivity) {
                                UserLoginActivity loginActivity = (UserLoginActivity) getActivity();
                                loginActivity.onLoginSuccess();
                            }
                        } else {
                            // When the task produced no result, showMessage receives an empty
                            // string instead of null.
                            String m = "";
                            if (task.hasResult()) {
                                m = task.getResult();
                            }
                            LoginTabFragment.this.showMessage(m);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
                break;
            case R.id.tv_mobile_login:
                UserLoginSmsActivity.start(getActivity());
                break;
        }
    }


}
