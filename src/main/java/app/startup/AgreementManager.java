package app.startup;

import android.content.Context;

import f.i_2;
import f.j_2;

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
                    // dialog is built on it; the first caller's context is used for the app's
                    // lifetime.
                    instance = new AgreementManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 是否约定过隐私政策协议
     */
    public i_2<Boolean> checkAgreed(){
        //检测是否阅读过用户隐私协议
        PrefsHelper prefsHelper = new PrefsHelper(MainApplication.getInstance(), "AGREEMENT");
        String isAgreeValue = prefsHelper.getStringOrDefault("IsAgree", "0");
        //判断用户协议是否确认
        if("1".equals(isAgreeValue)){
            // 已经同意了
            return i_2.r(true);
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
    public final i_2<Boolean> showAgreementDialog(){
        final j_2<Boolean> source = new j_2<>();

        final AgreementDialog dialog = new AgreementDialog(context);
        dialog.setCallback(new AgreementDialog.AgreementCallback() {
            @Override
            public void onExit() {
                dialog.dismiss();
                source.d(false);
            }
            @Override
            public void onAgree() {
                saveAgreement();
                dialog.dismiss();
                source.d(true);
            }
        });
        dialog.show();

        return source.a();
    }


}
