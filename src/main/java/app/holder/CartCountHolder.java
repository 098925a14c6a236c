/*
 * Keeps a badge number in step with the count held by the KfNameCounter singleton. It registers a
 * callback on attach or focus gain and removes it on detach or focus loss. The callback field
 * marks whether it is registered, so repeated refresh or unregister calls are harmless.
 */
package app.holder;

import android.view.View;

import app.account.login.KfNameCounter;
import app.decor.badge.BadgeView;
import app.webbridge.ObservableModel;
import androidx.databinding.Observable;

/**
 *
 * 说明：附着窗口或获得焦点时注册计数监听，分离窗口或失去焦点时注销
 *
 */
public class CartCountHolder extends BadgeView  {

    /**
     * Obtained once from KfNameCounter.getInstance in the constructor.
     */
    public KfNameCounter cartManager;

    /**
     * Non-null exactly while registered with cartManager.
     */
    public CartCountCallback callback = null;

    public CartCountHolder(View itemView) {
        super(itemView);

        initCartManager();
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
        // The value is read again on every refresh, so a change made while unregistered shows up
        // once focus returns.
        setCount(cartManager.getCount());

        if(callback==null) {
            callback = new CartCountCallback();
            // No property id is given here, unlike the user-info holders, so every notification
            // from cartManager leads to a re-read of getCount.
            cartManager.addOnPropertyChangedCallback(callback);
        }
    }

    public final void initCartManager(){
        cartManager =  KfNameCounter.getInstance(getContext());
    }

    public void unregisterCallback() {
        if(callback!=null) {
            cartManager.removeOnPropertyChangedCallback(callback);
            callback = null;
        }
    }

    public class CartCountCallback extends ObservableModel.PropertyChangedCallback{

        @Override
        public void onChangedOnMain(Observable sender, int propertyId) {
            setCount(cartManager.getCount());
        }
    }
}
