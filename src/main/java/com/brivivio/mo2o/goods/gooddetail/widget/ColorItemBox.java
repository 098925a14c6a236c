/*
 * Shows one thumbnail per color of a goods detail in a horizontally scrolling row and tracks which
 * color is chosen. setData builds the row only when the goods has more than one color, and it
 * raises the thumbnail at the entity's current color index. A tap moves the raised state, writes
 * the new index back into the entity, resets that color's image index to 0 and notifies the
 * OnItemChangeListener. onMeasure keeps the row centered while it fits and left-aligned once it
 * overflows.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemGoodDetailEntity;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.core.MainApplication;
import app.view.anim.ViewAnimUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorItemBox extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Row that holds the thumbnails; initContainer creates it and adds it as the only child of
     * this scroll view.
     */
    public LinearLayout colorContainer;
    public ItemGoodDetailEntity goodDetail;
    public OnItemChangeListener itemChangeListener;
    /**
     * Index of the raised thumbnail; it stays -1 until setData copies the entity's color index.
     */
    public int selectedIndex = -1;
    /**
     * Vertical lift in pixels for the selected thumbnail: 4.5dp converted for the current display.
     */
    public int offset;
    /**
     * Maps each inflated thumbnail view to its position in the color list, so a click can be
     * turned back into an index.
     */
    public Map<View, Integer> viewIndexMap = new HashMap<View, Integer>();

    public ColorItemBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer();
        offset = DisplayUtils.dpToPx(MainApplication.getInstance(), 4.5f);
    }

    public ColorItemBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnItemChangeListener(OnItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }


    /**
     * Empty override, so setSelected calls on this view have no effect; the selection is kept in
     * selectedIndex.
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    public void setSelected(boolean selected) {

    }

    /**
     * The old thumbnail is lowered only if selectedIndex points to an existing child (not while it
     * is still -1). The tapped one is then lifted, and both moves use a duration of 200.
     */
    private void setIndex(View view) {
        int count = colorContainer.getChildCount();
        if (selectedIndex >= 0 && selectedIndex < count) {
            View current = colorContainer.getChildAt(selectedIndex);
            AnimUtils.translateY(current, 0, 200);
        }
        AnimUtils.translateY(view, -offset, 200);

        // goodDetail must already be set by setData, and the view must be a key in viewIndexMap,
        // because the looked-up Integer is unboxed here.
        selectedIndex = viewIndexMap.get(view);
        goodDetail.setColorIndex(selectedIndex);
        ItemColorEntity colorEntity = goodDetail.getNowColorItem();
        // A newly picked color starts from its first image.
        colorEntity.setImgIndex(0);
        if (this.itemChangeListener != null) {
            itemChangeListener.onItemChanged(selectedIndex, colorEntity);
        }
    }

    @Override
    public void onClick(View v) {
        setIndex(v);
    }

    public final void initContainer() {
        colorContainer = new LinearLayout(getContext());
        colorContainer.setOrientation(LinearLayout.HORIZONTAL);
        colorContainer.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        colorContainer.setLayoutParams(p);
        addView(colorContainer);
    }


    public boolean setData(ItemGoodDetailEntity good) {
        List<ItemColorEntity> colorList = good.getDataList();
        // For the same entity instance, the row is kept as built and only the true or false answer
        // is recomputed.
        if (goodDetail != null && goodDetail == good) {
            if (colorList.size() > 1) {
                return true;
            }
            return false;
        }
        this.goodDetail = good;
        // Read before building so that the loop below can lift the thumbnail that is already
        // selected.
        selectedIndex = this.goodDetail.getColorIndex();
        // With one color or none, nothing is rebuilt and false tells the caller to hide the box.
        if (colorList.size() > 1) {
            colorContainer.removeAllViews();
            int size = colorList.size();
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.goods_color_imageitem, colorContainer, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageitem_img);
                colorContainer.addView(view);
                ItemColorEntity colorEntity = colorList.get(i);
                viewIndexMap.put(view, i);
                view.setOnClickListener(this);


                // the selected color item is raised above the others
                if (i == selectedIndex) {
                    // Set directly rather than animated, so the initial state appears without
                    // motion.
                    ViewAnimUtils.setTranslationY(view, -offset);
                } else {
                    ViewAnimUtils.setTranslationY(view, 0f);
                }
                ImageLoader.display(imageView, colorEntity.getSmallpic());
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        FrameLayout.LayoutParams lp = (LayoutParams) colorContainer.getLayoutParams();
        // Example: in a 360-pixel-wide box, 500 pixels of thumbnails switch the row to LEFT so
        // scrolling starts at the first color, while 300 pixels keep it CENTER. Layout params are
        // reapplied only when the gravity actually changes.
        if (getMeasuredWidth() < colorContainer.getMeasuredWidth()) {
            if (lp.gravity != Gravity.LEFT) {
                lp.gravity = Gravity.LEFT;
                colorContainer.setLayoutParams(lp);
            }
        } else {
            if (lp.gravity != Gravity.CENTER) {
                lp.gravity = Gravity.CENTER;
                colorContainer.setLayoutParams(lp);
            }
        }
    }

    /**
     * Called after a tap changes the color, with the new index and its color entity.
     */
    public interface OnItemChangeListener {
        void onItemChanged(int index, ItemColorEntity colorEntity);

    }

}
