/*
 * Binds the title adapter to an androidx ViewPager, reading and moving its current item as the
 * picker position.
 */
package app.widget.pager;

import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerTitleAdapter extends PagerTitleAdapter {

    public ViewPager viewPager;

    @Override
    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentPosition(int position, boolean animate) {
        viewPager.setCurrentItem(position,animate);
    }

    public void bindViewPager(ViewPager viewPager){
        if(this.viewPager!=null){
            // setOnPageChangeListener replaces the pager's single listener, so outside code should
            // listen through pageChangeListener instead; the new pager's adapter must already be
            // set.
            this.viewPager.setOnPageChangeListener(null);
        }
        this.viewPager=viewPager;
        viewPager.setOnPageChangeListener(internalPageListener);
        setAdapter(viewPager.getAdapter());
    }
}
