/*
 * Runs mobile-number login by SMS code. The send button first asks for a picture captcha in a
 * SecurityCodeDialog, and codeCounter requests the SMS only after that. The next button passes
 * phone and code to UserLoginManager.loginWithMobile. Both requests return bolts tasks whose
 * continuations run on the UI thread, so widget updates in the callbacks happen there. On success
 * the screen sets RESULT_OK and either finishes or routes onward by staff status, while a
 * title-bar skip button goes straight to HomeActivity. initViews must run before initListeners
 * because the listeners read the view fields it fills.
 */
package com.brivivio.mo2o.mine.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.brivivio.mo2o.vipcard.bindcard.formlogin.LoginBindCardActivity;

import app.account.login.UserLoginManager;
import appframe.utils.FormatUtil;
import bolts.Task;
import bolts.Continuation;
import app.core.constant.AppConstants;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import app.startup.SdkHelper;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.core.ui.common.widget.titlebar.TitleBar;
import app.ui.dialog.SecurityCodeDialog;
import app.webbridge.VerifyCodeCounter;

/**
 * 手机号快速登录
 *
 */

public class UserLoginSmsActivity extends TitleBarActivity {
    /**
     * Tag given to the skip button added in initViews, which onTitleBarClick matches against. The
     * stored text is spelled differently from the field name, so compare through the field rather
     * than a literal.
     */
    public static String TITLE_BT_PASS = "TILTE_BT_PASS";
    public Button nextButton;
    public TextView sendAgainButton;
    public EditText mobileEdit;
    public EditText vcodeEdit;
    public View cevBox;
    /**
     * Bound to sendAgainButton in initViews to drive the resend countdown, which onDestroy
     * cancels.
     */
    public VerifyCodeCounter codeCounter;


