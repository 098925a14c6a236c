/*
 * Supplies picker item views to a box and answers the controller's calls. getView builds each view
 * through createView and wires its click to onItemClick with that position, and setItemProgress
 * forwards to applyProgress. drawInto and onTransition are hooks the controller calls while
 * drawing or moving; both do nothing unless overridden.
 */
package app.picker;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import app.scroller.BoxAdapter;

public abstract class PickerAdapter<K> extends BoxAdapter<PickerController.PickerListener, K> {
	public abstract View createView(int index, ViewGroup parent, K item);

	public abstract void applyProgress(View item, float progress);

	public abstract void onItemClick(View item, int index);

	public void settleNow() {
		settle();
	}

	public void drawInto(Canvas canvas, float offset, float size) {
		this.onDraw(canvas, offset, size);
	}

	/**
	 * Reports index 0 to the host's onSettled whichever item is selected; the host is whatever a
	 * box assigned through setHost.
	 */
	public void settle() {
		getHost().onSettled(0);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = createView(position, parent, getItem(position));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onItemClick(view, position);
			}
		});
		return view;
	}

	public void onDraw(Canvas canvas, float offset, float size) {
	}

	public void onTransition(View from, View to, float progress,
			float offset, float lead) {
	}

	public void setItemProgress(View item, float progress) {
		this.applyProgress(item, progress);
	}
}
