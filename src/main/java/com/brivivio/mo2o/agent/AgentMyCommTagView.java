/*
 * Applies the same show and hide rules as AgentMineTagView to a second tag view, but its tracking
 * goes to MyCommPointView. Hiding sends that view its dismiss action, and closing sends its close
 * action, which stores the point's own closed flag. Showing this tag also posts AgentMineTagView's
 * dismiss-and-track action, so an attached mine tag closes itself for the member. While attached
 * it listens to its own event tag, to login changes and to agent status changes.
 */
package com.brivivio.mo2o.agent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.agent.AgentStatusGetter;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import androidx.databinding.Observable;

import app.anim.AnimUtils;
import app.account.login.UserLoginManager;
import app.core.MainApplication;
import app.prefs.PrefsHelper;
import app.startup.AgentStatusManager;
import app.util2.EventBus;
import app.webbridge.ObservableModel;

public class AgentMyCommTagView extends FrameLayout implements View.OnClickListener {

    public static String eventTag = "";
    public static String closeFlagPrefix = "isCloseMyCommAgentTag";
    //Event action
    public static String checkAction = "";
    public static String hideAction = "";
    public static String hideTrackAction = "3";
    public static String dismissAction = "";
    public static String dismissTrackAction = "5";

    public AgentStatusGetter agentStatus;
    public UserInfosGeter userInfos;
    public View closeButton;

    /**
     * Key example: member 42 maps to isCloseMyCommAgentTag_42; a value of 1 means closed, and a
     * missing key reads as 0.
     */
    public PrefsHelper prefs = new PrefsHelper(MainApplication.getInstance(), eventTag);

    public static void postHideAction() {
        EventBus.post2(eventTag, hideAction);
    }

    public static void postDismissAction() {
        EventBus.post2(eventTag, dismissAction);
    }

    public static void postCheckAction() {
        EventBus.post2(eventTag, checkAction);
    }

    public AgentMyCommTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        userInfos = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        agentStatus = AgentStatusManager.getInstance(getContext()).getAgentStatusGetter();
        LayoutInflater.from(getContext()).inflate(R.layout.view_agent_mycomm_tag, this, true);
        closeButton = findViewById(R.id.fl_close_btn);
        closeButton.setOnClickListener(this);
    }

    /**
     * Static and separate from AgentMineTagView's flag, shared by all instances of this class.
     */
    public static boolean pendingShow = false;

    public ObservableModel.PropertyChangedCallback propertyCallback = new ObservableModel.PropertyChangedCallback() {

        @Override
        public void onChangedOnMain(Observable observable, int propertyId) {
            onAgentPropertyChanged(AgentMyCommTagView.this);
        }
    };
    public EventBus.MainThreadSubscriber eventListener = new EventBus.MainThreadSubscriber() {

        @Override
        public void onEvent(Object sender, Object action) {
            // Only the first matching action branch runs; login changes can only hide the tag,
            // never show it.
            if (eventTag.equals(sender)) {
                // 收到本视图事件时清除等待显示标记
                pendingShow = false;
                if (checkAction.equals(action)) {
                    showTagIfNeeded();
                } else if (hideAction.equals(action)) {
                    hideTag();
                } else if (hideTrackAction.equals(action)) {
                    hideAndTrack();
                } else if (dismissAction.equals(action)) {
                    dismissTag();
                }else if (dismissTrackAction.equals(action)) {
                    dismissAndTrack();
                }
            } else if ("LOGIN_STATUS_CHANGE".equals(sender)) {
                onLoginChanged(AgentMyCommTagView.this);
            }
        }
    };

    public void dismissTag() {
        prefs.putString(closeFlagPrefix + "_" + userInfos.getMemberId(), "1");
        AnimUtils.fadeOutDefault(this);
    }


    /**
     * Marks this tag closed for the member and, through MyCommPointView's close action, the point
     * view too.
     */
    public void dismissAndTrack() {
        dismissTag();
        MyCommPointView.postCloseAction();
    }


    public void hideTag() {
        AnimUtils.fadeOutDefault(this);
    }

    public void hideAndTrack() {
        hideTag();
        MyCommPointView.postDismissAction();
    }

    public static void onLoginChanged(AgentMyCommTagView view) {
        view.checkLoginState();
    }

    public static void onAgentPropertyChanged(AgentMyCommTagView view) {
        view.checkAgentActivation();
    }

    /**
     * Called on attach and on every agent property change; hides the tag whenever any of the three
     * show conditions fails.
     */
    public final void checkAgentActivation() {
        if (!agentStatus.isActivateAgent() //
                || !agentStatus.isCanShow() //
                || agentStatus.isCanUsedAgent()) {
            hideAndTrack();
        }
    }

    public final void checkLoginState() {
        if (!userInfos.isLogined()) {
            hideAndTrack();
        }
    }

    public void showTagIfNeeded() {
        if (!userInfos.isLogined()) {
            return;
        }
        if (agentStatus.isActivateAgent() //
                && agentStatus.isCanShow() //
                && !agentStatus.isCanUsedAgent()) {
            // The point is asked to show before the close-flag check, so it can appear after this
            // tag was closed; MyCommPointView still checks its own flag.
            MyCommPointView.postShowAction();
            if (prefs.getStringOrDefault(closeFlagPrefix + "_" + userInfos.getMemberId(), "0").equalsIgnoreCase("1")) {
                return;
            }
            pendingShow = true;
            AnimUtils.fadeInDefault(this);
            // Runs only after this tag actually fades in, so a closed MyComm tag never closes the
            // mine tag.
            AgentMineTagView.postDismissTrackAction();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkLoginState();
        checkAgentActivation();
        EventBus.subscribe(eventTag, eventListener);
        EventBus.subscribe("LOGIN_STATUS_CHANGE", eventListener);
        agentStatus.addOnPropertyChangedCallback(propertyCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        agentStatus.removeOnPropertyChangedCallback(propertyCallback);
        EventBus.unsubscribe("LOGIN_STATUS_CHANGE", eventListener);
        EventBus.unsubscribe(eventTag, eventListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        // The close button stores the flag but, unlike dismissAndTrack, does not notify
        // MyCommPointView.
        dismissTag();
    }
}
