/*
 * Places adapter-made child views on a grid of rows, where each child's LayoutSpec gives its row,
 * column, size, margins and the number of rows it spans. The adapter fills childItems through
 * rebuildChildren, and its data-change observer triggers a rebuild. onMeasure turns each spec into
 * pixel layout params, measures the children and collects multi-row items into spaningItems. It
 * then sizes the view from the widest row and the lowest bottom. onLayout walks the same list,
 * placing children left to right and rows top to bottom, with computeRightEdge and
 * computeBottomEdge moving later cells clear of spanning items.
 */
package com.brivivio.mo2o.common.view.mainad;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.anim.DisplayUtils;
import app.core.ui.common.widget.layout.ScaleHelper;
import app.core.ui.common.widget.layout.adapter.LayoutAdapter;
import app.ui.PressFeedbackLayout;

import java.util.ArrayList;
import java.util.List;

public class AutoLayoutView extends PressFeedbackLayout {


    //region 接口
    public interface LayoutSpec{

        int getRow();
        int getColumn();
        int getWidth();
        int getHeight();
        /**
         * An item with span 1 sets its row's height; above 1 it is tracked as spanning; other
         * values do neither.
         */
        int getSpan();
        int getMarginLeft();
        int getMarginTop();
        int getMarginRight();
        int getMarginBottom();

    }
    //endregion

    //region 数据
    public static class ChildItem{

        public LayoutSpec layoutSpec;
        public View view ;

        public LayoutSpec getLayoutSpec() {
            return layoutSpec;
        }
        public void setLayoutSpec(LayoutSpec layoutSpec) {
            this.layoutSpec = layoutSpec;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

    //endregion

    //region MEMBERS
    public ScaleHelper sizeConverter;


    public LayoutAdapter adapter;

    /**
     * Children in adapter order, which both passes follow. A row is detected only by comparison
     * with the previous visible child, so children must come grouped by row.
     */
    public List<ChildItem> childItems = new ArrayList<ChildItem>();
    /**
     * Visible children with span above 1, rebuilt on every onMeasure and read by the edge
     * computations in both passes.
     */
    public List<ChildItem> spaningItems = new ArrayList<ChildItem>();


    //endregion

    //region Constructor
    public AutoLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    public AutoLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initHelper(){
        this.sizeConverter = new ScaleHelper();
        this.setWillNotDraw(false);
    }
    //endregion

    //region Helpers

    public final void rebuildChildren() {

        // The list is replaced and all views removed first, so nothing from the previous adapter
        // state stays attached; spaningItems keeps old entries until the next onMeasure.
        childItems = new ArrayList<ChildItem>();
        this.removeAllViews();

        for (int i = 0; i < this.adapter.getCount (); i++) {
            // The view is added without specific params; onMeasure replaces them through
            // applyMargins.
            ChildItem ci =  this.adapter.createView(i, this);
            View child = ci.getView();
            childItems.add(ci);
            this.addView(child);
        }
    }

    public LayoutAdapter getAdapter() {
        return adapter;
    }

    public class DataChangeObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Any data change discards and recreates all children rather than updating them.
            AutoLayoutView.this.refreshIfReady();
        }

    }

    public final void applyMargins(View view, LayoutSpec spec){

        // Sizes and margins are converted through sizeConverter, whose screen width onMeasure sets
        // before calling this.
        int baseWidth = this.sizeConverter.toPixels(spec.getWidth());
        int baseHeight = this.sizeConverter.toPixels(spec.getHeight());

        int marginTop = this.sizeConverter.toPixels(spec.getMarginTop());
        int marginBottom = this.sizeConverter.toPixels(spec.getMarginBottom());
        int marginLeft = this.sizeConverter.toPixels(spec.getMarginLeft());
        int marginRight = this.sizeConverter.toPixels(spec.getMarginRight());

        // New params replace the view's params on every measure; being MarginLayoutParams, they
        // satisfy the casts in the edge and layout code.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(baseWidth, baseHeight);
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(lp);

    }

    public int computeRightEdge(int startX, int row, int column) {
        int maxRight = 0;
        for( ChildItem child : this.spaningItems){
            int r = 0;
            LayoutSpec layoutSpec = child.getLayoutSpec();
            View childView = child.getView();
            // Counts an item only if it started in an earlier row, still covers this row and
            // stands in a column left of the target. Example: a spanning item at row 0, column 0,
            // span 2, right 300, right margin 10; for row 1, column 1 the start becomes
            // max(startX, 310).
            if (layoutSpec.getRow() < row
                    && row < layoutSpec.getRow() + layoutSpec.getSpan()
                    && column > layoutSpec.getColumn()) {

                // spanning item
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                r = childView.getRight() + lp.rightMargin;
            }

            maxRight = Math.max(maxRight, r);
        }

        // Items that don't qualify contribute 0, so with none of them the given startX comes back
        // unchanged.
        return Math.max(maxRight, startX);
    }

