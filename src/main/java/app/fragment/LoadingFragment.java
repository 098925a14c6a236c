/*
 * Routes loading and message display through a DialogHelper obtained when the fragment attaches.
 * Before onAttach every method here does nothing.
 */
package app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.util2.DialogHelper;

/**
 * 描述：提供默认的加载中/加载失败进度显示方法实现
 */
public abstract class LoadingFragment extends BaseFragment {

    public DialogHelper presenter;
    public Dialog progressDialog;

    public void setProgressCancelable(boolean cancelable) {
        if (presenter == null) return;
        presenter.toggleLoading(cancelable);
    }

    public void showProgress(String str) {
        if (presenter == null) return;
        // Closes a still-visible previous dialog, so only the latest reminder stays up.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
        progressDialog = presenter.showRemindDialog(str);
    }

    public void dismissProgress(String str) {
        if (presenter == null) return;
        // Only shows the text as a toast; progressDialog is left as it is.
        presenter.showToast(str);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = DialogHelper.from(context);
    }

}
