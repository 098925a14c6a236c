/*
 * Runs the splash screen. It plays a one-shot GIF, waits one second after it ends, then checks
 * whether the user agreement was accepted; if so it starts tracking, the interface fetch, the
 * version request and SDK setup. Two flags gate the final step: timerDone is set when the
 * post-animation agreement check finishes, and dataReady is set when the version request finishes.
 * checkReady hands off to VersionManager.checkVersion only when both are set. An event delivered
 * to the EventBus subscriber registered under this class calls navigateNext, which closes the
 * splash and opens either the guide or the home screen. onDestroy releases the GIF, cancels the
 * pending version callback and unsubscribes.
 */
package com.brivivio.mo2o.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.EventBus;
import app.download.ExitReceiver;
import app.core.MainApplication;
import app.startup.AgreementManager;
import app.startup.VersionManager;
import app.api.InterfaceInfoManager;
import app.visitlog.VisitLogManager;
import app.core.page.TitleBarActivity;
import app.util3.FirstInHelper;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.main.home.HomeActivity;

import bolts.CancellationTokenSource;
import bolts.Task;

import app.anim.DisplayUtils;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class WelcomeActivity extends TitleBarActivity {

    public static final String TAG = WelcomeActivity.class.getSimpleName();

    public TextView versionText;
    public ImageView welcomeImage;
    public GifDrawable animDrawable;
    public AnimationListener callback;
    public CancellationTokenSource loader;

    /**
     * Together with timerDone, records which of the two asynchronous steps has finished;
     * checkReady needs both.
     */
    public boolean dataReady = false;
    public boolean timerDone = false;

    public String versionName;

    /**
     * Ignores the event's what and args; any delivery moves on to the next screen.
     */
    public EventBus.EventSubscriber eventListener = new EventBus.EventSubscriber() {
        @Override
        public void onEvent(Object what, Object args) {
            proceed(WelcomeActivity.this);
        }
    };

    @Override
    public void openDefaultPage() {
        // Intentionally empty
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subscribed before super.onCreate so the listener is in place for the whole lifetime;
        // onDestroy removes it with unsubscribeAll.
        EventBus.subscribe(WelcomeActivity.class, eventListener);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initVersionText();
        initState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the GIF and cancelling the token after super.onDestroy means no animation
        // callback or version continuation acts on the destroyed activity.
        releaseAnimation();
        cancelLoading();
        EventBus.unsubscribeAll(eventListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during the splash broadcasts an exit through ExitReceiver and consumes the key
        // instead of just closing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitReceiver.sendExitBroadcast(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets both flags and creates a fresh token source before the animation starts, so
     * loadConfig always has a token to attach to.
     */
    public final void initState() {
        timerDone = false;
        dataReady = false;
        loader = new CancellationTokenSource();
        startSplashAnimation();
    }

    public final void initVersionText() {
        versionText = (TextView) this.findViewById(R.id.tv_version_welcome);
        versionName = DisplayUtils.getVersionName(this);
        // The welcome_version string is used as a format pattern with the version name as its
        // argument.
        versionText.setText(String.format(this.getString(R.string.welcome_version), versionName));
    }

    public final void initAnalytics() {
        InterfaceInfoManager.getInstance(this).fetchAppInterfaces();
    }

    public final void initTracking() {
        VisitLogManager.init(this);
    }

    public final void startSplashAnimation() {
        welcomeImage = (ImageView) findViewById(R.id.welcome_img);

        try {
            // Loading, configuring and starting the GIF all happen inside the try; if any step
            // throws, the exception is ignored and the steps after it, including adding the
            // listener, do not run.
            animDrawable = new GifDrawable(getResources(), R.drawable.welcome_bg);

            // 动画结束后等待一秒，再判断之前是否已同意用户协议
            callback = loopNumber -> Task.delay(1000L).continueWithTask(delayed ->
                    AgreementManager.getInstance(this).checkAgreed()
                            .continueWith(task -> {
                                // timerDone is set whatever the agreement result. Only a completed
                                // task whose result is exactly Boolean.TRUE continues; false, null
                                // or a failed check closes the activity and ends the process.
                                timerDone = true;
                                if (task.isCompleted() && Boolean.TRUE.equals(task.getResult())) {
                                    initAfterSplash();
                                } else {
                                    finish();
                                    System.exit(0);
                                }
                                return Boolean.FALSE;
                            }), Task.UI_THREAD_EXECUTOR);

            // 1. 播放动画
            animDrawable.setLoopCount(1);
            // A loop count of 1 plays the GIF once, so the end-of-animation listener runs once.
            animDrawable.setSpeed(1.0f);
            animDrawable.addAnimationListener(callback);
            welcomeImage.setImageDrawable(animDrawable);
            animDrawable.start();
        } catch (Exception e) {
            // Intentionally empty
        }
    }

    public static void proceed(WelcomeActivity welcomeActivity) {
        welcomeActivity.navigateNext();
    }

    /**
     * Finishes the splash before starting the next screen so it is not left in the back stack.
     */
    public final void navigateNext() {
        finishWithoutAnimation();
        // Builds a per-version key: version code 12 gives "V12-WelcomeActivity". Because the key
        // includes the version code, each new version code is checked separately by
        // checkAndMarkFirstIn.
        String key = "V" + DisplayUtils.getVersionCode(this) + "-" + TAG;
        if (FirstInHelper.checkAndMarkFirstIn(key)) {
            // 引导页面
            GuideActivity.start(this);
        } else {
            // 首页
            HomeActivity.start(this);
        }
    }

    public final void loadConfig() {
        // continueWith runs the callback whether the request succeeds or fails, so dataReady is
        // always set unless the token has been cancelled. The callback runs on the UI thread.
        VersionManager.getInstance(this).requestVersion()
                .continueWith(task -> {
                    dataReady = true;
                    checkReady();
                    return null;
                }, Task.UI_THREAD_EXECUTOR, loader.getToken());
    }

    public final void cancelLoading() {
        loader.cancel();
    }

    public final void releaseAnimation() {
        // Guarded so the method does nothing for the GIF when it never loaded; the listener is
        // removed before stop and recycle, and the field is cleared so the drawable is not reused.
        if (animDrawable != null) {
            if (callback != null) {
                animDrawable.removeAnimationListener(callback);
            }
            animDrawable.stop();
            animDrawable.recycle();
            animDrawable = null;
        }

        if (null != welcomeImage) {
            welcomeImage = null;
        }
    }

    public final void checkReady() {
        // For example, if the version request completes before the agreement check, dataReady is
        // true but timerDone is false, so nothing happens until initAfterSplash calls this method
        // again.
        if (timerDone && dataReady) {
            setCancelableDialogs(false);
            VersionManager.getInstance(this)
                    .checkVersion(this);
        }
    }

    /**
     * Runs only after the agreement is confirmed. loadConfig starts the request, and the closing
     * checkReady covers the case where dataReady was already set by the time the SDKs are
     * initialised.
     */
    public final void initAfterSplash() {
        initTracking();
        initAnalytics();
        loadConfig();
        MainApplication.getInstance().initSdks();
        checkReady();
    }
}
