/*
 * A point marker that other views drive by posting show, dismiss or close actions under its event
 * tag while it is attached. Showing is refused when no member is logged in or when this member's
 * closed flag is stored. Closing stores that flag and hides the point.
 */
package com.brivivio.mo2o.agent;

import android.content.Context;
import android.util.AttributeSet;

import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.account.login.UserLoginManager;
import app.core.MainApplication;
import app.prefs.PrefsHelper;
import support.ui.point.BasePointView;
import app.util2.EventBus;

public class MyCommPointView extends BasePointView {

    public static String eventTag = "";
    public static String closeFlagPrefix = "isCloseMyCommPoint";
    //Event action
    public static String showAction = "";
    public static String dismissAction = "";
    public static String closeAction = "";

    public UserInfosGeter userInfos;

    /**
     * Flag key example: member 42 maps to isCloseMyCommPoint_42, read with a default of 0.
     */
    public PrefsHelper prefs = new PrefsHelper(MainApplication.getInstance(), eventTag);

    public static void postCloseAction() {
        EventBus.post2(eventTag, closeAction);
    }

    public static void postDismissAction() {
        EventBus.post2(eventTag, dismissAction);
    }

    public static void postShowAction() {
        EventBus.post2(eventTag, showAction);
    }

    public MyCommPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUserInfos();
    }

    public final void initUserInfos() {
        userInfos = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
    }

    public EventBus.MainThreadSubscriber eventListener = new EventBus.MainThreadSubscriber() {

        @Override
        public void onEvent(Object sender, Object action) {
            // Only the action is compared, not the sender, and the first matching branch runs.
            if (showAction.equals(action)) {
                showPoint();
            } else if (dismissAction.equals(action)) {
                // Dismiss hides without storing the flag, so a later show action can bring the
                // point back.
                hidePoint();
            }
            else if (closeAction.equals(action)) {
                markClosed();
            }
        }
    };

    @Override
    public void showPoint() {
        if (!userInfos.isLogined()) {
            return;
        }

        if (prefs.getStringOrDefault(closeFlagPrefix + "_" + userInfos.getMemberId(), "0").equalsIgnoreCase("1")) {
            return;
        }
        super.showPoint();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.subscribe(eventTag, eventListener);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.unsubscribe(eventTag, eventListener);
        super.onDetachedFromWindow();
    }

    public void markClosed() {
        // Stores the flag before hiding through the base hidePoint, so every later showPoint
        // returns early for this member.
        prefs.putString(closeFlagPrefix + "_" + userInfos.getMemberId(), "1");
        super.hidePoint();
    }
}
