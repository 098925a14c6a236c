/*
 * Vertical counterpart: maps a view to a ScrollHelper that moves it by pixels along y and tells
 * whether it is at its top or bottom. createHelper switches off overscroll, returns a view that
 * already implements the interface, and otherwise tries list views, scroll views, web views and
 * RecyclerViews in that order; anything else, or null, gives null. Each helper reads the wrapped
 * view's scroll position or visible children at call time, and the RecyclerView helper also caches
 * its layout manager.
 */
package app.scroll;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalScrollFactory implements ScrollHelperFactory {

    @Override
    public ScrollHelper createScrollHelper(View view) {
        return createHelper(view);
    }

    public static ScrollHelper createHelper(View view) {
        if (view == null) {
            return null;
        }
        // Overscroll is switched off on every non-null view, even when no helper results.
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (view instanceof ScrollHelper) {
            return (ScrollHelper) view;
        } else if (view instanceof AbsListView) {
            return new AbsListViewHelper((AbsListView) view);
        } else if (view instanceof ScrollView || view instanceof NestedScrollView) {
            // NestedScrollView does not extend ScrollView, so both checks are needed; both are
            // ViewGroups and share the child-height clamp.
            return new VerticalViewGroupHelper((ViewGroup) view);
        } else if (view instanceof WebView) {
            return new WebViewHelper((WebView) view);
        } else if (view instanceof RecyclerView) {
            return new VerticalRecyclerHelper((RecyclerView) view);
        }
        return null;
    }

    public static class WebViewHelper implements ScrollHelper {

        public WebView webView;

        public WebViewHelper(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void scrollBy(int distance) {
            // Content height is scaled by the zoom factor before the view height is subtracted:
            // 2000 of content at scale 1.5 in a 1000 px view clamps at scrollY 2000.
            float maxY = webView.getContentHeight() * webView.getScale() - webView.getMeasuredHeight();
            if (webView.getScrollY() + distance >= maxY) {
                webView.scrollTo(0, (int) maxY);
            } else {
                webView.scrollBy(0, distance);
            }
        }

        @Override
        public View getView() {
            return webView;
        }

        @Override
        public boolean isAtTop() {
            return webView.getScrollY() <= 0;
        }

        @Override
        public boolean isAtBottom() {
            // Uses the same scaled limit as scrollBy, so a page shorter than the view always reads
            // as at the bottom, the limit being negative.
            return webView.getScrollY() >= webView.getContentHeight() * webView.getScale() - webView.getMeasuredHeight();
        }
    }

    public static class AbsListViewHelper implements ScrollHelper {

        public AbsListView absListView;

        public AbsListViewHelper(AbsListView absListView) {
            this.absListView = absListView;
        }

        @Override
        public void scrollBy(int distance) {
            // Calls smoothScrollBy with a duration of 0 and applies no end clamp of its own.
            absListView.smoothScrollBy(distance, 0);
        }

        @Override
        public View getView() {
            return absListView;
        }

        @Override
        public boolean isAtTop() {
            // An empty list is at the top; otherwise item 0 must be first visible with its top no
            // higher than the top padding.
            if (absListView.getCount() == 0) {
                return true;
            }

            return absListView.getFirstVisiblePosition() == 0
                    && absListView.getChildAt(0).getTop() >= absListView.getPaddingTop();
        }

        @Override
        public boolean isAtBottom() {
            int firstVisiblePosition = absListView.getFirstVisiblePosition();
            int lastVisiblePosition = absListView.getLastVisiblePosition();
            int count = absListView.getCount();
            // An empty list counts as being at the bottom.
            if (count == 0) {
                return true;
            }

            if (lastVisiblePosition == count - 1) {
                // Children are indexed from the first visible position, so positions 40 to 49 put
                // item 49 at child 9.
                View childView = absListView.getChildAt(lastVisiblePosition - firstVisiblePosition);
                // The last item must end at or above the list's inner bottom edge, not merely be
                // partly shown; a null child fails the check.
                if (childView != null && childView.getBottom() <= absListView.getMeasuredHeight() - absListView.getPaddingBottom()) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class VerticalViewGroupHelper implements ScrollHelper {

        public ViewGroup viewGroup;

        public VerticalViewGroupHelper(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        @Override
        public void scrollBy(int distance) {
            // No child means no content height, so the call does nothing.
            if (viewGroup.getChildCount() == 0) {
                return;
            }

            // The limit is the first child's height minus the container's height, e.g. 1500 - 600
            // = 900; a move that would reach or pass it snaps there instead.
            float maxY = viewGroup.getChildAt(0).getHeight() - viewGroup.getMeasuredHeight();
            if (viewGroup.getScrollY() + distance >= maxY) {
                viewGroup.scrollTo(0, (int) maxY);
            } else {
                viewGroup.scrollBy(0, distance);
            }
        }

        @Override
        public View getView() {
            return viewGroup;
        }

        @Override
        public boolean isAtTop() {
            return viewGroup.getScrollY() <= 0;
        }

        @Override
        public boolean isAtBottom() {
            // An empty container counts as already at the bottom.
            if (viewGroup.getChildCount() == 0) {
                return true;
            }
            return viewGroup.getScrollY() >= viewGroup.getChildAt(0).getHeight() - viewGroup.getMeasuredHeight();
        }
    }

    public static class VerticalRecyclerHelper implements ScrollHelper {

        public LinearLayoutManager layoutManager;
        public RecyclerView recyclerView;

        public VerticalRecyclerHelper(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void scrollBy(int distance) {
            // The distance goes straight to RecyclerView.scrollBy on the y axis, with no clamp
            // here.
            recyclerView.scrollBy(0, distance);
        }

        @Override
        public View getView() {
            return recyclerView;
        }

        /**
         * Caches the layout manager on first use; with none or a non-linear one the field stays
         * null, and both edge checks return false until one is found.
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
                // With position 0 first visible, child 0 is taken as that item; its top at or
                // below the top padding means nothing is hidden above.
                if (firstVisiblePosition == 0 && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop()) {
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
                // An empty adapter counts as being at the bottom.
                if (count == 0) {
                    return true;
                }

                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // This checks only the position from findLastCompletelyVisibleItemPosition() against the count minus one, not the
                // last child's bottom edge.
                if (lastVisiblePosition == count - 1) {
                    return true;
                }
            }
            return false;
        }
    }
}
