/*
 * Holds one colour of a goods item, with an image pager on top and a match-goods strip directly
 * below it, inside a slide drawer. setData must run before setSelected or canDrag, because both
 * read colorEntity without a null check. onMeasure caches the child sizes, onLayout stacks the
 * children by hand using them, and the strip height is passed to the drawer through setCevH. Pager
 * zoom and page events are forwarded to the listener given to setPageStatusListener, and release
 * clears that listener.
 */
package app.goods.size;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.WebViewLayout;

import app.goods.size.GoodsImagePager.PageStatusListener;
import app.goods.size.slide.SlideDrawerLayout;

import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;

public class ColorDetailView extends SlideDrawerLayout implements GoodsImagePager.PageStatusListener{

    public MatchGoodsView matchView;

    public GoodsImagePager pager;

    public ItemColorEntity colorEntity;

    /**
     * These are cached in onMeasure and read by onLayout. For example, a 1080x1600 pager with a
     * 300-pixel strip puts the strip at 1600..1900.
     */
    public int matchHeight = 0,pagerWidth = 0,pagerHeight = 0;

    public PageStatusListener pageStatusListener;

    public ColorDetailView(Context context) {
        this(context,null);
    }

    public ColorDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews(){

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        pager = new GoodsImagePager(getContext());

        matchView = new MatchGoodsView(getContext());

        addView(pager,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        addView(matchView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        pager.setOnPageStatuListener(this);
    }

    public void setPageStatusListener(PageStatusListener l){

        this.pageStatusListener = l;

    }

    public void release(){
        // The listener is dropped before collapsing, so pager events that arrive afterwards are
        // not forwarded.
        this.pageStatusListener = null;
        tryCollapse();
    }

    @Override
    public void onZoomChanged(boolean zoomed) {
        if (pageStatusListener !=null ) {
            pageStatusListener.onZoomChanged(zoomed);
        }
    }

    @Override
    public void onImageSelected(int index) {

        if (pageStatusListener !=null)
            pageStatusListener.onImageSelected(index);

    }

    @Override
    public boolean canDrag() {

        // Any scroll offset already applied allows the drag, whatever the pager state.
        if (getScrollY() != 0)
            return true;

        // Without matches, an unscrolled view never starts a drag.
        if (colorEntity.getIsMatch1() > 0){//含搭配

            //是否在最后一页 图文详情

            PagerAdapter adapter = pager.getAdapter();

            // Not yet on the last page means no drag; for example, page index 2 of 5 returns
            // false. With no adapter, the check falls through to the web and zoom checks.
            if (adapter != null && pager.getCurrentItem() < adapter.getCount() -1)
                return false;
            else //是否栏滚动到底部了
            {

                WebViewLayout wvl = pager.getWebGroup();

                if (wvl!=null && !wvl.isAtBottom()){
                    return false;
                }

                // This reports the adapter's zoom flag, so a zoomed image blocks the drag.
                if (pager.hasWebPage())
                    return false;

                return true;
            }

        }

        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach the pager clears its image list and pauses its web page.
        pager.release();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        pager.layout(0,0,pagerWidth,pagerHeight);

        matchView.layout(0,pagerHeight,pagerWidth,pagerHeight+matchHeight);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        pagerWidth = pager.getMeasuredWidth();

        pagerHeight = pager.getMeasuredHeight();

        matchHeight = matchView.getMeasuredHeight();

        setCevH(matchHeight);
    }

    public void setData(ItemColorEntity data){

        this.colorEntity = data;

        pager.bindColorEntity(data);

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected){
            matchView.loadMatchGoods(colorEntity);
            colorEntity.setShowDescNow(true);
            // On selection the reported index equals the image count, one past the last image
            // index; for example, 4 images report 4. On deselection the saved image index is
            // reported instead.
            onImageSelected(colorEntity.getGoodsListEntity().size());
        }
        else {
            colorEntity.setShowDescNow(false);
            onImageSelected(colorEntity.getImgIndex());
        }
    }

}
