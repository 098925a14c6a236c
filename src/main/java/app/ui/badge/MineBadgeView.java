/*
 * Shows a small badge next to a main tab, either as a dot or as an icon that also locks the tab's
 * icon, driven by string events posted on a bus. Static post helpers broadcast a state key, and
 * each attached view's listener turns it into showDotBadge, showIconBadge, a dismissal, or a clear
 * that applies only when the badge is in a matching state. currentState records which form is
 * shown, and login status gates both showing and resetting. Dismissing the dot is stored per
 * member in preferences.
 */
package app.ui.badge;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.core.MainApplication;
import app.account.login.UserLoginManager;
import app.home.tab.TabItemView;
import app.util2.EventBus;
import app.anim.DisplayUtils;
import app.prefs.PrefsHelper;
import app.decor.badge.BadgeView;

public class MineBadgeView extends BadgeView {

    //引导显示状态
    public static String showDotKey = "";            //显示红点图标
    public static String showIconKey = "";            //显示某个图标
    public static String hideDotKey = "";            //隐藏红点图标

    public static String eventKey = "";
    //申请开通积分
    public static String closePointKey = "isCloseApplyPoint";

    public static String noneStateKey = "-1";

    public static String hideIconKey = "";
    public static String lockIconKey = "";

    /**
     * Preferences are opened under eventKey as it reads when the view is constructed.
     */
    public PrefsHelper prefs = new PrefsHelper(MainApplication.getInstance(), eventKey);

    public UserInfosGeter userInfo;

    public String currentState;

    /**
     * Each post helper sends one state key on the eventKey channel, reaching every attached
     * MineBadgeView's listener.
     */
    public static void postHideDot() {
        EventBus.post2(eventKey, hideDotKey);

    }

    public static void postHideIcon() {

        EventBus.post2(eventKey, hideIconKey);

    }

    public static void postLockIcon() {
        EventBus.post2(eventKey, lockIconKey);
    }


    public static void postShowDot() {

        EventBus.post2(eventKey, showDotKey);

    }

    public static void postShowIcon() {
        EventBus.post2(eventKey, showIconKey);

    }


    public MineBadgeView(View anchor) {
        super(anchor);
        initBadge();
    }

    public static String getEventKey() {
        return eventKey;
    }

    public static String getHideIconKey() {
        return hideIconKey;
    }

    public static String getShowDotKey() {
        return showDotKey;
    }

    /**
     * Goes through onStateEvent, so the badge is cleared only if it is currently in the given
     * state.
     */
    public static void dispatchState(MineBadgeView mineBadgeView, String state) {
        mineBadgeView.onStateEvent(state);
    }

    public static String getLockIconKey() {
        return lockIconKey;
    }

    public static String getShowIconKey() {
        return showIconKey;
    }


    public static String getHideDotKey() {
        return hideDotKey;
    }

    public void showDotBadge() {
        if (!userInfo.isLogined()) {
            return;
        }
        // The dismissal flag is stored per member, so member 42 reads isCloseApplyPoint_42. A
        // stored "1" keeps the dot hidden, and a missing entry defaults to "0".
        String closePointPref = closePointKey + "_" + userInfo.getMemberId();
        String defValue = "0";
        String userValue = prefs.getStringOrDefault(closePointPref, defValue);
        if (userValue.equalsIgnoreCase("1")) {//0:开放积分，1:已经关闭过开放积分
            return;
        }

        currentState = showDotKey;

        showDotLayout();

        // The dot and the lock icon are exclusive, so showing the dot releases any lock set by
        // showIconBadge.
        unlockTabIcon();
    }

    public void showIconBadge() {
        if (!userInfo.isLogined()) {
            return;
        }
        currentState = showIconKey;

        lockTabIcon();

        showIconLayout();
    }

    public void lockTabIcon() {
        TabItemView tabButton = getMainTabButton();
        if (tabButton != null) {
            tabButton.setLockIcon(R.drawable.ic_mycomm_tab);
        }

    }


    public final void showIconLayout() {
        setVisibility(View.VISIBLE);
        setBackgroundResource(R.drawable.in_mine_comm_bg);
        setMargins(0, -DisplayUtils.dpToPx(getContext(), 16f), -DisplayUtils.dpToPx(getContext(), 17.0f), 0);
        setLayoutHight(DisplayUtils.dpToPx(getContext(), 13));
        setLayoutWidth(DisplayUtils.dpToPx(getContext(), 13));

    }


