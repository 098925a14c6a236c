/*
 * Badge that is visible only when the benefit manager reports a new benefit and the current user
 * is both logged in and staff. It evaluates that condition on attach and whenever the window gains
 * focus. While attached and focused, it keeps a property-changed callback on the manager that
 * re-evaluates on each change. Detaching or losing focus removes the callback.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import androidx.databinding.Observable;

import app.decor.badge.BadgeView;

import app.webbridge.ObservableModel;
import app.benefit.BenefitRedDotManager;
import app.account.login.UserLoginManager;

/**
 * BadgeView With special Observable Field "BenefitRedDotManager".
 */
public class CardNewPointBadgeView extends BadgeView {
    public BenefitRedDotManager pointViewModel;
    public UserInfosGeter userInfos;
    /**
     * Non-null exactly while registered on pointViewModel. The null check in updateVisibility
     * stops a second registration when focus returns.
     */
    public BadgeCallback callback = null;

    public CardNewPointBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUserInfos();
    }

    /**
     * Check if there is any new benifit.
     * Check if the user logined.
     * Check if the user is Staff.
     * Update the visible state of the BadgeView with the results of checking.
     */
    public void updateVisibility() {

        // Fetches the manager on every call. unregisterCallback relies on this field being set
        // here before any callback is created.
        pointViewModel = BenefitRedDotManager.getInstance(getContext());
        boolean isVisible = pointViewModel.getHasNewBenefit()
                && userInfos.isLogined()
                && userInfos.isStaff();

        setVisibleState(isVisible);

        if (null == callback) {
            callback = new BadgeCallback();
            pointViewModel.addOnPropertyChangedCallback(callback);
        }
    }

    public final void initUserInfos() {
        userInfos = UserLoginManager.getInstance(getContext())
                .getUserInfosGeter();
    }

    public void unregisterCallback() {
        if (null != callback) {
            pointViewModel.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
    }

    public class BadgeCallback extends ObservableModel.PropertyChangedCallback {

        public BadgeCallback() {
        }

        @Override
        public void onChangedOnMain(
                Observable sender,
                int propertyId) {
            // Repeats the updateVisibility test, so any property change, whatever its id,
            // refreshes the badge.
            boolean isVisible = pointViewModel.getHasNewBenefit()
                    && userInfos.isLogined()
                    && userInfos.isStaff();

            CardNewPointBadgeView.this.setVisibleState(isVisible);
        }

    }

    /**
     * Badge attached to an anchor view. User info is loaded the same way as in the layout
     * constructor.
     */
    public CardNewPointBadgeView(View anchor) {
        super(anchor);
        initUserInfos();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateVisibility();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterCallback();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            updateVisibility();
        } else {
            unregisterCallback();
        }
    }
}
