/*
 * Binds a VIP card after login, with a form chosen by the "type" extra. "2" gives a phone-code
 * form, "1" (the default when the extra is absent) a WeChat authorization form, and any other
 * value a plain activation-code form. The chosen presenter reports back through one of the inner
 * callback classes. Those callbacks form a chain, FormCallback then BaseFormCallback then the
 * phone or WeChat subclass, and each override calls super first before adjusting its own views. A
 * shared TextWatcher enables the submit button only while the watched field holds text. Every exit
 * path, including skip, back, a successful result and a finished bind, goes to the home screen.
 */
package com.brivivio.mo2o.vipcard.bindcard.formlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.otherlogin.OtderLoginInfos;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.vipcard.BindUserCardEntity;
import com.brivivio.mo2o.main.home.HomeActivity;

import androidx.databinding.DataBindingUtil;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import app.binding.AccountCenterBinding;
import h.f.a.vipcard.BindCardActivity;
import h.f.a.vipcard.bind.BaseBindCardPresenter;
import h.f.a.vipcard.bind.BindCardView;
import h.f.a.vipcard.bind.BindPhoneCodePresenter;
import h.f.a.vipcard.bind.WxBindPresenter;
import app.vipcard.dialog.UpgradeVipSuccessDialog;
import app.anim.AnimUtils;
import app.core.ui.common.widget.titlebar.TitleBarButtons;

public class LoginBindCardActivity extends BindCardActivity implements View.OnClickListener {

    public BaseBindCardPresenter formHandler;
    public AccountCenterBinding binding;

    /**
     * Tag for the title-bar skip button that onReset adds; onTitleBarClick compares clicks against
     * it with equals.
     */
    public static String passTitleTag = "TITLE_BT_PASS";

    public static String getPassTitleTag() {
        return passTitleTag;
    }

    public String type = "1";
    public UserInfosGeter userInfo;

