package appframe.view;

import android.content.Context;
import android.util.AttributeSet;

import d.b.e.z;

public class MarqueeTextView extends z {

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always reporting focus keeps marquee scrolling running without real focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
