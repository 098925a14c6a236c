/*
 * Shows a bottom dialog playing a looping GIF until its close button dismisses it. registerSelf
 * loads the GIF into gifView and starts it. onDismiss stops, recycles and clears it, so the next
 * registerSelf builds a fresh drawable.
 */
package app.enroll.wait;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.brivivio.mo2o.R;

import app.dialog.SizedDialog;

import pl.droidsonroids.gif.GifDrawable;

public class EnrollApplyWaitDialog extends SizedDialog {
    public ImageView gifView;
    public GifDrawable gifDrawable;
    public EnrollApplyWaitDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        applyWindowDefaults();
    }

    @Override
    public void registerSelf(DialogInterface dialogInterface) {
        super.registerSelf(dialogInterface);
        // Load errors are swallowed; the null check below only skips starting when no drawable
        // exists.
        try {
            gifDrawable = new GifDrawable(getContext().getResources(), R.drawable.img_enroll_apply_wait);
            gifDrawable.setLoopCount(0xFFFF);
            gifDrawable.setSpeed(1f);
            gifView.setImageDrawable(gifDrawable);
        } catch (Exception ex) {

        }
        if(gifDrawable!=null) {
            gifDrawable.start();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(gifDrawable!=null) {
            gifDrawable.stop();
            gifDrawable.recycle();
            gifDrawable = null;
        }
        super.onDismiss(dialog);
    }

    /**
     * Runs from the constructor, so gifView is set before registerSelf uses it.
     */
    public final void applyWindowDefaults() {
        setContentView(R.layout.dialog_enroll_apply_wait);
        gifView = (ImageView) findViewById(R.id.img_gif);
        findViewById(R.id.img_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
