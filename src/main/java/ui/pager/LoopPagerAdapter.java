package ui.pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import appframe.view.viewpager.VerticalViewPager;

/**
 * Wraps an inner pager adapter and adds one virtual page at each end,
 * so that the pages loop.
 */
public class LoopPagerAdapter
        extends PagerAdapter
        implements ViewPager.OnPageChangeListener {

    /** ViewPager or VerticalViewPager this adapter listens to. */
    public Object pager;

    /** Inner adapter. */
    public PagerAdapter innerAdapter;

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
     * Loop state is recomputed before notifyDataSetChanged(), so getCount() already reflects the new inner count.
     */
    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateLoopState();
            LoopPagerAdapter.this.notifyDataSetChanged();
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
    public LoopPagerAdapter(Object pager, PagerAdapter adapter, boolean enable) {
        innerAdapter = adapter;
        loopEnabled = enable;
        this.pager = pager;

        if (pager instanceof ViewPager) {
            ((ViewPager) pager).addOnPageChangeListener(this);
        } else if (pager instanceof VerticalViewPager) {
            ((VerticalViewPager) pager).addOnPageChangeListener(this);
        }
        // Listens for changes in the inner adapter; setInnerAdapter unregisters this observer
        // before swapping adapters.
        if (innerAdapter != null) innerAdapter.registerDataSetObserver(dataObserver);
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
    public void onPageScrollStateChanged(int state) {
        // once scrolling is idle, jump from a virtual page to its real one
        if (state == ViewPager.SCROLL_STATE_IDLE
                && pendingSelect >= 0) {
            // The jump is made without animation, so moving from a copy to its real page is not
            // visible.
            if (pager instanceof ViewPager) {
                ((ViewPager) pager).setCurrentItem(pendingSelect, false);
            } else if (pager instanceof VerticalViewPager) {
                ((VerticalViewPager) pager).setCurrentItem(pendingSelect, false);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageSelected(int position) {
        pendingSelect = -1;
        if (loopActive) {
            // With 3 inner pages the virtual pages are 0..4. Selecting 0, a copy of the last page,
            // queues a jump to 3. Selecting 4, a copy of the first page, queues a jump to 1.
            if (position <= getExtraCount() - 1) pendingSelect = getInnerCount();
            else if (position >= getCount() - getExtraCount()) pendingSelect = getExtraCount();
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
    public void setInnerAdapter(PagerAdapter adapter, boolean enable) {
        if (innerAdapter != null)
            innerAdapter.unregisterDataSetObserver(dataObserver);
        innerAdapter = adapter;
        if (innerAdapter != null)
            innerAdapter.registerDataSetObserver(dataObserver);
        loopEnabled = enable;
        updateLoopState();
        notifyDataSetChanged();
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (innerAdapter != null)
            innerAdapter.destroyItem(container, toRealPosition(position), object);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        if (innerAdapter != null)
            innerAdapter.finishUpdate(container);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        // For example, 3 inner pages give 5 while looping and 3 otherwise.
        return getInnerCount() + getExtraCount() * 2;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemPosition(Object object) {
        return innerAdapter != null ? innerAdapter.getItemPosition(object) : -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return innerAdapter != null ? innerAdapter.getPageTitle(toRealPosition(position)) : "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getPageWidth(int position) {
        return innerAdapter != null ? innerAdapter.getPageWidth(position) : super.getPageWidth(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return innerAdapter != null ? innerAdapter.instantiateItem(container, toRealPosition(position)) : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return innerAdapter != null && innerAdapter.isViewFromObject(view, object);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (innerAdapter != null)
            innerAdapter.restoreState(state, loader);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Parcelable saveState() {
        return innerAdapter != null ? innerAdapter.saveState() : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // While looping, virtual pages 0 and getCount()-1 are copies. Their primary item is not
        // forwarded, so the inner adapter hears only about pages 1..getCount()-2.
        if (loopActive
                && position > 0
                && position < getCount() - 1
                || !loopActive) {
            if (innerAdapter != null)
                innerAdapter.setPrimaryItem(container, toRealPosition(position), object);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startUpdate(ViewGroup container) {
        if (innerAdapter != null)
            innerAdapter.startUpdate(container);
    }

    /**
     * Get inner adapter count.
     */
    public int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getCount();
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
            } else if (position >= getCount() - 1) {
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
