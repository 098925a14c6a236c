/*
 * A single process-wide instance fetches the logged-in member's agent application status and keeps
 * it in an AgentStatusGetter, which other code reads through getAgentStatusGetter.
 * fetchAgentStatus asks ApiClient for the status and updates the stored entity on the UI thread.
 */
package app.startup;

import android.content.Context;

import com.brivivio.mo2o.core_model.agent.AgentStatusGetter;
import com.brivivio.mo2o.core_model.agent.AgentStatusResult;

import bolts.Task;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.task.LoggingContinuation;

/** 代理资格申请状态管理器 */
public class AgentStatusManager {

    public Context context;

    public AgentStatusGetter agentStatusGetter;
    public static AgentStatusManager instance;

    public AgentStatusManager(Context context){
        this.context = context;
        agentStatusGetter = new AgentStatusGetter();
    }

    /**
     * The instance is created once and keeps the application context, so no Activity passed in by
     * a caller is retained.
     */
    public static AgentStatusManager getInstance(Context context){
        if (instance == null) {
            synchronized (AgentStatusManager.class) {
                if(instance == null){
                    instance = new AgentStatusManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public AgentStatusGetter getAgentStatusGetter() {
        return agentStatusGetter;
    }

    /**
     * When logged out, returns Task.cancelled() at once without contacting the server.
     */
    public Task<Boolean> fetchAgentStatus(){
        if(!UserLoginManager.getInstance(context).isLoggedIn()){
            return Task.cancelled();
        }
        String memId = UserLoginManager.getInstance(context)
                .getUserInfosGeter().getMemberId();
        // This runs through LoggingContinuation, which calls onSuccess(null) on a failed request,
        // so the task resolves true even then, and the stored entity keeps its previous value.
        return ApiClient.getInstance(context)
                .getAgentStatus(memId)
                .continueWith(new LoggingContinuation<AgentStatusResult, Boolean>() {
                    @Override
                    public Boolean onSuccess(AgentStatusResult localResult) {
                        if (localResult != null) {
                            // A succeeded response stores its data, and a failed response clears
                            // the stored status to null.
                            if (localResult.isSucceed()) {
                                //保存代理资格申请状态
                                agentStatusGetter.setAgentStatusEntity(localResult.getData());
                            }else{
                                agentStatusGetter.setAgentStatusEntity(null);
                            }
                        }
                        return true;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }
}
