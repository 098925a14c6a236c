/*
 * Success dialog shown after an upgrade. It displays a caller-supplied message in the level text
 * view and closes when the acknowledge view is tapped. Both constructors run init, which binds the
 * text view that setMsg later writes to.
 */
package com.brivivio.mo2o.vipcard.user.other.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;

public class UpgradeVipSucDialog extends EasyDialog {


    private TextView tvUpgradeLevel;

    public UpgradeVipSucDialog(Context context) {
        this(context, R.style.FadeInDialogStyle);
    }

    public UpgradeVipSucDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected UpgradeVipSucDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Shifts the dialog position by (0, -150) through EasyDialog's setXy before the content
        // view is set.
        setXy(0,-150);
        setContentView(R.layout.dialog_upgrade_vip_sucess);
        tvUpgradeLevel = ((TextView) findViewById(R.id.tv_upgrade_level));


        findViewById(R.id.tv_i_have_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Passes msg straight to setText, including null.
     */
    public void setMsg(String msg) {
        tvUpgradeLevel.setText(msg);


    }
}
