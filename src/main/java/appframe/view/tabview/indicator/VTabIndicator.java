/*
 * Connects a vertically scrolling box of tab views to a PickerController. The anonymous PickerHost
 * gives the controller the item count, the item views with their top edges and heights, and read
 * and write access to the vertical scroll. Pager events arrive through PickerListener: onScrolled
 * passes a partial move, onSelected an animated selection, and onSettled a jump that waits for
 * layout. currentItem records the last index chosen by either path, and the controller also draws
 * over the children.
 */
package appframe.view.tabview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.picker.PickerAdapter;
import app.picker.PickerController;
import app.scroller.BoxAdapter;
import app.scroller.VerticalBox;

/**
 * Column of tabs made by a PickerAdapter; a PickerController moves the selection between the tabs
 * (following a pager's scroll through the adapter) and scrolls the column so the selected tab shows.
 */
public class VTabIndicator extends VerticalBox implements PickerController.PickerListener {

    public final PickerController controller = new PickerController(new PickerController.PickerHost() {
        @Override
        public int getItemCount() {
            return VTabIndicator.this.getItemCount();
        }

        @Override
        public int getChildCenter(View item) {
            // The controller receives the item's top edge here.
            return item.getTop();
        }

        @Override
        public View getChildAt(int index) {
            // Views come from the box's own item lookup, by adapter index.
            return getItemView(index);
        }

        @Override
        public int getChildSize(View item) {
            return item.getHeight();
        }

        @Override
        public View getScrollView() {
            return VTabIndicator.this;
        }

        @Override
        public void setScrollPosition(float position) {
            // Fractional positions are truncated to whole pixels, and only the y scroll changes.
            scrollTo(0, (int) position);
        }

        @Override
        public int getScrollExtent() {
            return getScrollY();
        }
    });

    public int currentItem;

    public VTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the ViewGroup's skip-draw flag so this view takes part in drawing.
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(BoxAdapter adapter) {
        // The controller is reset before every adapter change, and only a PickerAdapter is passed
        // to it; an adapter of any other kind is not handed over.
        controller.reset();
        if (adapter instanceof PickerAdapter) {
            controller.setAdapter((PickerAdapter) adapter);
        }
        super.setAdapter(adapter);
    }

    /** Where the selected tab is placed: PickerController.ALIGN_* or an inset in px. */
    public void setLockType(int lockType) {
        controller.setAlignment(lockType);
    }

    /** How many tabs beyond the selected one are scrolled into view. */
    public void setShowOffSetItem(int count) {
        controller.setPreloadCount(count);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animate) {
        // true moves with animation through onSelected; false jumps through onSettled once layout
        // has run.
        if (animate) {
            onSelected(index);
        } else {
            onSettled(index);
        }
    }

    public void scrollToItem(int index) {
        onSelected(index);
    }

    @Override
    public void onScrolled(int index, int targetIndex, float progress) {
        // Passes the pager's scroll fraction between the two indexes on unchanged.
        controller.moveBetween(index, targetIndex, progress);
    }

    @Override
    public void onSettled(final int index) {
        // currentItem changes at once, even though the scroll waits for the posted call.
        currentItem = index;
        // item positions are known only after layout
        post(new Runnable() {
            @Override
            public void run() {
                controller.setPosition(index);
            }
        });
    }

    @Override
    public void onSelected(int index) {
        currentItem = index;
        controller.select(index);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so whatever the controller draws lies on top of the tabs.
        controller.draw(canvas);
    }
}
