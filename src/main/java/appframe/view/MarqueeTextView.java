/*
 * Reports itself as always focused so that a marquee TextView keeps scrolling without holding
 * focus.
 */
package appframe.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
