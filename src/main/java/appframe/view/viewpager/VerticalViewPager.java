package appframe.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages vertically: touch events reach the pager with their axes swapped, and a
 * page transformer turns the horizontal page offsets into vertical ones.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The true argument reverses the drawing order of the pages.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // cancels the horizontal slide and moves the page by the same fraction downward
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        // The pager's edge glow belongs to its horizontal axis, so it is turned off.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Maps a vertical gesture on this view to the horizontal one the pager understands. */
    public MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is zero, and the event is left as it is instead of dividing by
        // zero.
        if (width > 0 && height > 0) {
            // Each axis is scaled onto the other. On a 1080x1920 view, (0, 960) becomes (540, 0),
            // and swapping again gives back (0, 960).
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // the event goes on to the children with its own coordinates
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
