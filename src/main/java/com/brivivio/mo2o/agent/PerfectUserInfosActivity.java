/*
 * Runs the profile-completion screen for the logged-in user. The screen fills its avatar, name,
 * birthday, email, sex and binding fields from the login manager's profile object. It lets the
 * user change those fields, upload a compressed JPEG avatar, bind a phone through security-code
 * and verify-code dialogs, and bind WeChat. It then submits the profile. State shared across
 * methods lives in `binding`, `userInfos`, `sex` and `datePicker`. `onCreate` must set `binding`,
 * then `userInfos`, then `datePicker` before `bindListeners` fills the fields. A successful submit
 * chains an update, a profile reload and an agent check, and the screen closes only if that check
 * returns true.
 */
package com.brivivio.mo2o.agent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import appframe.view.singleeditview.SingleEditView;

import app.core.FuncRouter;
import app.startup.AgentStatusManager;
import app.api.ApiClient;
import app.account.login.AccountMergeHandler;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import app.task.StringContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.core.ui.common.json.JsonUtils;
import app.binding.BaseUserProfileBinding;
import app.ui.dialog.SecurityCodeDialog;
import app.dialog2.DateSelectDialog;
import app.dialog2.HeaderPickDialog;
import app.dialog2.VerifyCodeDialog;
import app.crypto.Base64Utils;
import app.anim.AnimUtils;
import appframe.utils.BitmapUtil;
import appframe.utils.FormatUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.agent.comm.MyCommActivity;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.UpLoadHeadImgEntity;
import com.brivivio.mo2o.core_model.mine.UpLoadImageResult;
import com.calrilor.photopicker.activity.PhotoPickerActivity;

import androidx.databinding.DataBindingUtil;

import bolts.Continuation;
import bolts.Task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 资料完善
 */
public class PerfectUserInfosActivity extends TitleBarActivity implements View.OnClickListener, DateSelectDialog.OnDateSelectListener, AccountMergeHandler.MergeCallback, SingleEditView.OnCompleteListener {

    /**
     * Profile object read by fill, refresh and submit. The avatar upload writes the new portrait
     * path back into it, and submit's avatar check reads that path.
     */
    public UserInfosGeter userInfos;
    /**
     * Holds only "0" or "1" once `applySex` or `toggleSexView` has run. "1" shows the female text
     * and anything else shows the male text. The value is sent as-is to `updateUsers`.
     */
    public String sex = "0";
    public BaseUserProfileBinding binding;
    public DateSelectDialog datePicker;
    /**
     * Same yyyy-MM-dd pattern is used to parse the stored birthday and to format a picked date, so
     * the birthday text round-trips, e.g. "1990-05-03".
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Created on the first confirmed security code and reused afterwards. `onBindResult` dismisses
     * it.
     */
    public VerifyCodeDialog headDialog;

