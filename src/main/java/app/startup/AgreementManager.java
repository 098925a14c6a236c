/*
 * Keeps track of whether the user accepted the privacy agreement, stored as "1" under IsAgree in
 * the "AGREEMENT" preferences. checkAgreed resolves true at once when the flag is stored;
 * otherwise it shows AgreementDialog. That task resolves true after agreeing, which also saves the
 * flag, and false after exit.
 */
package app.startup;

import android.content.Context;

import bolts.Task;
import bolts.TaskCompletionSource;

import app.core.MainApplication;
import app.dialog.ui.AgreementDialog;
import app.prefs.PrefsHelper;

/** 用户协议管理器 */
public class AgreementManager {

    public Context context;

    public static AgreementManager instance;

    public AgreementManager(Context context){
        this.context = context;
    }

    public static AgreementManager getInstance(Context context){
        if (instance == null) {
            synchronized (AgreementManager.class) {
                if(instance == null){
                    // Unlike the other managers this keeps the passed context itself, and the
                    // dialog is built on it; each caller's context replaces the previous one.
                    instance = new AgreementManager(context);
                }
            }
        }
        instance.context = context;
        return instance;
    }

    /**
     * 是否约定过隐私政策协议
     */
    public Task<Boolean> checkAgreed(){
        //检测是否阅读过用户隐私协议
        PrefsHelper prefsHelper = new PrefsHelper(MainApplication.getInstance(), "AGREEMENT");
        // A missing value defaults to "0", so a fresh install always sees the dialog.
        String isAgreeValue = prefsHelper.getStringOrDefault("IsAgree", "0");
        //判断用户协议是否确认
        if("1".equals(isAgreeValue)){
            // 已经同意了
            return Task.forResult(true);
        }else{
            // 还没有同意，显示弹窗
            return showAgreementDialog();
        }
    }

    /**保存用户同意隐私协议*/
    public void saveAgreement(){
        PrefsHelper prefsHelper = new PrefsHelper(MainApplication.getInstance(), "AGREEMENT");
        prefsHelper.putString("IsAgree", "1");
    }

    /**
     * 显示用户隐私政策协议弹窗
     */
    public final Task<Boolean> showAgreementDialog(){
        // trySetResult is used so a second callback after the task has finished is ignored instead
        // of throwing.
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();

        final AgreementDialog dialog = new AgreementDialog(context);
        dialog.setCallback(new AgreementDialog.AgreementCallback() {
            @Override
            public void onExit() {
                dialog.dismiss();
                source.trySetResult(false);
            }
            @Override
            public void onAgree() {
                // The flag is written before the task completes, so a checkAgreed call made from
                // the continuation already reads "1".
                saveAgreement();
                dialog.dismiss();
                source.trySetResult(true);
            }
        });
        dialog.show();

        return source.getTask();
    }


}
