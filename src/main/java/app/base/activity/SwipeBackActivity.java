/*
 * Adds a swipe-right gesture from the left screen edge that finishes the activity. It is switched
 * on by a theme attribute together with canSwipeBack, which returns false here and needs
 * overriding. Every touch passes through a GestureDetector in dispatchTouchEvent, and once the
 * listener sees a horizontal edge drag it consumes the events. A long, fast, mostly horizontal
 * fling to the right then calls finish.
 */
package app.base.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brivivio.mo2o.common.R;

import app.anim.DisplayUtils;

public class SwipeBackActivity extends TitleBarActivity {

    public GestureDetector gestureDetector;
    public Boolean swipeEnabled = null;
    public int swipeDistanceThreshold;

    public final void initSwipeBack() {
        if (swipeEnabled != null) {
            return;
        }

        TypedArray style = getTheme().
                obtainStyledAttributes(R.styleable.TransparentActivity);
        // Both the theme flag and canSwipeBack must be true. A value set earlier through
        // setSwipeEnabled makes initSwipeBack return early and wins over the theme.
        swipeEnabled = style.getBoolean(R.styleable.TransparentActivity_has_swipe_back, false) && canSwipeBack();
        style.recycle();
    }

    public void setSwipeEnabled(Boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // swipeEnabled is unboxed here, so it must hold a value before touches arrive; onCreate
        // sets it through initSwipeBack.
        if (swipeEnabled && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSwipeBack();
        gestureDetector = new GestureDetector(this, new SwipeBackGestureListener());
        swipeDistanceThreshold = DisplayUtils.getScreenWidth(this) / 3;
    }

    public boolean canSwipeBack() {
        return false;
    }

    public class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean swiping = false, edgeStarted = false;

        @Override
        public boolean onDown(MotionEvent e) {
            swiping = false;
            // The edge zone is the left twelfth of the screen: on a 1080 px wide screen, only
            // downs at x below 90 can start a swipe.
            edgeStarted = e.getX() < DisplayUtils.getScreenWidth(SwipeBackActivity.this) / 12;
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!(swiping && e1 != null && e2 != null)) {
                return false;
            }
            float distance = e2.getX() - e1.getX();// x差
            float heightDis = Math.abs(e2.getY() - e1.getY()) * 4;// y差
            // The fling must go right, cover more than a third of the screen width (360 px on
            // 1080), exceed four times its vertical travel, and move faster than 250 px/s
            // horizontally.
            if (Math.abs(distance) > heightDis && distance > swipeDistanceThreshold && Math.abs(velocityX) > 250) {
                finish();
                return true;
            } else {
                swiping = false;
                edgeStarted = false;
                return false;
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!swiping && edgeStarted) {
                // distanceX and distanceY are the step since the previous scroll event. Swiping
                // starts when three times the horizontal step exceeds twice the vertical one, e.g.
                // dx 10, dy 14 gives 30 > 28.
                swiping = Math.abs(distanceX) * 3 > Math.abs(distanceY) * 2;
            }
            return swiping || super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
