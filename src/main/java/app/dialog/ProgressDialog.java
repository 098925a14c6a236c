/*
 * A transparent delayed-show dialog whose content is a 32 dp square GIF view, suited to
 * showWithDelay and dismissWithDelay around loading work.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.anim.DisplayUtils;

import com.brivivio.mo2o.common.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 描述：loading
 */
public class ProgressDialog extends DelayDialog {

    public ProgressDialog(Context context) {
        super(context, R.style.Dialog_Transparency);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Converted to pixels because ViewGroup.LayoutParams take px.
        final int msize = DisplayUtils.dpToPx(context, 32);
        GifImageView imageView = (GifImageView) LayoutInflater.from(context).inflate(R.layout.dialog_progressbar, null);
        setContentView(imageView, new ViewGroup.LayoutParams(msize, msize));
    }

}