    /**
     * When the caller is an Activity the screen is started for a result, so that caller receives
     * the RESULT_OK set on login or skip. Any other context gets a plain start with no result. The
     * target class comes from FuncRouter.resolveRedirect rather than being fixed.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, FuncRouter.resolveRedirect(UserLoginSmsActivity.class));

        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 0);
        }
        else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_sms);
        UserLoginManager.getInstance(this).getUserInfosGeter();
        // 初始化控件
        initViews();
        initListeners();

    }

    /**
     * Both buttons check the phone the same way. Empty text, or text that FormatUtil.isMobile
     * rejects, stops with a toast before any request is sent. The input is trimmed first, so a
     * phone of only spaces counts as empty.
     */
    public final void initListeners() {

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = mobileEdit.getText().toString().trim();
                if (phone.equals("")) {
                    showToast(getString(R.string.account_no_empty));
                    return;
                }
                if (!FormatUtil.isMobile(phone)) {
                    showToast(getString(R.string.input_phone_again));
                    return;
                }
                
                String vcode = vcodeEdit.getText().toString().trim();
                
                if(vcode.equals("")){
                	showToast(getString(R.string.input_CAPTCHA));
                    return;
                }
                // Raises the progress dialog. The login continuation lowers it before it inspects
                // the result, so it also closes on failure.
                setCancelableDialogs(true);
                loginWithSms(phone, vcode);

            }
        });

        sendAgainButton.setOnClickListener(new View.OnClickListener() {
        	
            @Override
            public void onClick(View v) {
                final String phone = mobileEdit.getText().toString().trim();
                if (phone.equals("")) {
                    showToast(getString(R.string.account_no_empty));
                    return;
                }
                if (!FormatUtil.isMobile(phone)) {
                    showToast(getString(R.string.input_phone_again));
                    return;
                }
               
                // A new captcha dialog is built on each tap. The SMS request goes out only after
                // its confirm callback reports valid input.
                final SecurityCodeDialog dialog = new SecurityCodeDialog(UserLoginSmsActivity.this);
                dialog.showDialog(phone, new SecurityCodeDialog.OnConfirmListener() {
					
					@Override
					public void onConfirm(String captchaCode, boolean isInputOk) {
						if (isInputOk) {
							// The literal "3" is passed unchanged to sendCode along with the phone
							// and the captcha.
							codeCounter.sendCode(phone, "3", captchaCode).continueWith(new Continuation<ResultEntity, Object>() {

	                            @Override
	                            public Object then(Task<ResultEntity> task) {
	                                // A faulted, cancelled or empty result ends here and leaves
	                                // the captcha dialog open.
	                                if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
	                                    return null;
	                                }
	                                // On success the captcha dialog closes. On failure the server
	                                // message is shown and the dialog is refreshed so the user can
	                                // retry without reopening it.
	                                if (task.getResult().isSucceed()) {
	                                	dialog.dismiss();
	                                } else {
	                                    showToast(task.getResult().getMsg());
	                                    dialog.refresh();
	                                }
	                                return null;
	                            }
	                        }, Task.UI_THREAD_EXECUTOR);
						}else{
							showToast("图片验证码不能为空");
						}
					}
				});
                                
            }
        });

    }

    /**
     * Only the skip tag is handled here; any other title-bar tag goes to the base class.
     */
    @Override
    public void onTitleBarClick(View v, String tag) {
        if (TITLE_BT_PASS.equals(tag)) {
            // RESULT_OK is set even though no login took place, so a caller that used
            // startActivityForResult sees the same code as after a real login.
            setResult(Activity.RESULT_OK);
            finishWithoutAnimation();
            HomeActivity.start(this);
        }
        else {
            super.onTitleBarClick(v, tag);
        }
    }


    

    public final void initViews() {
        final TitleBar titleBar = getTitleBar();
        nextButton = (Button) findViewById(R.id.btn_next);
        sendAgainButton = (TextView) findViewById(R.id.btn_send_again);
        mobileEdit = (EditText) findViewById(R.id.txt_mobile);
        vcodeEdit = (EditText) findViewById(R.id.txt_vcode);
        cevBox = findViewById(R.id.box_cev);
        // Pushes the content box down by the title bar's height on top of its own top padding and
        // keeps its other paddings. For example, a 48px bar over 16px of padding gives 64px.
        final int paddingTop = titleBar.getTheoryHeigth() + cevBox.getPaddingTop();
        final int paddingBottom = cevBox.getPaddingBottom();
        final int paddingLeft = cevBox.getPaddingLeft();
        final int paddingRight = cevBox.getPaddingRight();
        cevBox.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // The skip button is offered only when MainApplication reports that the home screen is not
        // on top.
        if (!MainApplication.getInstance().isHomeTop()) {
            addTitleBarButtonWithIcon(R.layout.item_toolbar_btpass_bt, 0, "", TITLE_BT_PASS);
        }

        codeCounter = new VerifyCodeCounter(this);
        codeCounter.bindTextView(sendAgainButton);

    }

    /**
     * Sends phone, code, channel id and device id in one request, and handles the outcome on the
     * UI thread.
     */
    public final void loginWithSms(String phone, String vcode) {
        UserLoginManager.getInstance(UserLoginSmsActivity.this).loginWithMobile(phone, vcode, AppConstants.channelId, SdkHelper.getHelper(UserLoginSmsActivity.this).getDeviceId())
                .continueWith(new TaskHandler<UserLoginManager.LoginOutcome, Object>() {

                    @Override
                    public Object handle(TaskSnapshot<UserLoginManager.LoginOutcome> task) {
                        setCancelableDialogs(false);
                        // Without a result there is nothing to branch on, so the screen stays as
                        // it is.
                        if (!task.hasResult()) {
                            return null;
                        }
                        final UserLoginManager.LoginOutcome outcome = task.getResult();
                        // A code of 1 counts as success. Any other code shows the returned message
                        // and clears only the SMS code field, keeping the phone number for a
                        // retry.
                        if (outcome.getCode() == 1) {
                            setResult(Activity.RESULT_OK);

                            // With the home screen on top, a plain finish returns to it. Otherwise
                            // the next screen depends on the user info the manager holds after
                            // login: staff go to HomeActivity, and others go to
                            // LoginBindCardActivity with the argument "1". Both branches finish
                            // without animation and then set the slide-in/scale-out transition.
                            if (MainApplication.getInstance().isHomeTop()) {
                                UserLoginSmsActivity.this.finish();
                            } else {
                                if (UserLoginManager.getInstance(UserLoginSmsActivity.this).getUserInfosGeter().isStaff()){
                                    UserLoginSmsActivity.this.finishWithoutAnimation();
                                    HomeActivity.start(UserLoginSmsActivity.this);
                                    UserLoginSmsActivity.this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);

                                } else {
                                    UserLoginSmsActivity.this.finishWithoutAnimation();
                                    LoginBindCardActivity.start(UserLoginSmsActivity.this,"1");
                                    UserLoginSmsActivity.this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);

                                }

                            }

                        } else  {
                        	showToast(outcome.getMessage());
                        	vcodeEdit.getEditableText().clear();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    
    
    @Override
    public void onDestroy() {
    	// Stops the countdown before the base teardown runs.
    	codeCounter.cancelCountdown();
        super.onDestroy();
    }
}
