/*
 * Runs login and logout for the app's member and keeps the current user info, which it shares with
 * UserLoginManager. Each login path stores a one-shot OnLoginListenr in a static field, sends its
 * request, and on success passes the member id to afterToLogin. afterToLogin fetches the full user
 * info, and afterToGetLoginInfos then saves that JSON to preferences, sets it in memory and
 * notifies observers. isLogined depends only on the member id, where "0" means logged out. The
 * same preference file also maps member ids to display names for getUserName.
 */
package com.brivivio.mo2o.core_base.manager.user;

import android.content.Context;
import android.text.TextUtils;

import appframe.module.http.utils.HttpResult;
import appframe.tool.SharedPreferensTool;
import appframe.utils.GsonUtil;

import bolts.Task;

import app.account.login.UserLoginManager;

import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.sdk.JpushManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.login.userinfos.WeChatLoginEntity;
import com.brivivio.mo2o.core_model.login.userinfos.WeChatLoginResult;

public class LoginManager {

    /**
     * SUCCEED and FAIL are the status values passed to onClone. STATUS_CHANGE is the code sent to
     * NotifyManager on login and on logout.
     */
    public static final int SUCCEED = 1;
    public static final int FAIL = 0;
    public static final int STATUS_CHANGE = 1;
    private static LoginManager mInstance;
    private Context context;

    private UserInfosGeter userInfosGeter;

    /**
     * Static, so it stays pending across calls. It is cleared after one success or failure so each
     * listener hears once, and a new login call replaces any pending one.
     */
    private static OnLoginListenr onLoginListenr;

    /**
     * One preference file holds both the user info JSON under loginStatusKey and name entries
     * keyed by member id.
     */
    public static final String loginStatusFileName = "LGUI";
    public static final String loginStatusKey = "userInfosJson";
    /**
     * Name from a third-party login, saved against the member id in afterToLogin. logOut and
     * clearUserName reset it.
     */
    String userName;
    private boolean isBindMobile = false;//是否是已绑定手机

    /**
     * 用户登陆返回回调
     */
    HttpStrContinuation<Task<HttpResult<String>>> loginCon = new HttpStrContinuation<Task<HttpResult<String>>>() {
        @Override
        public Task<HttpResult<String>> httpThen(String dataStr) throws Exception {
            // A null body does nothing, so the listener stays pending. A server failure reports
            // its message through fail.
            if (dataStr != null) {
                SimpleData data = GsonUtil.getObject(dataStr, SimpleData.class);
                if (data.isSucceed()) {
                    return afterToLogin(data.getData());
                }
                fail(data.getMsg());
            }
            return null;
        }
    };

    /**
     * 第三方登陆返回回调
     */
    HttpStrContinuation<Task<HttpResult<String>>> OtherloginCon = new HttpStrContinuation<Task<HttpResult<String>>>() {
        @Override
        public Task<HttpResult<String>> httpThen(String dataStr) throws Exception {
            if (dataStr != null) {
                WeChatLoginResult data = GsonUtil.getObject(dataStr, WeChatLoginResult.class);
                if (data.isSucceed()) {
                    WeChatLoginEntity weChatLogin=data.getData();
                    // Example: a flag of "0" sets isBindMobile to true, and any other value sets
                    // it to false.
                    isBindMobile = (weChatLogin.getIsBindMobile().equalsIgnoreCase("0")? true : false);
                    return afterToLogin(weChatLogin.getUser_id());
                }
                fail(data.getMsg());
            }
            return null;
        }
    };


    /**
     * Handles the user-info fetch that follows a login; this is the step that completes the login.
     */
    HttpStrContinuation<Object> logininfosCon = new HttpStrContinuation<Object>() {
        @Override
        public Object httpThen(String data) throws Exception {
            if (data != null) {
                afterToGetLoginInfos(data);
            }
            return null;
        }
    };

    /**
     * Handles a refresh of an existing login. Unlike logininfosCon it never calls the listener,
     * and it may log out on code "-99".
     */
    HttpStrContinuation<Object> userinfosCon = new HttpStrContinuation<Object>() {
        @Override
        public Object httpThen(String data) throws Exception {
            if (data != null) {
                afterToGetInfos(data);
            }
            return null;
        }
    };

