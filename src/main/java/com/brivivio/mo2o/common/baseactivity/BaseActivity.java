/*
 * Base activity that debounces repeated startActivity calls for the same target and hides the soft
 * keyboard when a touch ends outside the focused EditText. It also plays the theme's close
 * animations on finish and forwards all loading, toast and dialog calls to a ShowMsgManager.
 * onCreate registers an ExitReceiver and creates the manager before calling super.onCreate, so
 * both exist while the parent classes' onCreate runs; onDestroy unregisters the receiver.
 * isDestroyed is answered from this class's own flag, which is set at the start of onDestroy.
 */
package com.brivivio.mo2o.common.baseactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.brivivio.mo2o.common.helper.ExitReceiver;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.common.mvp.Presenter;

/**
 * 基类activity
 */
public class BaseActivity<P extends Presenter> extends GestureBackActivity<P> {

	/**
	 * Created in onCreate; every show and stop method below delegates to it, so they need onCreate
	 * to have run first.
	 */
	private ShowMsgManager showMsgManager;// 信息提示管理者

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The receiver object is created when the field is declared, so it exists here; this
		// registration is paired with the unregisterReceiver call in onDestroy.
		registerReceiver(exitReceiver, exitReceiver.getIntentFilter());
		initStyle();
		destroyed = false;
		showMsgManager = new ShowMsgManager(this);
		super.onCreate(savedInstanceState);
	}

   /**
    * Resource ids of the theme's close animations, filled by initStyle; 0 when the theme does not
    * define them.
    */
   int activityCloseEnterAnimation;
    int activityCloseExitAnimation;
	protected void initStyle() {
		// Two lookups: first the theme's windowAnimationStyle resource, then the close enter and
		// exit animations inside that style.
		TypedArray activityStyle=getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
		int windowAnimationStyleResId=activityStyle .getResourceId(0, 0);
		activityStyle=getTheme().obtainStyledAttributes(windowAnimationStyleResId,new int[]{android.R.attr.activityCloseEnterAnimation,android.R.attr.activityCloseExitAnimation,android.R.attr.windowIsTranslucent});
		activityCloseEnterAnimation=activityStyle.getResourceId(0, 0);
		activityCloseExitAnimation=activityStyle.getResourceId(1, 0);
		activityStyle.recycle();
	}

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(activityCloseEnterAnimation,activityCloseExitAnimation);
    }

	/**
	 * Class name and time of the last activity started, used by startActivity to drop double taps.
	 */
	String inName = "";
	long lastClickTime = 0;

	@Override
	public void startActivity(Intent intent) {
		// Drops a start for the same component class within 500 ms of the previous one. For
		// example, a start at t=1000 followed by a second at t=1300 differs by 300 ms and is
		// ignored, while one at t=1600 goes through and becomes the new reference. An intent with
		// no component makes getComponent() return null; the exception is caught and the activity
		// starts without debounce.
		try {
			String inName = intent.getComponent().getClassName();
			long lastClickTime = System.currentTimeMillis();
			if (inName.equals(this.inName)
					&& (lastClickTime - this.lastClickTime) < 500) {
				return;
			} else {
				this.inName = inName;
				this.lastClickTime = lastClickTime;
			}
		} catch (Exception e) {
		}
		super.startActivity(intent);
	}

	/**
	 * Skips the overridePendingTransition in this class's finish, so the close animations from
	 * initStyle are not applied.
	 */
	public void finishDefAnim() {
		super.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes through finish() and returns true, so the back event stops here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private ExitReceiver exitReceiver = new ExitReceiver();

	/**
	 * 关闭软键盘
	 */
	public void closeKeyboard() {
		View v = getWindow().getDecorView();
		closeKeyboard(v);
	}

	/**
	 * Moving focus onto the given view (by default the decor view) takes it away from the
	 * EditText; the keyboard is then hidden using the window token of whatever now holds focus.
	 */
	public void closeKeyboard(View view) {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		View v = getCurrentFocus();
		if (v != null && im.isActive()) {
			im.hideSoftInputFromWindow(v.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void openKeyboard(View v) {
		v.requestFocus();
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.showSoftInput(v, 0);
	}

	/**
	 * Set to false in onCreate and true at the start of onDestroy.
	 */
	private boolean destroyed = false;

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
		unregisterReceiver(exitReceiver);
	}

	@Override
	public boolean isDestroyed() {
		return destroyed;
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Checks are made only when a touch ends. getAction() is compared unmasked, and the event
		// is always dispatched afterwards.
		if (ev.getAction() == MotionEvent.ACTION_UP
				|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
			View v = getCurrentFocus();
			if (isShouldHideKeyboard(v, ev)) {
				closeKeyboard();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 判断要不要隐藏键盘 */
	public boolean isShouldHideKeyboard(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			if (!isTouchView(v, event)) {
				return true;
			}
		}
		return false;
	}

	/** 判断触摸点是否落在view范围内 */
	public boolean isTouchView(View v, MotionEvent event) {
		// The touch counts as inside only when it lies strictly inside the view's window
		// rectangle. For example, an EditText at (20, 100) that is 200 by 50 accepts x in (20,
		// 220) and y in (100, 150); a touch on the edge counts as outside and hides the keyboard.
		int[] leftTop = { 0, 0 };
		v.getLocationInWindow(leftTop);
		int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
				+ v.getWidth();
		if (event.getX() > left && event.getX() < right
				&& event.getY() > top && event.getY() < bottom) {
			// 保留点击EditText的事件
			return true;
		}
		return false;
	}

	/**
	 * 输出加载中提示
	 * 
	 * @param sign
	 */
	public void showLoading(boolean sign) {
		showMsgManager.showLoading(sign);
	}
	/**
	 * 输入数据请求等待中
	 * 
	 */
	public void showESLoading(final boolean cancelable) {
		showMsgManager.showESLoading(cancelable);
	}

	/**
	 * 输入数据请求等待中
	 * 
	 */
	public void showESLoading(final boolean cancelable,final int position) {
		showMsgManager.showESLoading(cancelable,position);
	}

	/**
	 * 隐藏数据请求等待
	 * 
	 */
	public void stopESLoading() {
		showMsgManager.stopESLoading();
	}

	/**
	 * 输出消息提示
	 * 
	 */
	public void showToastMsg(final String msg, final int type) {
		showMsgManager.showToastMsg(msg, type);
	}

	/**
	 * 输出消息提示
	 * 
	 * @param msg
	 * @param type
	 * @param gravity
	 * @param xoffest
	 * @param yoffest
	 */
	public void showToastMsg(String msg, int type, int gravity, int xoffest,
			int yoffest) {
		showMsgManager.showToastMsg(msg, type, gravity, xoffest, yoffest);
	}

	/**
	 * 输出提示信息短时间
	 * 
	 * @param msg
	 */
	public void showToastMsg(String msg) {
		// Toast.LENGTH_SHORT is passed as the type argument of the two-argument showToastMsg.
		showMsgManager.showToastMsg(msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 输出提示信息短时间后退出
	 * 
	 * @param msg
	 */
	public void showToastMsgComeBack(String msg) {
		showMsgManager.showToastMsgComeBack(msg);
	}

	/**
	 * 输出提示信息短时间后退出
	 * 
	 * @param msg
	 */
	public void showToastMsgComeBack(String msg, int timelen, int gravity,
			int xoffest, int fitness) {
		showMsgManager.showToastMsgComeBack(msg, timelen, gravity, xoffest,
				fitness);
	}

	/**
	 * 输出加载中对话框
	 * 
	 * @param tip
	 *            加载提示
	 */
	public void startLoading(String tip) {
		showMsgManager.startLoading(tip);
	}

	/**
	 * 输出加载中对话框
	 * 
	 * @param tip
	 *            加载提示
	 * @param cancelable
	 *            是否可取消
	 */
	public void startLoading(String tip, boolean cancelable) {
		showMsgManager.startLoading(tip, cancelable);
	}

	/**
	 * 退出加载中对话框
	 */
	public void stopLoading() {
		showMsgManager.stopLoading();
	}

	public Dialog showMsgCallBack(String msg,
			DialogInterface.OnDismissListener mDismissListener) {
		return showMsgManager.showMsgCallBack(msg, mDismissListener);
	}

	public Dialog showMsg(String msg) {
		return showMsgManager.showMsg(msg);
	}

	public Dialog showMsgComeBack(String msg) {
		return showMsgManager.showMsgComeBack(msg);
	}

	public Dialog showMsgComeBackBefore(String msg,
			Class<? extends Activity> toActivity) {
		return showMsgManager.showMsgComeBackBefore(msg, toActivity);
	}

	public Dialog showMsg(String msg, boolean cancelable,
			DialogInterface.OnDismissListener onDismissListener) {
		return showMsgManager.showMsg(msg, cancelable, onDismissListener);
	}

	public Dialog showMsg(int msgID) {
		return showMsgManager.showMsg(msgID);
	}
}
