/*
 * A popup window that lists size entries in a RecyclerView, grows open from a one-pixel list
 * height and shrinks back before it closes. show() fills the adapter and fixes the window size,
 * showAt() places the window above an anchor and animates the list up to that height, and
 * dismiss() runs the same animator down to 1 with an end listener that closes the window. The
 * update listener writes each animated value into the list's layout height and into animHeight, so
 * a reversal starts from wherever the last animation stopped. Tapping a row closes the popup and
 * hands that row's item to the OnSizeSelectListener, if one is set.
 */
package app.dialog.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemOYSizeList;

import app.popup.BasePopup;
import app.anim.DisplayUtils;
import app.recycler.ItemClickListener;
import app.recycler.ItemViewHolder;
import app.recycler.ItemsAdapter;

import java.util.List;

public class SizePopup extends BasePopup implements ItemClickListener {
    public Context          context;
    public int              itemHeight     = 0;
    public int              listHeight     = 0;
    /**
     * Height the list last animated to, written by updateListener; it starts at 1, the same floor
     * dismiss shrinks to, so the first grow runs from 1 pixel.
     */
    public int              animHeight     = 1;
    public RecyclerView     sizeList;
    public SizeAdapter      adapter;
    public ValueAnimator    animator;
    public OnSizeSelectListener listener;

    public SizePopup(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setAnimationStyle(0);
        // Fixed row height in pixels; show() derives listHeight from it.
        itemHeight = DisplayUtils.dpToPx(context, 40.0f);
        initView();
    }

    public void initView() {
        setContentLayout(R.layout.popup_dig_size_close);
        sizeList = (RecyclerView) findView(R.id.rv_list);

        adapter = new SizeAdapter();
        adapter.setOnItemClickListener(this);
        sizeList.setLayoutManager(new LinearLayoutManager(context));
        sizeList.setAdapter(adapter);

        animator = new ValueAnimator();
        animator.setDuration(200);
        animator.addUpdateListener(updateListener);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The shrink only starts here, so the window is still open when the listener receives the
        // tapped item.
        dismiss();
        if (listener != null) {
            listener.onSizeSelected((ItemOYSizeList) adapter.itemAt(position));
        }
    }

    @Override
    public void dismiss() {
        // shrink the list first, the popup itself closes when the animation ends
        animator.cancel();
        // Starts from the current animated height, so a dismiss during a grow shrinks from where
        // the grow stopped rather than from full height.
        animator.setIntValues(animHeight, 1);
        // Each dismiss adds one more end listener; they pile up until showAt removes them all. The
        // isShowing check keeps a late listener from closing a window that is already gone.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShowing()) {
                    SizePopup.super.dismiss();
                }
            }
        });
        animator.start();
    }

    /**
     * Sets only the size; showAt must follow to display it. With itemHeight at 120 px, null or
     * empty input gives 120, 3 items give 360, and 8 items give 5.5 rows, 660, with the scrollbar
     * on so that a sixth row shows half.
     */
    public SizePopup show(List<ItemOYSizeList> sizeItems, int width) {
        adapter.setItems(sizeItems);
        if (sizeItems == null || sizeItems.isEmpty()) {
            sizeList.setVerticalScrollBarEnabled(false);
            listHeight = itemHeight;
        } else {
            if (sizeItems.size() > 5) {
                sizeList.setVerticalScrollBarEnabled(true);
                listHeight = (int)(itemHeight * 5.5f);
            } else {
                sizeList.setVerticalScrollBarEnabled(false);
                listHeight = itemHeight * sizeItems.size();
            }
        }

        setWidth(width);
        setHeight(listHeight);
        return this;
    }

    public void setOnSizeSelectListener(OnSizeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Needs show() first, because it reads the window size that show() set. showAsDropDown puts
     * the popup's top at the anchor's bottom, so an anchor 100 wide and 48 tall with a 300 by 220
     * popup gives offsetX -100 and offsetY -268, which puts the popup's bottom at the anchor's
     * top.
     */
    public SizePopup showAt(View anchor) {
        int parentWidth = anchor.getWidth();
        int parentHeight = anchor.getHeight();
        int popupWidth = getWidth();
        int popupHeight = getHeight();

        // centred horizontally, placed above the anchor
        int offsetX = (parentWidth - popupWidth) / 2;
        int offsetY = -popupHeight - parentHeight;

        // When the window is already open it is not moved; only the grow animation restarts.
        if (!isShowing()) {
            super.showAsDropDown(anchor, offsetX, offsetY);
        }
        // Clears the close listeners left by dismiss before cancelling a running shrink, which
        // would call them, so neither the cancel nor this grow closes the window.
        animator.removeAllListeners();
        animator.cancel();
        // Grows from the current height, so reopening during a shrink continues upward from that
        // point.
        animator.setIntValues(animHeight, getHeight());
        animator.start();
        return this;
    }

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (sizeList != null && sizeList.getLayoutParams() != null) {
                ViewGroup.LayoutParams params = sizeList.getLayoutParams();
                // setIntValues makes the animated value an Integer, so its string form parses
                // back. Only the list's height changes; the window keeps the height set in show().
                animHeight = Integer.parseInt(animation.getAnimatedValue().toString());
                params.height = animHeight;
                sizeList.setLayoutParams(params);
            }
        }
    };

    /**
     * Each row is inflated from the item layout and shows the item's size text.
     */
    public class SizeAdapter extends ItemsAdapter<SizeViewHolder> {
        @Override
        public void onBindViewHolder(SizeViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ItemOYSizeList data = (ItemOYSizeList) itemAt(position);
            holder.sizeText.setText(data.getSize());
        }

        @Override
        public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SizeViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.dig_radio_dialog_adapter_item,
                            parent, false));
        }
    }

    public class SizeViewHolder extends ItemViewHolder {
        public TextView sizeText;

        public SizeViewHolder(View itemView) {
            super(itemView);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }

    public interface OnSizeSelectListener {
        void onSizeSelected(ItemOYSizeList size);
    }
}
