/*
 * Binds the 29 id-bearing views of the activity_info_detail layout, such as scroll areas, comment
 * boxes, list views and the send button, to typed public fields so code can reach them without
 * lookups. The static block assigns each id a slot number, the constructor has mapBindings fill a
 * 30-slot array from the inflated tree and casts each slot into its field, and the inflate and
 * bind overloads all lead to that constructor. No binding variables exist, so mDirtyFlags only
 * tracks whether a rebind is pending between invalidateAll and executeBindings.
 */
package com.brivivio.mo2o.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import appframe.view.ContainsEmojiEditText;
import appframe.view.DrawableTextView;
import appframe.view.InsetFrameLayout;
import appframe.view.LockedListView;
import appframe.view.SquareLayout;

import appframe.view.BarrageBoxView;
import com.brivivio.mo2o.information.detail.ui.widget.GoodsHorizontalScrollView;
import com.brivivio.mo2o.information.detail.ui.widget.LeftGoodView;
import appframe.view.InputMethodRelativeLayout;
import com.brivivio.mo2o.ui.widget.buylimit.AutoADImgPager;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.brivivio.mo2o.R;

public class ActivityInfoDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run 1 to 29 in the order the ids are put here, with slot 0 kept for the root
     * FrameLayout; the short R.id and the full com.brivivio.mo2o.R.id name the same class through
     * the import.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1, a nonzero value, so a freshly built binding counts as having pending bindings.
     */
    private long mDirtyFlags = -1;
    public final BarrageBoxView barrageBoxView;
    public final FrameLayout bottomBox;
    public final InsetFrameLayout boxCev;
    public final LinearLayout boxCommEdit;
    public final LinearLayout boxComment;
    public final LinearLayout boxRecommend;
    public final LinearLayout boxRelated;
    public final LinearLayout boxScrollviewCev;
    public final LinearLayout boxShowCommeidtBtn;
    public final SquareLayout boxVpAdImg;
    public final FrameLayout boxWebview;
    public final TextView btSend;
    public final TextView btnMoreComment;
    public final TextView btnShowCommEdit;
    public final ImageView btnShowComment;
    public final ContainsEmojiEditText eidtComm;
    public final GoodsHorizontalScrollView goodsHorizScrollView;
    public final NormalHeaderView header;
    public final AutoADImgPager imgLimitBuyAd;
    public final LockedListView lockedlistview;
    public final LockedListView lockedlistview1;
    private final FrameLayout mboundView0;
    public final InputMethodRelativeLayout resizelayout;
    public final ScrollView scrollview;
    public final DrawableTextView txtCommentCount;
    public final TextView txtInfosDetailEditer;
    public final TextView txtInfosDetailFrom;
    public final LeftGoodView txtPraiseCount;
    public final TextView txtTitleDesc;
    public final TextView txtUpdateTime;

    static {
        // For example, box_cev gets slot 1 and bt_send gets slot 29, so the constructor later
        // reads boxCev from bindings[1] and btSend from bindings[29].
        sViewsWithIds.put(R.id.box_cev, 1);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.resizelayout, 2);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.scrollview, 3);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.box_scrollview_cev, 4);
        sViewsWithIds.put(R.id.box_vp_ad_img, 5);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.img_limit_buy_ad, 6);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.txt_title_desc, 7);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.txt_update_time, 8);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.box_webview, 9);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.txt_infos_detail_from, 10);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.txt_infos_detail_editer, 11);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.box_related, 12);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.goods_horiz_scroll_view, 13);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.box_recommend, 14);
        // lockedlistview_1 takes slot 15 and lockedlistview takes slot 17, which is why
        // lockedlistview1 reads bindings[15] and lockedlistview reads bindings[17]; swapping these
        // numbers would silently exchange the two list fields.
        sViewsWithIds.put(R.id.lockedlistview_1, 15);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.box_comment, 16);
        sViewsWithIds.put(R.id.lockedlistview, 17);
        sViewsWithIds.put(R.id.btn_more_comment, 18);
        sViewsWithIds.put(R.id.header, 19);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.barrage_box_view, 20);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.bottom_box, 21);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.box_show_commeidt_btn, 22);
        sViewsWithIds.put(R.id.btn_show_comm_edit, 23);
        sViewsWithIds.put(R.id.txt_comment_count, 24);
        sViewsWithIds.put(R.id.txt_praise_count, 25);
        sViewsWithIds.put(R.id.btn_show_comment, 26);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.box_comm_edit, 27);
        sViewsWithIds.put(com.brivivio.mo2o.R.id.eidt_comm, 28);
        sViewsWithIds.put(R.id.bt_send, 29);
    }

    public ActivityInfoDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 30 is one more than the highest slot number in sViewsWithIds, here 29; a
        // smaller count leaves no room for the last id.
        Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        // Each cast assumes the layout view with that id has exactly that class or a subclass;
        // otherwise construction fails with a ClassCastException.
        this.barrageBoxView = (BarrageBoxView) bindings[20];
        this.bottomBox = (FrameLayout) bindings[21];
        this.boxCev = (InsetFrameLayout) bindings[1];
        this.boxCommEdit = (LinearLayout) bindings[27];
        this.boxComment = (LinearLayout) bindings[16];
        this.boxRecommend = (LinearLayout) bindings[14];
        this.boxRelated = (LinearLayout) bindings[12];
        this.boxScrollviewCev = (LinearLayout) bindings[4];
        this.boxShowCommeidtBtn = (LinearLayout) bindings[22];
        this.boxVpAdImg = (SquareLayout) bindings[5];
        this.boxWebview = (FrameLayout) bindings[9];
        this.btSend = (TextView) bindings[29];
        this.btnMoreComment = (TextView) bindings[18];
        this.btnShowCommEdit = (TextView) bindings[23];
        this.btnShowComment = (ImageView) bindings[26];
        this.eidtComm = (ContainsEmojiEditText) bindings[28];
        this.goodsHorizScrollView = (GoodsHorizontalScrollView) bindings[13];
        this.header = (NormalHeaderView) bindings[19];
        this.imgLimitBuyAd = (AutoADImgPager) bindings[6];
        this.lockedlistview = (LockedListView) bindings[17];
        this.lockedlistview1 = (LockedListView) bindings[15];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker tag from the root so the root instead holds this binding
        // through setRootTag below.
        this.mboundView0.setTag(null);
        this.resizelayout = (InputMethodRelativeLayout) bindings[2];
        this.scrollview = (ScrollView) bindings[3];
        this.txtCommentCount = (DrawableTextView) bindings[24];
        this.txtInfosDetailEditer = (TextView) bindings[11];
        this.txtInfosDetailFrom = (TextView) bindings[10];
        this.txtPraiseCount = (LeftGoodView) bindings[25];
        this.txtTitleDesc = (TextView) bindings[7];
        this.txtUpdateTime = (TextView) bindings[8];
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules the pending work; the flag write happens under the lock so it
        // cannot interleave with executeBindings reading and clearing it.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            // Zero means executeBindings has consumed the last invalidation; any other value,
            // including the initial -1, counts as pending.
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout defines no binding variables.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared but drive no view updates, since no expression in
            // this layout depends on them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityInfoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInfoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityInfoDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_info_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityInfoDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInfoDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so no parent's layout params are applied, then
        // checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_info_detail, null, false), bindingComponent);
    }

    public static ActivityInfoDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInfoDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag names this layout; a view from any other layout, or with
        // no tag, gets the RuntimeException carrying its actual tag.
        if ("layout/activity_info_detail_0".equals(view.getTag())) {
            return new ActivityInfoDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
