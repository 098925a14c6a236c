/*
 * Screen where a logged-in user applies for a seckill event or sees that they are already
 * registered. The static launch method checks the user's state before it opens the screen, and
 * onCreate binds every view before it hands control to ApplySecKillPresenter. The public show
 * methods switch the title, the form fields and the submit button between three states: form
 * pending, registered, and activity ended. The loading dialog is created lazily, and while it is
 * open, any dismissal that does not go through dismissLoadingDialog finishes the activity.
 */
package com.brivivio.mo2o.goods.buylimit.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.ui.widget.buylimit.AutoADImgPager;

import app.account.login.UserLoginManager;
import app.buylimit.ui.ApplySecKillPresenter;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.dialog2.BuyLimitDialog;
import app.enroll.wait.EnrollApplyWaitDialog;

public class ApplySecKillActivty extends TitleBarActivity {
    public EnrollApplyWaitDialog mLoadingDialog;
    public TextView mShareTag;
    public TextView mSubmitView;
    public TextView mTitleTag;
    public TextView mUsernameEditView;
    public TextView mPhoneEditView;
    public ViewGroup mSeckillKeyBox;

    public ViewGroup mIndentity;


    public AutoADImgPager mImgAD;
    public View mSlideBox;
    public View mAdBox;

    public ApplySecKillPresenter mPresenter;

    /**
     * Returns without starting anything when the user is not logged in (a login prompt is shown)
     * or lacks a binding (BuyLimitDialog is shown). Otherwise the target class comes from
     * FuncRouter.resolveRedirect, and the three arguments travel as the extras "dataStr", "cateId"
     * and "title".
     */
    public static void launch(Context context, final String dataStr,
                              String cateId, String title) {
        if (!UserLoginManager.getInstance(context).isLoggedIn()) {
            UserLoginActivity.showLoginRequired(context);
            return;
        }
        // Applying requires both a bound phone and a bound WeChat account
        final UserInfosGeter infos = UserLoginManager.getInstance(context)
                .getUserInfosGeter();
        if (!infos.isBindPhone() || !infos.isBindWetchat()) {
            BuyLimitDialog dialog = new BuyLimitDialog(context);
            dialog.show();
            return;
        }

        Intent intent = new Intent(context,
                FuncRouter.resolveRedirect(ApplySecKillActivty.class));
        intent.putExtra("dataStr", dataStr);
        intent.putExtra("cateId", cateId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_apply_seckill);

        // The presenter is built before the views are looked up, but init runs only after every
        // field below is assigned, so it can reach all of them.
        mPresenter = new ApplySecKillPresenter(this);
        mSlideBox = findViewById(R.id.sl_cev_box);

        mImgAD = (AutoADImgPager) findViewById(R.id.buy_limit_img_ad);
        mTitleTag = (TextView) findViewById(R.id.buy_limit_txt_header);
        mSeckillKeyBox = (ViewGroup) findViewById(R.id.box_seckill_key);
        mIndentity = (ViewGroup) findViewById(R.id.box_seckill_p);
        mUsernameEditView = (TextView) findViewById(R.id.buy_limit_edit_username);
        mPhoneEditView = (TextView) findViewById(R.id.buy_limit_edit_phone);
        mSubmitView = (TextView) findViewById(R.id.btn_submit);
        mAdBox = findViewById(R.id.box_buy_limit_img_ad);
        mShareTag = (TextView) findViewById(R.id.txt_shere_tag);

        // init comes before refreshEnrollState, so the enroll state is requested only after setup.
        mPresenter.init();

        mPresenter.refreshEnrollState();
    }

    @Override
    public void onDestroy() {
        // The dismiss listener that calls finish is removed before the dialog closes, so tearing
        // down here does not trigger a second finish.
        dismissLoadingDialog();

        // Runs before super.onDestroy, so pending presenter work is cancelled while the activity
        // is still alive.
        mPresenter.cancelPending();

        super.onDestroy();
    }

    /**
     * Removing the click listener leaves the button showing only the ended text, with no action on
     * tap.
     */
    public void showActivityEnded() {
        mShareTag.setVisibility(View.GONE);
        mSubmitView.setText("活动已结束");
        mSubmitView.setOnClickListener(null);
    }

    /**
     * Hides the key box and unselects the title. When isOver is true, the ended state overrides
     * the confirm button, and the share tag stays hidden either way.
     */
    public void showFormPending(boolean isOver) {
        mSeckillKeyBox.setVisibility(View.GONE);
        mTitleTag.setSelected(false);
        mTitleTag.setText("请填写您的个人信息");

        if (isOver) {
            showActivityEnded();
        } else {
            mShareTag.setVisibility(View.GONE);
            mSubmitView.setText("确认");
            mSubmitView.setOnClickListener(new ConfirmClickListener());
        }
    }

    /**
     * Locks the name and phone fields by making them non-focusable before it fills them. The share
     * tag is visible only when the activity is not over, and then the button shows remindTxt and
     * opens the status page.
     */
    public void showRegisterSuccess(boolean isOver, String remindTxt,
                                    String shareTag, String username, String phone) {
        mSeckillKeyBox.setVisibility(View.VISIBLE);
        mShareTag.setText(shareTag);

        mTitleTag.setSelected(true);
        mTitleTag.setText("报名成功");

        mUsernameEditView.setFocusable(false);
        mPhoneEditView.setFocusable(false);
        mUsernameEditView.setText(username);
        mPhoneEditView.setText(phone);
        if (isOver) {
            showActivityEnded();
        } else {

            mShareTag.setVisibility(View.VISIBLE);
            mSubmitView.setText(remindTxt);
            mSubmitView.setOnClickListener(new RetryClickListener());
        }
    }


    /**
     * Non-cancelable and lazily built: a dialog that is kept is reused, and one cleared by
     * dismissLoadingDialog is rebuilt on the next call.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new EnrollApplyWaitDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing()) {
            // Any dismissal not made through dismissLoadingDialog closes this activity.
            mLoadingDialog
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setOnDismissListener(null);
            mLoadingDialog.dismiss();
            // Clearing the field only when the dialog was showing means a hidden dialog is kept
            // and reused.
            mLoadingDialog = null;
        }
    }

    /**
     * Attached in the registered state; despite its name, it opens the status page through the
     * presenter.
     */
    public class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mPresenter.openStatusPage();
        }
    }

    /**
     * Attached in the form-pending state to submit the application.
     */
    public class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mPresenter.submitApplication();
        }
    }


}
