/*
 * Concrete binding for the information-detail screen. mapBindings scans the inflated tree into a
 * 25-slot array keyed by the id table, and the second constructor casts slots 1 to 24 into
 * InfoDetailBinding's twenty-four view parameters, with slot 0 becoming the root FrameLayout. The
 * constructor then clears the root's lookup tag, stores this binding as the root tag and calls
 * markDirtyAndRebuild. onFieldChange returns false and executeBindings sets no view values, so
 * each scheduled rebind only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BarrageBoxView;
import appframe.view.DrawableTextView;
import appframe.view.InsetFrameLayout;
import appframe.view.LockedListView;
import appframe.view.SquareLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.information.detail.ui.widget.GoodsHorizontalScrollView;
import com.brivivio.mo2o.information.detail.ui.widget.LeftGoodView;
import com.brivivio.mo2o.ui.widget.buylimit.AutoADImgPager;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;

public class InfoDetailBindingImpl extends InfoDetailBinding {
    public static final IncludedLayouts sIncludes = null;
    public final FrameLayout rootFrame;

    /**
     * Slot numbers follow the layout's id order, and the constructor below uses every slot from 1
     * to 24 exactly once.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.box_cev, 1);
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.box_scrollview_cev, 3);
        sViewsWithIds.put(R.id.box_vp_ad_img, 4);
        sViewsWithIds.put(R.id.img_limit_buy_ad, 5);
        sViewsWithIds.put(R.id.txt_title_desc, 6);
        sViewsWithIds.put(R.id.txt_update_time, 7);
        sViewsWithIds.put(R.id.box_webview, 8);
        sViewsWithIds.put(R.id.txt_infos_detail_from, 9);
        sViewsWithIds.put(R.id.txt_infos_detail_editer, 10);
        sViewsWithIds.put(R.id.box_related, 11);
        sViewsWithIds.put(R.id.goods_horiz_scroll_view, 12);
        sViewsWithIds.put(R.id.box_recommend, 13);
        sViewsWithIds.put(R.id.recommend_list_view, 14);
        sViewsWithIds.put(R.id.box_comment, 15);
        sViewsWithIds.put(R.id.hot_comm_list_view, 16);
        sViewsWithIds.put(R.id.btn_more_comment, 17);
        sViewsWithIds.put(R.id.header, 18);
        sViewsWithIds.put(R.id.barrage_box_view, 19);
        sViewsWithIds.put(R.id.box_show_commeidt_btn, 20);
        sViewsWithIds.put(R.id.btn_show_comm_edit, 21);
        sViewsWithIds.put(R.id.txt_comment_count, 22);
        sViewsWithIds.put(R.id.txt_praise_count, 23);
        sViewsWithIds.put(R.id.btn_show_comment, 24);
    }

    public InfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the slot count: the root plus the 24 ids above. A new id needs both a table entry
        // and a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public InfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. The first argument, the
        // barrage view, comes from slot 19, and the pager comes from slot 5, the img_limit_buy_ad
        // id. Slot 23, registered for txt_praise_count, is cast to LeftGoodView, so that id must
        // name a LeftGoodView in the layout or the cast throws ClassCastException.
        super(bindingComponent, root, 0, (BarrageBoxView) bindings[19],
                (InsetFrameLayout) bindings[1],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[20],
                (SquareLayout) bindings[4],
                (FrameLayout) bindings[8],
                (TextView) bindings[17],
                (TextView) bindings[21],
                (ImageView) bindings[24],
                (GoodsHorizontalScrollView) bindings[12],
                (NormalHeaderView) bindings[18],
                (LockedListView) bindings[16],
                (AutoADImgPager) bindings[5],
                (LockedListView) bindings[14],
                (ScrollView) bindings[2],
                (DrawableTextView) bindings[22],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (LeftGoodView) bindings[23],
                (TextView) bindings[6],
                (TextView) bindings[7]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        markDirtyAndRebuild();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock so that a check from another thread sees the value written by
            // markDirtyAndRebuild or executeBindings.
            return mDirtyFlags != 0;
        }
    }

    public void markDirtyAndRebuild() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this reset to 0 is the whole rebind.
            mDirtyFlags = 0L;
        }
    }

}