    public void resetState() {
        currentState = noneStateKey;

        unlockTabIcon();

        hideBadge();

    }


    /**
     * A hide-icon event clears the badge only while it is in the dot state, and a lock-icon event
     * clears it only while it is in the icon state, both through dispatchState.
     */
    public EventBus.EventSubscriber eventListener = new EventBus.EventSubscriber() {
        @Override
        public void onEvent(Object key, Object object) {
            if (getEventKey().equals(key)) {
                if (getHideIconKey().equals(object)) {
                    dispatchState(MineBadgeView.this, getShowDotKey());
                } else if (getLockIconKey().equals(object)) {
                    dispatchState(MineBadgeView.this, getShowIconKey());
                } else if (getShowDotKey().equals(object)) {
                    showDotBadge();
                } else if (getShowIconKey().equals(object)) {
                    showIconBadge();
                } else if (getHideDotKey().equals(object)) {
                    markDismissed();
                }
            } else if ("LOGIN_STATUS_CHANGE".equals(key)) {
                //未登录下需要恢复初始状态
                if (!userInfo.isLogined()) {
                    resetState();
                }
            }
        }
    };

    // Clears the badge only when it is currently in the given state
    public final void onStateEvent(String state) {

        // currentState is set in initBadge during construction, so it is not null here.
        if (!currentState.equals(state)) {
            return;
        }
        currentState = noneStateKey;

        unlockTabIcon();

        hideBadge();

    }

    public final void unlockTabIcon() {
        TabItemView tabButton = getMainTabButton();
        if (tabButton != null) {
            tabButton.setLockIcon(0);
        }
    }

    public final void showDotLayout() {
        setVisibility(View.VISIBLE);
        setBackgroundStyle(DisplayUtils.dpToPx(getContext(), 3f), getResources().getColor(R.color.superscript));
        setMargins(0, -DisplayUtils.dpToPx(getContext(), 15f), -DisplayUtils.dpToPx(getContext(), 13f), 0);
        setLayoutHight(DisplayUtils.dpToPx(getContext(), 6));
        setLayoutWidth(DisplayUtils.dpToPx(getContext(), 6));
    }

    public TabItemView tabButton;

    /**
     * Finds the first TabItemView among the badge's siblings and caches it. A null result is not
     * cached, so a later call made after attaching searches again.
     */
    public TabItemView getMainTabButton() {
        if (tabButton != null) {
            return tabButton;
        }
        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView != null) {
            int childLength = parentView.getChildCount();
            for (int i = 0; i < childLength; i++) {
                View view = parentView.getChildAt(i);
                if (view instanceof TabItemView) {
                    tabButton = (TabItemView) view;
                    return tabButton;
                }
            }
        }
        return null;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resetting before subscribing makes a view attached while logged out start hidden, with
        // the tab icon unlocked.
        if (!userInfo.isLogined()) {
            resetState();
        }
        // Both channels share one listener, which tells them apart by key.
        EventBus.subscribe(eventKey, eventListener);
        EventBus.subscribe("LOGIN_STATUS_CHANGE", eventListener);
    }


    @Override
    public void onDetachedFromWindow() {
        // Unsubscribing on detach stops events from reaching a view that is off screen.
        EventBus.unsubscribe("LOGIN_STATUS_CHANGE", eventListener);
        EventBus.unsubscribe(eventKey, eventListener);
        super.onDetachedFromWindow();

    }

    /**
     * After the flag is saved, showDotBadge returns early for this member. The dot already showing
     * is cleared only if it is the current state.
     */
    public void markDismissed() {
        prefs.putString(closePointKey + "_" + userInfo.getMemberId(), "1");
        onStateEvent(showDotKey);
    }

    public final void hideBadge() {
        setVisibility(View.GONE);

    }


    public final void initBadge() {
        // userInfo must be set here, before attach, since every show and reset path calls
        // isLogined on it.
        userInfo = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        setVisibility(GONE);
        currentState = noneStateKey;
        setLayoutGravity(Gravity.CENTER);
    }

}