    public static void launch(Context context) {
        // Starts whatever class `FuncRouter.resolveRedirect` returns for this activity, not
        // necessarily this class itself.
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(PerfectUserInfosActivity.class));
        context.startActivity(intent);
    }

    /**
     * 切换性别
     */
    public final void toggleSexView() {

        // Animations are set before `setDisplayedChild` so the toggle slides. `applySex` clears
        // them again for silent updates.
        binding.sexSwitcher.setInAnimation(PerfectUserInfosActivity.this, R.anim.slide_in_bottom_a);
        binding.sexSwitcher.setOutAnimation(PerfectUserInfosActivity.this, R.anim.slide_out_top_a);
        // Spins the change-sex button while the switcher changes child.
        AnimUtils.rotateByWithDelay(binding.changeSexButton, 360, 500, 0);

        // Flips the value: anything other than "1" becomes "1" and shows the female text, while
        // "1" becomes "0" and shows the male text.
        if (!"1".equals(sex)) {
            sex = "1";
            binding.sexSwitcher.setDisplayedChild(binding.sexSwitcher.indexOfChild(binding.femaleText));
        } else {
            binding.sexSwitcher.setDisplayedChild(binding.sexSwitcher.indexOfChild(binding.maleText));
            sex = "0";
        }
    }

    /**
     * 加载我的资料
     */
    public final void loadUserInfo() {
        // Must run before `bindListeners`, because `fillUserInfo` and `refreshBindState`
        // dereference `userInfos` directly.
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
        AgentStatusManager.getInstance(this).getAgentStatusGetter();
    }

    /**
     * 设置监听
     */
    public final void bindListeners() {

        // Relies on `initDatePicker` having created `datePicker`. `onCreate` calls it first.
        datePicker.setDateListener(PerfectUserInfosActivity.this);
        binding.changeHeaderButton.setOnClickListener(this);
        binding.changeSexButton.setOnClickListener(this);
        binding.btnBindPhone.setOnClickListener(this);
        binding.btnBindWx.setOnClickListener(this);
        binding.birthdayValue.setOnClickListener(this);

        // 填充资料
        fillUserInfo();

    }

    @Override
    public void onTitleBarClick(View view, String tag) {
        // Only the confirm tag submits. Every other title-bar tag falls back to the parent's
        // handling.
        if ("TITLE_BT_CONFIRM".equals(tag)) {
            //确定
            submitInfo();
        } else {
            super.onTitleBarClick(view, tag);
        }
    }

    public final void initDatePicker() {
        datePicker = new DateSelectDialog(this);
        findTitleItem("TITLE_BT_CONFIRM");
    }

    /**
     * 绑定手机号
     */
    public final void bindPhone() {
        final String phone = binding.phoneEdit.getText().toString().trim();
        // Checks run in order: empty phone, then mobile format, and only a phone that passes both
        // reaches the server.
        if (phone.equals("")) {
            showToast(getString(R.string.account_no_empty));
        } else if (!FormatUtil.isMobile(phone)) {
            showToast(getString(R.string.input_phone_again));
        } else {
                // Asks the server whether this member may bind the phone. Only a succeeding answer
                // opens the security-code dialog.
                ApiClient.getInstance(this)
                        .getIsAllowTransferAssets(userInfos.getMemberId(), phone)
                        .continueWith(new LoggingContinuation<SimpleData, Void>() {
                            @Override
                            public Void onSuccess(SimpleData result) {
                                // A null result does nothing. A non-succeeding result shows an
                                // icon dialog with the server message.
                                if (result != null) {
                                    if (result.isSucceed()) {//允许绑定
                                        final SecurityCodeDialog securityDialog = new SecurityCodeDialog(PerfectUserInfosActivity.this);
                                        securityDialog.showDialog(phone,  new SecurityCodeDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm(String securityCoade, boolean flag) {
                                                // When the flag is false, the toast says the picture
                                                // code is empty and nothing else happens.
                                                if (flag) {
                                                    securityDialog.dismiss();
                                                    // Creates the dialog lazily and registers this
                                                    // activity as its completion listener. If it already
                                                    // exists and is showing, it returns so the dialog is
                                                    // not shown twice.
                                                    if (headDialog == null) {
                                                        headDialog = new VerifyCodeDialog(PerfectUserInfosActivity.this);
                                                        headDialog.setCompleteListener(PerfectUserInfosActivity.this);
                                                    } else {
                                                        if (headDialog.isShowing()) {
                                                            return;
                                                        }
                                                    }
                                                    // After the user enters the code, `onComplete` calls
                                                    // `bindMobile`, whose result arrives in
                                                    // `onBindResult`.
                                                    headDialog.showWithPhone(binding.phoneEdit.getText().toString(), securityCoade);
                                                } else {
                                                    showToast("图片验证码不能为空");
                                                }
                                            }
                                        });

                                    } else {
                                        getDialogHelper().showIconDialog(0, "绑定失败", result.getMsg());
                                    }
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
            }
        }

    /**
     * 同步绑定状态
     */
    public void refreshBindState() {
            // With a mobile number, the field shows the number, is disabled and hides the bind
            // button. Without one, the field is cleared, enabled, and the label is selected to
            // mark it as missing.
            if (!TextUtils.isEmpty(userInfos.getMobileNo())) {
                binding.phoneEdit.setText(userInfos.getMobileNo());
                binding.phoneLabel.setSelected(false);
                binding.phoneEdit.setHint(userInfos.getMobileNo());
                binding.btnBindPhone.setVisibility(View.GONE);
                binding.phoneEdit.setEnabled(false);
            } else {
                binding.phoneEdit.getText().clear();
                binding.phoneLabel.setSelected(true);
                binding.phoneEdit.setHint(R.string.input_your_phone);
                binding.btnBindPhone.setVisibility(View.VISIBLE);
                binding.phoneEdit.setEnabled(true);
            }
        // WeChat follows the same pattern: bound hides the button and shows the value, while
        // unbound shows the button and selects the label.
        if (userInfos.isBindWetchat()) {
            binding.btnBindWx.setVisibility(View.GONE);
            binding.wxValue.setVisibility(View.VISIBLE);
            binding.wxLabel.setSelected(false);
        } else {
            binding.btnBindWx.setVisibility(View.VISIBLE);
            binding.wxValue.setVisibility(View.INVISIBLE);
            binding.wxLabel.setSelected(true);
        }
    }

    /**
     * 设置生日选择控件的当前选中日期
     */
    public void showBirthdayPicker(String birthday) throws ParseException {

        // Throws `ParseException` for text that does not match yyyy-MM-dd. The click handler
        // catches it and still opens the picker.
        Date date = dateFormat.parse(birthday);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Values are passed straight from `Calendar`, whose `MONTH` is zero-based. For example,
        // "1990-05-03" gives day 3, month 4 and year 1990.
        datePicker.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setMonth(calendar.get(Calendar.MONTH));
        datePicker.setYear(calendar.get(Calendar.YEAR));

        Calendar now = Calendar.getInstance();
        // Ends the selectable range at the current moment.
        datePicker.setEndDate(now);
        datePicker.clear();
    }

    /**
     * 将用户资料设置到编辑框中
     */
    public void fillUserInfo() {

        // Each getter must return non-null here, because `trim` is called directly on its result.
        final String _headPath = userInfos.getPortrait_path().trim();
        final String _userName = userInfos.getUserName().trim();
        final String _birthday = userInfos.getBirthday().trim();
        final String _email = userInfos.getEmail().trim();
        final String _sex = userInfos.getSex().trim();

        // Uses the untrimmed path and falls back to the default head drawable.
        ImageLoader.display(binding.imgHeader, userInfos.getPortrait_path(), R.drawable.ic_new_head_big);

        // A selected label or background marks a field as still missing. Every field in this
        // method follows that convention.
        if (!TextUtils.isEmpty(_headPath)) {
            binding.headerBackground.setSelected(false);
        } else {
            binding.headerBackground.setSelected(true);
        }

        if (!TextUtils.isEmpty(_userName)) {
            binding.userNameEdit.setText(_userName);
            // Puts the cursor after the existing name.
            binding.userNameEdit.setSelection(_userName.length());
            binding.userNameLabel.setSelected(false);
            binding.userNameEdit.setHint(_userName);
        } else {
            binding.userNameLabel.setSelected(true);
            binding.userNameEdit.setHint(R.string.input_your_name);
        }

        if (!TextUtils.isEmpty(_birthday)) {
            // The birthday is shown only if it parses. A malformed value is swallowed, leaving the
            // value, hint and label untouched.
            try {
                dateFormat.parse(_birthday);
                binding.birthdayValue.setText(_birthday);
                binding.birthdayLabel.setSelected(false);
                binding.birthdayValue.setHint(_birthday);
            } catch (Exception e) {
            }
        } else {
            binding.birthdayLabel.setSelected(true);
            binding.birthdayValue.setHint(R.string.input_your_birthday);
        }

        if (!TextUtils.isEmpty(_email)) {
            binding.emailEdit.setText(_email);
            binding.emailLabel.setSelected(false);
            binding.emailEdit.setHint(_email);
        } else {
            binding.emailLabel.setSelected(true);
            binding.emailEdit.setHint(R.string.input_mailbox_get_news);
        }

        // Normalizes the sex and updates the switcher without animation.
        applySex(_sex);

        //绑定状态管理
        refreshBindState();
    }

    /**
     * `"1".equals` is null-safe, so null, "" or "2" all become "0" (male). After normalization,
     * exactly one of the two branches below runs.
     */
    public final void applySex(String sex) {
        this.sex = sex;
        if (!"1".equals(sex)) {
            this.sex = "0";
        }

        // Clears animations so filling the form does not play the toggle slide.
        binding.sexSwitcher.setInAnimation(null);
        binding.sexSwitcher.setOutAnimation(null);

        if (this.sex.equalsIgnoreCase("0")) {
            binding.sexSwitcher.setDisplayedChild(binding.sexSwitcher.indexOfChild(binding.maleText));
        } else if (this.sex.equalsIgnoreCase("1")) {
            binding.sexSwitcher.setDisplayedChild(binding.sexSwitcher.indexOfChild(binding.femaleText));
        }
    }

    /**
     * 显示上传头像Dialog
     */
    public void showHeadDialog() {

        // Shows the avatar picker dialog with the user-center dialog style.
        HeaderPickDialog dialog = new HeaderPickDialog(PerfectUserInfosActivity.this,
                R.style.UserCenter_MyDialog);
        dialog.show();
    }

    /**
     * 用户点击确定按钮，向服务器更新我的资料
     */
    public void submitInfo() {

        // Every check runs before returning, so all missing fields are highlighted at once instead
        // of stopping at the first.
        boolean mustFill = false;

        // 获取编辑框中的值
        final String userName = binding.userNameEdit.getText().toString().trim();
        final String birthday = binding.birthdayValue.getText().toString().trim();
        final String email = binding.emailEdit.getText().toString().trim();
        // The avatar check reads `userInfos`, not the view, so it passes only once a portrait path
        // is stored. The upload stores it after a one-second delay.
        if (TextUtils.isEmpty(userInfos.getPortrait_path())) {
            binding.headerBackground.setSelected(true);
            mustFill = true;
        } else {
            binding.headerBackground.setSelected(false);
        }

        if (TextUtils.isEmpty(userName)) {
            binding.userNameLabel.setSelected(true);
            mustFill = true;
        } else {
            binding.userNameLabel.setSelected(false);
        }

        if (TextUtils.isEmpty(email)) {
            binding.emailLabel.setSelected(true);
            mustFill = true;
        } else {
            binding.emailLabel.setSelected(false);
        }

        if (TextUtils.isEmpty(birthday)) {
            binding.birthdayLabel.setSelected(true);
            mustFill = true;
        } else {
            binding.birthdayLabel.setSelected(false);
        }

        // Phone and WeChat are required too, and are judged by the profile's bind flags rather
        // than the edit text.
        if (!userInfos.isBindPhone()) {
            binding.phoneLabel.setSelected(true);
            mustFill = true;
        } else {
            binding.phoneLabel.setSelected(false);
        }

        if (!userInfos.isBindWetchat()) {
            binding.wxLabel.setSelected(true);
            mustFill = true;
        } else {
            binding.wxLabel.setSelected(false);
        }

        if (mustFill) {
            showToast("资料尚未完善");
            return;
        }

        // Progress is shown here and `dismissUiState` runs at the end of the chain.
        setProgressVisible(true);
        ApiClient.getInstance(this)
                .updateUsers(userInfos.getMemberId(), userName, sex, birthday, email)
                .continueWithTask(new StringContinuation<Task<UserLoginManager.LoginOutcome>>() {
                    @Override
                    public Task<UserLoginManager.LoginOutcome> onSuccess(String sourceResult) {
                        // Stays null when the body is null or the update fails, so no reload is
                        // started. A failure also toasts the server message.
                        Task<UserLoginManager.LoginOutcome> task = null;
                        if (sourceResult != null) {
                            ResultEntity resultEntity = JsonUtils.fromJson(sourceResult, ResultEntity.class);
                            if (resultEntity.isSucceed()) {

                                // Reloads the profile from the server so later screens see the
                                // updated data.
                                task = UserLoginManager.getInstance(PerfectUserInfosActivity.this).reloadUserInfo();

                            } else {
                                showToast(resultEntity.getMsg());

                            }
                        }
                        return task;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWithTask(new TaskHandler<UserLoginManager.LoginOutcome, Task<Boolean>>() {
                    @Override
                    public Task<Boolean> handle(TaskSnapshot<UserLoginManager.LoginOutcome> snapshot) {
                        Task<Boolean> task = null;
                        // The agent check runs only after the reload produced a result. Its
                        // Boolean decides whether this screen closes.
                        if (snapshot.hasResult()) {
                            task = MyCommActivity.checkAgentAndEnter(PerfectUserInfosActivity.this);
                        }
                        return task;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new TaskHandler<Boolean, Void>() {
                    @Override
                    public Void handle(TaskSnapshot<Boolean> snapshot) {
                        Void result = null;

                        // Finishes only on a true result. `dismissUiState` and the parent handler
                        // run on every path.
                        if (snapshot.hasResult() && snapshot.getResult()) {
                            finishWithoutAnimation();
                        }

                        dismissUiState();
                        result = super.handle(snapshot);
                        return result;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onMergeResult(int result) {
        // Other merge results are ignored. On success, the bind state refreshes immediately from
        // the current profile, and the form refills again after the reload completes.
        if (result == AccountMergeHandler.RESULT_OK) {
            refreshBindState();

            showToast("账号合并成功");

            //更新用户数据
            UserLoginManager.getInstance(this).reloadUserInfo()
                    .continueWith(new Continuation<UserLoginManager.LoginOutcome, Object>() {
                        @Override
                        public Object then(Task<UserLoginManager.LoginOutcome> task) {
                            PerfectUserInfosActivity.this.fillUserInfo();
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * 上传用户头像
     */
    public final void uploadHeadImage(String jsonImgResult) {
        // Sends the JSON built in `onActivityResult` (base64 JPEG, prefix and member id).
        ApiClient.getInstance(PerfectUserInfosActivity.this).userImportImage(jsonImgResult).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String _resultSrc) {
                if (_resultSrc != null) {
                    UpLoadImageResult upLoadImageResult = JsonUtils.fromJson(_resultSrc, UpLoadImageResult.class);
                    final SimpleData uploadImgResult = upLoadImageResult.getUpLoadImageResult();
                    if (uploadImgResult != null && uploadImgResult.isSucceed()) {

                        // The success toast appears at once, but the new image and portrait path
                        // are applied 1000 ms later on the main looper. `submitInfo` counts the
                        // avatar as present only after that.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoader.display(binding.imgHeader, uploadImgResult.getData(), R.drawable.ic_new_head_big);
                                userInfos.setPortrait_path(uploadImgResult.getData());
                                userInfos.notifyChange();
                            }
                        }, 1000);

                        PerfectUserInfosActivity.this.showToast(getString(R.string.head_portrait_upload_successful));
                    } else {
                        PerfectUserInfosActivity.this.showToast(getString(R.string.head_portrait_upload_failed));
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onBindResult(int result) {
        // Any result except `RESULT_FAILED` closes the verify dialog. Only `RESULT_OK` refreshes
        // the bind state and toasts.
        if (result != AccountMergeHandler.RESULT_FAILED) {
            if (headDialog != null) {
                headDialog.dismiss();
            }
        }

        if (result == AccountMergeHandler.RESULT_OK) {
            refreshBindState();

            showToast("绑定成功");

        }
    }

    @Override
    public void onComplete(CharSequence verfyCode) {
        // Binds the phone currently in the field with the entered code. This activity receives the
        // result in `onBindResult`.
        String phone = binding.phoneEdit.getText().toString();
        new AccountMergeHandler(this).bindMobile(phone, verfyCode.toString(), this);
    }

    @Override
    public void onDateSelected(Calendar date) {
        try {

            Calendar now = Calendar.getInstance();
            // Accepts any date not after the current moment, so today passes and tomorrow shows
            // the before-today toast.
            if (!now.before(date)) {
                binding.birthdayValue.setText(dateFormat.format(date.getTime()));
            } else {
                showToast(getString(R.string.before_today));
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 1 returning `RESULT_OK`, and uses only the first selected
        // photo.
        if (resultCode == RESULT_OK && requestCode == 1) {

            ArrayList<String> list = PhotoPickerActivity.getSelectedPhotos(data);

            if (list != null && !list.isEmpty()) {
                String path = list.get(0);
                // Decodes the photo scaled to 360 by 360. A null bitmap skips the upload.
                Bitmap bitmap = BitmapUtil.getBitmapByPath(path, 360, 360);
                if (bitmap != null) {

                    // First try at quality 90. The loop runs only if that is null or over 307200
                    // bytes (300 KB). It then retries at 100, 90, 80 down to 20. After the pass at
                    // 20, quality becomes 10 and the loop stops, so the last bytes are uploaded
                    // even if still too large.
                    byte[] data_image = BitmapUtil.toByteArray(bitmap, 90, Bitmap.CompressFormat.JPEG);

                    int quality = 100;
                    // 逐步降低品质压缩，直到不超过300KB或品质降到10
                    while (quality > 10 && (data_image == null || data_image.length > 307200)) {
                        data_image = BitmapUtil.toByteArray(bitmap, quality, Bitmap.CompressFormat.JPEG);
                        quality -= 10;
                    }
                    // The bitmap is no longer needed once the bytes exist.
                    bitmap.recycle();

                    if (data_image != null) {

                        final UpLoadHeadImgEntity headerImage = new UpLoadHeadImgEntity();
                        // Packs base64 JPEG bytes, the "jpg" prefix and the member id into the
                        // JSON upload body.
                        headerImage.setData(Base64Utils.encode(data_image));
                        headerImage.setPrefix("jpg");
                        headerImage.setUserId(userInfos.getMemberId());
                        String jsonImgResult = JsonUtils.toJson(headerImage);
                        uploadHeadImage(jsonImgResult);

                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fl_change_header_btn:
                //上传头像
                showHeadDialog();
                break;

            case R.id.btn_submit:
                //提交资料
                submitInfo();
                break;

            case R.id.fl_changesex_btn:
                //切换性别
                toggleSexView();
                break;

            case R.id.txt_birthday:
                //选择生日
                try {
                    // A parse failure is swallowed, so the picker still opens with whatever date
                    // it held before.
                    showBirthdayPicker(binding.birthdayValue.getText().toString().trim());
                } catch (Exception e) {
                }
                datePicker.show();

                break;
            case R.id.bt_bind_phone:
                bindPhone();
                break;
            case R.id.bt_bind_wx:
                // Starts WeChat authorization with this activity as the result callback.
                new AccountMergeHandler(this).startWechatAuth(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `binding` must exist before the steps below, since every one of them touches it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_perfect_user_info);

        // Order matters: profile first, then the date picker, then listeners, because
        // `bindListeners` uses both.
        loadUserInfo();
        initDatePicker();
        bindListeners();

    }

}