    public static void returnHomeFrom(LoginBindCardActivity activity) {
        activity.goHome();
    }

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(LoginBindCardActivity.class));
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Closes this screen without a transition and then opens the home screen.
     */
    public final void goHome() {
        finishWithoutAnimation();
        HomeActivity.start(this);
    }

    @Override
    public void onTitleBarClick(View view, String tag) {
        if (passTitleTag.equals(tag)) {
            goHome();
        } else {
            super.onTitleBarClick(view, tag);
        }
    }

    public final void loadArguments() {
        // Falls back to "1" when no extra is given, which selects the WeChat form in
        // initFormHandler.
        type = getExtraString("type", "1");
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
    }

    /**
     * Needs both binding and userInfo, so onCreate must call it after loadArguments and initViews.
     */
    public final void initFormHandler() {
        binding.avatarImage.setVisibility(View.VISIBLE);
        binding.value1Text.setVisibility(View.VISIBLE);

        ImageLoader.display(binding.avatarImage, userInfo.getPortrait_path(), R.drawable.ic_new_head_big);

        binding.value1Text.setText(userInfo.getUserName());

        if (type.equals("2")) {
            formHandler = new BindPhoneCodePresenter(this, binding.value4Text, new PhoneFormCallback());
        } else if (type.equals("1")) {
            formHandler = new WxBindPresenter(this, binding.label3Text,new WeChatFormCallback());
        } else {
            formHandler = new BaseBindCardPresenter(this, new FormCallback());
        }
    }

    public final void setupToolbar() {
        getTitleBar().setShowComeBackBtn(false);
        setTitle("");
    }

    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vc_bindcard_fromlogin);

        binding.nickText.getPaint().setUnderlineText(true);

        binding.label4Text.setOnClickListener(this);
        binding.value3Text.setOnClickListener(this);
        binding.label1Text.setOnClickListener(this);
        binding.nickText.setOnClickListener(this);

        binding.value2Text.setOnClickListener(this);

        // The watcher is created here, before initFormHandler runs, so every callback can attach
        // or detach this one instance.
        textWatcher = new BindTextWatcher();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result, whatever the request code, sends the user home.
        if (resultCode == RESULT_OK) {
            goHome();
        }
    }

    @Override
    public void onClick(View view) {
        // Hides the old error before submitting, so a new failure shows again through showError.
        if (view == binding.value2Text) {
            binding.label6Text.setVisibility(View.GONE);
            formHandler.submitBind();
        } else if (view == binding.nickText) {
            formHandler.onStart();
        } else if (view == binding.label4Text || view == binding.label1Text) {
            formHandler.reset();
        } else if (view == binding.value3Text) {
            goHome();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter transition is set before super.onCreate, and the setup order that follows
        // matters because of the dependencies noted on initFormHandler.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        super.onCreate(savedInstanceState);
        loadArguments();
        setupToolbar();
        initViews();

        initFormHandler();
    }

    @Override
    public void onDestroy() {
        formHandler.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes home instead of closing only while the home screen is not already on top;
        // otherwise normal back handling applies.
        if (!MainApplication.getInstance().isHomeTop() && keyCode == KeyEvent.KEYCODE_BACK) {
            goHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Plain activation-code form. Loading a card locks the code field and stops watching it, and a
     * reset unlocks it, shows the skip button and the submit row, and watches it again.
     */
    public class FormCallback implements BindCardView {

        @Override
        public void onCardLoaded(BindUserCardEntity data) {

            binding.nameEdit.setEnabled(false);
            binding.nameEdit.removeTextChangedListener(textWatcher);
        }

        @Override
        public void showError(String message) {
            binding.label6Text.setVisibility(View.VISIBLE);
            // Shows the error label and shakes it between scales 0.95 and 1.05 over 300 ms before
            // setting the message text.
            AnimUtils.shakeWithScale(binding.label6Text, 0.95f, 1.05f, 10.0f, 300L);
            binding.label6Text.setText(message);
        }

        @Override
        public void onReset() {
            bindTitleBarClick(TitleBarButtons.createMenuItem(R.layout.item_toolbar_btpass_bt, 0, "", getTitleBar().getTitleBtBar()), getPassTitleTag());
            binding.value3Text.setVisibility(View.GONE);

            binding.nameEdit.setEnabled(true);
            binding.label4Text.setVisibility(View.GONE);
            binding.label5Text.setVisibility(View.GONE);

            binding.divider1.setVisibility(View.VISIBLE);
            binding.actionLayout.setVisibility(View.VISIBLE);
            binding.divider2.setVisibility(View.VISIBLE);

            binding.value2Text.setVisibility(View.VISIBLE);

            // Running the watcher once with the current text sets the submit button for text
            // already in the field. For example, an empty field leaves it disabled before the
            // listener is attached.
            textWatcher.afterTextChanged(binding.nameEdit.getText());
            binding.nameEdit.addTextChangedListener(textWatcher);
        }

        @Override
        public String getActivationCode() {
            return binding.nameEdit.getText().toString();
        }

        @Override
        public void onFinish() {
            // Records the upgrade-success dialog as shown, then leaves through goHome.
            UpgradeVipSuccessDialog.markShown(LoginBindCardActivity.this);
            returnHomeFrom(LoginBindCardActivity.this);
        }
    }

    public class PhoneFormCallback extends BaseFormCallback implements BindPhoneCodePresenter.PhoneCodeView {
        @Override
        public void onCardLoaded(BindUserCardEntity data) {
            super.onCardLoaded(data);
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.divider4.setVisibility(View.VISIBLE);

            binding.divider3.setVisibility(View.VISIBLE);
            binding.phoneEdit.setEnabled(true);
            textWatcher.afterTextChanged(binding.phoneEdit.getText());
            binding.phoneEdit.addTextChangedListener(textWatcher);
        }

        @Override
        public String getPhone() {
            return binding.phoneEdit.getText().toString();
        }

        @Override
        public void onReset() {
            super.onReset();
            binding.nickText.setText("手机号");
            binding.divider4.setVisibility(View.GONE);
            // The text is cleared while the watcher is still attached. The watcher then sees an
            // empty field, disables submit and hides the error label, and only after that is the
            // watcher detached.
            binding.phoneEdit.setText(null);
            binding.phoneEdit.setEnabled(false);
            binding.phoneEdit.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Adds the shared label handling to the phone and WeChat forms: a loaded card shows its
     * message in label2Text, and a reset hides and clears it.
     */
    public abstract class BaseFormCallback extends FormCallback {
        @Override
        public void onCardLoaded(BindUserCardEntity data) {
            super.onCardLoaded(data);
            binding.label1Text.setVisibility(View.VISIBLE);
            binding.label2Text.setVisibility(View.VISIBLE);
            binding.label2Text.setText(data.getMessage());
        }

        @Override
        public void onReset() {
            super.onReset();

            binding.nickText.setVisibility(View.VISIBLE);
            binding.label1Text.setVisibility(View.GONE);
            binding.label2Text.setVisibility(View.GONE);
            binding.label2Text.setText(null);
        }

    }

    public class WeChatFormCallback extends BaseFormCallback implements WxBindPresenter.WxAuthView {
        @Override
        public void onInfosReady(OtderLoginInfos info) {
            binding.label3Text.setText("已授权微信：" + info.getUserName());
            binding.label3Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            binding.value2Text.setEnabled(true);
        }

        @Override
        public void onCardLoaded(BindUserCardEntity data) {
            super.onCardLoaded(data);
            // Submit is disabled again after a card loads, so a new WeChat authorization is needed
            // before another bind.
            binding.value2Text.setEnabled(false);
            binding.label3Text.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReset() {
            super.onReset();
            // Resets the authorization label to its centered prompt and hides it until a card is
            // loaded.
            binding.nickText.setText("微信号");

            binding.label3Text.setVisibility(View.GONE);
            binding.label3Text.setText("前往微信授权");
            binding.label3Text.setGravity(Gravity.CENTER);

        }
    }

    /**
     * Shared by all forms. Each callback detaches it when its field is locked, so only the
     * editable field drives the submit button.
     */
    public BindTextWatcher textWatcher;

    public class BindTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            binding.label6Text.setVisibility(View.GONE);
            if (s.length() > 0) {
                binding.value2Text.setEnabled(true);
            } else {
                binding.value2Text.setEnabled(false);
            }
        }
    }

}
