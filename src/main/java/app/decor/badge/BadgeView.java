/*
 * Wraps a target view in a new FrameLayout and stacks this TextView on top of it as a count badge.
 * For a TabWidget target, it puts that container inside the tab at the given index instead. When a
 * target is passed to a constructor, init attaches at once; show and hide then toggle visibility
 * and the shown flag, and setCount turns a number into text and visibility. Width, height, margins
 * and gravity live in fields: updateLayoutParams copies them into the current params, and show
 * builds fresh FrameLayout params from them. The rounded background is rebuilt from cornerRadius
 * and backgroundColor whenever a setter changes either.
 */
package app.decor.badge;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * A text badge shown on top of a target view or of a {@link TabWidget} tab.
 */
public class BadgeView extends TextView
{
	/**
	 * Static and shared by every badge; each init call assigns a new pair, so all instances read
	 * whichever animations were built last.
	 */
	public static Animation fadeIn;

	public static Animation fadeOut;

	public Context                   context;
    public View  						target;
    /**
     * Tab index, read only in the TabWidget branch of attachToView.
     */
    public int           				position;
    public int        cornerRadius;
    public int        backgroundColor;

	/**
	 * Layout values held here and copied into layout params; 0 gravity sets no gravity flags.
	 */
	public int gravity = 0;
	public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
	public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	public int marginLeft;
	public int marginTop;
	public int marginRight;
	public int marginBottom;

    /**
     * Set by show and hide and returned by isShown, independent of any ancestor's visibility.
     */
    public boolean           		shown;

    public FrameLayout 		badgeContainer;

	/**
	 * Attaches to the target at once, using tab 0 if the target is a TabWidget.
	 */
	public BadgeView(View target)
	{
		this(target.getContext(), null, android.R.attr.textViewStyle, target, 0);
	}

	public BadgeView(Context context, AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle)
	{
		this(context, attrs, defStyle, null, 0);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex)
	{
		super(context, attrs, defStyle);
		init(context, target, tabIndex);
	}

	public void hide()
	{
		hide(false, null);
	}

	/**
	 * The view goes GONE before the optional animation starts, and shown is cleared; animate=true
	 * needs a non-null anim, which goes straight to startAnimation.
	 */
	public void hide(boolean animate, Animation anim) {

        this.setVisibility(View.GONE);

        if (animate) {
        	this.startAnimation(anim);
        }

        this.shown = false;
	}

	/**
	 * Defaults are white bold text, red color and radius 0, but no background drawable is set
	 * here; one is built only when a background setter changes the color or the radius.
	 */
	public final void init(Context context, View target, int tabIndex)
	{
		this.context = context;
		this.target = target;
		this.position = tabIndex;

		this.cornerRadius = 0;
		this.backgroundColor = Color.RED;

		this.setTypeface(Typeface.DEFAULT_BOLD);
		this.setTextColor(Color.WHITE);

		fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(200);

		fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setDuration(200);

		this.shown = false;

		// With no target nothing is attached, and placement is left to whoever adds this view.
		if (this.target != null) {
			this.attachToView(this.target);
		}
	}

	/**
	 * Rebuilds the drawable only if the color or the radius differs from the stored value, so
	 * repeating the same pair does nothing.
	 */
	public void setBackgroundStyle(int cornerRadius, int baseColor) {
		if (this.backgroundColor != baseColor || this.cornerRadius != cornerRadius) {
			this.cornerRadius = cornerRadius;
			this.backgroundColor = baseColor;
			this.setBg(this.getDefaultBackground());
		}
	}

	/**
	 * Right copies left and bottom copies top, e.g. (4, 2) gives margins 4, 2, 4, 2.
	 */
	public void setMargins(int marginLeft, int marginTop) {
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.marginRight = marginLeft;
		this.marginBottom = marginTop;

		this.updateLayoutParams();
	}

	public void setMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.marginRight = marginRight;
		this.marginBottom = marginBottom;

