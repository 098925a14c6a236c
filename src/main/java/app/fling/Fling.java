/*
 * Runs a post-release scroll step on the main thread from the controller's velocity and the
 * layout's pull state. startFling drops any queued run, zeroes the frame count and posts the task.
 * When the layout can be pulled down or up, a run asks the controller to scroll from the current
 * offset by a step that shrinks as frames grow, or sets the scroll state to 0 once the step is
 * within touchSlop. Otherwise the task reposts itself every 16 ms until frame 130.
 */
package app.fling;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewConfiguration;

import com.calrilor.pullrefreshview.layout.FlingLayout;

import app.fling.anim.ScrollInterpolator;

public class Fling {

	public final int touchSlop;
	public final int flingThreshold;// 惯性的最大滚动距离
	public final FlingLayout layout;
	public final FlingLayout.ScrollController listener;

	public Fling(FlingLayout pullToRefreshLayout, FlingLayout.ScrollController flingListener) {
		this.layout = pullToRefreshLayout;
		this.listener = flingListener;

		ViewConfiguration configuration = ViewConfiguration.get(layout.getContext());
		touchSlop = configuration.getScaledTouchSlop();
		// Caps a single step at ten slops; with a slop of 8 px no step exceeds 80 px.
		flingThreshold = touchSlop * 10;
	}

	public Handler handler = new Handler(Looper.getMainLooper());

	public FlingTask task = new FlingTask();

	public void startFling() {
		// Cancelling first keeps an older post from running against the freshly reset frame count.
		stopFling();
		task.reset();// 重置帧数
		handler.post(task);
	}

	public final void notifyFling(float deltaY, float currentY) {
		listener.startScroll(0, 257, 450, new ScrollInterpolator(), null, deltaY, currentY, deltaY);
	}

	public void stopFling() {
		handler.removeCallbacks(task);
	}

	/**
	 * 每隔一个帧回调更新惯性滚动
	 */
	public class FlingTask implements Runnable {

		public int frames = 0;

		public void reset() {
			frames = 0;
		}

		@Override
		public void run() {
			++frames;
			// 惯性速度随已执行的帧数递减
			if (layout.canPullDown()) {
				// The step shrinks with the square root of the frame count; e.g. 300 from
				// listener.getVelocity() gives 30 on frame 1 and 15 on frame 4.
				float absV = (float) Math.sqrt(listener.getVelocity() * 3.0F / frames);
				float v = Math.min(flingThreshold, absV);
				if (v > touchSlop) {//惯性需要大过touchslop否则忽略以便直接回弹
					float offset = layout.getOffset();
					notifyFling(offset, offset + v);
				} else {
					// 惯性滚动完毕
					listener.setScrollState(0);
				}
			} else if (layout.canPullUp()) {
				// Mirrors the pull-down branch for a negative velocity: -300 on frame 1 gives -30,
				// and the cap and slop test work on the magnitude.
				float absV = (float) -Math.sqrt(-listener.getVelocity() * 3.0F / frames);
				float v = -Math.min(flingThreshold, -absV);
				if (-v > touchSlop) {
					float offset = layout.getOffset();
					notifyFling(offset, offset + v);
				} else {
					// 惯性滚动完毕
					listener.setScrollState(0);
				}

			} else {
				// Only this branch reposts itself; 130 frames of 16 ms is about two seconds before
				// the state returns to 0.
				if (frames > 130) {

					listener.setScrollState(0);
					return;
				}
				// 延时16ms再次执行，即循环执行
				listener.setScrollState(1);
				handler.postDelayed(this, 16);
			}

		}
	}
}
