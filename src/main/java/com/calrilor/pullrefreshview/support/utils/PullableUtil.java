package com.calrilor.pullrefreshview.support.utils;

import android.view.View;

import com.calrilor.pullrefreshview.support.type.Pullable;

import app.scroll.ScrollHelper;
import app.scroll.VerticalScrollFactory;

/**
 * Wraps a view as Pullable: a Pullable view is returned as it is, a list, scroll, web or recycler
 * view through its vertical ScrollHelper (at its top it can be pulled down, at its bottom up);
 * for any other view it returns null.
 */
public class PullableUtil {

    public static Pullable asPullable(View view) {
        if (view instanceof Pullable) {
            return (Pullable) view;
        }
        // A null helper yields a null pullable, which FlingLayout treats as content that can
        // always be pulled.
        final ScrollHelper helper = VerticalScrollFactory.createHelper(view);
        if (helper == null) {
            return null;
        }
        return new Pullable() {
            @Override
            public boolean canPullFromStart() {
                // Asked at every call, so it reflects the view's current scroll position.
                return helper.isAtTop();
            }

            @Override
            public boolean canPullFromEnd() {
                return helper.isAtBottom();
            }

            @Override
            public View getView() {
                return helper.getView();
            }

            @Override
            public void scrollChildBy(int offset) {
                helper.scrollBy(offset);
            }
        };
    }
}
