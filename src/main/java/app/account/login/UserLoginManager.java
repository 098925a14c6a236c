/*
 * Owns the logged-in user's profile as one UserInfosGeter that is updated in place, and caches the
 * raw profile JSON in preferences "LGUI" under "userInfosJson". Logins go through the login API
 * and a callback that reads user_id, then fetchUserInfo, then loginCallback. loginCallback saves
 * and applies the profile and posts "LOGIN_STATUS_CHANGE". Refreshes use refreshCallback, which
 * saves and applies the profile the same way and logs out on code "-99". The login methods require
 * the logged-out state and the refresh methods require the logged-in state; otherwise they return
 * Task.cancelled() without any request.
 */
package app.account.login;

import android.content.Context;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.LoginResult;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.login.userinfos.WeChatLoginEntity;
import com.brivivio.mo2o.core_model.login.userinfos.WeChatLoginResult;

import app.api.ApiClient;
import bolts.Task;
import app.core.MainApplication;
import app.core.ui.common.json.JsonUtils;
import app.prefs.PrefsHelper;
import app.startup.SdkHelper;
import app.task.StringContinuation;
import app.task.LoggingContinuation;
import app.util2.DialogHelper;
import app.util2.EventBus;

public class UserLoginManager {

    public static UserLoginManager instance;

    /**
     * Deletes only the cached JSON; the in-memory profile is untouched.
     */
    public static void clearUserInfosCache() {
        PrefsHelper prefs = new PrefsHelper(
                MainApplication.getInstance(), "LGUI");
        prefs.remove("userInfosJson");
    }

