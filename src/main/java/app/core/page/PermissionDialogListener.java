/*
 * Click handler for the camera permission dialog: whatever button is pressed, it dismisses the
 * dialog and opens the app settings for the host.
 */
package app.core.page;

import android.content.DialogInterface;

import app.anim.PermissionUtil;

public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final CameraPermissionActivity host;

    public PermissionDialogListener(CameraPermissionActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionUtil.openAppSettings(host);
    }
}
