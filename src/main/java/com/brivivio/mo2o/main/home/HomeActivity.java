/*
 * Hosts the main tabbed screen; its view and tab selection belong to a MainCevBlock presenter
 * created in onCreate. startWithFuncType first tries to select tabs in a HomeActivity found
 * through the caller's parent chain. Only when that fails does it launch a new intent carrying the
 * function types as JSON under "functype". handleFuncType reads that extra in onCreate and in
 * onNewIntent and passes it to the presenter. Back uses a two-press exit: the first press shows a
 * toast and sets a static flag for two seconds, and a second press within that time broadcasts
 * exit.
 */
package com.brivivio.mo2o.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.agent.AgentMineTagView;
import com.brivivio.mo2o.agent.AgentMyCommTagView;
import com.brivivio.mo2o.core_base.service.TaskService;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.obsalor.PushMessageReceiver;

import app.download.ExitReceiver;
import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.constant.AppConstants;
import app.startup.AgreementManager;
import app.account.login.BuyCarsCache;
import app.account.login.UserLoginManager;
import app.startup.SdkHelper;
import app.core.page.TitleBarActivity;
import app.util3.ShareImgStore;
import app.home.tab.MainCevBlock;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
public class HomeActivity extends TitleBarActivity {

    public MainCevBlock presenter;
    /**
     * Static, so it is shared by every instance. It is set by the first back press and cleared by
     * the timer through setExitPending.
     */
    public static Boolean exitPending = false;

    @Override
    public void openDefaultPage() {
        // nothing
    }

    /**
     * CLEAR_TOP removes activities above an existing HomeActivity. NEW_TASK is added for
     * non-Activity contexts because they have no task to start into.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(HomeActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithFuncType(Context context, String... funcTypes) {
        // 尝试在已有的 HomeActivity 中处理
        if (tryHandleInHome(context, funcTypes)) {
            return;
        }

        Intent intent = new Intent(context, FuncRouter.resolveRedirect(HomeActivity.class));
        intent.putExtra("functype", JsonUtils.toJson(funcTypes));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Walks up getParent links recursively, which covers embedded child activities, and returns
     * null when no HomeActivity is in the chain.
     */
    public static HomeActivity findHomeActivity(Activity act) {
        if (act instanceof HomeActivity) {
            return (HomeActivity) act;
        }

        Activity parent = act.getParent();
        if (null != parent) {
            return findHomeActivity(parent);
        }

        return null;
    }

    /**
     * Returns false for a non-Activity context, when no HomeActivity is found, or when the
     * presenter rejects the types; in each case startWithFuncType falls back to launching an
     * intent.
     */
    public static boolean tryHandleInHome(Context context, String... funcTypes) {
        HomeActivity ha = null;
        if (context instanceof Activity) {
            ha = findHomeActivity((Activity) context);
        }

        if (ha == null) {
            return false;
        }

        return ha.dispatchFuncTypes(true, funcTypes);
    }

    public final void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            showToastWithDuration(getString(R.string.exit_system), 2000);
            // The Timer fires on a background thread after 2000 ms, matching the toast duration,
            // and only resets the static flag.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    setExitPending(false);
                }
            }, 2000);
        } else {
            ExitReceiver.sendExitBroadcast(this);
        }
    }

    public final void initData() {
        handleFuncType();
        SdkHelper.getInstance(this).init();
        // The upload resume runs through TaskService as a RetryableTask using the application
        // context, not this activity.
        TaskService.enqueueTask(this, new TaskService.RetryableTask() {
            @Override
            public Boolean call() {
                ShareImgStore.getInstance(MainApplication.getInstance())
                        .resumeUploads();
                return true;
            }
        });

        // 检查推送内容
        PushMessageReceiver.flushPendingIntent(getApplicationContext());

        // 判断之前是否已同意用户协议
        AgreementManager.getInstance(this).checkAgreed();
    }

    public static Boolean setExitPending(Boolean pending) {
        exitPending = pending;
        return pending;
    }

    public final void handleFuncType() {
        // The extra defaults to FuncType.HOME. The value is parsed as a JSON string array; if
        // parsing throws, the raw string is dispatched as a single function type instead.
        String activesJson = getExtraString("functype", FuncType.HOME);
        try {
            dispatchFuncTypes(false, JsonUtils.fromJson(activesJson, String[].class));
        } catch (Exception e) {
            dispatchFuncTypes(false, activesJson);
        }
    }

    /**
     * fromKey is true when called through tryHandleInHome and false when called from the intent
     * extra; the presenter decides what the flag changes.
     */
    public final boolean dispatchFuncTypes(boolean fromKey, String... funcTypes) {
        return presenter.selectTabByFunc(fromKey, funcTypes);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down press of Back is consumed here, so the two-press exit runs at key dispatch
        // instead of through the normal back handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first posts a hide for either tag view that has a pending show, then
        // dispatches normally.
        if (AgentMineTagView.pendingShow) {
            AgentMineTagView.postHideAction();
        }
        if (AgentMyCommTagView.pendingShow) {
            AgentMyCommTagView.postHideAction();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        super.onCreate(savedInstanceState);
        // The presenter must exist before setContentView, initData and onDestroy, because all of
        // them use it.
        this.presenter = new MainCevBlock(this);
        setContentView(presenter.getItemView());
        initData();
    }

    @Override
    public void finish() {
        // Every finish call on this activity goes through finishWithoutAnimation.
        finishWithoutAnimation();
    }

    @Override
    public void onDestroy() {
        presenter.unregisterListeners();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-runs tab selection from the "functype" extra each time a new intent arrives.
        handleFuncType();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes BuyCarsCache on every resume, using the current member id and the app's device
        // id.
        UserInfosGeter userInfosGeter = UserLoginManager.getInstance(this).getUserInfosGeter();
        BuyCarsCache.getInstance(this).refreshBuyCount(userInfosGeter.getMemberId(),
                AppConstants.deviceId);
    }
}