		this.updateLayoutParams();
	}

	public void show()
	{
		show(false, null);
	}

	/**
	 * Reports the shown flag instead of View's check of this view and its ancestors.
	 */
	@Override
	public boolean isShown()
	{
		return shown;
	}

	/**
	 * Params are rebuilt before the view becomes visible so current size, margins and gravity
	 * apply; with no target the existing params stand.
	 */
	@TargetApi(16)
    public final void show(boolean animate, Animation anim) {

		if (this.target != null) {
			this.applyFrameLayoutParams();
		}

		if (animate) {
			this.startAnimation(anim);
		}

		this.setVisibility(View.VISIBLE);
		this.shown = true;
	}

	/**
	 * Changes only visibility, never the text; zero or negative hides.
	 */
	public void setVisibleForCount(int count) {
		this.setVisibleState(count > 0);
	}

	/**
	 * Null or non-numeric input prints the exception and falls back to 0, which hides the badge.
	 */
	public void setVisibleForCount(String count) {
		int c = 0;

		try {
			c = Integer.parseInt(count);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		this.setVisibleForCount(c);
	}

	public void setVisibleState(boolean visible) {
		if (visible) {
			this.show();
		} else {
			this.hide();
		}
	}

	/**
	 * Text is capped at two digits: 7 shows "7", 150 shows "99+"; 0 or less hides and keeps the
	 * old text.
	 */
	public void setCount(int num)
	{
		if (num <= 0) {
			this.hide();
		} else {
			this.show();

			if (num > 99) {
				this.setText("99+");
			} else {
				this.setText("" + num);
			}
		}
	}

	/**
	 * "12" shows 12; "x" prints the exception, falls back to 0 and hides.
	 */
	public void setCount(String count) {
		int c = 0;
		try {
			c = Integer.parseInt(count);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		this.setCount(c);
	}

	/**
	 * Both branches end with this view inside badgeContainer; the badge starts GONE only when a
	 * parent or tab was found.
	 */
	public final void attachToView(View target) {
		ViewGroup parent;

		if (target instanceof TabWidget) {
			/*
			 * set container to TabWidget tab background
			 */
			this.badgeContainer = new FrameLayout(this.context);

			// From here on target is the tab view, not the TabWidget, and the cast requires that
			// tab view to be a ViewGroup.
			this.target = ((TabWidget)target).getChildTabViewAt(this.position);
			parent = (ViewGroup)this.target;

			parent.addView(this.badgeContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			this.setVisibility(View.GONE);

		} else {
			/*
			 * set container to target view parent group
			 */
			ViewGroup.LayoutParams parentParams = target.getLayoutParams();
			this.badgeContainer = new FrameLayout(this.context);
			parent = (ViewGroup)target.getParent();

			if (parent != null) {
				// The container takes the target's old index and layout params, so siblings keep
				// their order and the container fills the target's former slot.
				int targetIndex = parent.indexOfChild(target);
				parent.removeView(target);
				parent.addView(this.badgeContainer, targetIndex, parentParams);

				this.setVisibility(View.GONE);

				parent.invalidate();

			} else if (parentParams != null) {
				// The target had no parent, so the container only carries the target's params for
				// whoever adds it later.
				this.badgeContainer.setLayoutParams(parentParams);
			}

			// target view fills the whole container
			FrameLayout.LayoutParams showParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			showParams.gravity = Gravity.CENTER;
			this.badgeContainer.addView(target, showParams);
		}

		// FrameLayout draws later children over earlier ones, so adding the badge last keeps it
		// above the target.
		this.badgeContainer.addView(this);
	}


    /**
     * Replaces the params with new FrameLayout params built from the fields; it returns early
     * while the badge has none, as before it has a parent.
     */
    public final void applyFrameLayoutParams() {
		if (this.getLayoutParams() == null) {
			return;
		}

		FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(this.width, this.height);

		badgeParams.leftMargin = this.marginLeft;
		badgeParams.topMargin = this.marginTop;
		badgeParams.rightMargin = this.marginRight;
		badgeParams.bottomMargin = this.marginBottom;

		badgeParams.gravity = this.gravity;
		this.setLayoutParams(badgeParams);
	}

	/**
	 * Edits the existing params in place: margins apply only to MarginLayoutParams and gravity
	 * only to FrameLayout params, so other parents ignore those fields.
	 */
	public final void updateLayoutParams() {

		ViewGroup.LayoutParams badgeParams = this.getLayoutParams();

		if (badgeParams == null) {
			return;
		}

		badgeParams.width = this.width;
		badgeParams.height = this.height;

		if (badgeParams instanceof ViewGroup.MarginLayoutParams) {

			((ViewGroup.MarginLayoutParams) badgeParams).leftMargin = this.marginLeft;
			((ViewGroup.MarginLayoutParams) badgeParams).topMargin = this.marginTop;
			((ViewGroup.MarginLayoutParams) badgeParams).rightMargin = this.marginRight;
			((ViewGroup.MarginLayoutParams) badgeParams).bottomMargin = this.marginBottom;

			if (badgeParams instanceof FrameLayout.LayoutParams) {
				((FrameLayout.LayoutParams) badgeParams).gravity = this.gravity;
			}
		}

		// Setting the params again is what requests a new layout after the in-place edits.
		this.setLayoutParams(badgeParams);
	}

	/**
	 * The eight radii are x/y pairs for four corners, so one value rounds every corner evenly; a
	 * null inner rect leaves the shape filled.
	 */
	private ShapeDrawable getDefaultBackground() {

		float r = this.cornerRadius;
		float[] radii = {r, r, r, r, r, r, r, r};

		RoundRectShape r2 = new RoundRectShape(radii, null, null);
		ShapeDrawable drawable = new ShapeDrawable(r2);
		drawable.getPaint().setColor(this.backgroundColor);

		return drawable;
	}

	public void setBadgeBackgroundColor(int baseColor) {

		if(this.backgroundColor != baseColor) {

			this.backgroundColor = baseColor;
			this.setBg(this.getDefaultBackground());
		}
	}

	public void setBadgeBackgroundRadius(int cornerRadius) {

		if(this.cornerRadius != cornerRadius) {

			this.cornerRadius = cornerRadius;
			this.setBg(this.getDefaultBackground());
		}
	}

	public void setBadgeMargin(int margin) {

		this.marginLeft = margin;
		this.marginTop = margin;
		this.marginRight = margin;
		this.marginBottom = margin;
		this.updateLayoutParams();
	}

	/**
	 * setBackground exists from API 16 (JELLY_BEAN); older versions use setBackgroundDrawable.
	 */
	public void setBg(Drawable drawable) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.setBackground(drawable);
		} else {
			this.setBackgroundDrawable(drawable);
		}
	}

	public void setLayoutGravity(int gravity) {

		this.gravity = gravity;
		this.updateLayoutParams();
	}

	public void setLayoutHight(int height) {

		this.height = height;
		this.updateLayoutParams();
	}

	public void setLayoutWidth(int width) {

		this.width = width;
		this.updateLayoutParams();
	}

	/**
	 * Each single-side setter reapplies all layout values, not just the one changed.
	 */
	public void setMBottom(int bottom) {

		this.marginBottom = bottom;
		this.updateLayoutParams();
	}

	public void setMLeft(int left) {

		this.marginLeft = left;
		this.updateLayoutParams();
	}

	public void setMRight(int right) {

		this.marginRight = right;
		this.updateLayoutParams();
	}

	public void setMTop(int top) {

		this.marginTop = top;
		this.updateLayoutParams();
	}

	public int getMBottom() {

		return this.marginBottom;
	}

	public int getMLeft() {

		return this.marginLeft;
	}

	public int getMRight() {

		return this.marginRight;
	}

	public int getMTop() {

		return this.marginTop;
	}

	public View getTarget() {
		return this.target;
	}

}
