/*
 * Shows a countdown in a TextView and reschedules itself every second while time remains. A
 * ServerTimeSpan supplies a total span in milliseconds and subtracts the time elapsed since its
 * startRunTime. updateCountdown formats the remainder and posts tickRunnable one second later;
 * once the remainder reaches zero it calls the listener a single time. Attaching to the window
 * restarts the ticks, and detaching removes the pending one.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

import java.util.Date;

public class CountdownTextView extends TextView {
	public ServerTimeSpan timeSpan;
	public OnCompleteListener listener;
	private boolean completeNotified;
	public Runnable tickRunnable = new Runnable() {

		@Override
		public void run() {
			tick(CountdownTextView.this);
		}
	};

	public CountdownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void tick(CountdownTextView tv) {
		tv.updateCountdown();
	}

	/**
	 * Splits milliseconds into days, hours, minutes and seconds: 90061000 ms gives "01天 01:01:01",
	 * while anything under one day shows only "HH:MM:SS".
	 */
	public static String formatTime(long time) {
		time /= 1000;
		long day = time / (24 * 3600);
		time %= 24 * 3600;
		long hours = time / 3600;
		time %= 3600;
		long mins = time / 60;
		time %= 60;
		long secs = time;
		return day == 0 ? String.format("%02d", hours) + ":"
				+ String.format("%02d", mins) + ":"
				+ String.format("%02d", secs) : String.format("%02d", day)
				+ "天 " + String.format("%02d", hours) + ":"
				+ String.format("%02d", mins) + ":"
				+ String.format("%02d", secs);
	}

	public final void updateCountdown() {
		if (timeSpan == null)
			return;
		long newTimeSpan = timeSpan.getNewTimeSpan();

		setText(formatTime(newTimeSpan));
		if (newTimeSpan <= 0) {
			// Fires once per countdown, not again on a later update or re-attach.
			if (!completeNotified) {
				completeNotified = true;
				if (listener != null) {
					listener.onComplete();
				}
			}
		} else {
			completeNotified = false;
			// Removing first keeps at most one tick queued when updateCountdown is called again
			// before the delay ends.
			removeCallbacks(tickRunnable);
			postDelayed(tickRunnable, 1000);
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateCountdown();
	}

	@Override
	public void onDetachedFromWindow() {
		removeCallbacks(tickRunnable);
		super.onDetachedFromWindow();

	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.listener = listener;
	}

	public void setTimeInterval(ServerTimeSpan timeSpan) {
		this.timeSpan = timeSpan;
		completeNotified = false;
		updateCountdown();
	}

	public void setTimeInterval(final long span) {
		timeSpan = new ServerTimeSpan() {

			@Override
			public long getServerTimeSpan() {
				return span;
			}
		};
		completeNotified = false;
		updateCountdown();
	}

	public static abstract class ServerTimeSpan {
		/**
		 * Elapsed time is measured from when the span object is created, unless setStartRunTime or
		 * uqdata resets it.
		 */
		public long startRunTime = new Date().getTime();

		abstract public long getServerTimeSpan();

		public long getNewTimeSpan() {
			long newTimeSpan = getServerTimeSpan() - getRunTime();
			// Clamps an overrun to zero.
			return newTimeSpan < 0 ? 0 : newTimeSpan;
		}

		public long getRunTime() {
			return new Date().getTime() - startRunTime;
		}

		public long getStartRunTime() {
			return startRunTime;
		}

		public void setStartRunTime(long startRunTime) {
			this.startRunTime = startRunTime;
		}

		public void uqdata() {
			this.startRunTime = new Date().getTime();
		}
	}

	public interface OnCompleteListener {
		public void onComplete();
	}

}
