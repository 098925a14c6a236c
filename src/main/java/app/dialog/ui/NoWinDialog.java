/*
 * Full-screen fade-in dialog that shows the dialog_dig_nowin layout; its close button is the only
 * control wired here, and it simply dismisses the dialog.
 */
package app.dialog.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.brivivio.mo2o.R;

import app.dialog.SizedDialog;

public class NoWinDialog extends SizedDialog {

    public NoWinDialog(Context context) {
        super(context, R.style.FadeInDialogStyle);
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        applyWindowDefaults();
    }

    public final void applyWindowDefaults() {
        setContentView(R.layout.dialog_dig_nowin);
        // Closing reports no result, so callers that need to react must watch for the dialog's
        // dismissal.
        findViewById(R.id.tv_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
