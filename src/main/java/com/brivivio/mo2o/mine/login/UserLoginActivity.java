/*
 * Lets the user log in with WeChat or SMS, both gated by a policy checkbox, and opens the register
 * and privacy policy pages. After a login, onLoginSuccess decides where to go next. A static field
 * holds the live instance from onCreate until onDestroy. When the home page is not on top, the
 * title bar drops the back button and offers a pass button that goes straight to home.
 */
package com.brivivio.mo2o.mine.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.brivivio.mo2o.othermodel.WebActivity;
import com.brivivio.mo2o.vipcard.bindcard.formlogin.LoginBindCardActivity;

import bolts.Task;

import app.util2.DialogHelper;
import app.core.ui.common.widget.titlebar.TitleBar;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.api.url.ArticleUrls;
import app.account.login.UserLoginManager;
import app.account.login.WechatLoginHandler;
import app.core.page.TitleBarActivity;
import app.task.TaskHandler;
import app.task.TaskSnapshot;

public class UserLoginActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * Action string that links the title button added in onCreate to its branch in
     * onTitleBarClick.
     */
    public static String passTitleKey = "TILTE_BT_PASS";
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no login page exists.
     */
    public static UserLoginActivity userLoginActivity;

    /* 微信快登按钮 */
    public ImageView wxLoginIcon;

    /* 短信快登按钮 */
    public TextView mobileLoginText;

    /* 注册政策勾选框 */
    public CheckBox policyCheckBox;

    /* 注册政策 */
    public TextView registerPolicyText;

    /* 隐私政策 */
    public TextView privacyPolicyText;

    public UserLoginActivity() {

    }

    public static void launch(Context context) {
        // The router may substitute another class for this page. CLEAR_TOP means that if an
        // instance is already in the task, the activities above it are cleared.
        Class<?> cls = FuncRouter.resolveRedirect(UserLoginActivity.class);
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void showLoginRequired(Context context) {
        DialogHelper.from(context)
                .showToast(context.getResources().getString(R.string.please_login));
        launch(context);
    }

    /* 用户是否勾选了政策 */
    public final boolean isPolicyChecked() {
        // Both login paths return early when this is false, so nothing is started until the box is
        // ticked.
        if (!policyCheckBox.isChecked()) {
            showToast("请先阅读并勾选同意注册协议和隐私政策");
            return false;
        }
        return true;
    }

    /**
     * The home-top check (read live from the activity stack) decides the exit. If home is already below this page, it simply
     * closes. Otherwise staff go to home, and other users go to card binding with "2".
     */
    public void onLoginSuccess() {
        if (MainApplication.isHomeTop()) {
            finish();
        } else if (UserLoginManager.getInstance(this).getUserInfosGeter().isStaff()) {
            // The current page closes without animation, then the slide-in/scale-out transition is
            // applied to the page being opened.
            finishWithoutAnimation();
            HomeActivity.start(this);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        } else {
            finishWithoutAnimation();
            LoginBindCardActivity.start(this, "2");
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        }
    }

    @Override
    public void onTitleBarClick(View button, String action) {
        // The pass button skips login and opens home.
        if (passTitleKey.equals(action)) {
            finishWithoutAnimation();
            HomeActivity.start(this);
        } else {
            super.onTitleBarClick(button, action);
        }
    }

    public final void bindViews() {
        wxLoginIcon = findViewById(R.id.icon_wx_login);
        mobileLoginText = findViewById(R.id.tv_mobile_login);
        policyCheckBox = findViewById(R.id.cb_policy);
        registerPolicyText = findViewById(R.id.tv_register_policy);
        privacyPolicyText = findViewById(R.id.tv_privacy_policy);

        wxLoginIcon.setOnClickListener(this);
        mobileLoginText.setOnClickListener(this);
        registerPolicyText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a successful login, because requestCode is not checked.
        if (resultCode == Activity.RESULT_OK) {
            onLoginSuccess();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        /* 微信登录 */
        if (id == R.id.icon_wx_login) {
            if (!isPolicyChecked()) {
                return;
            }
            showSuccessToast("登录中...");

            final WechatLoginHandler wlHandler = new WechatLoginHandler(this);
            wlHandler.requestAuthorization().continueWith(new TaskHandler<String, Object>() {
                @Override
                public Object handle(TaskSnapshot<String> snapshot) {
                    showUiState();

                    // Success is judged by the login manager's state, not by the snapshot. The
                    // snapshot only supplies the error message, which is an empty string when it
                    // has no result.
                    if (UserLoginManager.getInstance(UserLoginActivity.this).isLoggedIn()) {
                        // When this page is embedded in a parent activity, onLoginSuccess is not
                        // called.
                        if (getParent() == null) {
                            onLoginSuccess();
                        }
                    } else {
                        String msg = snapshot.hasResult() ? snapshot.getResult() : "";
                        showToast(msg);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        /* 短信登录 */
        else if (id == R.id.tv_mobile_login) {
            if (!isPolicyChecked()) {
                return;
            }
            UserLoginSmsActivity.start(this);
        }

        /* 注册政策 */
        else if (id == R.id.tv_register_policy) {
            WebActivity.start(this,
                    ArticleUrls.buildArticleKeyUrl("register_policy"),
                    "注册协议", "");
        }

        /* 隐私政策 */
        else if (id == R.id.tv_privacy_policy) {
            WebActivity.start(this,
                    ArticleUrls.buildArticleKeyUrl("privacy_policy"),
                    "隐私政策", "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The entry transition is set before super.onCreate runs.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        super.onCreate(savedInstanceState);
        userLoginActivity = this;
        setContentView(R.layout.fragment_user_login);

        TitleBar titleBar = getTitleBar();
        // Title setup is skipped when the page is hosted from a fragment or has no title bar.
        if (!fromFragment && titleBar != null) {
            if (MainApplication.isHomeTop()) {
                titleBar.setShowComeBackBtn(true);
            } else {
                addTitleBarButtonWithIcon(R.layout.item_toolbar_btpass_bt, 0, "", passTitleKey);
                titleBar.setShowComeBackBtn(false);
            }
        }

        bindViews();
    }

    @Override
    public void onDestroy() {
        showUiState();
        userLoginActivity = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialogs are set to non-cancelable again on every resume.
        setCancelableDialogs(false);
    }
}
