/*
 * A counter with minus and plus image buttons around a text view, bounded below by minCount and
 * above by maxCount, where -1 means unbounded. Attributes read before inflation supply the text
 * colour, pixel text size and button drawables, which initViews applies. Clicks go through
 * increase or decrease: each changes count, clamps it, then notifyCountChanged refreshes button
 * dimming, the text and the listener. setCount stores its value without clamping and notifies only
 * on a change.
 */
package com.brivivio.mo2o.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.common.R;

public class NumberPickView extends LinearLayout implements View.OnClickListener {
	public ImageView minusButton;
	public TextView countView;
	public ImageView plusButton;

	/**
	 * -1 disables the upper limit in clampCount, updateButtonStates and onClick alike.
	 */
	public int maxCount = -1;
	public int minCount = 1;
	/**
	 * Starting at -1 means setCount with any other value notifies and first writes the text.
	 */
	public int count = -1;
	public OnCountChangeListener countChangeListener;
	public int textColor;
	public int minusIconId = -1;
	public int plusIconId = 1;
	private int textSize = -1;

	public interface OnCountChangeListener {
		void onCountChanged();
	}

	public NumberPickView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberPickView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Must run before initViews, which applies the values read here to the inflated children.
		readAttributes(context, attrs);
		initViews();
	}

	public final void increase() {
		count++;
		clampCount();
		notifyCountChanged();
	}

	public final void decrease() {
		count--;
		clampCount();
		notifyCountChanged();
	}

	public void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.numberpick, this, true);
		plusButton = (ImageView) findViewById(R.id.btn_plus);
		minusButton = (ImageView) findViewById(R.id.btn_minus);
		countView = (TextView) findViewById(R.id.count);
		findViewById(R.id.btn_plus_line);
		findViewById(R.id.btn_minus_line);

		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		// Falls back to opaque black when the attribute is absent.
		setTextColor(textColor);
		// The size attribute is in pixels and is only applied when positive.
		if (textSize > 0) {
			countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		// The icon setters ignore ids that are not positive, so an absent drawable attribute (-1)
		// leaves the layout's image in place.
		setMinusIconId(minusIconId);
		setPlusIconId(plusIconId);
	}

	public final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPickView);
		textColor = a.getColor(R.styleable.NumberPickView_countTextColor, 0xFF000000);
		// A missing size gives -1, which initViews skips.
		textSize = a.getDimensionPixelSize(R.styleable.NumberPickView_countTextSize, -1);
		minusIconId = a.getResourceId(R.styleable.NumberPickView_minusDrawable, -1);
		plusIconId = a.getResourceId(R.styleable.NumberPickView_plusDrawable, -1);
		a.recycle();
	}

	/**
	 * Dims and disables a button at its bound; with maxCount -1 plus stays enabled.
	 */
	public final void updateButtonStates() {

		if (count <= minCount) {
			setIsMin(true);
		} else {
			setIsMin(false);
		}

		if (maxCount != -1 && count >= maxCount) {
			setIsMax(true);
		} else {
			setIsMax(false);
		}
	}

	/**
	 * The upper clamp runs first, so when minCount exceeds maxCount the result is minCount; with
	 * maxCount -1 there is no upper clamp.
	 */
	public final void clampCount() {

		// With min 1 and max 5, a count of 7 becomes 5 and a count of 0 becomes 1.
		if (maxCount != -1 && count > maxCount) {
			count = maxCount;
		}

		if (count < minCount) {
			count = minCount;
		}

	}

	public void notifyCountChanged() {
		// Button states are refreshed before the listener fires, so they already match the new
		// count.
		updateButtonStates();
		countView.setText(count + "");
		if (null != countChangeListener) {
			countChangeListener.onCountChanged();
		}
	}

	public int getCount() {
		return count;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.btn_plus) {
			// Plus acts only below maxCount or when there is no upper limit.
			if ((maxCount != -1 && count < maxCount) || maxCount == -1) {
				setIsMin(false);
				increase();
			}
		}

		if (id == R.id.btn_minus) {
			// Minus acts only while the count is above minCount.
			if (count > minCount) {
				setIsMax(false);
				decrease();
			}
		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams minlp = minusButton.getLayoutParams();
		ViewGroup.LayoutParams pluslp = plusButton.getLayoutParams();
		// With an exact height, both buttons are made square at that height before super measures
		// the children with the new params.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
			minlp.width = specHeightSize;
			minlp.height = specHeightSize;
			pluslp.width = specHeightSize;
			pluslp.height = specHeightSize;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Null or unparsable text becomes 0, passed on as is.
	 */
	public void setCount(String text) {
		int temp = 0;
		try {
			temp = Integer.parseInt(text);
		} catch (Exception e) {
			temp = 0;
		}
		setCount(temp);
	}

	public void setIsMax(boolean isMax) {
		// At a bound, the button is dimmed to 20 percent alpha through the nineoldandroids helper
		// and disabled.
		float alpha = isMax ? 0.2f : 1f;
		com.nineoldandroids.view.ViewHelper.setAlpha(plusButton, alpha);
		plusButton.setEnabled(!isMax);
	}

	public void setIsMin(boolean isMin) {
		float alpha = isMin ? 0.2f : 1f;
		com.nineoldandroids.view.ViewHelper.setAlpha(minusButton, alpha);
		minusButton.setEnabled(!isMin);
	}

	/**
	 * Changing a bound refreshes the buttons but leaves the current count unclamped.
	 */
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
		updateButtonStates();
	}

	public void setMinCount(int minCount) {
		this.minCount = minCount;
		updateButtonStates();
	}

	public void setMinusIconId(int resId) {
		if (resId > 0) {
			this.minusIconId = resId;
			minusButton.setImageResource(resId);
		}
	}

	public void setOnCountChangeListener(OnCountChangeListener countChangeListener) {
		this.countChangeListener = countChangeListener;
	}

	public void setPlusIconId(int resId) {
		if (resId > 0) {
			this.plusIconId = resId;
			plusButton.setImageResource(resId);
		}
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		countView.setTextColor(textColor);
	}

	/**
	 * This uses TextView's default scaled-pixel unit, unlike the pixel-sized attribute applied in
	 * initViews.
	 */
	public void setTextSize(float textSize) {
		if (textSize > 0) {
			countView.setTextSize(textSize);
		}
	}

	public void setCount(int count) {
		// An equal value skips the text update and the listener.
		if (this.count != count) {
			this.count = count;
			notifyCountChanged();
		}
	}
}
