/*
 * Runs the shared-image transition between a goods list and GoodsDetailActivity. The launching
 * side records the screen bounds and the view of the tapped item in the static sharedBounds and
 * starts the activity with the "isStart" extra. The detail side builds its own instance, animates
 * a SmoothImageView out of those bounds in startEnter, and back into them in startExit. Because
 * the bounds, the ViewLocator and sourceView are static, they carry over between the two
 * activities' instances. They stay in place until clearSnapshot or clearState drops them, or
 * startExit or scheduleReset clears them. prepareFromPosition can record the bounds again from a
 * list position, through the ViewLocator, before the exit.
 */
package app.goods.transition;

import android.content.Intent;
import android.view.View;

import appframe.view.SmoothImageView;

import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import appframe.utils.BitmapUtil;
import app.core.page.TitleBarActivity;

public class GoodsTransition {

    /**
     * Static, so a locator that one screen registers is used by findPosition and
     * prepareFromPosition in other instances too.
     */
    private static ViewLocator viewLocator;
    /**
     * A fallback view for prepareFromPosition. It is read once there and then set to null.
     */
    private static View sourceView;
    /**
     * Makes scheduleReset post only one clear for each instance.
     */
    private boolean resetScheduled = false;

    private boolean exitRunning = false;
    private boolean enterRunning = false;

    /**
     * Lets the list screen map an item to its adapter position and a position to the view now
     * shown there.
     */
    public static interface ViewLocator {
        public int getPosition(Object item);

        public View getViewAt(int position);
    }

    // Screen position and size of the view a transition starts from.
    public static class ViewBounds {
        private int width;
        private int height;
        private int left;
        private int top;

        private View view;

        public int getHeight() {
            return height;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public View getView() {
            return view;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setView(View view) {
            this.view = view;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Static, so the instance that starts the activity and the instance in the detail activity see
     * the same bounds.
     */
    private static ViewBounds  sharedBounds;

    private TitleBarActivity activity;

    public static void clearState() {
        clearSnapshot();
        viewLocator = null;
    }

    /**
     * The view reference is cleared before the bounds are dropped, so this object no longer holds
     * the list's view.
     */
    public static void clearSnapshot() {
        if(sharedBounds != null) {
            sharedBounds.setView(null);
            sharedBounds = null;
        }
    }

    public GoodsTransition(TitleBarActivity activity) {
        this.activity = activity;
    }

    public void scheduleReset(SmoothImageView imageview) {
        if(!resetScheduled) {
            resetScheduled = true;
            // The snapshot is cleared 300 ms after this is posted, on the image view's message
            // queue.
            imageview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearSnapshot();
                }
            }, 300);
        }
    }

    /**
     * Runs the closing animation: it shrinks the image back to the saved
     * bounds, then finishes the activity with no system animation. Without the "isStart" extra or
     * saved bounds it finishes immediately.
     */
    public GoodsTransition startExit(SmoothImageView imageview) {
        // A second call during a running exit does nothing, so finish is not called twice.
        if(exitRunning) return this;
        if(!activity.getExtraOrDefault("isStart", false)) {
            activity.finish();
            return this;
        }
        if(sharedBounds == null) {
            activity.finish();
            return this;
        }

        exitRunning = true;
        // The image view starts from its current size and shrinks back to the saved rectangle.
        imageview.setOriginalInfo(sharedBounds.getWidth(), sharedBounds.getHeight(), sharedBounds.getLeft(), sharedBounds.getTop());
        imageview.setOnTransformListener(new SmoothImageView.OnTransformListener() {
            @Override
            public void onTransformComplete(int state) {
                GoodsTransition.this.exitRunning = false;
                GoodsTransition.this.activity.finish();
                // Turns off the system transition, so only the image animation shows.
                GoodsTransition.this.activity.overridePendingTransition(0, 0);
            }
        });
        imageview.transformOut(BitmapUtil.getBitmapByView(sharedBounds.getView(), 0.3f));
        // The bounds are dropped as soon as the exit animation starts, so a later startExit
        // finishes at once.
        clearSnapshot();
        return this;
    }

    public GoodsTransition startEnter(SmoothImageView imageview, final Runnable endAction) {
        if(enterRunning) return this;

        // Without the extra or saved bounds, endAction still runs at once, so callers can count on
        // it running in every case except a repeat call while the animation runs.
        if(!activity.getExtraOrDefault("isStart", false) || sharedBounds == null) {
            endAction.run();
            return this;
        }
        // The system enter animation is turned off before the image expands from the saved bounds.
        activity.overridePendingTransition(0, 0);

        enterRunning = true;
        imageview.setOriginalInfo(sharedBounds.getWidth(), sharedBounds.getHeight(), sharedBounds.getLeft(), sharedBounds.getTop());
        imageview.setOnTransformListener(new SmoothImageView.OnTransformListener() {
            @Override
            public void onTransformComplete(int state) {
                GoodsTransition.this.enterRunning = false;
                endAction.run();
            }
        });
        imageview.transformIn(BitmapUtil.getBitmapByView(sharedBounds.getView(), 0.3f));
        return this;
    }

    public GoodsTransition setViewLocator(ViewLocator viewLocator) {
        GoodsTransition.viewLocator = viewLocator;
        return this;
    }

    /**
     * Returns -1 when no locator is registered or the item is null. Otherwise it returns the
     * locator's answer.
     */
    public int findPosition(Object itemData) {
        if(viewLocator==null || itemData == null) return -1;

        return viewLocator.getPosition(itemData);
    }

    public GoodsTransition prepareFromPosition(int position) {
        // Only takes effect for an activity started through startWithTransition and for a valid
        // position.
        if(activity.getIntent().getBooleanExtra("isStart", false) && position >= 0) {
            View locatedView = sourceView;
            sourceView = null;
            if(viewLocator!= null) {
                // A view the locator finds at the position wins over the static fallback view. A
                // recycled-out position gives null, and then the fallback is kept.
                View v = viewLocator.getViewAt(position);
                if(v != null) {
                    locatedView = v;
                }
            }
            if(locatedView != null) {
                // Screen coordinates, which are the same for both activities, so the saved
                // rectangle lines up in the other one.
                int[] locations = new int[2];
                locatedView.getLocationOnScreen(locations);
                sharedBounds = new ViewBounds();
                sharedBounds.setLeft(locations[0]);
                sharedBounds.setTop(locations[1]);
                sharedBounds.setWidth(locatedView.getWidth());
                sharedBounds.setHeight(locatedView.getHeight());
                sharedBounds.setView(locatedView);
            }
        }
        return this;
    }

    /**
     * Sets GoodsDetailActivity as the target, records the source view's bounds, marks the intent
     * with "isStart" and starts it without a system animation.
     */
    public GoodsTransition startWithTransition(View sourceView, Intent intent) {
        intent.setClass(sourceView.getContext(), GoodsDetailActivity.class);
        final int[] locations = new int[2];
        sourceView.getLocationOnScreen(locations);
        this.sharedBounds = new ViewBounds();
        this.sharedBounds.setView(sourceView);
        this.sharedBounds.setLeft(locations[0]);
        this.sharedBounds.setTop(locations[1]);
        this.sharedBounds.setWidth(sourceView.getWidth());
        this.sharedBounds.setHeight(sourceView.getHeight());

        intent.putExtra("isStart",true);

        activity.startActivity(intent);
        activity.overridePendingTransition(0,0);
        return this;
    }

    public static GoodsTransition create(TitleBarActivity activity) {
        return new GoodsTransition(activity);
    }
}
