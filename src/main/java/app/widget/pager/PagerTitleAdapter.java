/*
 * Turns a PagerAdapter's page titles into picker items. It translates ViewPager page-change
 * callbacks into the picker host's onScrolled, onSettled and onSelected calls. Subclasses bind a
 * concrete pager and supply getCurrentPosition and setCurrentPosition. setAdapter must run first,
 * because getCount and getItem read the pager adapter. Clicking an item moves the pager, and the
 * pager's scrolling flows back through internalPageListener to the host, with pageChangeListener
 * receiving each callback afterwards.
 */
package app.widget.pager;

import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.picker.PickerAdapter;
import app.picker.PickerController;
import androidx.viewpager.widget.PagerAdapter;

public abstract class PagerTitleAdapter extends PickerAdapter<CharSequence> {

    public PagerAdapter adapter;

    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Re-publishes data changes of the wrapped PagerAdapter through this adapter's own
     * notifyDataSetChanged.
     */
    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    /**
     * currentPosition follows the pager's latest selection, while selectedPosition is the last
     * position reported to the host as settled or selected.
     */
    public ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {

        public int selectedPosition = 0;
        public int currentPosition = 0;
        public int scrollState = ViewPager.SCROLL_STATE_IDLE;
        public boolean dragging = false;

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {

            // Ignore intermediate offsets while settling straight from idle.
            if (dragging)
                return;

            // An offset of 0 means a page rests exactly at position, so a progress of 1.0 is
            // reported from a neighbour into it.
            if (offset == 0) {

                if (position == currentPosition) {
                    getHost().onScrolled(position + 1, position, 1.0F);

                } else if (currentPosition < position) {
                    getHost().onScrolled(position - 1, position, 1.0F);

                } else if (currentPosition > position) {
                    getHost().onScrolled(position + 1, position, 1.0F);
                }

            } else {

                if (position == currentPosition) {
                    getHost().onScrolled(position, position + 1, offset);

                } else if (currentPosition < position) {
                    getHost().onScrolled(position - 1, position, offset);

                } else if (currentPosition > position) {
                    // Scrolling backwards: from current page 3, the pager reports position 2 with
                    // offset 0.8, which gives onScrolled(3, 2, 0.2).
                    getHost().onScrolled(position + 1, position, 1 - offset);
                }
            }

            if (pageChangeListener != null)
                pageChangeListener.onPageScrolled(position, offset, offsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // True only for a jump from idle straight to settling, as with an animated
            // setCurrentItem where no drag took place.
            dragging = scrollState == ViewPager.SCROLL_STATE_IDLE &&
                    state == ViewPager.SCROLL_STATE_SETTLING;

            scrollState = state;

            // At the end of a user swipe, the new page is announced here once the pager has come
            // to rest.
            if (selectedPosition != currentPosition && state == ViewPager.SCROLL_STATE_IDLE)
                getHost().onSelected(selectedPosition = currentPosition);

            if (pageChangeListener != null)
                pageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(int position) {

            currentPosition = position;

            // A programmatic change (settling from idle, or an instant jump while idle) is
            // reported at once, and recording selectedPosition keeps the later idle state from
            // announcing it again.
            if (dragging || scrollState == ViewPager.SCROLL_STATE_IDLE)
                getHost().onSettled(selectedPosition = currentPosition);

            if (pageChangeListener != null)
                pageChangeListener.onPageSelected(position);
        }
    };

    public abstract int getCurrentPosition();

    public abstract void setCurrentPosition(int position, boolean animate);



    @Override
    public void settle() {
        // Reports the pager's current position to the host as the selected one.
        getHost().onSelected(getCurrentPosition());
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public void onItemClick(View view , int position) {
        setCurrentPosition(position, true);
    }

    @Override
    public CharSequence getItem(int position) {
        return adapter.getPageTitle(position);
    }

    @Override
    public void applyProgress(View view ,float progress) {
    }

    @Override
    public void onDraw(Canvas canvas, float width ,float height) {

    }


    public void setAdapter(PagerAdapter adapter){
        // The pager must already carry an adapter, because bindViewPager passes getAdapter
        // straight to this method.
        if(adapter==null){
            throw new NullPointerException("adapter can't isnull");
        }
        this.adapter=adapter;
        adapter.registerDataSetObserver(dataObserver);
        // Called once directly so the picker reads the new adapter's titles immediately.
        dataObserver.onChanged();
    }


}