    private LoginManager(Context context) {
        this.context = context;
        // Info saved by an earlier session is loaded at once, so isLogined holds across app
        // restarts. The user is the one UserLoginManager keeps, so both managers see one login.
        userInfosGeter = UserLoginManager.getInstance(context).getUserInfosGeter();
    }

    /**
     * Lazily creates one instance that holds the application context.
     */
    public static LoginManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LoginManager.class) {
                if (mInstance == null) {
                    mInstance = new LoginManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }


    /**
     * 用户登陆
     *
     * @param userName
     * @param pwd
     * @param cookieID
     * @param jPushID
     */
    public void login(String userName, String pwd, String cookieID, String jPushID, OnLoginListenr onLoginListenr) {
        // A login call made while already logged in sends nothing and never calls its listener.
        if (!isLogined()) {
            LoginManager.onLoginListenr = onLoginListenr;
            Mo2oRequestUtil.getInstance(context).login(userName, pwd, cookieID, jPushID)
                    .continueWith(loginCon, Task.UI_THREAD_EXECUTOR);
        }
    }

    public void loginSms(String userName, String pwd, String cookieID, String jPushID, OnLoginListenr onLoginListenr) {
        if (!isLogined()) {
            LoginManager.onLoginListenr = onLoginListenr;
            Mo2oRequestUtil.getInstance(context).loginSms(userName, pwd, cookieID, jPushID)
                    .continueWith(loginCon, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * userName is set even when already logged in, but it reaches preferences only through
     * afterToLogin.
     */
    public void OrderLogin(String come_from, String come_from_key, String union_id, String user_real_name, String sex, String user_image_url, String jpushId, OnLoginListenr onLoginListenr) {
        userName = user_real_name;
        if (!isLogined()) {
            LoginManager.onLoginListenr = onLoginListenr;
            Mo2oRequestUtil.getInstance(context)
                    .loginWeiXin(come_from, come_from_key, union_id, user_real_name, sex, user_image_url, "1", jpushId)
                    .continueWith(OtherloginCon, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * 更新用户信息
     *
     * @return
     */
    public Task<Object> updataUserInfos() {
        // When logged out no request is sent and a cancelled task is returned, so chained
        // continuations see isCancelled.
        return (isLogined() ? Mo2oRequestUtil.getInstance(context).
                getUserInfosGeter(userInfosGeter.getMemberId(), JpushManager.getInstance(MainApplicationUtil.getInstance()).getjPushId(), "0", "0").
                continueWith(userinfosCon, Task.UI_THREAD_EXECUTOR) : Task.cancelled());
    }

    /**
     * 退出登陆
     */
    public void logOut() {
        userName = null;
        // The saved JSON and the in-memory info are both cleared before observers are notified.
        if (isLogined()) {
            clearUserInfos();
            setUserInfos(null);
            onLogOutSec();
        }
    }

    /**
     * 注册登陆后调用
     *
     * @param userId
     * @return
     */
    public Task afterToLogin(String userId) {
        // The name entry maps the member id to userName, and it is written only when userName is
        // non-empty. In this class only OrderLogin sets userName.
        if (!TextUtils.isEmpty(userName)) {
            SharedPreferensTool sharedPreferensTool = new SharedPreferensTool(MainApplicationUtil.getInstance(), loginStatusFileName);
            sharedPreferensTool.put(userId, userName);
        }
        return Mo2oRequestUtil.getInstance(context).
                getUserInfosGeter(userId, JpushManager.getInstance(context).getjPushId(), "0", "0").
                continueWith(logininfosCon, Task.UI_THREAD_EXECUTOR);
    }

    public void afterToGetLoginInfos(String jsonStr) {
        UserInfosData userInfosData = GsonUtil.getObject(jsonStr, UserInfosData.class);
        // Info is saved and set before onLoginSec, so observers woken there read the new info.
        if (userInfosData.isSucceed()) {
            saveUserInfos(jsonStr);
            setUserInfos(userInfosData);
            onLoginSec();
        } else {
            fail(userInfosData.getMsg());
        }
    }

    public void afterToGetInfos(String jsonStr) {
        UserInfosData userInfosData = GsonUtil.getObject(jsonStr, UserInfosData.class);
        if (userInfosData.isSucceed()) {
            saveUserInfos(jsonStr);
            setUserInfos(userInfosData);
        } else {
            // Only code "-99" forces a logout; any other failure keeps the current info.
            if ("-99".equals(userInfosData.getCode())) {
                logOut();
            }
        }
    }

    private void fail(String msg) {
        if (onLoginListenr != null) {
            onLoginListenr.onClone(FAIL, msg);
            onLoginListenr = null;
        }
    }

    /**
     * Order: first the NotifyManager broadcast, then UserLoginManager, then the one-shot listener.
     */
    private void onLoginSec() {
        NotifyManager.notifyUpdate(STATUS_CHANGE, null);
        UserLoginManager.getInstance(context).notifyLoginStatusChangedOnLogin();
        if (onLoginListenr != null) {
            onLoginListenr.onClone(SUCCEED, "");
            onLoginListenr = null;
        }
    }

    private void onLogOutSec() {
        NotifyManager.notifyUpdate(STATUS_CHANGE, null);
        UserLoginManager.getInstance(context).notifyLoginStatusChanged();
    }

    /**
     * Example: member id "0" means logged out and "1024" means logged in. The comparison ignores
     * case.
     */
    public boolean isLogined() {
        return !userInfosGeter.getMemberId().equalsIgnoreCase("0");
    }
    public boolean isBindMobile() {
        return isBindMobile;
    }

    private void setUserInfos(UserInfosData userInfosData) {
        userInfosGeter.setUserInfos(userInfosData);
    }

    public UserInfosGeter getUserInfosGeter() {
        return userInfosGeter;
    }

    private void saveUserInfos(String userInfos) {
        SharedPreferensTool sharedPreferensTool = new SharedPreferensTool(MainApplicationUtil.getInstance(), loginStatusFileName);
        sharedPreferensTool.put(loginStatusKey, userInfos);
    }

    /**
     * Builds a fresh UserInfosGeter from the saved JSON. An entry that is missing, unparsable or
     * not marked succeeded leaves it unset, because any exception is swallowed.
     */
    private static UserInfosGeter openUserInfos() {
        UserInfosGeter userInfosGeter = new UserInfosGeter();
        SharedPreferensTool sharedPreferensTool = new SharedPreferensTool(MainApplicationUtil.getInstance(), loginStatusFileName);
        String userInfosJson = sharedPreferensTool.get(loginStatusKey);
        try {
            UserInfosData userInfosData = GsonUtil.getObject(userInfosJson, UserInfosData.class);
            if (userInfosData != null && userInfosData.isSucceed()) {
                userInfosGeter.setUserInfos(userInfosData);
            }
        } catch (Exception e) {
        }
        return userInfosGeter;
    }

    private static void clearUserInfos() {
        SharedPreferensTool sharedPreferensTool = new SharedPreferensTool(MainApplicationUtil.getInstance(), loginStatusFileName);
        sharedPreferensTool.remove(loginStatusKey);
    }

    /**
     * 清理登陆回调
     */

    public static void clearOnLoginListenr() {
        onLoginListenr = null;
    }

    /**
     * Returns the name saved for the current member id, or the server user name when none is
     * saved. Returns an empty string when logged out.
     */
    public String getUserName() {
        String s;
        if (isLogined()) {
            SharedPreferensTool sharedPreferensTool = new SharedPreferensTool(MainApplicationUtil.getInstance(), loginStatusFileName);
            s = sharedPreferensTool.get(userInfosGeter.getMemberId(), userInfosGeter.getUserName());
        } else {
            s = "";
        }
        return s;
    }

    public void clearUserName() {
        userName = null;
        if (isLogined()) {
            SharedPreferensTool sharedPreferensTool = new SharedPreferensTool(MainApplicationUtil.getInstance(), loginStatusFileName);
            sharedPreferensTool.remove(userInfosGeter.getMemberId());
        }
    }

    /**
     * Does nothing when logged out, since the key is the member id.
     */
    public void setUserName(String name) {
        if (isLogined()) {
            SharedPreferensTool sharedPreferensTool = new SharedPreferensTool(MainApplicationUtil.getInstance(), loginStatusFileName);
            sharedPreferensTool.put(userInfosGeter.getMemberId(), name);
        }
    }

    public interface OnLoginListenr {
        void onClone(int status, String msg);
    }
}
