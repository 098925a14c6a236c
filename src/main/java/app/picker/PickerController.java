/*
 * Drives a picker's scroll position and item styling over a PickerHost that exposes item geometry
 * and the scroll view. moveBetween places the scroll at once for a given progress between two
 * indexes, while animateTo runs a 300 ms ValueAnimator from the current scroll to a target;
 * setPosition and select are the entry points for each. Both keep the blended item center and size
 * in centerOffset and leadOffset, which draw passes to the adapter. While paused, setPosition and
 * animateTo only store pendingIndex, and resume replays it through setPosition.
 */
package app.picker;

import android.graphics.Canvas;
import android.view.View;

import app.scroller.BoxHost;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

public class PickerController {
	public static PickerHost hostOf(PickerController controller) {
		return controller.host;
	}

	public static interface PickerListener extends BoxHost {
		void onScrolled(int index, int targetIndex, float progress);

		void onSettled(int index);

		void onSelected(int index);
	}

	public static interface PickerHost {
		int getItemCount();

		// leading edge of the item; callers add half its size to get the center
		int getChildCenter(View item);

		View getChildAt(int index);

		int getChildSize(View item);

		View getScrollView();

		void setScrollPosition(float position);

		int getScrollExtent();
	}

	public PickerAdapter adapter;

	public PickerHost host;

	public Animator animator;

	public boolean paused = false;

	/**
	 * -1 means nothing is waiting; resume applies any value of 0 or more.
	 */
	public int pendingIndex = -1;

	/**
	 * The index the last move or animation aimed at; moveBetween and animateTo set it, and reset
	 * returns it to -1.
	 */
	public int selectedIndex = -1;

	/**
	 * Only moveBetween assigns this, and the next moveBetween call returns its item to progress 1.
	 */
	public int currentIndex = -1;

	/**
	 * Center of the blended item along the scroll axis, taken as a child's leading edge plus half
	 * its size.
	 */
	public float centerOffset = 0f;

	/**
	 * Blended size of the from and to items, interpolated with the same progress as centerOffset.
	 */
	public float leadOffset = 0f;

	/**
	 * When positive, start, end and nearest alignment aim at the item this many places past the
	 * target in the scroll direction.
	 */
	public int preloadCount = 0;

	/**
	 * Negative values name alignment modes; any positive alignment is read as an inset from the
	 * viewport's leading edge.
	 */
	public static int ALIGN_START = -1;

	public static int ALIGN_END = -2;

	public static int ALIGN_CENTER = -3;

	public static int ALIGN_NEAREST = -4;

	public int alignment = ALIGN_CENTER;

	public PickerController(PickerHost host) {
		super();
		this.host = host;
	}

	/**
	 * Skips drawing with no adapter or no items; the lead size is truncated to int before it
	 * reaches drawInto.
	 */
	public void draw(Canvas canvas) {
		if (this.adapter != null && this.host.getItemCount() > 0)
			this.adapter.drawInto(canvas, this.centerOffset,
					(int) this.leadOffset);
	}

	public void pause() {
		this.paused = true;
		// Stops any running animation; a position requested while paused is stored as
		// pendingIndex rather than applied.
		this.cancelAnimation();
	}

	public void resume() {
		if (!this.paused)
			return;
		// paused is cleared before setPosition, so the pending index is applied rather than stored
		// again.
		this.paused = false;
		if (this.pendingIndex >= 0) {
			this.setPosition(this.pendingIndex);
			this.pendingIndex = -1;
		} else if (this.adapter != null && this.host.getItemCount() > 0) {
			this.adapter.settleNow();
		}
	}

	public void reset() {
		// currentIndex and pendingIndex are left as they are.
		this.cancelAnimation();
		this.selectedIndex = -1;
		this.centerOffset = 0f;
		this.leadOffset = 0f;
	}

