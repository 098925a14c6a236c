/*
 * Top layer of the activity stack here, above the swipe-back and title-bar activities. It adds
 * intent-extra lookup, hides the keyboard on taps outside the focused text field, applies close
 * transitions read from the theme, ignores a repeat launch of the same screen within 500 ms, and
 * passes every dialog, toast and loading call to a DialogHelper. onCreate registers the receiver,
 * loads the close animations and builds uiHelper before handing over to the parent onCreate chain,
 * and onDestroy unregisters the receiver, so the two must stay paired. The dialog and toast
 * methods dereference uiHelper, so they only work from onCreate onward.
 */
package app.base.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.anim.DisplayUtils;
import app.download.ExitReceiver;
import app.util2.DialogHelper;

import com.bumptech.glide.Glide;

/**
 * Activity 基类
 */
public class DialogBaseActivity extends SwipeBackActivity implements DialogHelper.DialogProvider, StringExtraSource {

    public ExitReceiver connectivityReceiver = new ExitReceiver();

    /**
     * 隐藏软键盘
     */
    public void hideKeyboardFromWindow() {
        View view = getWindow().getDecorView();
        DisplayUtils.hideKeyboard(view);
    }

    /**
     * 不带动画的finish
     */
    public void finishWithoutAnimation() {
        // Calls Activity.finish directly and skips the overridePendingTransition step in this
        // class's finish, so the close animations loaded from the theme are not applied.
        super.finish();
    }

    @Override
    public String getExtraValue(String key) {
        // Reads from the current intent, which onNewIntent replaces, so a reused instance sees the
        // latest extras; an empty string comes back as null.
        return getStringExtra(getIntent().getExtras(), key);
    }

    public String getExtraString(String key, String defaultValue){
        return getStringExtraOrDefault(getIntent().getExtras(),key, defaultValue);
    }

    public <T> T getExtra(String key) {
        return getExtraFromBundle(getIntent().getExtras(),key);
    }

    public <T> T getExtraOrDefault(String key, T defaultValue) {
        return getExtraFromBundleOrDefault(getIntent().getExtras(),key, defaultValue);
    }

    public String getStringExtra(Bundle bundle, String key) {
        return getExtraFromBundle(bundle, key);
    }

    public String getStringExtraOrDefault(Bundle bundle, String key, String defaultValue) {
        return getExtraFromBundleOrDefault(bundle, key, defaultValue);
    }

    /**
     * Returns null when the bundle is null, the key is absent, the stored value is null, or the
     * value is an empty String. Any other value is cast unchecked, so a wrong T fails with
     * ClassCastException where the caller assigns the result, not here. Example: extra "" gives
     * null, so getExtraOrDefault(key, "x") returns "x"; extra "abc" is returned as is.
     */
    public <T> T getExtraFromBundle(Bundle bundle, String key) {
        T value = null;
        if (bundle != null && bundle.containsKey(key)) {
            Object obj = bundle.get(key);
            if (obj != null) {
                if(obj instanceof String) {
                    if(!TextUtils.isEmpty(obj.toString()))
                        //noinspection unchecked
                        value = (T)obj;
                }else {
                    //noinspection unchecked
                    value = (T) obj;
                }
            }
        }
        return value;
    }

    public <T> T getExtraFromBundleOrDefault(Bundle bundle, String key, T defaultValue) {
        T value = getExtraFromBundle(bundle, key);
        // Empty strings have already become null, so the default also replaces an empty string,
        // not only a missing key.
        return value != null ? value : defaultValue;
    }

    /**
     * Built by createUiHelper in onCreate, which subclasses may override; getDialogHelper hands
     * out this same instance.
     */
    public DialogHelper uiHelper;
    public boolean destroyed = false;

    public DialogHelper createUiHelper() {
        return DialogHelper.from(this);
    }

