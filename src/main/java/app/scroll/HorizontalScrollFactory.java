/*
 * Maps a horizontally scrolling view to a ScrollHelper that moves it sideways and reports whether
 * it sits at its left or right edge. createHelper turns off overscroll, returns the view itself if
 * it already implements the interface, and otherwise wraps a HorizontalScrollView or a
 * RecyclerView; any other view, or null, yields null. In these helpers "top" means the left edge
 * and "bottom" the right edge.
 */
package app.scroll;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalScrollFactory implements ScrollHelperFactory {

    @Override
    public ScrollHelper createScrollHelper(View view) {
        return createHelper(view);
    }

    public static ScrollHelper createHelper(View view) {
        if (view == null) {
            return null;
        }
        // Overscroll is switched off on every non-null view, including ones for which null is
        // returned.
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (view instanceof ScrollHelper) {
            return (ScrollHelper) view;
        } else if (view instanceof HorizontalScrollView) {
            // The cast holds because HorizontalScrollView is a ViewGroup.
            return new HorizontalViewGroupHelper((ViewGroup) view);

        } else if (view instanceof RecyclerView) {
            return new HorizontalRecyclerHelper((RecyclerView) view);
        }
        return null;
    }

    public static class HorizontalViewGroupHelper implements ScrollHelper {

        public ViewGroup viewGroup;

        public HorizontalViewGroupHelper(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        @Override
        public void scrollBy(int distance) {
            // With no child there is no content width to clamp against, so nothing moves.
            if (viewGroup.getChildCount() == 0) {
                return;
            }

            // The limit is the first child's width minus the container's width: a 1000 px child in
            // a 400 px view stops at scrollX 600. A move that reaches or passes the limit snaps to
            // it; any other distance, negative ones included, goes through scrollBy unclamped.
            float maxY = viewGroup.getChildAt(0).getWidth() - viewGroup.getMeasuredWidth();
            if (viewGroup.getScrollX() + distance >= maxY) {
                viewGroup.scrollTo((int) maxY, 0);
            } else {
                viewGroup.scrollBy(distance, 0);
            }
        }

        @Override
        public View getView() {
            return viewGroup;
        }

        @Override
        public boolean isAtTop() {
            return viewGroup.getScrollX() <= 0;
        }

        @Override
        public boolean isAtBottom() {
            // An empty container counts as already at its right end.
            if (viewGroup.getChildCount() == 0) {
                return true;
            }
            return viewGroup.getScrollX() >= viewGroup.getChildAt(0).getWidth() - viewGroup.getMeasuredWidth();
        }
    }

    public static class HorizontalRecyclerHelper implements ScrollHelper {

        public LinearLayoutManager layoutManager;
        public RecyclerView recyclerView;

        public HorizontalRecyclerHelper(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void scrollBy(int distance) {
            // No clamp is applied here; the distance goes straight to RecyclerView.scrollBy on the
            // x axis.
            recyclerView.scrollBy(distance, 0);
        }

        @Override
        public View getView() {
            return recyclerView;
        }

        /**
         * Caches the layout manager on first use; if the RecyclerView has none or a non-linear
         * one, the field stays null, it is looked up again next call, and both edge checks return
         * false.
         */
        public final void ensureLayoutManager() {
            if (this.layoutManager == null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    this.layoutManager = (LinearLayoutManager) layoutManager;
                }
            }
        }

        @Override
        public boolean isAtTop() {
            ensureLayoutManager();
            if (layoutManager != null) {
                if (layoutManager.getItemCount() == 0) {
                    return true;
                }

                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // With position 0 first visible, child 0 is taken as that item; its left edge at
                // or right of the left padding means nothing is scrolled off the start.
                if (firstVisiblePosition == 0 && recyclerView.getChildAt(0).getLeft() >= recyclerView.getPaddingLeft()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isAtBottom() {
            ensureLayoutManager();
            if (layoutManager != null) {
                int count = layoutManager.getItemCount();
                // An empty adapter counts as being at the end.
                if (count == 0) {
                    return true;
                }

                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // The end check compares only the position from findLastCompletelyVisibleItemPosition() with the count minus one and
                // does not check the child's edge.
                if (lastVisiblePosition == count - 1) {
                    return true;
                }
            }
            return false;
        }
    }
}