    /**
     * Double-checked lazy singleton built on the application context; the constructor restores the
     * previous session from the preferences cache.
     */
    public static UserLoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserLoginManager.class) {
                if (instance == null) {
                    instance = new UserLoginManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public Context context;

    /**
     * Written by the WeChat login callback: true when the server reports isBindMobile as "0",
     * false for any other value.
     */
    public boolean needsMobileBind;

    /**
     * Assigned only in the constructor. Later changes go through userInfos.setUserInfos, so
     * holders of this reference see logins and logouts.
     */
    public UserInfosGeter userInfos;

    public UserLoginManager(Context context) {
        this.context = context;
        userInfos = loadUserInfos();
    }

    /**
     * Codes are 1 for success, -1 when the login call fails and -2 when the user-info call fails.
     * The message carries the server's text.
     */
    public static class LoginOutcome {
        public int code;
        public String message;

        public LoginOutcome(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * The success outcome, code 1 with an empty message.
         */
        public LoginOutcome() {
            code = 1;
            message = "";
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return (code == 1) || (code == 1);
        }
    }

    /**
     * Used after fetchUserInfo; a successful profile here counts as a login and posts the status
     * event.
     */
    public StringContinuation<LoginOutcome> loginCallback = new StringContinuation<LoginOutcome>() {
        @Override
        public LoginOutcome onSuccess(String data) {
            if (data != null) {
                return parseLoginResponse(data);
            }
            return null;
        }
    };

    /**
     * Used by the refresh methods; a success updates the profile without posting an event.
     */
    public StringContinuation<LoginOutcome> refreshCallback = new StringContinuation<LoginOutcome>() {
        @Override
        public LoginOutcome onSuccess(String data) {
            setShowErrors(false);
            if (data != null) {
                return parseUserInfoResponse(data);
            }
            return null;
        }
    };

    /**
     * Handles the mobile login reply. On success it chains into fetchUserInfo with the returned
     * user_id; on failure it yields code -1. A null body shows a toast and returns a null task.
     */
    public StringContinuation<Task<LoginOutcome>> loginResultCallback =
            new StringContinuation<Task<LoginOutcome>>() {
                @Override
                public Task<LoginOutcome> onSuccess(String data) {
                    setShowErrors(false);
                    if (data != null) {
                        LoginResult result = JsonUtils.fromJson(data, LoginResult.class);
                        if (result.isSucceed()) {
                            final String userId = result.getData().getUser_id();
                            return fetchUserInfo(userId);
                        } else {
                            return Task.forResult(new LoginOutcome(-1, result.getMsg()));
                        }
                    }
                    final String message = context
                            .getString(R.string.authorization_failed2);
                    DialogHelper.from(context).showToast(message);
                    return null;
                }
            };

    /**
     * Like loginResultCallback, but it also records from isBindMobile whether the WeChat account
     * still needs a mobile number.
     */
    public StringContinuation<Task<LoginOutcome>> wechatLoginCallback =
            new StringContinuation<Task<LoginOutcome>>() {
                @Override
                public Task<LoginOutcome> onSuccess(String data) {
                    setShowErrors(false);
                    if (data != null) {
                        WeChatLoginResult result = JsonUtils.fromJson(data, WeChatLoginResult.class);
                        if (result.isSucceed()) {
                            WeChatLoginEntity loginData = result.getData();
                            String identifier = loginData.getIsBindMobile();
                            boolean needsMobileBind = identifier.equalsIgnoreCase("0");
                            UserLoginManager.this.needsMobileBind = needsMobileBind;
                            String userId = loginData.getUser_id();
                            return fetchUserInfo(userId);
                        } else {
                            return Task.forResult(new LoginOutcome(-1, result.getMsg()));
                        }
                    }
                    final String message = context
                            .getString(R.string.authorization_failed2);
                    DialogHelper.from(context).showToast(message);
                    return null;
                }
            };

    /**
     * True only when the call succeeded and the value differs from the stored points: stored "120"
     * and received "150" updates the value and gives true, while "120" gives false.
     */
    public StringContinuation<Boolean> pointsCallback = new StringContinuation<Boolean>() {
        @Override
        public Boolean onSuccess(String data) {
            setShowErrors(false);
            if (data != null) {
                final SimpleData simpleData = JsonUtils.fromJson(
                        data, SimpleData.class);
                if (simpleData.isSucceed() &&
                        !simpleData.getData().equalsIgnoreCase(
                                userInfos.getPoints())) {
                    userInfos.setPoints(simpleData.getData());
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Saves the raw JSON before it applies the profile, so loadUserInfos can restore the same
     * session after a restart.
     */
    public LoginOutcome parseLoginResponse(String data) {
        UserInfosData userInfo = JsonUtils.fromJson(data, UserInfosData.class);
        if (userInfo.isSucceed()) {
            saveUserInfosJson(data);
            setUserInfos(userInfo);
            notifyLoginStatusChangedOnLogin();
            return new LoginOutcome();
        } else {
            return new LoginOutcome(-2, userInfo.getMsg());
        }
    }

    /**
     * Code "-99" from the server ends the local session through logout. Other failures only yield
     * code -2.
     */
    public LoginOutcome parseUserInfoResponse(String data) {
        final UserInfosData userInfo = JsonUtils.fromJson(data, UserInfosData.class);
        if (userInfo.isSucceed()) {
            saveUserInfosJson(data);
            setUserInfos(userInfo);
            return new LoginOutcome(1, "");
        } else {
            if ("-99".equals(userInfo.getCode())) {
                logout();
            }
            return new LoginOutcome(-2, userInfo.getMsg());
        }
    }

    /**
     * Loads the profile with the push channel from SdkHelper and the two "0" flags. It is used
     * only during login, so it goes through loginCallback.
     */
    public Task<LoginOutcome> fetchUserInfo(final String userId) {
        ApiClient client = ApiClient.getInstance(context);
        SdkHelper operator = SdkHelper.getInstance(context);
        String channel = operator.getChannel();
        return client.getUserInfoPush(userId, channel, "0", "0").continueWith(loginCallback, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The profile returned for userId replaces the current one, so passing another account's id
     * switches the session to that account.
     */
    public Task<LoginOutcome> refreshUserInfoByMember(final String userId) {
        if (isLoggedIn()) {
            ApiClient client = ApiClient.getInstance(context);
            SdkHelper operator = SdkHelper.getInstance(
                    MainApplication.getInstance());
            String channel = operator.getChannel();
            return client.getUserInfoPush(userId, channel, "0", "0").continueWith(refreshCallback, Task.UI_THREAD_EXECUTOR);
        } else {
            return Task.cancelled();
        }
    }

    /**
     * Starts an SMS-code login. The result is a task of LoginOutcome, or null when the reply body
     * was null.
     */
    public Task<LoginOutcome> loginWithMobile(String mobile, String checkCode,
                                              String pushChannelId, String pushChannelSource) {
        if (isLoggedIn()) {
            return Task.cancelled();
        } else {
            final ApiClient client = ApiClient.getInstance(context);
            return client.loginByCaptchaBindPush(mobile, checkCode,
                    pushChannelId, pushChannelSource)
                    .continueWithTask(loginResultCallback, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Sends the WeChat identity with the fixed flag "1" and the channel; wechatLoginCallback sets
     * needsMobileBind before it fetches the profile.
     */
    public Task<LoginOutcome> loginWithThirdParty(
            String platformName, String platformId, String platformCheck,
            String nick, String sex, String icon, String channel) {
        if (isLoggedIn()) {
            return Task.cancelled();
        } else {
            final ApiClient client = ApiClient.getInstance(context);
            return client.loginByWechat(platformName, platformId, platformCheck,
                    nick, sex, icon, "1", channel)
                    .continueWithTask(wechatLoginCallback, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Does nothing when no one is logged in, so no status event is posted twice. Otherwise it
     * removes the cache, passes null into the shared profile and posts the event.
     */
    public void logout() {
        if (isLoggedIn()) {
            clearUserInfosCache();
            setUserInfos(null);
            notifyLoginStatusChanged();
        }
    }

    public Task<Void> refreshCurrencyAmount() {
        if (isLoggedIn()) {
            ApiClient client = ApiClient.getInstance(MainApplication.getInstance());
            return client.getUserScurrencyAmount(userInfos.getMemberId())
                    .continueWith(new LoggingContinuation<SimpleData, Void>() {
                        @Override
                        public Void onSuccess(SimpleData data) {
                            setShowErrors(false);
                            if (data != null && data.isSucceed()) {
                                UserInfosGeter userInfo = userInfos;
                                // Checked again because the session may have ended while the
                                // request was in flight.
                                if (userInfo.isLogined()) {
                                    userInfo.setScurrencyAmount(data.getData());
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        } else {
            return Task.cancelled();
        }
    }

    public Task<LoginOutcome> reloadUserInfo() {
        if (isLoggedIn()) {
            final ApiClient client = ApiClient.getInstance(context);
            SdkHelper operator = SdkHelper.getInstance(
                    MainApplication.getInstance());
            final String channel = operator.getChannel();
            return client.getUserInfoPush(userInfos.getMemberId(), channel,
                            "0", "0").continueWith(refreshCallback, Task.UI_THREAD_EXECUTOR);
        } else {
            return Task.cancelled();
        }
    }

    /**
     * The Boolean result tells the caller whether the points changed.
     */
    public Task<Boolean> refreshPoints() {
        if (isLoggedIn()) {
            final ApiClient client = ApiClient.getInstance(context);
            return client.getUserLastPoint(userInfos.getMemberId())
                    .continueWith(pointsCallback, Task.UI_THREAD_EXECUTOR);
        } else {
            return Task.cancelled();
        }
    }

    public UserInfosGeter getUserInfosGeter() {
        return userInfos;
    }

    public boolean isLoggedIn() {
        return userInfos.isLogined();
    }

    /**
     * Both notify methods post the same event with no payload; listeners re-read the state from
     * this manager.
     */
    public final void notifyLoginStatusChanged() {
        EventBus.post2("LOGIN_STATUS_CHANGE", null);
    }

    public final void notifyLoginStatusChangedOnLogin() {
        EventBus.post2("LOGIN_STATUS_CHANGE", null);
    }

    public final void saveUserInfosJson(String data) {
        PrefsHelper prefs = new PrefsHelper(
                MainApplication.getInstance(), "LGUI");
        prefs.putString("userInfosJson", data);
    }

    public final void setUserInfos(
            UserInfosData userInfo) {
        userInfos.setUserInfos(userInfo);
    }

    /**
     * Rebuilds the profile from the cached JSON. A missing or unparseable cache, or a cached reply
     * that was not a success, gives an empty UserInfosGeter and never null.
     */
    public static UserInfosGeter loadUserInfos() {
        UserInfosGeter geter = new UserInfosGeter();
        PrefsHelper prefs = new PrefsHelper(
                MainApplication.getInstance(), "LGUI");
        String lastUserInfoStr = prefs.getString("userInfosJson");
        try {
            UserInfosData infos = JsonUtils.fromJson(lastUserInfoStr, UserInfosData.class);
            if (infos != null && infos.isSucceed()) {
                geter.setUserInfos(infos);
                return geter;
            }
        } catch (Exception e) {
        }
        return geter;
    }

}
