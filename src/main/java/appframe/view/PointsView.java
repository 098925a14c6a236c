/*
 * A horizontal row of indicator dots. setNem rebuilds the row with the given number of ImageViews,
 * each showing imgId as its background and sharing one LayoutParams that is 6dp square with 2dp
 * margins. setIndex moves the selected state from one dot to another. configurePoint lets a
 * subclass adjust or replace each dot before it is added.
 */
package appframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appframe.R;

import app.anim.DisplayUtils;

public class PointsView extends LinearLayout {

	public int selectedIndex = 0;
	public int imgId;
	public int pointSize = 0;
	public int pointMargin = 0;

	public LayoutParams pointParams;

	public PointsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PointsView);
		imgId = a.getResourceId(R.styleable.PointsView_inImgSrc, R.drawable.in_point);
		a.recycle();
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);

		this.pointSize = DisplayUtils.dpToPx(context, 6);
		this.pointMargin = DisplayUtils.dpToPx(context, 2);
		// The same LayoutParams object is given to every dot, and setSize changes this shared
		// instance.
		pointParams = new LayoutParams(pointSize, pointSize);
		pointParams.setMargins(pointMargin, pointMargin, pointMargin, pointMargin);
	}

	public View configurePoint(ImageView iView, int index) {
		return iView;
	}

	public void addPoint() {
		ImageView iView = new ImageView(getContext());
		iView.setBackgroundResource(imgId);
		
		iView.setLayoutParams(pointParams);
		addView(configurePoint(iView, getChildCount()));
	}

	/**
	 * Only dots added afterwards, for example by the next setNem, use the new drawable.
	 */
	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public void setIndex(int index) {
		if (getChildCount() == 0) {
			return;
		}
		// Wraps one step below zero: with 5 dots, -1 selects 4 and 7 selects 2.
		int newIndex = (index + getChildCount()) % getChildCount();
		View child = getChildAt(selectedIndex);
		if (child != null) {
			child.setSelected(false);
		}
		selectedIndex = newIndex;
		child = getChildAt(selectedIndex);
		if (child != null) {
			child.setSelected(true);
		}
	}

	public void setNem(int num) {
		this.removeAllViews();
		// This resets the index only. No dot is marked selected until setIndex is called.
		selectedIndex = 0;
		for (int i = 0; i < num; i++) {
			addPoint();
		}
	}

	public void setSize(int size) {
		this.pointSize = size;
		pointParams.height = pointParams.width = size;
	}
}
