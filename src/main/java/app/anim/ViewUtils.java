/*
 * Estimates how far a list-like view has scrolled vertically. createScrollGetter chooses by type:
 * a view that implements ScrollGetter is used as is, AbsListView and RecyclerView get a wrapper,
 * and anything else, or null, yields null. Both wrappers work from the first visible item and
 * assume every row has its height.
 */
package app.anim;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {

	public static ScrollGetter createScrollGetter(View view) {
		if (view == null) {
			return null;
		}
		if (view instanceof ScrollGetter) {
			return (ScrollGetter) view;
		} else if (view instanceof AbsListView) {
			return new AbsListScrollGetter((AbsListView) view);
		} else if (view instanceof RecyclerView) {
			// RecyclerView继承ViewGroup
			return new RecyclerScrollGetter((RecyclerView) view);
		}

		return null;
	}

	public static interface ScrollGetter {
		public int getScrollY();
	}

	public static class RecyclerScrollGetter implements ScrollGetter {

		public RecyclerView recyclerView;
		public LinearLayoutManager layoutManager;

		public RecyclerScrollGetter(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
			RecyclerView.LayoutManager old = recyclerView.getLayoutManager();
			// The layout manager is captured once here. If it is not a LinearLayoutManager
			// (GridLayoutManager is a subclass), getScrollY returns 0, and a manager set later is
			// never seen.
			if (old != null && old instanceof LinearLayoutManager) {
				layoutManager = (LinearLayoutManager) old;
			} else {
				Log.w("RecyclerViewScrollGeter", "LayoutManager is null or Not is LinearLayoutManager");
			}
		}

		@Override
		public int getScrollY() {

			int scrollY = 0;
			LinearLayoutManager layoutManager2 = layoutManager;
			if (layoutManager2 != null) {

				int firstVisiblePos = layoutManager2.findFirstVisibleItemPosition();
				View v0 = layoutManager.findViewByPosition(firstVisiblePos);
				if (v0 != null)
				{
					int invisibleBarHeight = -v0.getTop() + recyclerView.getPaddingTop();
					// Grid positions become row indices before multiplying. Example: position 7 in
					// a 3-span grid is row 2; with 200 px rows, top -50 and no padding, the result
					// is 2 * 200 + 50 = 450.
					if (layoutManager instanceof GridLayoutManager) {
						firstVisiblePos = firstVisiblePos / ((GridLayoutManager) layoutManager).getSpanCount();

					}
					scrollY = firstVisiblePos * v0.getHeight() + invisibleBarHeight;
				}
			}
			return scrollY;
		}
	}

	public static class AbsListScrollGetter implements ScrollGetter {

		public AbsListView absListView;

		public AbsListScrollGetter(AbsListView absListView) {

			this.absListView = absListView;
		}

		@Override
		public int getScrollY() {
			int firstVisiblePos = absListView.getFirstVisiblePosition();
			View v0 = absListView.getChildAt(0);
			// Child 0 is the first visible item; with no children the scroll is reported as 0.
			if (v0 == null) {
				return 0;
			}

			int invisibleBarHeight = -(v0.getTop() - absListView.getPaddingTop());
			// estimated from the height of the first visible item
			return firstVisiblePos * v0.getHeight() + invisibleBarHeight;
		}
	}

}
