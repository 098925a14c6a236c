/*
 * Drives the two-step card binding shown by a BindCardView. The first submitBind posts the
 * activation code for the logged-in member and handles the reply by its code: one reloads user
 * info, one stores the returned card entity through onBound, and the others show an error or a
 * message dialog. Once an entity is stored, later submitBind calls go to onBindCard, which
 * subclasses override to finish the binding; reset clears the entity so activation runs again. The
 * cancelable-dialog flag is set for the request and cleared when it completes.
 */
package h.f.a.vipcard.bind;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.vipcard.BindUserCardDeserializer;
import com.brivivio.mo2o.core_model.vipcard.BindUserCardEntity;
import com.brivivio.mo2o.core_model.vipcard.BindUserCardResult;

import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;

import bolts.Task;

public class BaseBindCardPresenter<T extends BindCardView> {

    public TitleBarActivity activity;
    public T view;

    /**
     * Null until activation returns code 2; it decides which step submitBind runs.
     */
    public BindUserCardEntity bindEntity;

    /**
     * Read once in the constructor, so a later login change is not reflected here.
     */
    public UserInfosGeter userInfo;

    public BaseBindCardPresenter(TitleBarActivity activity, T view) {
        this.activity = activity;
        this.view = view;
        userInfo = UserLoginManager.getInstance(activity).getUserInfosGeter();
    }

    public final void submitBind(){
        if (bindEntity == null){
            requestActivation();
        } else {
            onBindCard(bindEntity);
        }
    }

    /**
     * Empty hook; subclasses do the second binding step here.
     */
    public void onBindCard(BindUserCardEntity bindEntity) { }

    public final void requestActivation(){
        String verifyCode = view.getActivationCode();
        // An empty code only shows an error through the view; no request is sent.
        if (TextUtils.isEmpty(verifyCode)) {
            notifyError("请输入激活码");
        } else {
            activity.setCancelableDialogs(true);
            ApiClient.getInstance(activity).postActiveUsercatByActiveCode(userInfo.getMemberId(), verifyCode).continueWithTask(new LoggingContinuation<String, Task<UserLoginManager.LoginOutcome>>() {
                @Override
                public Task<UserLoginManager.LoginOutcome> onSuccess(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        Gson gson = new GsonBuilder().registerTypeAdapter(BindUserCardResult.class, new BindUserCardDeserializer()).create();
                        BindUserCardResult result = gson.fromJson(s, BindUserCardResult.class);
                        // Code 1 returns the reload task so its outcome reaches the next stage;
                        // codes 2 and 3 and any other code are handled here and fall through to
                        // return null.
                        if ("1".equalsIgnoreCase(result.getCode())){
                            return UserLoginManager.getInstance(activity).reloadUserInfo();
                        } else if ("2".equalsIgnoreCase(result.getCode())){
                            onBound(result.getData());
                        } else if ("3".equalsIgnoreCase(result.getCode())) {
                            notifyError(result.getMsg());
                        } else {
                            activity.createMessageDialog(result.getMsg());
                        }
                    }
                    // Reached on every path except code 1, including an empty reply.
                    activity.setCancelableDialogs(false);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR).continueWith(new TaskHandler<UserLoginManager.LoginOutcome, Object>() {
                @Override
                public Object handle(TaskSnapshot<UserLoginManager.LoginOutcome> snapshot) {
                    // Cleared again here because the code 1 path skips the clearing in the first
                    // stage.
                    activity.setCancelableDialogs(false);
                    // onFinish is called only when the chain was cancelled or the snapshot carries
                    // a result.
                    if (snapshot.isCancelled() || snapshot.hasResult()){
                        finishLoading();
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    public void notifyError(String message) {
        view.showError(message);
    }

    public void onBound(BindUserCardEntity entity){
        this.bindEntity = entity;
        view.onCardLoaded(entity);
    }

    public void reset(){
        bindEntity = null;
        view.onReset();
    }

    public void finishLoading(){
        view.onFinish();
    }

    /**
     * Empty hooks for subclasses.
     */
    public void onDestroy() {

    }

    public void onStart() {

    }

}
