/*
 * Shows text flattened to one paragraph and clipped to maxLines lines, with a toggle below that
 * expands or collapses it through a 200 ms height animation. setCev hands in a TextSource whose
 * isShowed flag holds the expanded state; onMeasure reads that flag and expandedHeight to pick the
 * height of boxView, and onLayout stacks boxView above the toggle. collapse and expand flip the
 * flag, then animate between collapsedHeight and fullHeight, each frame writing expandedHeight and
 * requesting layout. setCev must be called before the toggle is clicked, since onClick reads
 * textSource.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 有展开按钮可折叠的TextView
 */
public class OpenCloseTextView extends ViewGroup implements View.OnClickListener, ValueAnimator.AnimatorUpdateListener {
	/**
	 * 展开，如果不展开，展示maxLines行数
	 */
	public TextView toggleButton;
	public TextView textView;
	public TextSource textSource;

	/**
	 * 默认显示三行
	 */
	public float maxLines = 3;
	public View boxFullView;
	public View boxView;
	/**
	 * 全文显示的高度
	 */
	public int fullHeight;
	/**
	 * 折叠的高度
	 */
	public float collapsedHeight;

	public OpenCloseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ValueAnimator animator;
	/**
	 * 展开后高度不一定是所有高度，所以记录展开高度，解决重新{@link #setCev(TextSource)}的时候的回到起始点
	 */
	public int expandedHeight = -1;

	/**
	 * 收起
	 */
	public final void collapse() {
		if (animator != null && animator.isRunning())
			animator.cancel();
		// The flag changes before the animation starts, so the next measure already shows the 全文
		// label while the height shrinks.
		textSource.setShowed(false);
		animator = ValueAnimator.ofInt(fullHeight, (int) collapsedHeight);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(this);
		animator.setDuration(200);
		animator.start();
	}

	/**
	 * 展开
	 */
	public final void expand() {
		if (animator != null && animator.isRunning())
			animator.cancel();
		textSource.setShowed(true);
		animator = ValueAnimator.ofInt((int) collapsedHeight, fullHeight);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(this);
		animator.setDuration(200);
		animator.start();
	}

	/**
	 * 打开或者收起
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// On the last frame expandedHeight goes back to -1, so onMeasure takes the height from the
		// expanded flag instead of an animated value.
		if (animation.getAnimatedFraction() == 1F) {
			expandedHeight = -1;
		} else {
			expandedHeight = (int) animation.getAnimatedValue();
		}
		requestLayout();
	}

	@Override
	public void onClick(View v) {
		if (textSource.isShowed())
			collapse();
		else
			expand();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		boxView.layout(0, 0, boxView.getMeasuredWidth(), boxView.getMeasuredHeight());
		toggleButton.layout(0, boxView.getMeasuredHeight(), toggleButton.getMeasuredWidth(),
				boxView.getMeasuredHeight() + toggleButton.getMeasuredHeight());
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (textSource != null) {
			measureChild(toggleButton, widthMeasureSpec, heightMeasureSpec);
			measureChild(boxFullView, widthMeasureSpec, heightMeasureSpec);
			measureChild(textView, widthMeasureSpec, (int) collapsedHeight);
			// Measured text height, compared with collapsedHeight to decide whether folding and
			// the toggle are needed at all.
			this.fullHeight = textView.getMeasuredHeight();
			if (fullHeight > collapsedHeight) {
				int h = expandedHeight;
				//没展开
				if (!this.textSource.isShowed()) {
					toggleButton.setText("全文");
					if (h == -1) {
						h = (int) collapsedHeight;
					}
				} else {
					toggleButton.setText("收起");
					if (h == -1) {
						// When expanded and not animating, the box is capped at the height
						// boxFullView measures.
						h = Math.min(fullHeight, boxFullView.getMeasuredHeight());
					}
				}
				boxView.getLayoutParams().height = h;
				measureChild(boxView, widthMeasureSpec, heightMeasureSpec);
				setMeasuredDimension(widthMeasureSpec, h + toggleButton.getMeasuredHeight());
			} else {
				// The text fits in the collapsed height, so the box takes the text height and the
				// view's own height leaves out the toggle.
				boxView.getLayoutParams().height = fullHeight;
				measureChild(boxView, widthMeasureSpec, heightMeasureSpec);
				setMeasuredDimension(widthMeasureSpec, fullHeight);
			}
		} else {
			setMeasuredDimension(widthMeasureSpec, 0);
		}

	}

	public final void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_oy_openclose_tv, this, true);
		this.boxView = findViewById(R.id.box_open_close_cev);
		this.boxFullView = findViewById(R.id.box_open_close_cev_f);
		this.textView = (TextView) findViewById(R.id.txt_open_close_cev);
		this.toggleButton = (TextView) findViewById(R.id.btn_open_close);
		toggleButton.setOnClickListener(this);
		// Fixed once at construction; with a 20 px line height, 3 lines give 60 px.
		this.collapsedHeight = maxLines * textView.getLineHeight();
	}

	public void setCev(TextSource textSource) {
		if (animator != null && animator.isRunning())
			animator.cancel();
		this.textSource = textSource;
		// "\r\n" is replaced first so each such break becomes one space, e.g. "a\r\nb\nc" becomes
		// "a b c".
		String text = textSource.getText().replace("\r\n", " ").replace("\n", " ");
		textView.setText(text);
		expandedHeight = -1;
		requestLayout();
	}

	public static abstract class TextSource {
		/**
		 * Kept in the source rather than the view, so handing the same source back to setCev keeps
		 * its expanded state.
		 */
		public boolean isShowed = false;

		public abstract String getText();

		public boolean isShowed() {
			return isShowed;
		}

		public void setShowed(boolean showed) {
			isShowed = showed;
		}
	}
}
