/*
 * Extends CoordinatorLayout.Behavior with overrides that each return the base class result for the
 * same arguments, so attaching it acts like the default behavior while giving one place to change
 * touch, nested scroll, measure and layout handling.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class FlingBehavior extends CoordinatorLayout.Behavior
{
	public FlingBehavior()
	{
		super();
	}

	/**
	 * Needed when the behavior is named in a layout XML attribute, since CoordinatorLayout creates
	 * it reflectively with this signature.
	 */
	public FlingBehavior(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}


	/**
	 * The touch callbacks simply forward the same arguments.
	 */
	@Override
	public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev)
	{
		return super.onTouchEvent(parent, child, ev);
	}

	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event)
	{
		return super.onInterceptTouchEvent(parent, child, event);
	}

	/**
	 * The value returned here decides whether later nested scroll callbacks reach this behavior.
	 */
	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type)
	{
		return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
	}

	/**
	 * Returning the base result leaves measuring and laying out the child to CoordinatorLayout
	 * itself.
	 */
	@Override
	public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed)
	{
		return super.onMeasureChild(coordinatorLayout, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int type)
	{
		return super.onLayoutChild(coordinatorLayout, child, type);
	}
}
