package ui.pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import appframe.view.viewpager.VerticalViewPager;

/**
 * Wraps an inner pager adapter and adds one virtual page at each end,
 * so that the pages loop.
 */
public class LoopPagerAdapter
        extends d.w.a.a
        implements ViewPager.j_2 {

    /** ViewPager or VerticalViewPager this adapter listens to. */
    public Object pager;

    /** Inner adapter. */
    public d.w.a.a innerAdapter;

    /** Whether to loop or not when inner count is 1. */
    public boolean loopEnabled = false;
    /** Current loop state. */
    public boolean loopActive = false;

    /** Pending select position, which is virtual position. */
    public int pendingSelect = -1;
    /** Last real position which is selected. */
    public int lastPosition = -1;

    public OnPageChangedListener pageListener;

    /**
     * Loop state is recomputed before l(), so e() already reflects the new inner count.
     */
    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateLoopState();
            LoopPagerAdapter.this.l();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    /**
     * Default constructor.
     *
     * @param pager   ViewPager or VerticalViewPager
     * @param adapter Inner adapter.
     * @param enable  Whether to loop or not when inner count is 1.
     */
    public LoopPagerAdapter(Object pager, d.w.a.a adapter, boolean enable) {
        innerAdapter = adapter;
        loopEnabled = enable;
        this.pager = pager;

        if (pager instanceof ViewPager) {
            ((ViewPager) pager).c(this);
        } else if (pager instanceof VerticalViewPager) {
            ((VerticalViewPager) pager).addOnPageChangeListener(this);
        }
        // Listens for changes in the inner adapter; setInnerAdapter unregisters this observer
        // before swapping adapters.
        if (innerAdapter != null) innerAdapter.m(dataObserver);
        updateLoopState();
    }

    /**
     * Update loop state.
     */
    public final void updateLoopState() {
        // Reset so the first selection after a change is always reported.
        lastPosition = -1;
        int count = getInnerCount();
        // Loops with two or more pages, or with exactly one when loopEnabled is set. It never
        // loops with zero, so an empty adapter gets no virtual pages.
        loopActive = count > 0 && (count > 1 || loopEnabled);
    }

    public boolean isLoopActive() {
        return loopActive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void s(int state) {
        // 0: scrolling is idle, jump from a virtual page to its real one
        if (state == 0
                && pendingSelect >= 0) {
            // The jump is made without animation, so moving from a copy to its real page is not
            // visible.
            if (pager instanceof ViewPager) {
                ((ViewPager) pager).M(pendingSelect, false);
            } else if (pager instanceof VerticalViewPager) {
                ((VerticalViewPager) pager).setCurrentItem(pendingSelect, false);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void i(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void C(int position) {
        pendingSelect = -1;
        if (loopActive) {
            // With 3 inner pages the virtual pages are 0..4. Selecting 0, a copy of the last page,
            // queues a jump to 3. Selecting 4, a copy of the first page, queues a jump to 1.
            if (position <= getExtraCount() - 1) pendingSelect = getInnerCount();
            else if (position >= e() - getExtraCount()) pendingSelect = getExtraCount();
        }

        // The listener fires only when the real page changes, so landing on a copy and then
        // jumping to its real page is reported once.
        final int real = toRealPosition(position);
        if (real != lastPosition) {
            lastPosition = real;
            if (pageListener != null) pageListener.onRealPageSelected(real);
        }
    }

    /**
     * Change inner adapter anyway.
     */
    public void setInnerAdapter(d.w.a.a adapter, boolean enable) {
        if (innerAdapter != null)
            innerAdapter.v(dataObserver);
        innerAdapter = adapter;
        if (innerAdapter != null)
            innerAdapter.m(dataObserver);
        loopEnabled = enable;
        updateLoopState();
        l();
    }

    /**
     * Set the listener for real position changes.
     *
     * @param listener {@link OnPageChangedListener}
     */
    public void setPageListener(OnPageChangedListener listener) {
        pageListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void b(ViewGroup container, int position, Object object) {
        if (innerAdapter != null)
            innerAdapter.b(container, toRealPosition(position), object);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void d(ViewGroup container) {
        if (innerAdapter != null)
            innerAdapter.d(container);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int e() {
        // For example, 3 inner pages give 5 while looping and 3 otherwise.
        return getInnerCount() + getExtraCount() * 2;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int f(Object object) {
        return innerAdapter != null ? innerAdapter.f(object) : -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence g(int position) {
        return innerAdapter != null ? innerAdapter.g(toRealPosition(position)) : "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float h(int position) {
        return innerAdapter != null ? innerAdapter.h(position) : super.h(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object j(ViewGroup container, int position) {
        return innerAdapter != null ? innerAdapter.j(container, toRealPosition(position)) : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean k(View view, Object object) {
        return innerAdapter != null && innerAdapter.k(view, object);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void n(Parcelable state, ClassLoader loader) {
        if (innerAdapter != null)
            innerAdapter.n(state, loader);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Parcelable o() {
        return innerAdapter != null ? innerAdapter.o() : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void q(ViewGroup container, int position, Object object) {
        // While looping, virtual pages 0 and e()-1 are copies. Their primary item is not
        // forwarded, so the inner adapter hears only about pages 1..e()-2.
        if (loopActive
                && position > 0
                && position < e() - 1
                || !loopActive) {
            if (innerAdapter != null)
                innerAdapter.q(container, toRealPosition(position), object);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void u(ViewGroup container) {
        if (innerAdapter != null)
            innerAdapter.u(container);
    }

    /**
     * Get inner adapter count.
     */
    public int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.e();
    }

    /**
     * Change virtual position to real.
     *
     * @param position Virtual position.
     */
    public int toRealPosition(int position) {
        // With 3 inner pages, virtual 0 maps to 2, virtual 1..3 map to 0..2, and virtual 4 maps to
        // 0. Without looping the position passes through unchanged.
        if (loopActive) {
            if (position <= 0) {
                position = getInnerCount() - 1;
            } else if (position >= e() - 1) {
                position = 0;
            } else {
                position--;
            }
        }
        return position;
    }

    /**
     * Get extra count for loop.
     */
    public int getExtraCount() {
        return loopActive ? 1 : 0;
    }

    /** Customized listener. */
    public interface OnPageChangedListener {
        /**
         * Real position callback.
         *
         * @param realPosition Inner adapter position.
         */
        void onRealPageSelected(int realPosition);
    }
}
