/*
 * A full-screen dialog in the fade-in style whose content is a fixed layout with a close button
 * that dismisses it; the constructor sets the window size before it installs the content view.
 */
package app.dialog.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.brivivio.mo2o.R;

import app.dialog.SizedDialog;

public class StopDialog extends SizedDialog {

    public StopDialog(Context context) {
        super(context, R.style.FadeInDialogStyle);
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        applyWindowDefaults();
    }

    public final void applyWindowDefaults() {
        setContentView(R.layout.dialog_dig_stop);
        findViewById(R.id.tv_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
