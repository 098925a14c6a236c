/*
 * Loads a list of ItemAssesMsgEntity records for the logged-in member and, if any come back, shows
 * them in an animated dialog with one AssetRecordItemView per entry. loadAssesMsg is the entry
 * point: it keeps one static TaskCompletionSource, so concurrent callers share a single request
 * and a single Task. The task completes with true either when the shown dialog is dismissed or at
 * once when nothing is shown, so callers can chain on it as a finished signal. After showing the
 * entries, it sends the response's max id back through updateUserDisplayMsg.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.assesmsg.AssesMsgEntity;
import com.brivivio.mo2o.core_model.main.home.assesmsg.AssesMsgResult;
import com.brivivio.mo2o.core_model.main.home.assesmsg.AssesMsgValueEntity;
import com.brivivio.mo2o.core_model.main.home.assesmsg.ItemAssesMsgEntity;

import app.core.ui.common.json.JsonUtils;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.task.StringContinuation;
import app.anim.DisplayUtils;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.List;

public class AssesMsgDialog extends AnimDialog implements View.OnClickListener {

    public View gotoButton;

    public ViewGroup listBox;

    public AssesMsgDialog(Context context) {
        super(context, R.style.EmtpyAnimDialogStyle);
        initViews();
    }


    private void initViews() {

        Context context = getContext();
        UserInfosGeter user = UserLoginManager.getInstance(context).getUserInfosGeter();

        setContentView(R.layout.dialog_asses_msg);

        View content = findViewById(R.id.box_cev);

        int preferredWidth = DisplayUtils.dpToPx(getHostContext(), 320);
        int screenWidth = DisplayUtils.getScreenWidth(getHostContext());
        // Caps the box at 320dp or three quarters of the screen, whichever is smaller. On a 1080px
        // screen where 320dp converts to 960px, three quarters is 810px, so the width becomes
        // 810px.
        int width = Math.min(preferredWidth, screenWidth * 3 / 4);

        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.width = width;
        content.setLayoutParams(params);

        setAnimatedView(content);
        gotoButton = findViewById(R.id.btn_goto);
        listBox = (ViewGroup) findViewById(R.id.box_list);

        gotoButton.setOnClickListener(this);
    }


    /**
     * Shared by all calls; it is non-null only while a load or a shown dialog is pending, and
     * completePending clears it.
     */
    public static TaskCompletionSource<Boolean> pendingResult;

    public static void onDialogDismissed() {
        completePending();
    }

    public static void addEntries(AssesMsgDialog dialog, List<ItemAssesMsgEntity> entries) {
        dialog.showEntries(entries);
    }

    public static void completePending() {
        if (pendingResult != null) {
            // Cleared after completion, so the next loadAssesMsg starts a new request instead of
            // returning the finished task.
            pendingResult.setResult(true);
            pendingResult = null;
        }
    }


    public static Task<Boolean> loadAssesMsg(final Context context) {

        // A call made while a request or dialog is still pending gets the same task and sends no
        // second request.
        if (pendingResult != null) {
            return pendingResult.getTask();
        }

        pendingResult = new TaskCompletionSource<>();
        final Task<Boolean> task = pendingResult.getTask();

        final UserInfosGeter user = UserLoginManager.getInstance(context).getUserInfosGeter();

        ApiClient.getInstance(context).getUserDisplayMsg(user.getMemberId()).continueWith(new StringContinuation<Void>() {

            @Override
            public Void onSuccess(String data) {
                // The do/while(false) block only groups the success path; every path that does not
                // show the dialog falls out to the completion below.
                do {
                    if (data != null) {
                        try {
                            AssesMsgResult result = JsonUtils.fromJson(data, AssesMsgResult.class);
                            if (result.isSucceed()) {

                                AssesMsgEntity entity = result.getData();

                                AssesMsgValueEntity valueEntity = entity.getGetEntity();
                                String maxId = entity.getMaxId();

                                List<ItemAssesMsgEntity> list = valueEntity.getValueEntity();
                                if (list != null && !list.isEmpty()) {

                                    AssesMsgDialog dialog = new AssesMsgDialog(context);

                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            onDialogDismissed();
                                        }
                                    });
                                    addEntries(dialog, list);

                                    // Sent after the dialog is shown; its returned task is not
                                    // awaited, so the pending result does not depend on it.
                                    ApiClient.getInstance(context).updateUserDisplayMsg(user.getMemberId(), maxId);
                                    // Returning here skips the completion below; the pending task
                                    // now finishes when the dialog's dismiss listener runs.
                                    return null;
                                }

                            }
                        } catch (Exception ignored) {
                        }

                    }
                } while (false);

                // Reached for null data, a failed result, a null or empty list, or any exception
                // while parsing, so the task still completes with true.
                onDialogDismissed();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);


        return task;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_goto) {
            dismiss();
        }
    }


    /**
     * Replaces any earlier rows and then shows the dialog; on a dialog that is already showing,
     * the rows refresh while AnimDialog.show returns early.
     */
    public final void showEntries(List<ItemAssesMsgEntity> entries) {
        listBox.removeAllViews();
        for (ItemAssesMsgEntity entity : entries) {
            AssetRecordItemView itemView = new AssetRecordItemView(getContext());
            itemView.setData(entity);
            listBox.addView(itemView);
        }
        show();
    }

}
