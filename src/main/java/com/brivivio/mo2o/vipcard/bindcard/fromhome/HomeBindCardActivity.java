/*
 * Lets a logged-in user bind a membership card by entering an activation code, on a form whose
 * extra steps depend on what the account already has bound. onCreate reads the user's infos,
 * builds the views, then picks one of three presenters: a WeChat step if WeChat is unbound, a
 * phone step if only the phone is unbound, or the plain code step. The presenter drives the form
 * through one of the nested callback classes; BaseBindCallback layers the change-code controls
 * over BindCallback, and the WeChat and phone callbacks build on it. A single TextChangeWatcher
 * enables the open-card button only while the field it watches is non-empty. Button clicks go
 * through onClick to the presenter, and an ad list loads into the form's ad layout.
 */
package com.brivivio.mo2o.vipcard.bindcard.fromhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.otherlogin.OtderLoginInfos;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.core_model.vipcard.BindUserCardEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import bolts.Continuation;
import bolts.Task;

import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.task.LoggingContinuation;
import app.binding.InputCodeBinding;
import app.home.ad.AdBlockAdapter;
import h.f.a.vipcard.BindCardActivity;
import h.f.a.vipcard.bind.BaseBindCardPresenter;
import h.f.a.vipcard.bind.BindCardView;
import h.f.a.vipcard.bind.BindPhoneCodePresenter;
import h.f.a.vipcard.bind.WxBindPresenter;
import app.vipcard.dialog.UpgradeVipSuccessDialog;

import app.anim.AnimUtils;

public class HomeBindCardActivity extends BindCardActivity implements View.OnClickListener {
    public InputCodeBinding binding;
    public UserInfosGeter userInfos;