	/**
	 * Progress 0 sits on from and 1 on to; the from item gets progress and the to item 1 -
	 * progress, so the item being left ends at 1 and the one reached at 0.
	 */
	public void moveBetween(int from, int to, float progress) {
		if (this.paused)
			return;
		// Ignored while an animation runs, so a drag cannot fight animateTo; setPosition cancels
		// first to get past this.
		if (this.animator != null && this.animator.isRunning())
			return;
		View item;
		// Returns the item styled by the previous call to its resting progress of 1 before the new
		// pair is styled.
		item = this.host.getChildAt(this.currentIndex);
		if (item != null && this.adapter != null) {
			this.adapter.setItemProgress(item, 1);
		}
		this.currentIndex = from;
		this.selectedIndex = to;
		View fromItem = this.host.getChildAt(from);
		View toItem = this.host.getChildAt(to);
		// The scroll view's own size is the viewport length used by center, end and nearest
		// alignment.
		int viewSize = this.host.getChildSize(this.host.getScrollView());
		int fromSize = 0;
		int fromCenter = 0;
		int toSize = 0;
		int toCenter = 0;
		if (fromItem != null) {
			fromSize = this.host.getChildSize(fromItem);
			fromCenter = this.host.getChildCenter(fromItem) + fromSize / 2;
			if (this.adapter != null)
				this.adapter.setItemProgress(fromItem, progress);
		}
		if (toItem != null) {
			toSize = this.host.getChildSize(toItem);
			toCenter = this.host.getChildCenter(toItem) + toSize / 2;
			if (this.adapter != null)
				this.adapter.setItemProgress(toItem, 1 - progress);
		}
		// Example: from item at edge 0, size 100 (center 50), to item at edge 100, size 200
		// (center 200), progress 0.5: fromLead 50, leadOffset 150, centerOffset 125; centered in a
		// 200 viewport the scroll goes to 25.
		float fromLead = fromSize * (1 - progress);
		this.leadOffset = toSize * progress + fromLead;
		this.centerOffset = (toCenter - fromCenter) * progress + fromCenter;
		// Start alignment looks backward and end alignment forward; otherwise direction follows to
		// versus from, equal indexes counting as backward.
		int direction = alignment == ALIGN_START ? -1 : alignment == ALIGN_END
				? 1 : (to > from ? 1 : -1);
		float newLeadOffset;
		float currentYOffset;
		View preloadItem;
		// when preloading, the scroll target follows the item further ahead
		if (preloadCount > 0 && (preloadItem = this.host
				.getChildAt(to + direction * preloadCount)) != null) {
			int preloadSize = this.host.getChildSize(preloadItem);
			int preloadCenter = this.host.getChildCenter(preloadItem)
					+ preloadSize / 2;
			// Only the lead and center used by start, end and nearest alignment change here;
			// centerOffset and leadOffset still describe the to item.
			newLeadOffset = fromLead + preloadSize * progress;
			currentYOffset = fromCenter + (preloadCenter - fromCenter)
					* progress;
		} else {
			newLeadOffset = this.leadOffset;
			currentYOffset = this.centerOffset;
		}
		// A positive alignment puts the blended item's leading edge that far past the scroll
		// position.
		if (alignment > 0)
			this.host.setScrollPosition(this.centerOffset - this.leadOffset / 2
					- alignment);
		else if (alignment == ALIGN_CENTER)
			this.host.setScrollPosition(this.centerOffset - viewSize / 2);
		else if (alignment == ALIGN_START)
			this.host.setScrollPosition(
					(int) (currentYOffset - newLeadOffset / 2));
		else if (alignment == ALIGN_END)
			this.host.setScrollPosition(
					(int) (currentYOffset + newLeadOffset / 2 - viewSize));
		else if (alignment == ALIGN_NEAREST) {
			// Nearest scrolls only when the item sticks out: forward if its far edge passes the
			// viewport end, back if its leading edge lies before getScrollExtent, which animateTo
			// also takes as the current scroll.
			float half = newLeadOffset / 2;
			int max = (int) (currentYOffset + half - viewSize);
			int min = (int) (currentYOffset - half);
			if (max > host.getScrollExtent())
				this.host.setScrollPosition(max);
			else if (min < host.getScrollExtent())
				this.host.setScrollPosition(min);
		}
		// Invalidating the scroll view makes draw run again with the new offsets.
		this.host.getScrollView().invalidate();
		if (this.adapter != null && this.host.getItemCount() > 0)
			this.adapter.onTransition(fromItem, toItem, progress,
					this.centerOffset, this.leadOffset);
	}

	public void setPosition(int index) {
		this.cancelAnimation();
		if (this.paused) {
			this.pendingIndex = index;
			return;
		}
		// Progress 1 lands fully on index, so centerOffset and leadOffset become its center and
		// size; cancelling first matters because moveBetween returns while an animator runs.
		this.moveBetween(this.selectedIndex, index, 1);
	}

	public void setAdapter(PickerAdapter adapter) {
		this.adapter = adapter;
	}

	public void setAlignment(int align) {
		this.alignment = align;
	}

	public void setPreloadCount(int count) {
		this.preloadCount = count;
	}

