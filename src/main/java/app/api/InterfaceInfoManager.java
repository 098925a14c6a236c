/*
 * Fetches the "app" interface list from the API and stores each entry's minimum access interval in
 * preferences, keyed by interface name. A lazily created singleton holds the application context,
 * which fetchAppInterfaces hands to ApiClient. On success the list goes to saveInterfaceInfos,
 * which buffers every put and writes them with one commit.
 */
package app.api;

import android.content.Context;

import app.api.data.InterfaceDbConfig;
import app.prefs.PrefsHelper;
import app.task.LoggingContinuation;
import app.util.Result;

import com.brivivio.mo2o.core_model.Interfaceinfos.InterfaceInfosEntity;
import com.brivivio.mo2o.core_model.Interfaceinfos.InterfaceInfosResult;

import bolts.Task;

import java.util.List;

public class InterfaceInfoManager {
    public static InterfaceInfoManager instance;
    public Context appContext;

    public InterfaceInfoManager(Context context) {
        // The application context is kept rather than the caller's, so the long-lived singleton
        // does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    public static InterfaceInfoManager getInstance(Context context) {
        // Only the first call's context is used; later calls ignore their argument and return the
        // existing instance.
        if (instance == null) {
            synchronized (InterfaceInfoManager.class) {
                if (instance == null) {
                    instance = new InterfaceInfoManager(context);
                }
            }
        }
        return instance;
    }

    public final void saveInterfaceInfos(List<InterfaceInfosEntity> list) {
        PrefsHelper helper = InterfaceDbConfig.getPrefs();
        // Puts are buffered between beginEdit and the single commit below, so the whole list is
        // written in one step.
        helper.beginEdit();
        for (InterfaceInfosEntity entity : list) {
            helper.putStringNoCommit(entity.getName(), entity.getMin_access_interval());
        }
        helper.commit();
    }

    public Task<Boolean> fetchAppInterfaces() {
        Task<Result<InterfaceInfosResult>> appList = ApiClient.getInstance(appContext).getInterfaceList("app");
        return appList.continueWith(new LoggingContinuation<InterfaceInfosResult, Boolean>() {
            @Override
            public Boolean onSuccess(InterfaceInfosResult data) {
                setShowErrors(false);
                // A missing response or list yields false and leaves the stored intervals
                // unchanged.
                if (data == null || data.getData() == null) return false;
                saveInterfaceInfos(data.getData());
                return true;
            }
        });
    }
}
