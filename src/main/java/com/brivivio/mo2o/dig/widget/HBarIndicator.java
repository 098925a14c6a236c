/*
 * A horizontally scrolling row of small bar views, one per ViewPager page. setViewPager builds the
 * bars from the adapter's count and highlights the current page. Clicking a bar sets the pager to
 * that bar's index. Page changes reach the indicator only through calls to setSelectedBar, which
 * recolours the old and new bars and scrolls the row. selectedIndex tracks the highlighted bar and
 * is reset whenever the bars are rebuilt.
 */
package com.brivivio.mo2o.dig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.brivivio.mo2o.R;

public class HBarIndicator extends HorizontalScrollView implements View.OnClickListener {

    public LinearLayout barContainer;
    public ViewPager viewPager;
    /**
     * -1 means no bar is highlighted.
     */
    public int selectedIndex = -1;

    public HBarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        barContainer = new LinearLayout(getContext());
        barContainer.setOrientation(LinearLayout.HORIZONTAL);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(barContainer, params);

        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    public final int dpToPx(float dp) {
        return (int)(dp* getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Outer width including both margins, valid only after layout: a 12 dp bar with 2 dp side
     * margins spans 16 dp.
     */
    public final int measureBarSpan(View bar) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        return bar.getRight() + params.rightMargin - (bar.getLeft() - params.leftMargin);
    }

    public int getCount() {
        return barContainer != null ? barContainer.getChildCount() : 0;
    }

    /**
     * With fewer than two bars the view is forced to INVISIBLE, keeping its space. The count is
     * read at call time, so a call made before setCount hides it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(getCount() < 2 ? INVISIBLE : visibility);
    }

    @Override
    public void onClick(View v) {
        if (viewPager != null) {
            Object tag = v.getTag();

            // Each bar carries its index as its tag from setCount.
            int targetIndex = (int) tag;
            viewPager.setCurrentItem(targetIndex);
        }
    }

    /**
     * An unchanged count keeps the existing bars and selection.
     */
    public void setCount(int count) {
        if (count == barContainer.getChildCount()) {
            return;
        }

        barContainer.removeAllViews();
        selectedIndex = -1;

        final int displayCount = 5; // 当前只要求显示5个，刚好一屏幕
        // Five bars of 16 dp span exactly 80 dp, so a longer row is limited to five visible bars
        // and scrolls. Casting to LinearLayout.LayoutParams requires the parent to be a
        // LinearLayout.
        if (count > displayCount) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            params.width = dpToPx(80);
            setLayoutParams(params);
        }

        // One params object is shared by every bar, so all bars are 12 by 3 dp with the same
        // margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(12), dpToPx(3));
        params.setMargins(dpToPx(2), dpToPx(3), dpToPx(2), dpToPx(3));

        for (int i = 0; i < count; ++i) {
            View child = new View(getContext());
            child.setTag(i);
            child.setBackgroundResource(R.color.dig_prize_stroke_1);
            barContainer.addView(child, params);

            child.setOnClickListener(this);
        }
    }

    public void setSelectedBar(int targetIndex) {
        if (targetIndex < 0 || targetIndex >= getCount()) {
            return;
        }
        if (barContainer == null) {
            return;
        }

        // Only the previously highlighted bar is recoloured; the others keep the default colour.
        if (selectedIndex != -1 && selectedIndex != targetIndex) {
            View oldChild = barContainer.getChildAt(selectedIndex);
            oldChild.setBackgroundResource(R.color.dig_prize_stroke_1);
        }

        View child = barContainer.getChildAt(targetIndex);
        child.setBackgroundResource(R.color.dig_avatar_stroke_color);

        // scroll so that the selected bar stays within the first five visible slots
        int indicatorSpan = measureBarSpan(child);
        // Index 6 with a 16 dp span scrolls 32 dp, showing bars 2 to 6; indices 0 to 4 scroll to
        // 0.
        int scrollDelta = (targetIndex - 4) * indicatorSpan;
        if (scrollDelta < 0) {
            scrollDelta = 0;
        }
        smoothScrollTo(scrollDelta, 0);

        selectedIndex = targetIndex;
    }

    public void setViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;

        if (viewPager != null) {
            // A non-null pager needs an adapter set first, because its count is read here.
            setCount(viewPager.getAdapter().getCount());
            setSelectedBar(viewPager.getCurrentItem());
        }
    }

}