	public void select(int index) {
		// Without preload, item progress is set at once and only the scroll animates.
		animateTo(index, false);
	}

	// when preload is true the item progress is animated together with the scroll
	public void animateTo(int index, final boolean preload) {
		if (this.paused) {
			this.pendingIndex = index;
			return;
		}
		// An out-of-range index returns before cancelAnimation, so a running animation keeps
		// going.
		if (index < 0 || index > this.host.getItemCount() - 1)
			return;
		this.cancelAnimation();
		final View oldItem = this.host.getChildAt(this.selectedIndex);
		final View newItem = this.host.getChildAt(index);
		int viewSize = this.host.getChildSize(this.host.getScrollView());
		final float oldLead;
		final float start;
		final float oldCenter;
		final float end;
		final float newSize;
		final float newCenter;
		// With no old item the animation starts from scroll 0 with zero center and size; otherwise
		// from the current offsets and getScrollExtent.
		if (oldItem != null) {
			if (!preload && this.adapter != null)
				this.adapter.setItemProgress(oldItem, 1);
			oldLead = this.leadOffset;
			oldCenter = this.centerOffset;
			start = this.host.getScrollExtent();
		} else {
			oldLead = 0;
			oldCenter = 0;
			start = 0;
		}
		if (newItem != null) {
			if (!preload && this.adapter != null)
				this.adapter.setItemProgress(newItem, 0);
			newSize = this.host.getChildSize(newItem);
			newCenter = this.host.getChildCenter(newItem) + newSize / 2;
		} else {
			newSize = 0;
			newCenter = 0;
		}
		int direction = alignment == ALIGN_START ? -1 : alignment == ALIGN_END
				? 1 : (index > this.selectedIndex ? 1 : -1);
		float preloadSize = newSize;
		float preloadCenter = newCenter;
		if (preloadCount > 0) {
			View preloadItem = this.host
					.getChildAt(index + direction * preloadCount);
			if (preloadItem != null) {
				preloadSize = this.host.getChildSize(preloadItem);
				preloadCenter = this.host.getChildCenter(preloadItem)
						+ preloadSize / 2;
			}
		}
		// Positive and center alignment aim at the target itself; start, end and nearest use the
		// preload item when one exists. Example: target center 350, size 100, inset 20 gives end
		// 280.
		if (alignment > 0)
			end = newCenter - newSize / 2 - alignment;
		else if (alignment == ALIGN_CENTER)
			end = newCenter - viewSize / 2;
		else if (alignment == ALIGN_START)
			end = preloadCenter - preloadSize / 2;
		else if (alignment == ALIGN_END)
			end = preloadCenter - viewSize + preloadSize / 2;
		else if (alignment == ALIGN_NEAREST) {
			int min = (int) (preloadCenter - preloadSize / 2);
			int max = (int) (preloadCenter + preloadSize / 2 - viewSize);
			// Nearest keeps start when the item already fits inside the viewport; unknown
			// alignment values do the same.
			end = max > this.host.getScrollExtent() ? max
					: min < this.host.getScrollExtent() ? min
							: start;
		} else
			end = start;
		// Set before the animation runs, so a call mid-animation measures from this target;
		// currentIndex is left alone.
		this.selectedIndex = index;
		ValueAnimator animator = ValueAnimator
				.ofFloat(0.0F, 1F);
		animator.setDuration(300L);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = Float.parseFloat(animation.getAnimatedValue()
						.toString());
				if (preload && PickerController.this.adapter != null) {
					if (oldItem != null) {
						PickerController.this.adapter.setItemProgress(oldItem,
								fraction);
					}
					if (newItem != null) {
						PickerController.this.adapter.setItemProgress(newItem,
								1 - fraction);
					}
				}
				// Fraction runs from 0 to 1; with start 0 and end 300, a fraction of 0.25 scrolls
				// to 75.
				PickerController.this.host.setScrollPosition((end - start)
						* fraction + start);
				PickerController.this.centerOffset = (newCenter - oldCenter)
						* fraction + oldCenter;
				// leadOffset ends at the target's own size, not the preload item's.
				PickerController.this.leadOffset = (newSize - oldLead)
						* fraction + oldLead;
				PickerController.this.host.getScrollView().invalidate();
			}
		});
		this.animator = animator;
		animator.start();
	}

	public void cancelAnimation() {
		if (this.animator != null) {
			if (this.animator.isRunning())
				this.animator.cancel();
			// Cleared even when the animator already finished, so later calls see no animation.
			this.animator = null;
		}
	}
}
