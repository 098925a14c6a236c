/*
 * Offers two login routes: the WeChat icon starts a third-party authorization through
 * SDKLoginManager with this fragment as listener, and the mobile link opens the SMS login screen.
 * ShareSDK is initialized in onIn and stopped in onOut. onClone receives the login outcome, shows
 * a toast and, on success, closes or redirects the host activity. onDestroy clears the login
 * listener.
 */
package com.brivivio.mo2o.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.manager.user.SDKLoginManager;
import com.brivivio.mo2o.main.home.HomeActivity;

public class LoginTabFragment extends Mo2oTabFragment implements View.OnClickListener, LoginManager.OnLoginListenr {

    ImageView wxLogin;
    TextView tvMobileLogin;
    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.fragment_user_login);
        init();
    }

    private void init() {
        wxLogin= (ImageView) findViewById(R.id.icon_wx_login);
        tvMobileLogin= (TextView) findViewById(R.id.tv_mobile_login);
        wxLogin.setOnClickListener(this);
        tvMobileLogin.setOnClickListener(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
        showLoading(false);
    }

    @Override
    protected void onIn() {
        super.onIn();
        // The SDK is started each time the tab comes in and stopped in onOut, pairing the two
        // calls.
        ShareSDK.initSDK(getContext());
    }

    @Override
    protected void onOut() {
        // Stopped before the superclass hook runs, the reverse of the order used in onIn.
        ShareSDK.stopSDK(getContext());
        super.onOut();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.icon_wx_login:
                // A new manager is created on every tap; its result reaches this fragment through
                // onClone.
                SDKLoginManager sdkLoginManager=new SDKLoginManager(getContext());
                sdkLoginManager.setOnLoginListenr(this);
                sdkLoginManager.authorize(Wechat.NAME);
                break;
            case R.id.tv_mobile_login:
                MainApplicationUtil.getActivityJumpManager().gotoLoginSms(getContext(),null);
                break;
        }
    }

    @Override
    public void onClone(int status, String msg) {
        // Loading stops for both success and failure, before any toast is shown.
        stopLoading();
        // On SUCCEED, if the host is not HomeActivity, it returns to home when home has already
        // been entered; otherwise it moves on to phone binding when bindMobile is true, or to home
        // when it is false.
        if(status==LoginManager.SUCCEED){
            showToastMsg(getString(R.string.login_succeed));
            Activity activity = getActivity();
            boolean bindMobile = LoginManager.getInstance(getContext()).isBindMobile();
            if (bindMobile) {
                // When the host is HomeActivity nothing is closed or opened; only the success
                // toast appears.
                if (!(activity instanceof HomeActivity)) {
                    boolean isEnterHome = MainApplicationUtil.getInstance().isEnterHome();
                    if (isEnterHome) {
                        activity.finish();
                    } else {
                        ((Mo2oActivity) activity).finishDefAnim();
                        MainApplicationUtil.getActivityJumpManager().gotoUserBindPhone(activity, null);
                    }
                }
            }else {
                if (!(activity instanceof HomeActivity)) {
                    boolean isEnterHome = MainApplicationUtil.getInstance().isEnterHome();
                    if (isEnterHome) {
                        activity.finish();
                    } else {
                        ((Mo2oActivity) activity).finishDefAnim();
                        // Same flow as the bind branch, except the next screen is home.
                        MainApplicationUtil.getActivityJumpManager().gotoHOME(activity, null);
                    }
                }

            }

        }else {
            showToastMsg(getString(R.string.login_failed));
        }
    }

    @Override
    public void onDestroy() {
        // Static call that clears the login listener before the base class is destroyed.
        LoginManager.clearOnLoginListenr();
        super.onDestroy();
    }
}
