/*
 * Binds the title adapter to a VerticalViewPager: the pager's current item is the picker position,
 * and setting the position moves the pager.
 */
package app.widget.pager;

import appframe.view.viewpager.VerticalViewPager;

public abstract class VerticalViewPagerTitleAdapter extends PagerTitleAdapter{
    public VerticalViewPager verticalViewPager;



    @Override
    public int getCurrentPosition() {
        return verticalViewPager.getCurrentItem();
    }

    @Override
    public void setCurrentPosition(int position, boolean animate) {
        verticalViewPager.setCurrentItem(position, animate);
    }

    public void bindViewPager(VerticalViewPager verticalViewPager){
        if(this.verticalViewPager!=null){
            // Detaches the internal listener from a previously bound pager so that pager no longer
            // drives the host.
            this.verticalViewPager.setOnPageChangeListener(null);
        }
        this.verticalViewPager=verticalViewPager;
        verticalViewPager.setOnPageChangeListener(internalPageListener);
        // Adopts the pager's adapter, which must already be set.
        setAdapter(verticalViewPager.getAdapter());

    }
}
