/*
 * A text view that scrolls its own content and can be driven by a pull-to-refresh layout. The
 * Pullable methods report whether the text sits at its top or bottom, and scrollChildBy moves the
 * content. Every scroll change is passed on to the listener.
 */
package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calrilor.pullrefreshview.support.type.Pullable;

/**
 * A text that scrolls inside a pull layout and reports its scrolling to a listener.
 */
public class PullTextView extends TextView implements Pullable {

    public interface ScrollViewListener {
        void onScrollChanged(PullTextView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Null means no listener; onScrollChanged checks for it before each call.
     */
    public ScrollViewListener scrollViewListener;

    public PullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scrolling movement method lets the text scroll by touch when it is taller than the
        // view.
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean canPullFromStart() {
        // A negative scroll also counts as being at the top.
        return getScrollY() <= 0;
    }

    @Override
    public boolean canPullFromEnd() {
        // With no layout yet, the text counts as being at its end. Otherwise, with height 500,
        // paddings 20 and 30 and scrollY 1000, the sum is 1450, so the text is at its end once its
        // laid-out height is 1450 or less.
        return getLayout() == null || getScrollY() + getHeight() - getTotalPaddingTop() - getTotalPaddingBottom() >= getLayout().getHeight();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void scrollChildBy(int offset) {
        // Moves the content only vertically; the offset is in px and may be negative.
        scrollBy(0, offset);
    }
}