    public int closeEnterAnim;
    public int closeExitAnim;
    //通过WindowAnimationStyle获取Activity转场动画的数据
    public void loadWindowAnimations(){
        // Two-step theme lookup: first the windowAnimationStyle resource id from the activity
        // theme, then the close enter and exit animations inside that style.
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = typedArray.getResourceId(0, 0);
        typedArray = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[]{
                        android.R.attr.activityCloseEnterAnimation,
                        android.R.attr.activityCloseExitAnimation,
                        android.R.attr.windowIsTranslucent
                });
        // Indexes 0 and 1 follow the order of the attribute array above. A missing entry stays 0,
        // which overridePendingTransition treats as no animation.
        closeEnterAnim = typedArray.getResourceId(0, 0);
        closeExitAnim = typedArray.getResourceId(1, 0);
        typedArray.recycle();
    }

    /**
     * 关闭软键盘
     */
    public void closeKeyboard(View view) {
        DisplayUtils.hideKeyboard(view);
    }

    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if (view != null) {
            // Only a focused EditText counts; a null focus or any other focused view returns
            // false, so the keyboard is left alone.
            if ((view instanceof EditText)) {
                boolean inside = isTouchInsideView(view,motionEvent);
                return !inside;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only the final UP or CANCEL of a gesture is checked. Every event, these included, still
        // goes to super, where swipe-back detection may consume it.
        if (motionEvent.getAction() == (MotionEvent.ACTION_UP) || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, motionEvent)) {
                hideKeyboardFromWindow();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public boolean isTouchInsideView(View currentFocus, MotionEvent motionEvent) {

        boolean isInSide = false;

        int[] location = {0, 0};
        // The view's window position and the event's getX/getY are compared in the same
        // window-relative space, because the event is read at activity level before it reaches
        // child views. Edges are exclusive. Example: a view at (100,200) sized 300x80 covers x
        // strictly between 100 and 400 and y strictly between 200 and 280.
        currentFocus.getLocationInWindow(location);
        int left = location[0], top = location[1];
        int bottom = top + currentFocus.getHeight(), right = left + currentFocus.getWidth();

        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (x > left && x < right && y > top && y < bottom) {
            isInSide = true;
        }

        return isInSide;
    }

    public void setProgressVisible(boolean visible) {
        uiHelper.toggleLoading(visible);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(closeEnterAnim,closeExitAnim);
    }

    public void setProgressVisibleWithMessage(boolean visible, int text) {
        uiHelper.showLoadingDialog(visible, text);
    }

    public void showSoftInput(EditText editText) {
        DisplayUtils.showKeyboard(editText);
    }

    public void setCancelableDialogs(boolean cancelable) {
        uiHelper.toggleLoading(cancelable);
    }

    /**
     * 是否已经被销毁了
     * @return true: 对象已经无效
     */
    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    public Dialog createAlertDialog(int iconId, String titleText, String contentText) {
        return uiHelper.showIconDialog(iconId, titleText, contentText);
    }


    public Dialog createCancelableDialog(int iconId, String titleText, String contentText,boolean cancelable,DialogInterface.OnDismissListener listener) {
        return uiHelper.createDialog(iconId, titleText, contentText,cancelable,listener);
    }

    public Dialog createMessageDialog(String contentText) {
        return uiHelper.showRemindDialog(contentText);
    }

    public Dialog createDismissDialog(int iconId, String titleText, String contentText,DialogInterface.OnDismissListener listener) {
        return uiHelper.showDialogWithListener(iconId, titleText, contentText,listener);
    }

    public Dialog createDismissMessageDialog(String contentText,DialogInterface.OnDismissListener listener) {
        return uiHelper.showRemindDialogWithListener(contentText,listener);
    }

    public Dialog createSimpleDialog(int iconId, String titleText, String contentText) {
        return uiHelper.showFinishDialog(iconId, titleText, contentText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerReceiver(connectivityReceiver, connectivityReceiver.createFilter());
        loadWindowAnimations();///初始化关闭界面动画
        destroyed = false;
        uiHelper = createUiHelper();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The flag flips before super.onDestroy, so code reached during the parent teardown
        // already sees isDestroyed() as true.
        destroyed = true;
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and sent to onBackPressed, so the parent onKeyDown
        // never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    @Override
    public void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    public Dialog createToastDialog(String message) {
        return uiHelper.showRemindFinishDialog(message);
    }

    public void showToast(String message) {
        uiHelper.showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    @Override
    public DialogHelper getDialogHelper() {
        return uiHelper;
    }

    public void showToastWithDuration(String message, int duration) {
        uiHelper.showToastWithDuration(message, duration);
    }

    public void showToastAtPosition(String message, int duration, int gravity, int x, int y) {
        uiHelper.showToastAt(message, duration, gravity, x, y);
    }

    /**
     * Records the most recent launch accepted by the startActivity override below; launches made
     * through startActivityForResult do not pass through it.
     */
    public String lastStartedClassName="";
    public long lastStartedTime=0;
    @Override
    public void startActivity(Intent intent) {
        try{
            // An intent without an explicit component makes getComponent() return null. The
            // exception that follows is swallowed below, so such intents skip the duplicate check,
            // are always started, and leave the last-started record unchanged.
            String curClassName = intent.getComponent().getClassName();
            long currentTime = System.currentTimeMillis();
            //同一界面在500毫秒内重复启动时忽略
            if(curClassName.equals(lastStartedClassName)){
                // Ignored launches do not refresh lastStartedTime, so the window counts from the
                // last real launch. Example: start at 1000 ms, again at 1400 ms (gap 400,
                // dropped), again at 1600 ms (gap 600, started).
                if((currentTime-lastStartedTime)<500){
                    return;
                }
            }
            lastStartedClassName = curClassName;
            lastStartedTime = currentTime;
        }catch (Exception ex){
        }
        super.startActivity(intent);
    }

    public void showLongToast(String message) {
        uiHelper.toastAndFinish(message);
    }

    public void showLongToastAtPosition(String message, int duration, int gravity, int x, int y) {
        uiHelper.toastAtAndFinish(message, duration, gravity, x, y);
    }

    public void showSuccessToast(String message) {
        uiHelper.showTip(message);
    }

    public void showStatusToast(String message, boolean success) {
        uiHelper.showTipDialog(message, success);
    }

    public void dismissUiState(){
        uiHelper.hideLoading();
    }

    public void showUiState(){
        uiHelper.dismissTip();
    }
}
