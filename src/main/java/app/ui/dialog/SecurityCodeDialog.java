/*
 * Asks the user to type a verification code shown as an image. showDialog stores the request key
 * and listener, shows the dialog and loads the image from ApiClient. A successful reply clears the
 * input and decodes Base64 image data into qrImage, while a failed one shows the server message
 * and closes the dialog. Tapping the image loads a new one, and the positive button hands the
 * typed code to the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;

import androidx.databinding.DataBindingUtil;

import bolts.Task;

import android.util.Base64;

import app.api.ApiClient;
import app.binding.ScanCodeBinding;
import app.dialog.SanseDialog;
import app.task.LoggingContinuation;
import app.util2.DialogHelper;

public class SecurityCodeDialog extends SanseDialog<SecurityCodeDialog> implements DialogInterface.OnClickListener {

    public ScanCodeBinding binding;
    public OnConfirmListener listener;
    public String requestKey;
    public String code;

    public SecurityCodeDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public SecurityCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * True for both null and "", so it holds before the first confirm.
     */
    public final boolean isCodeEmpty() {
        return TextUtils.isEmpty(code);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_security_code, null, false);
        setContent(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        useDefaultButtons();
        // Button presses go to onClick(DialogInterface, int) and the image tap goes to
        // onClick(View).
        setButtons(this);
        binding.qrImage.setOnClickListener(this);
    }

    public final void fetchCaptcha(String requestKey) {
        ApiClient client = ApiClient.getInstance(getContext());
        // Runs on Task.UI_THREAD_EXECUTOR so the text field and toast are touched on the main
        // thread.
        client.getValidateCode(requestKey).continueWith(new LoggingContinuation<SimpleData, Object>() {
            @Override
            public Object onSuccess(SimpleData data) {
                if (data != null && data.isSucceed()) {
                    binding.codeText.setText("");
                    displayCaptcha(data.getData());
                } else {
                    // A null reply closes the dialog without a toast.
                    if (data != null) {
                        DialogHelper.from(getContext()).showToast(data.getMsg());
                    }
                    dismiss();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void refresh() {
        fetchCaptcha(requestKey);
    }

    public void showDialog(String requestKey, OnConfirmListener listener) {
        this.requestKey = requestKey;
        this.listener = listener;
        show();
        fetchCaptcha(requestKey);
    }

    public final void displayCaptcha(final String base64) {
        binding.qrImage.post(new Runnable() {
            @Override
            public void run() {
                // Decoding happens in the posted Runnable on the UI thread; if the bytes are not a
                // valid image, decodeByteArray gives null and the view is cleared.
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                binding.qrImage.setImageBitmap(bmp);
            }
        });
    }



    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Typing "ab12" calls onConfirm("ab12", true); an empty field calls onConfirm("", false).
        // The dialog is not closed here, and nothing happens without a listener.
        if(which==DialogInterface.BUTTON_POSITIVE&&listener!=null){
            code=binding.codeText.getText().toString();
            listener.onConfirm(code,!isCodeEmpty());
        }
        if(which==DialogInterface.BUTTON_NEUTRAL){
                dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==binding.qrImage){
            fetchCaptcha(requestKey);
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String code,boolean hascode);
    }
}
