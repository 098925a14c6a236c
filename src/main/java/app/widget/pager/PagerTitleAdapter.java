package app.widget.pager;

import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.picker.PickerAdapter;
import app.picker.PickerController;
import d.w.a.a;

public abstract class PagerTitleAdapter extends PickerAdapter<CharSequence> {

    public a adapter;

    /**
     * Optional outside listener; each event is forwarded to it after the indicator is updated.
     */
    public ViewPager.j_2 pageChangeListener;

    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any change in the pager adapter rebuilds the title list.
            notifyDataSetChanged();
        }
    };

    public ViewPager.j_2 internalPageListener = new ViewPager.j_2() {

        public int selectedPosition = 0;
        public int currentPosition = 0;
        public int scrollState = ViewPager.SCROLL_STATE_IDLE;
        public boolean dragging = false;

        @Override
        public void i(int position, float offset, int offsetPixels) {

            // Ignore intermediate offsets while settling straight from idle.
            if (dragging)
                return;

            // Offset 0 means the page sits exactly on a position, so the indicator is given full
            // progress toward it.
            if (offset == 0) {

                if (position == currentPosition) {
                    ((PickerController) indicator).scrollBetween(position + 1, position, 1.0F);

                } else if (currentPosition < position) {
                    ((PickerController) indicator).scrollBetween(position - 1, position, 1.0F);

                } else if (currentPosition > position) {
                    ((PickerController) indicator).scrollBetween(position + 1, position, 1.0F);
                }

            } else {

                if (position == currentPosition) {
                    ((PickerController) indicator).scrollBetween(position, position + 1, offset);

                } else if (currentPosition < position) {
                    ((PickerController) indicator).scrollBetween(position - 1, position, offset);

                } else if (currentPosition > position) {
                    ((PickerController) indicator).scrollBetween(position + 1, position, 1 - offset);
                }
            }

            if (pageChangeListener != null)
                pageChangeListener.i(position, offset, offsetPixels);
        }

        @Override
        public void s(int state) {

            // True only for an idle-to-settling jump, which is a programmatic page change with no
            // drag.
            dragging = scrollState == ViewPager.SCROLL_STATE_IDLE &&
                    state == ViewPager.SCROLL_STATE_SETTLING;

            scrollState = state;

            // When scrolling stops, commits the selection if the page changed during the scroll.
            if (selectedPosition != currentPosition && state == ViewPager.SCROLL_STATE_IDLE)
                ((PickerController) indicator).select(selectedPosition = currentPosition);

            if (pageChangeListener != null)
                pageChangeListener.s(state);
        }

        @Override
        public void C(int position) {

            currentPosition = position;

            // Jumps without animating when the scroll is a programmatic settle or nothing is
            // scrolling, since no drag offsets are coming.
            if (dragging || scrollState == ViewPager.SCROLL_STATE_IDLE)
                ((PickerController) indicator).jumpTo(selectedPosition = currentPosition);

            if (pageChangeListener != null)
                pageChangeListener.C(position);
        }
    };

    public abstract int getCurrentPosition();

    public abstract void setCurrentPosition(int position, boolean animate);



    @Override
    public void settle() {
        // Snaps the indicator to the pager's actual page.
        indicator.select(getCurrentPosition());
    }

    @Override
    public int getCount() {
        return adapter.e();
    }

    @Override
    public void onItemClick(View view , int position) {
        setCurrentPosition(position, true);
    }

    @Override
    public CharSequence getItem(int position) {
        return adapter.g(position);
    }

    @Override
    public void applyProgress(View view ,float progress) {
    }

    @Override
    public void onDraw(Canvas canvas, float width ,float height) {

    }


    public void setAdapter(a adapter){
        if(adapter==null){
            throw new NullPointerException("adapter can't isnull");
        }
        this.adapter=adapter;
        // The observer is never unregistered, so a replaced adapter keeps notifying this one.
        adapter.m(dataObserver);
        // Refreshes at once so titles match the new adapter.
        dataObserver.onChanged();
    }


}
