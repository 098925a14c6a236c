/*
 * Shows the user's portrait and an invite QR code that encodes the invite login URL built from the
 * user code. The dialog appears at once: show() generates the QR bitmap in the background, then
 * loads the portrait and sets the bitmap on the UI thread. The underlined close button dismisses
 * it.
 */
package app.agent.comm.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import androidx.databinding.DataBindingUtil;

import bolts.Task;
import bolts.Continuation;

import app.account.login.UserLoginManager;
import app.anim.DisplayUtils;
import app.api.url.ShareUrls;
import app.binding.ShareQrBinding;
import app.dialog.SizedDialog;

import lib.code.util.QrCodeUtils;

import java.util.concurrent.Callable;

/**
 * 邀请二维码对话框
 */
public class InviteQrDialog extends SizedDialog implements View.OnClickListener {
    public UserInfosGeter userInfo;
    public ShareQrBinding binding;

    public InviteQrDialog(Context context) {
        super(context, R.style.Dialog_Sanse);
        applyWindowDefaults();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public final void applyWindowDefaults() {
        // User info is read once at construction, so show() encodes the user code held at that
        // moment.
        userInfo = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_invite_qrcode, null, false);
        setContentView(binding.getRoot());

        binding.closeBtn.getPaint().setUnderlineText(true);
        binding.closeBtn.setOnClickListener(this);
    }

    @Override
    public void show() {
        Task.callInBackground(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // The QR code is generated at 200 dp converted to pixels for the current display.
                return QrCodeUtils.createQrCode(
                        ShareUrls.inviteLoginUrl(userInfo.getUser_code()),
                        DisplayUtils.dpToPx(getContext(), 200F));
            }
        }).continueWith(new Continuation<Bitmap, Object>() {
            @Override
            public Object then(Task<Bitmap> task) {
                ImageLoader.display(binding.headerImage, userInfo.getPortrait_path(), R.drawable.ic_share_def);
                binding.qrImage.setImageBitmap(task.getResult());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        // Runs right after the background job is scheduled, so the dialog is visible before the
        // portrait and QR image fill in.
        super.show();
    }
}
