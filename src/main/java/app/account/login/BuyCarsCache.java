/*
 * Keeps the buy count in the current user's profile in step with the server. The count is stored
 * as a string in the UserInfosGeter owned by UserLoginManager. refreshBuyCount fetches the storage
 * count for a user and channel, and passes it to setBuyCount, which writes it into that profile.
 */
package app.account.login;

import android.content.Context;
import android.text.TextUtils;

import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.api.ApiClient;
import app.core.ui.common.json.JsonUtils;
import app.task.StringContinuation;

public class BuyCarsCache {

    public static BuyCarsCache instance;

    /**
     * Double-checked lazy singleton; the application context is kept so that no Activity is held.
     */
    public static BuyCarsCache getInstance(Context context) {
        if (instance == null) {
            synchronized (BuyCarsCache.class) {
                if (instance == null) {
                    instance = new BuyCarsCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public Context context;
    public BuyCarsCache(Context context) {
        this.context = context;
    }

    /**
     * Writes the count as decimal text, for example 3 becomes "3", into whatever profile
     * UserLoginManager holds at this moment.
     */
    public void setBuyCount(int buyCount){
        UserInfosGeter userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
        userInfo.setBuyCars(buyCount + "");
    }

    /**
     * The request is not started unless the caller asks; there is no polling.
     */
    public void refreshBuyCount(String userId, String channel){
        ApiClient.getInstance(context)
                .getStorageCount(userId, channel)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String data) {
                        // An empty or null body leaves the stored count unchanged.
                        if (!TextUtils.isEmpty(data)) {
                            SimpleData simpleData = JsonUtils.fromJson(data, SimpleData.class);
                            int storageCount = 0;
                            try {
                                // A non-numeric data value, for example "abc", is logged and
                                // stored as 0, so the count is reset rather than left as it was.
                                storageCount = Integer.parseInt(simpleData.getData());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            setBuyCount(storageCount);
                        }

                        return null;
                    }
                });
    }

}
