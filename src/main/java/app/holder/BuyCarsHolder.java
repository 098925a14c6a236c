/*
 * Keeps a badge number in step with the buyCars value of the logged-in user's info object.
 * Attaching to the window or gaining focus shows the current value and registers one property
 * callback. Detaching or losing focus removes that callback. The callback field doubles as the
 * "registered" flag, so refresh and unregisterCallback can each run repeatedly without adding or
 * removing a listener twice.
 */
package app.holder;

import android.view.View;

import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.account.login.UserLoginManager;
import app.databinding.BR;
import app.decor.badge.BadgeView;
import app.webbridge.ObservableModel;
import androidx.databinding.Observable;

/**
 *
 * 说明：附着窗口或获得焦点时注册购物车数量监听，分离窗口或失去焦点时注销
 *
 */
public class BuyCarsHolder extends BadgeView  {

    /**
     * Set in the constructor and replaced only by another initUserInfos call, so the holder keeps
     * watching whichever object it got then.
     */
    public UserInfosGeter userInfos;

    /**
     * Non-null only while a callback is registered on userInfos; refresh tests it to avoid a
     * second registration.
     */
    public BuyCarsCallback callback = null;

    public BuyCarsHolder(View itemView) {
        super(itemView);

        initUserInfos();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterCallback();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus){
            refresh();
        }else{
            unregisterCallback();
        }
    }

    /**
     * 重新刷新一次当前界面，并在未注册时注册监听
     */
    public void refresh() {
        // The count is pushed even when a callback already exists, so regaining focus corrects any
        // value missed while unregistered.
        setCount(userInfos.getBuyCars());

        if(callback==null) {
            callback = new BuyCarsCallback();
            // Listens only for BR.buyCars, so changes to other user fields do not reach this
            // badge.
            userInfos.addOnPropertyChangedCallback(BR.buyCars, callback);
        }
    }

    public final void initUserInfos(){
        userInfos =  UserLoginManager.getInstance(getContext()).getUserInfosGeter();
    }

    public void unregisterCallback() {
        if(callback!=null) {
            userInfos.removeOnPropertyChangedCallback(BR.buyCars, callback);
            // Cleared so the next refresh registers a fresh callback instead of skipping
            // registration.
            callback = null;
        }
    }

    public class BuyCarsCallback extends ObservableModel.PropertyChangedCallback{

        @Override
        public void onChangedOnMain(Observable sender, int propertyId) {
            setCount(userInfos.getBuyCars());
        }
    }
}
