/*
 * A badge that shows the cart count from the logged-in user's info. It keeps in step with that
 * count only while its window has focus. On focus gain, and on attach when focus is already held,
 * it sets the count and registers a callback on the buyCars property. On focus loss and on detach
 * it removes the callback, so the user-info object does not hold the view once it is gone.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import androidx.databinding.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

import app.decor.badge.BadgeView;

import app.databinding.BR;
import com.brivivio.mo2o.core_base.helper.MyObservable;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

public class CartCountBadgeView extends BadgeView {
    public CartCountBadgeView(Context context) {
        // Delegates with null attributes rather than chaining to the two-argument constructor.
        super(context, null);
    }

    public CartCountBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartCountBadgeView(View target) {
        super(target);
    }

    public CartCountBadgeView(Context context, TabWidget target, int index) {
        super(context, null, android.R.attr.textViewStyle, target, index);
    }

    public CartCountBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CartCountBadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        super(context, attrs, defStyle, target, tabIndex);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        UserInfosGeter userInfosGeter = LoginManager.getInstance(getContext()).getUserInfosGeter();
        // The current count is set before the callback is registered, so the badge is correct even
        // if no change ever arrives.
        if(hasWindowFocus){
            setCount(userInfosGeter.getBuyCars());
            userInfosGeter.addOnPropertyChangedCallback(BR.buyCars,onPropertyChangedCallback);
        }else{
            userInfosGeter.removeOnPropertyChangedCallback(BR.buyCars,onPropertyChangedCallback);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus-change events may already have passed before the view was attached, so
        // registration is repeated here when focus is already held.
        if (hasWindowFocus()) {
            UserInfosGeter userInfosGeter = LoginManager.getInstance(getContext()).getUserInfosGeter();
            setCount(userInfosGeter.getBuyCars());
            userInfosGeter.addOnPropertyChangedCallback(BR.buyCars,onPropertyChangedCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super, so the callback is gone before the view finishes leaving the
        // window.
        LoginManager.getInstance(getContext()).getUserInfosGeter().removeOnPropertyChangedCallback(BR.buyCars,onPropertyChangedCallback);
        super.onDetachedFromWindow();
    }

    /**
     * A single instance is kept so that every remove call matches the instance that was added.
     */
    MyObservable.OnPropertyChangedUICallback onPropertyChangedCallback = new MyObservable.OnPropertyChangedUICallback() {
        @Override
        public void onPropertyChangedUI(Observable observable, int propertyId) {
            // Reads the count fresh through LoginManager instead of from the observable argument.
            setCount(LoginManager.getInstance(getContext()).getUserInfosGeter().getBuyCars());
        }
    };
}
