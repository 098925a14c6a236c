/*
 * A vertical scroll view whose one child is a LinearLayout column filled with views from a
 * BoxAdapter. setAdapter makes this box the adapter's host and registers an observer, and each
 * data change rebuilds all item views through refresh. onMeasure then gives every item the same
 * height, chosen so visibleCount items fill the viewport, with half an item more showing when
 * there are extra items.
 */
package app.scroller;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class VerticalBox extends ScrollView implements BoxHost {
	public LinearLayout box;

	public BoxAdapter adapter;

	public boolean filling = false;

	public boolean showHalf = true;

	public int visibleCount = 4;

	public VerticalBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.box = new LinearLayout(getContext());
		this.box.setOrientation(LinearLayout.VERTICAL);
		this.setHorizontalScrollBarEnabled(false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// super.addView attaches the column as the scroll view's child; items go into the column
		// through addItemView.
		super.addView(this.box, params);
	}

	public void addItemView(View item, ViewGroup.LayoutParams params) {
		this.box.addView(item, params);
	}

	public View getItemView(int index) {
		return this.box.getChildAt(index);
	}

	public void refresh() {
		clearItems();
		if (this.adapter != null) {
			int size = adapter.getCount();
			for (int i = 0; i < size; i++) {
				// Passing null as convertView means each refresh builds new views instead of
				// reusing old ones.
				addItemView(adapter.getView(i, null, getBox()),
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
	}

	public void clearItems() {
		this.box.removeAllViews();
	}

	public ViewGroup getBox() {
		return this.box;
	}

	public int getItemCount() {
		return this.box.getChildCount();
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		// A visibleCount of 0 or less keeps the default measurement and avoids dividing by it.
		if (this.visibleCount <= 0)
			return;
		int total = getItemCount();
		int widthSpace = getMeasuredWidth();
		int heightSpace = getMeasuredHeight();
		// Example: height 1000, visibleCount 4, 6 items gives 250 per item without showHalf, and
		// 1000 / 4.5 truncated to 222 with it, making the column 1332 tall; with 2 items and
		// filling each is 500.
		int heightItem = total > visibleCount
				? (int) (heightSpace / (visibleCount + (showHalf ? .5 : 0)))
				: filling && total > 0 ? heightSpace / total
						: heightSpace / visibleCount;
		int heightBox = heightItem * total;
		box.measure(
				(MeasureSpec.makeMeasureSpec(widthSpace, MeasureSpec.EXACTLY)),
				MeasureSpec.makeMeasureSpec(heightBox, MeasureSpec.EXACTLY));
		for (int i = 0; i < total; i++) {
			View item = getItemView(i);
			item.measure(
					(MeasureSpec.makeMeasureSpec(widthSpace, MeasureSpec.EXACTLY)),
					(MeasureSpec.makeMeasureSpec(heightItem,
							MeasureSpec.EXACTLY)));
		}
	}

	public void setAdapter(BoxAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(this.dataObserver);
		this.adapter = adapter;
		adapter.setHost(this);
		this.adapter.registerDataSetObserver(this.dataObserver);
		// Calling onChanged directly builds the new adapter's views at once.
		this.dataObserver.onChanged();
	}

	public DataSetObserver dataObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			super.onChanged();
			refresh();
		}

	};

	public void setFilling(boolean filling) {
		this.filling = filling;
		// Each setter requests layout so onMeasure recomputes item heights.
		requestLayout();
	}

	public void setShowHalf(boolean showHalf) {
		this.showHalf = showHalf;
		requestLayout();
	}

	public void setShowItemCount(int num) {
		this.visibleCount = num;
		requestLayout();
	}

}
