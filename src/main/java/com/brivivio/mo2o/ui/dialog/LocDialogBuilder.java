/*
 * Preconfigures an IOSDialog builder with three buttons: close, which also finishes the host
 * activity; one that opens the app's detail screen; and one that opens the security settings page.
 * Each button dismisses the dialog.
 */
package com.brivivio.mo2o.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import appframe.module.system.SystemActivity;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.IOSDialog;

public class LocDialogBuilder extends IOSDialog.Builder {
    public LocDialogBuilder(final Context context) {
        super(context);
        setNegativeButton(context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });

        setNeutralButton(context.getResources().getString(R.string.authority_management), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SystemActivity.gotoAppDetailActivity(context);
                dialog.dismiss();
            }
        });
        setPositiveButton(context.getResources().getString(R.string.localization_management), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system settings page selected by SystemActivity.SecuritySettings.
                SystemActivity.gotoSettingsActivity(context,SystemActivity.SecuritySettings);
                dialog.dismiss();
            }
        });
    }
}
