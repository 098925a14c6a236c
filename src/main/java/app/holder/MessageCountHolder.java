/*
 * Keeps a badge in step with the messageCounts value of the logged-in user's info object, through
 * setVisibleForCount. The holder registers a property callback when it attaches to the window or
 * gains focus, and removes it when it detaches or loses focus. The callback field records whether
 * a callback is registered, so repeated calls neither stack listeners nor try to remove one twice.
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
 * 说明：附着窗口或获得焦点时注册消息数量监听，分离窗口或失去焦点时注销
 *
 */
public class MessageCountHolder extends BadgeView  {

    /**
     * Taken from the login manager in the constructor and replaced only by initUserInfos.
     */
    public UserInfosGeter userInfos;

    /**
     * Non-null only between registration in refresh and removal in unregisterCallback.
     */
    public MessageCountCallback callback = null;

    public MessageCountHolder(View itemView) {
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
        // The current value is applied first, so the badge is right immediately and not only after
        // the next change.
        setVisibleForCount(userInfos.getMessageCounts());

        if(callback==null) {
            callback = new MessageCountCallback();
            // Filtered to BR.messageCounts; other user-info changes do not re-run the badge
            // update.
            userInfos.addOnPropertyChangedCallback(BR.messageCounts, callback);
        }
    }

    public final void initUserInfos(){
        userInfos =  UserLoginManager.getInstance(getContext()).getUserInfosGeter();
    }

    public void unregisterCallback() {
        if(callback!=null) {
            userInfos.removeOnPropertyChangedCallback(BR.messageCounts, callback);
            // Reset so a later refresh can register again.
            callback = null;
        }
    }

    public class MessageCountCallback extends ObservableModel.PropertyChangedCallback{

        @Override
        public void onChangedOnMain(Observable sender, int propertyId) {
            // Re-reads the value from userInfos instead of using sender, so it always reflects the
            // object this holder watches.
            setVisibleForCount(userInfos.getMessageCounts());
        }
    }
}
