/*
 * Edits the signed-in user's profile (name, sex, birthday, email, avatar) and manages phone and
 * WeChat binding. onCreate reads the shared user-info object, builds the date dialog, wires
 * listeners and fills the views from that object. Edits stay in the views and the sex field until
 * saveUserInfo sends them, which happens on the submit click case and in onDestroy. A picked
 * avatar comes back through onActivityResult, is shrunk, base64-encoded and uploaded. Phone
 * binding runs checkPhoneAndVerify, then a security-code dialog, then VerifyCodeDialog, whose
 * onComplete either changes the bound number or hands first binding to AccountMergeHandler, which
 * reports back through onBindResult and onMergeResult.
 */
package com.brivivio.mo2o.mine.regandedit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import appframe.view.singleeditview.SingleEditView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.UpLoadHeadImgEntity;
import com.brivivio.mo2o.core_model.mine.UpLoadImageResult;
import com.calrilor.photopicker.activity.PhotoPickerActivity;

import app.crypto.Base64Utils;
import app.anim.AnimUtils;
import appframe.utils.BitmapUtil;
import app.anim.DisplayUtils;
import appframe.utils.FormatUtil;

import bolts.Task;

import app.binding.UserInfoBaseBinding2;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.account.login.AccountMergeHandler;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.task.LoggingContinuation;
import app.task.StringContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.core.ui.common.json.JsonUtils;
import app.ui.dialog.SecurityCodeDialog;
import app.dialog2.DateSelectDialog;
import app.dialog2.HeaderPickDialog;
import app.dialog2.VerifyCodeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UserEditInfoActivity extends TitleBarActivity implements View.OnClickListener, DateSelectDialog.OnDateSelectListener, AccountMergeHandler.MergeCallback, View.OnFocusChangeListener, SingleEditView.OnCompleteListener {
    private UserInfoBaseBinding2 binding;
    /**
     * setSexView turns any value other than "1" into "0", and toggleSexSwitcher flips it;
     * saveUserInfo sends whatever value it holds.
     */
    private String sex = "0";//1 为男 0为女
    /**
     * Read once in onCreate and shared with the login manager; the avatar upload and the phone
     * change write into it directly.
     */
    private UserInfosGeter userInfo;//得到当前用户的实体信息
    private DateSelectDialog datePicker;//选择日期
    /**
     * Created on the first confirmed security code and reused after that; onComplete and
     * onBindResult dismiss it.
     */
    private VerifyCodeDialog captchaDialog;
    /**
     * One pattern is used to parse the stored birthday, to fill the picker and to format the
     * chosen date, so birthday text always looks like "1990-05-17".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Visible-frame heights used by addLayoutListener: initialHeight is the baseline from the
     * first layout, lastHeight is the height from the previous layout.
     */
    private int initialHeight = 0, lastHeight = 0;

    public static void launch(Context context) {
        // The target class goes through FuncRouter.resolveRedirect, so the activity that starts
        // may not be this class.
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(UserEditInfoActivity.class));
        context.startActivity(intent);
    }

    /**
     * Bound state: shows the change button and the read-only number and hides the editable field;
     * showPhoneEditing does the reverse.
     */
    private void showBoundPhoneViews() {
        binding.btBindPhone.setVisibility(View.VISIBLE);
        binding.txtPhone.setVisibility(View.VISIBLE);
        binding.btCheckPhone.setVisibility(View.GONE);
        binding.txtBindPhone.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_edit_info);
        // userInfo has to be loaded and datePicker created before bindListeners, because it sets
        // the picker's listener and calls showUserInfo, which reads userInfo.
        loadUserInfo();
        //初始化化零值或变量
        initPresenter();
        //绑定数据和事件
        bindListeners();
    }

    /**
     * 获取当前登录用户的信息
     */
    private void loadUserInfo() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
    }


    /**
     * 创建日期选择对话框
     */
    private void initPresenter() {
        datePicker = new DateSelectDialog(this);
    }


    /**
     * 设置各控件的事件监听并显示用户信息
     */
    private void bindListeners() {
        this.datePicker.setDateListener(this);

        this.binding.flChangeHeaderBtn.setOnClickListener(this);
        this.binding.flChangesexBtn.setOnClickListener(this);
        this.binding.btBindPhone.setOnClickListener(this);
        this.binding.btCheckPhone.setOnClickListener(this);
        this.binding.btBindWx.setOnClickListener(this);
        this.binding.txtBirthday.setOnClickListener(this);
        this.binding.txtUserName.setOnFocusChangeListener(this);
        this.binding.txtEmail.setOnFocusChangeListener(this);
        this.binding.lineAccountSafe.setOnClickListener(this);
        // The keyboard listener is attached before the views are filled, so the first layout after
        // filling sets the baseline height.
        addLayoutListener(binding.getRoot());
        this.showUserInfo();
    }


    /**
     * 点击事件处理
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_change_header_btn:
                new HeaderPickDialog(this, R.style.UserCenter_MyDialog).show();
                break;
            case R.id.fl_changesex_btn:
                this.toggleSexSwitcher();
                break;
            case R.id.txt_birthday:
                // If the birthday text is empty or not yyyy-MM-dd, initDatePicker throws and the
                // dialog opens with the date it already held.
                try {
                    initDatePicker(binding.txtBirthday.getText().toString().trim());
                } catch (Exception e) {
                }
                datePicker.show();
                break;
            case R.id.btn_submit:
                this.saveUserInfo();
                break;
            case R.id.bt_bind_phone:
                // showPhoneEditing clears the field first, then the keyboard is opened on it.
                showPhoneEditing();
                showSoftInput(binding.txtBindPhone);
                break;
            case R.id.bt_check_phone:
                checkPhoneAndVerify();
                break;
            case R.id.bt_bind_wx:
                // This activity is the callback, so binding results arrive in onBindResult and
                // onMergeResult.
                AccountMergeHandler handler = new AccountMergeHandler(this);
                handler.startWechatAuth(this);
                break;
            case R.id.line_account_safe:
                UserAccountSafeActivity.start(this);
                break;
        }

    }

    /**
     * 刷新手机号和微信绑定状态
     */
    protected void refreshPhoneAndWechat() {
        // A non-empty mobile number means bound: the number fills the text and hint of both views.
        // Otherwise the field switches to editing with a prompt hint.
        if (!TextUtils.isEmpty(userInfo.getMobileNo())) {
            binding.txtBindPhone.setText(userInfo.getMobileNo());
            binding.txtPhone.setText(userInfo.getMobileNo());
            binding.txtBindPhone.setHint(userInfo.getMobileNo());
            showBoundPhoneViews();
        } else {
            binding.txtBindPhone.setHint(getString(R.string.input_your_phone));
            binding.txtPhone.setText("");
            showPhoneEditing();
        }

        if (userInfo.isBindWetchat()) {
            binding.btBindWx.setVisibility(View.GONE);
            binding.txtBindWx.setVisibility(View.VISIBLE);
        } else {
            binding.btBindWx.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the WeChat label's space in the layout.
            binding.txtBindWx.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 初始化DatePicker
     *
     * @param date
     */
    protected void initDatePicker(String date) throws ParseException {
        // Throws ParseException for text that does not match. For "1990-05-17" the picker gets day
        // 17, month 4 (Calendar months start at 0) and year 1990.
        Date dateTime = dateFormat.parse(date);//为了得到相应的date类型
        Calendar cTime = Calendar.getInstance();//创建一个Calendar(日历)对象
        cTime.setTime(dateTime);//设置为解析出的日期
        this.datePicker.setDay(cTime.get(Calendar.DAY_OF_MONTH));
        this.datePicker.setMonth(cTime.get(Calendar.MONTH));
        this.datePicker.setYear(cTime.get(Calendar.YEAR));
        // Ending the range at today stops future dates; onDateSelected checks this again.
        this.datePicker.setEndDate(Calendar.getInstance());//设置结束时间
        datePicker.clear();
    }


    /**
     * 显示当前用户信息
     */
    protected void showUserInfo() {
        //获取用户相关信息
        String name = userInfo.getUserName().trim();
        String birthdate = userInfo.getBirthday().trim();
        String email = userInfo.getEmail().trim();
        String sex = userInfo.getSex().trim();
        ImageLoader.display(this.binding.cimgHeader, userInfo.getPortrait_path(), R.drawable.ic_new_head_big);
        if (!TextUtils.isEmpty(name)) {
            this.binding.txtUserName.setText(name);
            this.binding.txtUserName.setHint(name);
        } else {
            this.binding.txtUserName.setHint(R.string.input_your_name);
        }
        if (!TextUtils.isEmpty(birthdate)) {
            try {
                // The parse only validates. A stored birthday that is not yyyy-MM-dd is not shown,
                // and no hint is set for it.
                dateFormat.parse(birthdate);
                this.binding.txtBirthday.setText(birthdate);
                this.binding.txtBirthday.setHint(birthdate);
            } catch (Exception ex) {
            }
        } else {
            this.binding.txtBirthday.setHint(R.string.input_your_birthday);
        }
        if (!TextUtils.isEmpty(email)) {
            this.binding.txtEmail.setText(email);
            this.binding.txtEmail.setHint(email);
        } else {
            this.binding.txtEmail.setHint(R.string.input_mailbox_get_news);
        }
        // Normalises the stored sex and shows it without animation.
        this.setSexView(sex);
        refreshPhoneAndWechat();
    }

    /**
     * 设置性别ViewSwitcher
     *
     * @param sex
     */
    private void setSexView(String sex) {
        this.sex = sex;
        if (!"1".equals(this.sex)) {
            this.sex = "0";
        }
        // Animations are removed so showing the stored value does not slide; toggleSexSwitcher
        // puts them back.
        binding.vsSex.setInAnimation(null);
        binding.vsSex.setOutAnimation(null);
        if (this.sex.equalsIgnoreCase("0")) {
            binding.vsSex.setDisplayedChild(binding.vsSex.indexOfChild(binding.txtFemale));
        } else if (this.sex.equalsIgnoreCase("1")) {
            binding.vsSex.setDisplayedChild(binding.vsSex.indexOfChild(binding.txtMale));
        }
    }


    /**
     * 切换用户性别ViewSwitcher，由一个点击事件触发。
     */
    private void toggleSexSwitcher() {
        // Slide animations are set only for the user toggle, along with a full turn of the sex
        // button.
        binding.vsSex.setInAnimation(this, R.anim.slide_in_bottom_a);
        binding.vsSex.setOutAnimation(this, R.anim.slide_out_top_a);
        AnimUtils.rotateByWithDelay(binding.flChangesexBtn, 360f, 500L, 0L);
        // Any value that is not "1" counts as female, so the toggle makes it "1" (male); otherwise
        // it becomes "0".
        if (!"1".equals(this.sex)) {
            this.sex = "1";
            binding.vsSex.setDisplayedChild(binding.vsSex.indexOfChild(binding.txtMale));
        } else {
            binding.vsSex.setDisplayedChild(binding.vsSex.indexOfChild(binding.txtFemale));
            this.sex = "0";
        }
    }


    /**
     * 手机号/微信绑定结果回调
     *
     * @param result
     */
    @Override
    public void onBindResult(int result) {

        // Any result except RESULT_FAILED closes the captcha dialog, but only RESULT_OK refreshes
        // the views and shows a toast.
        if(result != AccountMergeHandler.RESULT_FAILED) {
            if (captchaDialog != null) {
                captchaDialog.dismiss();
            }
        }
        if (result == AccountMergeHandler.RESULT_OK) {
            refreshPhoneAndWechat();
            showToast("绑定成功");
        }
    }


    /**
     * 微信账号合并绑定回调
     *
     * @param result
     */
    @Override
    public void onMergeResult(int result) {
        //SUCCESS
        if (result == AccountMergeHandler.RESULT_OK) {
            refreshPhoneAndWechat();
            showToast("账号合并成功");
            // After a merge, the user info is reloaded, and showUserInfo then redraws every field
            // from userInfo on the UI thread.
            UserLoginManager.getInstance(this).reloadUserInfo().continueWith(new TaskHandler<UserLoginManager.LoginOutcome,Object>(){
                @Override
                public Object handle(TaskSnapshot<UserLoginManager.LoginOutcome> task) {
                    showUserInfo();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * 保存用户信息
     */
    protected void saveUserInfo() {
        String name = this.binding.txtUserName.getText().toString().trim();
        String birthdate = this.binding.txtBirthday.getText().toString().trim();
        String email = this.binding.txtEmail.getText().toString().trim();
        // An empty email, or one FormatUtil rejects (for example "abc"), falls back to the stored
        // email, so bad input is never sent.
        if (!TextUtils.isEmpty(email)) {
            if (!FormatUtil.isEmail(email)) {
                email = this.userInfo.getEmail();
            }
        } else {
            email = this.userInfo.getEmail();
        }
        // An empty name or birthday falls back to the stored value; the birthday text only comes
        // from the stored value or the date dialog.
        if (TextUtils.isEmpty(name)) {
            name = this.userInfo.getUserName();
        }
        if (TextUtils.isEmpty(birthdate)) {
            birthdate = this.userInfo.getBirthday();
        }
        // sex comes from the field, not from a view, so a toggle that was never saved is still
        // sent here.
        ApiClient.getInstance(this)
                .updateUsers(userInfo.getMemberId(),name,sex,birthdate,email)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String result) {
                        // The reply is parsed only when it is non-null, and user info is reloaded
                        // only on success. There is no toast either way.
                        if(result != null){
                            ResultEntity resultEntity = JsonUtils.parse(result,ResultEntity.class);
                            if(resultEntity.isSucceed()){
                                UserLoginManager.getInstance(UserEditInfoActivity.this).reloadUserInfo();
                            }
                        }
                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 上传头像
     * @param json
     */
    private void uploadPortrait(final String json){
        // json is the UpLoadHeadImgEntity built in onActivityResult.
        ApiClient.getInstance(this).userImportImage(json)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String result) {
                        if(result != null){
                            final UpLoadImageResult uploadResult = JsonUtils.parse(result, UpLoadImageResult.class);
                            final SimpleData uLoadImageResult =uploadResult.getUpLoadImageResult();
                            if(uLoadImageResult != null && uLoadImageResult.isSucceed()) {
                                // The success toast shows at once, but the new image URL is
                                // displayed and written into userInfo 1000 ms later on the main
                                // looper. notifyChange then tells userInfo's observers.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoader.display(binding.cimgHeader, uLoadImageResult.getData(), R.drawable.ic_new_head_big);
                                        userInfo.setPortrait_path(uLoadImageResult.getData());
                                        userInfo.notifyChange();
                                    }
                                },1000L);
                                showToast(getString(R.string.head_portrait_upload_successful));
                            } else {
                                showToast(getString(R.string.head_portrait_upload_failed));
                            }
                        }
                        return null;
                    }
                },Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 昵称或邮箱输入框焦点变化时触发
     *
     * @param view
     * @param focus
     */
    @Override
    public void onFocusChange(View view, boolean focus) {
        // Gaining focus is ignored. On losing focus the input is only warned about, never
        // reverted, because saveUserInfo applies the fallbacks.
        if (focus) {
            return;
        }
        //失去焦点时，检查输入内容
        if (view == this.binding.txtUserName) {
            String nickname = this.binding.txtUserName.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                showToast("昵称不允许为空！");
            }
        } else if (view == this.binding.txtEmail) {
            String mail = this.binding.txtEmail.getText().toString().trim();
            if (!TextUtils.isEmpty(mail))
                if (!FormatUtil.isEmail(mail)) {
                    showToast("邮箱格式不正确！");
                }
        }
    }


    /**
     * 选择生日后回调，不允许晚于今天
     *
     * @param latestDate
     */
    @Override
    public void onDateSelected(Calendar latestDate) {
        try {
            // A date later than now is refused with a toast, and the field keeps its old text.
            if (Calendar.getInstance().before(latestDate)) {
                showToast(getString(R.string.before_today));
            } else {
                binding.txtBirthday.setText(dateFormat.format(latestDate.getTime()));
            }
        } catch (Exception e) {
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled as the avatar pick; only the first selected photo is used.
        if (resultCode == RESULT_OK && requestCode == 1) {
            final ArrayList<String> selectedPhotos = PhotoPickerActivity.getSelectedPhotos(data);
            if(selectedPhotos != null && !selectedPhotos.isEmpty()){
                // The photo is decoded at a requested 360 by 360, and null means nothing is
                // uploaded.
                Bitmap bmp = BitmapUtil.getBitmapByPath(selectedPhotos.get(0),
                        360, 360);
                if (bmp  != null) {
                    // First encoded at quality 90. The loop runs while the result is null or over
                    // 307,200 bytes (30*1024*10): it re-encodes at 100, then 90, and so on down to
                    // 20. After the pass at 20, q is 10 and the loop ends whatever the size.
                    int q = 100;
                    byte[] buffer = BitmapUtil.toByteArray(bmp, 90, Bitmap.CompressFormat.JPEG);
                    while (q > 10 && (buffer == null || buffer.length > 30 * 1024 * 10)) {  //大于300K进行压缩
                        //按比例越来越严格压缩图片
                        buffer = BitmapUtil.toByteArray(bmp, q, Bitmap.CompressFormat.JPEG);
                        q -= 10;
                    }
                    // The bitmap is no longer needed once the bytes exist.
                    bmp.recycle();
                    if (buffer != null) {
                        UpLoadHeadImgEntity entity = new UpLoadHeadImgEntity();
                        // The payload is the base64 JPEG bytes plus the "jpg" prefix and the
                        // member id.
                        entity.setData(Base64Utils.encode(buffer));
                        entity.setPrefix("jpg");
                        entity.setUserId(userInfo.getMemberId());
                        uploadPortrait(JsonUtils.toJson(entity));
                    }
                }
            }
        }
    }

    /**
     * An empty number and an invalid number each get their own toast. Otherwise the server is
     * asked about the member and the number; success opens the security-code dialog, and failure
     * shows the server message.
     */
    private void checkPhoneAndVerify() {
        final String phone = binding.txtBindPhone.getText().toString().trim();

        if (phone.equals("")) {
            showToast(getString(R.string.account_no_empty));
        } else if (!FormatUtil.isPhoneNumberValid(phone)) {
            showToast(getString(R.string.input_phone_again));
        } else {
            ApiClient.getInstance(this).getIsAllowTransferAssets(userInfo.getMemberId(),phone)
                    .continueWith(new LoggingContinuation<SimpleData, Void>() {
                        @Override
                        public Void onSuccess(SimpleData simpleData) {
                            if (simpleData != null) {
                                if (simpleData.isSucceed()) {
                                    final SecurityCodeDialog dialog =  new SecurityCodeDialog(UserEditInfoActivity.this);
                                    dialog.showDialog(phone, new SecurityCodeDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm(String verifyCode, boolean flag) {
                                            // flag false means the image code was left empty. When
                                            // true, the verify dialog opens with the number and
                                            // this code, and is not opened twice if already
                                            // showing.
                                            if (flag) {
                                                dialog.dismiss();
                                                if (captchaDialog == null) {
                                                    captchaDialog = new VerifyCodeDialog(UserEditInfoActivity.this);
                                                    captchaDialog.setCompleteListener(UserEditInfoActivity.this);
                                                }
                                                if (!captchaDialog.isShowing()) {
                                                    // The number is read again from the field here, not
                                                    // from the phone captured above.
                                                    captchaDialog.showWithPhone(UserEditInfoActivity.this.binding.txtBindPhone.getText().toString(),verifyCode);
                                                }

                                            } else {
                                                showToast("图片验证码不能为空");
                                            }
                                        }
                                    });
                                } else {
                                    getDialogHelper().showIconDialog(0,"绑定失败", simpleData.getMsg());
                                }
                            }
                            return null;
                        }
                    },Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * 验证码输入完毕时回调
     * @param text
     */
    @Override
    public void onComplete(final CharSequence text) {

        final String phoneNum = binding.txtBindPhone.getText().toString();
        // A number that is already bound goes through modifyUserName to replace it. With none,
        // this is a first binding and goes to AccountMergeHandler.
        if (!TextUtils.isEmpty(userInfo.getMobileNo())) {

            ApiClient.getInstance(this).modifyUserName(userInfo.getMemberId(),text.toString(),phoneNum)
                    .continueWith(new StringContinuation<Object>() {
                        @Override
                        public Object onSuccess(String result) {
                            if(result != null){
                                SimpleData simpleData = JsonUtils.parse(result,SimpleData.class);
                                if(simpleData.isSucceed()){
                                    if (captchaDialog != null) {
                                        captchaDialog.dismiss();
                                    }
                                    // The new number is written into the shared userInfo so
                                    // refreshPhoneAndWechat shows the bound state.
                                    userInfo.setMobileNo(phoneNum);
                                    refreshPhoneAndWechat();
                                    showToast("修改成功");
                                }else{
                                    showToast(simpleData.getMsg());
                                }
                            }
                            return null;
                        }
                    },Task.UI_THREAD_EXECUTOR);
        } else {
            //首次绑定手机号
            AccountMergeHandler handler = new AccountMergeHandler(this);
            // The result of the first binding arrives in onBindResult.
            handler.bindMobile(phoneNum, text.toString(), this);
        }
    }

    /**
     * 切换到手机号编辑状态
     */
    private void showPhoneEditing() {
        binding.btBindPhone.setVisibility(View.GONE);
        binding.txtPhone.setVisibility(View.GONE);
        binding.btCheckPhone.setVisibility(View.VISIBLE);
        binding.txtBindPhone.setVisibility(View.VISIBLE);
        // The field is cleared, so a bound number appears only as the hint set by
        // refreshPhoneAndWechat.
        binding.txtBindPhone.getText().clear();
    }

    @Override
    public void onDestroy() {
        // Saving runs before super.onDestroy, while the views still hold the edited text that
        // saveUserInfo reads.
        saveUserInfo();
        super.onDestroy();
    }

    /**
     * 监听布局可见高度的变化（软键盘弹出/收起）
     * @param view
     */
    public void addLayoutListener(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        view.getWindowVisibleDisplayFrame(rect);
                        // The first layout is taken as the keyboard-hidden height and never
                        // changes after that.
                        if (initialHeight == 0) {
                            //给初始值初始化一个值，此值固定不变
                            initialHeight = rect.height();
                        } else {

                            // Only a height change can restore the bound-phone state, so repeat
                            // layouts at the same height do nothing.
                            if (lastHeight != rect.height()) {
                                // The keyboard counts as hidden when the visible height is less
                                // than a quarter of the screen below the baseline. With a 2000 px
                                // screen and a 1900 px baseline, 1100 px gives a gap of 800 (not
                                // below 500), so shown; back at 1900 the gap is 0, so hidden.
                                if (initialHeight - rect.height() < DisplayUtils
                                        .getScreenHeight(UserEditInfoActivity.this) / 4) {
                                    //键盘收起时，若已绑定手机号且输入框为空，恢复显示已绑定状态
                                    if (!TextUtils.isEmpty(userInfo.getMobileNo())
                                            && binding.txtBindPhone.getText().length() == 0) {
                                        showBoundPhoneViews();
                                    }
                                }
                            }
                        }
                        // Updated on every layout, including the first, so the next call can
                        // compare against it.
                        lastHeight = rect.height();
                    }
                });

    }


}
