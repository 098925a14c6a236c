/*
 * Shows an in-page message bar that slides up from the bottom and hides itself after a given time.
 * While attached it listens on an EventBus channel named after its context's class plus "msg", so
 * posting a ToastMessage there shows it; detaching unsubscribes and cancels the pending hide.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.anim.AnimUtils;
import app.util2.EventBus;

/**
 * 站内消息提示
 */

public class ToastInView extends FrameLayout {
	/**
	 * Bound to the looper of the constructing thread, where hideRunnable then runs.
	 */
	public Handler handler = new Handler(Looper.myLooper());

	public ToastInView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void hide() {
		AnimUtils.slideOutDownDefault(this);
	}

	public final void init() {
		setVisibility(GONE);
		LayoutInflater.from(getContext()).inflate(R.layout.view_toast_in, this, true);
	}

	public void show(String str, int duration) {
		((TextView) findViewById(R.id.txt_toast_in)).setText(str);
		AnimUtils.slideInFromBottomDefault(this);
		// Removing first restarts the timer, so a new message arriving while one is shown stays
		// for its own full duration.
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, duration);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.subscribe(getContext().getClass().getName() + "msg", listener);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.unsubscribeAll(listener);
		handler.removeCallbacks(hideRunnable);
	}

	public Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};
	public EventBus.MainThreadSubscriber listener = new EventBus.MainThreadSubscriber() {

		@Override
		public void onEvent(Object sender, Object data) {
			if (data != null) {
				// Data on this channel must be a ToastMessage or this cast throws.
				ToastMessage info = (ToastMessage) data;
				show(info.text, info.duration);
			}
		}
	};

	public static class ToastMessage {
		public String text;
		/**
		 * Delay in milliseconds before hiding, passed to postDelayed.
		 */
		public int duration;
	}
}
