package com.brivivio.mo2o.common.swipeback;

/**
 * Contract for activities that can be closed by swiping their content away.
 */
public interface SwipeBackActivityBase {
	/**
	 * @return the SwipeBackLayout associated with this activity.
	 */
	abstract public SwipeBackLayout getSwipeBackLayout();

	/**
	 * Turns swipe-to-close on or off.
	 */
	abstract public void setSwipeBackEnable(boolean enable);

	/**
	 * Scroll out contentView and finish the activity
	 */
	abstract public void scrollToFinishActivity();

}