    /**
     * Returns without opening the page when nobody is logged in, showing the login prompt instead.
     * Otherwise the class goes through FuncRouter.resolveRedirect, so the started activity may be
     * a different class.
     */
    public static void launch(Context context) {
        if (!UserLoginManager.getInstance(context).isLoggedIn()) {
            UserLoginActivity.showLoginRequired(context);
            return;
        }
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(HomeBindCardActivity.class)));
    }

    public final void loadAdvert() {
        // The callback runs on the UI thread, so it can touch the adapter. Items are set only for
        // a non-null body whose parsed result reports success, and the adapter must already exist
        // from initViews.
        ApiClient.getInstance(this).getAdListActivateLayout().continueWith(new LoggingContinuation<String, Object>() {
            @Override
            public Object onSuccess(String json) {
                if (json != null) {
                    MainADList data = JsonUtils.fromJson(json, MainADList.class);
                    if (data.isSucceed()) {
                        adapter.setItems(data.getData());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void loadUserInfos() {
        // Must run before initPresenter, which reads the two bind flags from this object.
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
    }

    public BaseBindCardPresenter presenter;

    /**
     * Example: WeChat bound but phone unbound gives BindPhoneCodePresenter with PhoneBindCallback;
     * both bound gives the plain presenter with BindCallback. WeChat is checked first, so an
     * account with neither bound gets the WeChat presenter.
     */
    public final void initPresenter() {
        if (!userInfos.isBindWetchat()) {
            presenter = new WxBindPresenter(this, binding.checkWxBtn, new WechatBindCallback());
        } else if (!userInfos.isBindPhone()) {
            presenter = new BindPhoneCodePresenter(this, binding.sendMsgBtn, new PhoneBindCallback());
        } else {
            presenter = new BaseBindCardPresenter<>(this, new BindCallback());
        }
        // The same reset call is made by the change-code button in onClick.
        presenter.reset();
        binding.adLayout.setAdapter(adapter);
        loadAdvert();
    }

    public final void setupTitle() {
        setTitle("尊享礼遇，一步之遥");
    }

    /**
     * Creates the binding, the watcher and the adapter that the callbacks and initPresenter use,
     * so it must run before initPresenter.
     */
    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vc_bindcard_fromhome);
        binding.hasCodeGotoBtn.getPaint().setUnderlineText(true);
        binding.openCardBtn.setOnClickListener(this);
        binding.hasCodeGotoBtn.setOnClickListener(this);
        binding.changeCodeBtn.setOnClickListener(this);
        textWatcher = new TextChangeWatcher();
        adapter = new AdBlockAdapter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initPresenter needs userInfos from loadUserInfos and the binding, watcher
        // and adapter from initViews.
        loadUserInfos();
        setupTitle();
        initViews();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Plain code-entry view. onCardLoaded locks the code field and detaches the watcher, and
     * onReset unlocks the field and reattaches the watcher.
     */
    public class BindCallback implements BindCardView {

        @Override
        public void showError(String msg) {
            binding.errorMsg.setVisibility(View.VISIBLE);
            // The message becomes visible and shakes between 0.95 and 1.05 scale for 300 ms, so
            // repeated errors still draw attention.
            AnimUtils.shakeWithScale(binding.errorMsg, 0.95f, 1.05f, 10.0f, 300L);
            binding.errorMsg.setText(msg);
        }

        @Override
        public void onCardLoaded(BindUserCardEntity data){
            binding.smsCodeEdit.setEnabled(false);
            // With the watcher gone, edits no longer toggle the open-card button, so subclasses
            // can set that button themselves.
            binding.smsCodeEdit.removeTextChangedListener(textWatcher);
            binding.checkCardTag.setVisibility(View.GONE);
        }

        @Override
        public void onReset() {
            binding.smsCodeEdit.setEnabled(true);
            binding.inputCodeTitle.setVisibility(View.VISIBLE);
            binding.phoneBoxLayout.setVisibility(View.VISIBLE);
            binding.openCardBtn.setVisibility(View.VISIBLE);
            // Runs the watcher once on the current text before listening, so the button matches
            // the field right away. Example: an empty field leaves openCardBtn disabled.
            textWatcher.afterTextChanged(binding.smsCodeEdit.getText());
            binding.smsCodeEdit.addTextChangedListener(textWatcher);
            binding.checkCardTag.setVisibility(View.VISIBLE);
        }

        @Override
        public String getActivationCode() {
            Editable edit= binding.smsCodeEdit.getText();
            // Returns the raw field text, with no trimming.
            return edit.toString();
        }

        @Override
        public void onFinish(){
            // Bolts continueWith runs whether the dialog task succeeds, fails or is cancelled, so
            // the activity always finishes after it.
            UpgradeVipSuccessDialog.showIfMasterCard(HomeBindCardActivity.this)
                    .continueWith(new Continuation<Boolean, Object>() {
                @Override
                public Object then(Task<Boolean> task) {
                    finish();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * WeChat step: once a card is loaded, the open button stays disabled until WeChat user info
     * arrives in onInfosReady, which shows the authorized name and enables it.
     */
    public class WechatBindCallback extends BaseBindCallback implements WxBindPresenter.WxAuthView {

        @Override
        public void onInfosReady(OtderLoginInfos userInfo) {
            binding.checkWxBtn.setText("已授权微信：" + userInfo.getUserName());
            binding.checkWxBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            binding.openCardBtn.setEnabled(true);
        }

        @Override
        public void onCardLoaded(BindUserCardEntity card) {
            super.onCardLoaded(card);
            // Runs after super, which has detached the watcher, so this disable is not undone by
            // later typing.
            binding.openCardBtn.setEnabled(false);
            binding.checkWxTitle.setVisibility(View.VISIBLE);
            binding.checkWxBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReset() {
            // Hides the WeChat controls and restores the button's default text and centered
            // gravity for the next attempt.
            super.onReset();
            binding.hasCodeGotoBtn.setText("微信号");
            binding.checkWxTitle.setVisibility(View.GONE);
            binding.checkWxBtn.setVisibility(View.GONE);
            binding.checkWxBtn.setText("前往微信授权");
            binding.checkWxBtn.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Phone step: after a card is loaded, the phone field is shown and the shared watcher moves to
     * it, so the open button follows whether a phone number is typed.
     */
    public class PhoneBindCallback extends BaseBindCallback implements BindPhoneCodePresenter.PhoneCodeView {

        @Override
        public void onCardLoaded(BindUserCardEntity card) {
            super.onCardLoaded(card);
            binding.codeBoxLayout.setVisibility(View.VISIBLE);
            binding.inputCodeEdit.setEnabled(true);
            // Syncs the button with any text already in the phone field before listening for
            // edits.
            textWatcher.afterTextChanged(binding.inputCodeEdit.getText());
            binding.inputCodeEdit.addTextChangedListener(textWatcher);
        }

        @Override
        public void onReset() {
            super.onReset();
            binding.hasCodeGotoBtn.setText("手机号");
            binding.codeBoxLayout.setVisibility(View.GONE);
            // Clears and locks the phone field and detaches the watcher, leaving only the code
            // field to drive the button.
            binding.inputCodeEdit.setText(null);
            binding.inputCodeEdit.setEnabled(false);
            binding.inputCodeEdit.removeTextChangedListener(textWatcher);
        }

        @Override
        public String getPhone() {
            Editable edit= binding.inputCodeEdit.getText();
            return edit.toString();
        }
    }

    /**
     * Shared by the WeChat and phone steps: a loaded card shows the change-code button and the
     * card's message in enterTag, and a reset hides both and clears the message.
     */
    public abstract class BaseBindCallback extends BindCallback {

        @Override
        public void onCardLoaded(BindUserCardEntity card) {
            super.onCardLoaded(card);
            binding.changeCodeBtn.setVisibility(View.VISIBLE);
            binding.enterTag.setVisibility(View.VISIBLE);
            binding.enterTag.setText(card.getMessage());
        }

        @Override
        public void onReset() {
            super.onReset();
            binding.hasCodeGotoBtn.setVisibility(View.VISIBLE);
            binding.changeCodeBtn.setVisibility(View.GONE);
            binding.enterTag.setVisibility(View.GONE);
            binding.enterTag.setText(null);
        }
    }


    /**
     * One instance is shared by the code and phone fields. Any edit hides the error text, and the
     * button is enabled only for non-empty text, e.g. length 0 disables it.
     */
    public class TextChangeWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            binding.errorMsg.setVisibility(View.GONE);
            if (editable.length() > 0) {
                binding.openCardBtn.setEnabled(true);
            } else {
                binding.openCardBtn.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

    /**
     * Created in initViews; the callbacks attach it to and detach it from the input fields.
     */
    public TextChangeWatcher textWatcher;

    public AdBlockAdapter adapter;

    /**
     * Finishes on any RESULT_OK, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the previous error before submitting, so only a new failure shows one.
        if (v == binding.openCardBtn) {
            binding.errorMsg.setVisibility(View.GONE);
            this.presenter.submitBind();
        } else if (v == binding.hasCodeGotoBtn) {
            this.presenter.onStart();
        } else if (v == binding.changeCodeBtn) {
            presenter.reset();
        }
    }
}
