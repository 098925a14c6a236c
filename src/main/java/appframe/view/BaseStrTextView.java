/*
 * Shows the view's text through a template held in baseText. When a non-empty template is set,
 * setText puts the given text in place of the template's first "%s", or puts the given text in
 * front of the template if it has no "%s". An optional auto-fit mode starts from autoFitTextSize
 * and shrinks the text size one pixel at a time until the text fits the width inside the padding.
 * Auto-fit runs again on every width or text change. initAttributes reads the template from XML
 * and then sets the current text again so that the template is applied.
 */
package appframe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.appframe.R;


/**
 * 自动设置formatText的textview
 */
public class BaseStrTextView extends TextView {
	public SpannableStringBuilder baseText;
	public CharSequence lastText;
	public boolean autoFit = false;
	public float autoFitTextSize = 0; // 自动缩放的textSize，px为单位

	public BaseStrTextView(Context context) {
		this(context, null);
	}

	public BaseStrTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public BaseStrTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	public BaseStrTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		super.addTextChangedListener(watcher);
	}

	public void initAttributes(Context context, AttributeSet attrs) {
		CharSequence text = getText();
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.BaseTextView);
			String s = a.getString(R.styleable.BaseTextView_textBase);
			if (null == s) {
				s = "";
			}
			// TextView's constructor can set the XML text before this runs, while baseText is
			// still null, so that text bypasses the template; the setText call below passes it
			// through again now that the template exists.
			baseText = new SpannableStringBuilder(s);
			a.recycle();
			setText(text);
		}
	}

	/**
	 * Does nothing while width is zero or less, such as before layout. onSizeChanged repeats the
	 * fit once a real width arrives.
	 */
	public final void fitTextToWidth(CharSequence text, int width) {
		if (width > 0) {
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();

			width = width - paddingLeft - paddingRight;
			float textSize = autoFitTextSize;
			TextPaint testPaint = new TextPaint();
			testPaint.set(getPaint());
			testPaint.setTextSize(textSize);

			// Example: autoFitTextSize 40 and the text measures wider than the space: it tries 39,
			// 38 and so on until it fits. The size is clamped to 0 instead of going negative.
			while (textSize > 0
					&& testPaint.measureText(text.toString()) > width) {
				if ((textSize - 1) <= 0) {
					textSize = 0;
					break;
				}
				testPaint.setTextSize(--textSize);
			}

			setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	public void setAutoFit(boolean autoFit, float autoFitTextSize) {
		if ((this.autoFit = autoFit)) {
			this.autoFitTextSize = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, autoFitTextSize, getResources()
							.getDisplayMetrics());
			fitTextToWidth(getText(), getWidth());
		} else {
			// The single-argument setTextSize reads the value as sp, so turning auto-fit off sets
			// the given size directly, with no conversion to px.
			setTextSize(autoFitTextSize);
			this.autoFitTextSize = 0;
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (!autoFit)
			return;
		if (w != oldw) {
			fitTextToWidth(getText(), w);
		}
	}

	@Override
	public void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (!autoFit)
			return;
		fitTextToWidth(text, getWidth());
	}

	public void setBaseString(CharSequence text) {
		if (null == text) {
			text = "";
		}
		baseText = new SpannableStringBuilder(text);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// With a null or empty template, text passes straight to TextView.
		if (!TextUtils.isEmpty(baseText)) {
			if (TextUtils.isEmpty(text)) {
				text = "";
			}
			// This is a reference comparison, so passing the same CharSequence object again leaves
			// the shown text as it is.
			if (lastText != text) {
				lastText = text;
				String baseTextStr = baseText.toString();
				int idx = baseTextStr.indexOf("%s");
				if (idx >= 0) {
					SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
							baseText);
					// Only the first "%s" is replaced: template "Total: %s" with text "3" gives
					// "Total: 3".
					spanBuilder.replace(idx, idx + 2, text);
					super.setText(spanBuilder, type);
				} else {
					// With no placeholder, template " pcs" and text "5" give "5 pcs".
					SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
							text).append(baseText);
					super.setText(spanBuilder, type);
				}
			}
		} else {
			super.setText(text, type);
		}
	}
}
