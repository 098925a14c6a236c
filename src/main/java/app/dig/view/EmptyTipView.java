/*
 * Shows an image and a tip line from one inflated layout and, once attached to a target view,
 * keeps its own size matched to that target. attachView stores the target and an optional header
 * adapter, then registers a global layout listener. On each layout pass the listener reads the
 * target's measured size, subtracts the measured height of the adapter's header views, and writes
 * the result into this view's layout params. The image and text setters store the value in a field
 * and push it to the inflated child at once.
 */
package app.dig.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemViewHolder;

import java.util.List;

public class EmptyTipView extends FrameLayout {
    public ImageView emptyImage;
    public TextView tipTextView;

    public int imageResource;
    public String tipText;
    public HeaderFooterAdapter adapter;
    public View targetView;

    public EmptyTipView(Context context) {
        this(context, null);
    }

    public EmptyTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Same as passing a null adapter, so no header height is ever subtracted.
     */
    public void attachView(final View view){
        attachView(view, null);
    }

    /**
     * The layout listener is registered only here, so targetView is always set by the time the
     * listener runs.
     */
    public void attachView(final View view,HeaderFooterAdapter adapter){
        this.targetView = view;
        this.adapter = adapter;
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    // Sizes this view to the target view minus the header views above it
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Starts at Integer.MAX_VALUE so the first layout pass always applies a size, since no
        // real height equals it.
        int lastHeight = Integer.MAX_VALUE;

        @Override
        public void onGlobalLayout() {
            int height = 0;
            int width = 0;
            // While GONE, the view collapses to 0 by 0 instead of following the target.
            if (getVisibility() != GONE) {
                height = targetView.getMeasuredHeight() - getHeaderViewsHeight();
                width = targetView.getMeasuredWidth();
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Only a change in height triggers an update; a width change at the same height is not
            // applied. Skipping unchanged heights keeps setLayoutParams, which requests a new
            // layout, from running on every pass. Without layout params, lastHeight stays as it
            // was and the next pass tries again.
            if (height != lastHeight && layoutParams != null) {
                layoutParams.height = height;
                layoutParams.width = width;
                setLayoutParams(layoutParams);
                lastHeight = height;
            }
        }
    };

    /**
     * Returns 0 when there is no adapter or its header list is null or empty; otherwise it adds up
     * the measured heights of the header item views visited by the loop.
     */
    private int getHeaderViewsHeight() {
        if (adapter == null) return 0;
        int height = 0;
        List<ItemViewHolder> headers = adapter.getHeaders();
        if (headers == null || headers.size() < 1) return 0;
        int index = 0;
        int size = headers.size() - 1;
        int i = index + 1;
        while (index < size) {
            ItemViewHolder viewHolder = headers.get(i - 1);
            height += viewHolder.itemView.getMeasuredHeight();
            index = i;
            i = index + 1;
        }
        return height;
    }

    /**
     * Inflates dig_empty_tip with this view as the attached parent, then finds the image and tip
     * children that the setters write to. It runs from the constructor, so the setters work right
     * after construction.
     */
    public final void initViews(){
        LayoutInflater inflater=LayoutInflater.from(getContext());
        View view=inflater.inflate(R.layout.dig_empty_tip,this,true);
        emptyImage=(ImageView)view.findViewById(R.id.iv_empty);
        tipTextView=(TextView)view.findViewById(R.id.tv_empty_tip);
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getTipText() {
        return tipText;
    }

    /**
     * The id is kept in a field so getImageResource can return it, and it is shown on the image at
     * once.
     */
    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
        emptyImage.setImageResource(imageResource);
    }

    public void setImageVisibility(int visibility){
        emptyImage.setVisibility(visibility);
    }

    public void setTextVisibility(int visibility){
        tipTextView.setVisibility(visibility);
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        tipTextView.setText(tipText);
    }
}
