/*
 * Adds the transfer step shared by the bind presenters. bindUserCard asks the server to move user
 * info between two accounts and, if the reply succeeds, refreshes login state for the second id.
 * It sets and clears the cancelable-dialog flag around the request and calls finishLoading when
 * the chain ends as the base activation flow does.
 */
package h.f.a.vipcard.bind;

import android.text.TextUtils;

import com.brivivio.mo2o.core_model.ResultEntity;

import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.core.ui.common.json.JsonUtils;

import bolts.Task;

public class BindUserCardBase<T extends BindCardView> extends BaseBindCardPresenter<T> {
    public BindUserCardBase(TitleBarActivity activity, T view) {
        super(activity, view);
    }

    /**
     * hadUseUserId is the account whose user info is refreshed after a successful transfer.
     */
    public void bindUserCard(final String memberId, final String hadUseUserId){
        activity.setCancelableDialogs(true);
        ApiClient.getInstance(activity).sysTransferUserInfo(memberId, hadUseUserId)
                .continueWithTask(new StringContinuation<Task<UserLoginManager.LoginOutcome>>() {
                    @Override
                    public Task<UserLoginManager.LoginOutcome> onSuccess(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            ResultEntity result = JsonUtils.fromJson(s, ResultEntity.class);
                            // A failed reply shows its message; an empty reply shows nothing and
                            // ends the chain with a null result.
                            if (result.isSucceed()) {
                                // Returning this task makes the refresh outcome the input of the
                                // next stage.
                                return UserLoginManager.getInstance(activity)
                                        .refreshUserInfoByMember(hadUseUserId);
                            } else {
                                activity.createMessageDialog(result.getMsg());
                            }
                        }
                        // Not reached on the success path, which is why the next stage clears the
                        // flag again.
                        activity.setCancelableDialogs(false);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR).continueWith(new TaskHandler<UserLoginManager.LoginOutcome, Object>() {
            @Override
            public Object handle(TaskSnapshot<UserLoginManager.LoginOutcome> snapshot) {
                activity.setCancelableDialogs(false);
                // onFinish is called only when the chain was cancelled or the snapshot carries a
                // result.
                if (snapshot.isCancelled() || snapshot.hasResult()) {
                    finishLoading();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
