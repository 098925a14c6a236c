/*
 * Floating hint dialog for the VC home screen. It is positioned at a given top offset and closes
 * on any touch. showIfNeeded shows it only to logged-in staff with a master card, and only when
 * checkAndMarkFirstIn passes for that member's key. Unlike the upgrade dialog, ineligible or
 * repeat calls get a cancelled task and leave pendingResult unset. A shown dialog shares one
 * pending task that its dismissal completes with true, and a second call while it is open joins
 * that task.
 */
package app.vipcard.home;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.account.login.UserLoginManager;
import app.anim.DisplayUtils;
import app.dialog.SizedDialog;
import app.util3.FirstInHelper;

import bolts.Task;
import bolts.TaskCompletionSource;

public class VcHomeFloatDialog extends SizedDialog {

    /**
     * Null means no float dialog is pending. It is set only after the eligibility and first-in
     * checks pass.
     */
    public static TaskCompletionSource<Boolean> pendingResult;

    public VcHomeFloatDialog(Context context, int top) {
        super(context, R.style.Dialog_Transparent);

        setupPosition(top);

    }

    public static void onDialogDismissed() {
        releasePending();
    }

    public static void releasePending() {
        if (pendingResult != null) {
            // trySetResult does nothing on an already completed task. Clearing the field allows a
            // later showIfNeeded.
            pendingResult.trySetResult(true);
            pendingResult = null;
        }
    }

    public static Task<Boolean> showIfNeeded(final Context context, int top) {
        if (pendingResult != null) {
            return pendingResult.getTask();
        }

        UserInfosGeter geter = UserLoginManager.getInstance(context).getUserInfosGeter();
        if (!geter.isLogined() || !geter.isStaff() || !geter.getStaff_card().isMasterCard()) {
            return Task.cancelled();
        }

        // When checkAndMarkFirstIn returns false for this member's key, the call ends cancelled
        // without showing anything.
        if (!FirstInHelper.checkAndMarkFirstIn("VCHomeFloatDialog" + geter.getMemberId())) {
            return Task.cancelled();
        }

        pendingResult = new TaskCompletionSource<>();

        Task<Boolean> resultTask = pendingResult.getTask();

        try {
            VcHomeFloatDialog dialog = new VcHomeFloatDialog(context, top);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDialogDismissed();
                }
            });
            dialog.show();
        } catch (RuntimeException e) {
            // Releases before rethrowing, so the caller sees the failure and a later call is not
            // stuck joining a dead task.
            releasePending();
            throw e;
        }

        return resultTask;
    }

    public final void setupPosition(int top) {
        // Outside full screen, the status bar height is taken off the offset. For example, top 300
        // with a 72px status bar places the dialog at y 228.
        if (!DisplayUtils.isFullScreen(this.getWindow())) {
            top -= DisplayUtils.getStatusBarHeightCompat(this.getContext());
        }

        // Anchored to the top-left corner, so the offset is measured from the window's top edge.
        this.setPosition(Gravity.TOP | Gravity.LEFT, 0, top);
        this.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(this.getContext());

        View layout = inflater.inflate(R.layout.dialog_vc_home_float, null, false);

        this.setContentView(layout);

        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first touch of any kind on the layout closes the dialog, and the event is
                // still passed on.
                VcHomeFloatDialog.this.dismiss();
                // don't consume the touch
                return false;
            }
        });
    }

}
