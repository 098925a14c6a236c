/*
 * Abstract binding base for an information-detail screen that keeps nineteen of its views as
 * public final fields: comment, recommend and related containers, a web-view frame, buttons, a
 * goods scroller, a refresh header, an image pager, the scroll view and several texts. A subclass
 * finds the views and calls the constructor once. The constructor forwards the component, root and
 * observable-field count to ViewDataBinding and copies the views into the fields.
 */
package app.binding;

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

import com.brivivio.mo2o.information.detail.ui.widget.GoodsHorizontalScrollView;
import com.brivivio.mo2o.information.detail.ui.widget.LeftGoodView;
import com.brivivio.mo2o.ui.widget.buylimit.AutoADImgPager;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;

public abstract class InfoDetailBinding extends ViewDataBinding {
    /**
     * Each field is assigned once in the constructor from whatever the subclass passes; being
     * final, a view cannot be swapped after construction.
     */
    public final BarrageBoxView barrageBoxView;
    public final LinearLayout boxComment;
    public final LinearLayout boxRecommend;
    public final LinearLayout boxRelated;
    public final LinearLayout boxScrollviewCev;
    public final FrameLayout boxWebview;
    public final TextView btnMoreComment;
    public final TextView btnShowCommEdit;
    public final ImageView btnShowComment;
    public final GoodsHorizontalScrollView goodsHorizontalScrollView;
    public final NormalHeaderView header;
    public final AutoADImgPager autoADImgPager;
    public final ScrollView scrollView;
    public final DrawableTextView txtCommentCount;
    public final TextView txtInfosDetailEditer;
    public final TextView txtInfosDetailFrom;
    /**
     * Declared as LeftGoodView; the subclass decides which view from the layout fills it.
     */
    public final LeftGoodView leftGoodView;
    public final TextView txtTitleDesc;
    public final TextView txtUpdateTime;

    /**
     * The parameter list is positional and includes views typed InsetFrameLayout, SquareLayout and
     * LockedListView alongside the stored ones. Callers must pass all twenty-four views in exactly
     * this order, because several neighbouring parameters share a type and swapping them would
     * still compile.
     */
    public InfoDetailBinding(Object component, View view, int localFieldCount, BarrageBoxView barrageBoxView,
                             InsetFrameLayout boxCev,
                             LinearLayout boxComment,
                             LinearLayout boxRecommend,
                             LinearLayout boxRelated,
                             LinearLayout boxScrollviewCev,
                             LinearLayout boxShowCommentBtn,
                             SquareLayout boxVpAdImg,
                             FrameLayout boxWebview,
                             TextView btnMoreComment,
                             TextView btnShowCommEdit,
                             ImageView btnShowComment,
                             GoodsHorizontalScrollView goodsHorizontalScrollView,
                             NormalHeaderView header,
                             LockedListView hotCommListView,
                             AutoADImgPager autoADImgPager,
                             LockedListView recommendListView,
                             ScrollView scrollView,
                             DrawableTextView txtCommentCount,
                             TextView txtInfosDetailEditer,
                             TextView txtInfosDetailFrom,
                             LeftGoodView leftGoodView, TextView txtTitleDesc,
                             TextView txtUpdateTime) {
        // Java requires the super call first, so ViewDataBinding is initialised before any field
        // is set; localFieldCount is the number of observed objects the binding tracks.
        super(component, view, localFieldCount);
        this.barrageBoxView = barrageBoxView;
        this.boxComment = boxComment;
        this.boxRecommend = boxRecommend;
        this.boxRelated = boxRelated;
        this.boxScrollviewCev = boxScrollviewCev;
        this.boxWebview = boxWebview;
        this.btnMoreComment = btnMoreComment;
        this.btnShowCommEdit = btnShowCommEdit;
        this.btnShowComment = btnShowComment;
        this.goodsHorizontalScrollView = goodsHorizontalScrollView;
        this.header = header;
        this.autoADImgPager = autoADImgPager;
        this.scrollView = scrollView;
        this.txtCommentCount = txtCommentCount;
        this.txtInfosDetailEditer = txtInfosDetailEditer;
        this.txtInfosDetailFrom = txtInfosDetailFrom;
        this.leftGoodView = leftGoodView;
        this.txtTitleDesc = txtTitleDesc;
        this.txtUpdateTime = txtUpdateTime;
    }
}