    public int computeBottomEdge(int startY, int row, boolean isLastRow) {
        int maxBottom = 0;
        for( ChildItem child : this.spaningItems){
            int b = 0;

            LayoutSpec layoutSpec = child.getLayoutSpec();
            View childView = child.getView();
            // For the last row, every spanning item covering it counts, so the view's height
            // encloses items running past it. Otherwise only items whose final row is this row
            // count; those ending later count when their own last row closes.
            if (isLastRow) {
                if (layoutSpec.getRow() <= row
                        && row < layoutSpec.getRow() + layoutSpec.getSpan()) {
                    // spanning item
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                    // getBottom is the position from the latest layout pass, also when this runs
                    // inside onMeasure.
                    b = childView.getBottom() + lp.bottomMargin;
                }
            } else if (layoutSpec.getRow() + layoutSpec.getSpan() == row + 1) {
                // spanning item

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                b = childView.getBottom() + lp.bottomMargin;
            }

            // Example: a row top plus height of 220, and a spanning item from row 0 with span 2,
            // bottom 250 and margin 10; closing row 1 gives max(260, 220) = 260.
            maxBottom = Math.max(maxBottom, b);
        }

        return Math.max(maxBottom, startY);
    }
    //endregion

    //region Public

    public void setAdapter(LayoutAdapter adapter) {
        // A null adapter is ignored, keeping the current adapter and children.
        if(adapter == null){
            return;
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(new DataChangeObserver());
        this.refreshIfReady();
    }

    public void refreshIfReady(){
        if( this.adapter == null){
            return;
        }

        this.rebuildChildren();
    }


    //endregion

    //region Layout Redraw Methods
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int startX = this.getPaddingLeft();
        int startY = this.getPaddingTop();
        // -1 matches no non-negative row, so the first visible child opens a row, and closing row
        // -1 adds just rowHeight 0.
        int currentRow = -1;
        int childX;
        int childY;
        int rowHeight = 0;

        int count = this.childItems.size();
        // 1. first layout grid
        for (int i = 0; i < count; i++) {
            ChildItem ci = childItems.get(i);

            LayoutSpec layoutSpec = ci.getLayoutSpec();
            // will include gone view, because base width is not so accurate

            View childView = ci.getView();

            // GONE children are skipped, as in onMeasure, so they take no part in placement.
            if (childView.getVisibility() == GONE) {
                continue;
            }

            if (currentRow != layoutSpec.getRow()) { // new row is coming, reset startX and startY
                // Example: row top 0, previous row height 110 and a spanning item ending in that
                // row at bottom 150 with margin 10; the next row's top is 160.
                startY = computeBottomEdge(startY + rowHeight, currentRow, false);
                currentRow = layoutSpec.getRow();
                rowHeight = 0; // for new row, reset the row height to 0
                // New rows start at the left padding, as the first row does.
                startX = this.getPaddingLeft();
            }

            // Spanning items from earlier rows that stand to the left push this cell rightwards.
            startX = computeRightEdge(startX, layoutSpec.getRow(), layoutSpec.getColumn());

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();

            childX = startX + lp.leftMargin;
            childY = startY + lp.topMargin;
            // Children are placed at their measured size, so onMeasure must already have run.
            childView.layout(childX, childY, childX + childView.getMeasuredWidth(),
                    childY + childView.getMeasuredHeight());



            // calculate next view's coordination and row height
            startX = startX
                    + (childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            // Spanning items are left out of the row height; their height reaches later rows
            // through computeBottomEdge.
            if (layoutSpec.getSpan() == 1) {
                rowHeight = Math.max(rowHeight, childView.getMeasuredHeight()
                        + lp.topMargin + lp.bottomMargin);
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The exact width is used when given, otherwise the device screen width, as the basis for
        // converting spec units.
        if (widthMode == MeasureSpec.EXACTLY) {
            this.sizeConverter.setScreenWidth(width);
        } else {
            this.sizeConverter.setScreenWidth(DisplayUtils.getScreenWidth(this.getContext()));
        }

        int paddedWidth = width - getPaddingLeft() - getPaddingRight();
        int startY = 0;
        int startY2 = 0;
        int startX = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int currentRow = -1;
        int count = this.childItems.size();

        // Cleared on every pass because spanning items are gathered afresh from the visible
        // children.
        this.spaningItems.clear();

        for (int i = 0; i < count; i++) {
            ChildItem ci = childItems.get(i);

            LayoutSpec layoutSpec = ci.getLayoutSpec();
            // will include gone view, because base width is not so accurate

            View childView = ci.getView();

            // Params are set even for GONE children, before the visibility check.
            applyMargins(childView, layoutSpec);

            if (childView.getVisibility() == GONE) {
                continue;
            }

            // startX holds the widest row so far, each row capped at paddedWidth. Example:
            // paddedWidth 1000 and rows 600 and 1200 wide give 1000.
            if (currentRow != layoutSpec.getRow()) { // new row is coming,
                // reset the row width and height
                startX = Math.max(startX, Math.min(rowWidth, paddedWidth));
                //reset rowWidth for new row
                rowWidth = 0;
                startY = computeBottomEdge(startY + rowHeight, currentRow, false);
                currentRow = layoutSpec.getRow();
                rowHeight = 0; // for new row, reset the row height to 0
            }

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            // make sure measued width have right value
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            rowWidth = rowWidth
                    + (childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (layoutSpec.getSpan() == 1) {
                rowHeight = Math.max(rowHeight, childView.getMeasuredHeight() + lp.topMargin  + lp.bottomMargin);

            } else if (layoutSpec.getSpan() > 1) {
                this.spaningItems.add(ci);
            }

        }
        // The last row's width counts as the others' do (a single row would measure 0 wide).
        startX = Math.max(startX, Math.min(rowWidth, paddedWidth));
        // Last-row mode takes in spanning items still covering the final row, so they stretch the
        // height.
        startY2 = computeBottomEdge(startY + rowHeight, currentRow, true);

        // Width and height come from the content only where the parent does not fix them.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = startX + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = startY2 + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);

    }
    //endregion

}
