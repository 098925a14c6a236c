/*
 * A vertically paging viewer for one colour of a goods item. bindColorEntity gives the adapter
 * that colour's image list and scrolls to the colour's saved index. Each page is either a zoomable
 * image shown with a progress view, or, for WEB items, a web layout whose HTML is fetched from the
 * article API. A fixed internal page listener writes the selected index back to the entity,
 * resumes the web layout on the last page and pauses it on the others, and forwards the selection.
 * The adapter forwards zoom changes, and release clears the list and drops the web layout.
 */
package app.goods.size;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import appframe.view.TouchImageView;
import appframe.view.viewpager.VerticalViewPager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.AbsImageLoader;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemImgUrlEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import bolts.Task;

import app.ui.WebViewLayout;

import app.api.ApiClient;
import app.api.url.ApiRootUrl;
import app.api.url.ArticleUrls;
import app.core.page.TitleBarActivity;
import app.task.LoggingContinuation;

import java.util.List;

/**img 使用VerticalViewPager 可以上下滚动
 */
public class GoodsImagePager extends VerticalViewPager {

    public interface PageStatusListener {

        void onZoomChanged(boolean zoomed);

        void onImageSelected(int index);

    }

    public PageStatusListener pageStatusListener;

    public ImagePagerAdapter pagerAdapter;

    public ItemColorEntity colorEntity;


    public WebViewLayout webGroup;

    public GoodsImagePager(Context context) {
        this(context,null);
    }

    public GoodsImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public final void initAdapter(){
        setAdapter(pagerAdapter = new ImagePagerAdapter());
        // super is called because this class's own setOnPageChangeListener discards every
        // listener.
        super.setOnPageChangeListener(pageChangeListener);
    }


    /**
     * 当前图片是否处于放大状态
     */
    public boolean hasWebPage(){
        // Returns the adapter's zoom flag, which is true from the moment an image scales above 1.0
        // until it returns to 1.0 or below.
        return pagerAdapter == null ? false:pagerAdapter.isZoomed();
    }


    public GoodsImagePager bindColorEntity(ItemColorEntity colorInfo){
        // The previous colour's web layout is dropped. A new one is assigned when the WEB page is
        // instantiated again.
        webGroup = null;
        this.colorEntity = colorInfo;
        pagerAdapter.setImages(colorInfo.getGoodsListEntity());
        // The jump is posted, so colorEntity is read when the Runnable runs. For example, a saved
        // index of 2 scrolls smoothly to the third page.
        post(new Runnable() {
            @Override
            public void run() {
                setCurrentItem(colorEntity.getImgIndex(),true);
            }
        });
        return this;
    }

    public WebViewLayout getWebGroup() {
        return webGroup;
    }

    public void setOnPageStatuListener(PageStatusListener l){
        this.pageStatusListener = l;
    }

    /**
     * 忽略外部设置的监听，内部始终使用自己的监听
     */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // The saved index lets a later bindColorEntity restore this page, and ColorDetailView
            // reports it on deselection.
            colorEntity.setImgIndex(position);

            //最后一页恢复网页，其余页暂停网页
            if (position == pagerAdapter.getCount() - 1){
                if (webGroup != null) {
                    webGroup.resumeWebView();
                }
            }
            else {
                if (webGroup!=null){
                    webGroup.pauseWebView();
                }
            }

            if (pageStatusListener != null){
                pageStatusListener.onImageSelected(position);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Shows the given progress view as soon as it is built, then hides it whether the load
     * succeeds or fails.
     */
    public class ImageDisplayDelegate implements AbsImageLoader.DisplayDelegate{

        public View progressView;

        public ImageDisplayDelegate(View view) {
            view.setVisibility(VISIBLE);
            progressView = view;
        }

        @Override
        public void onFailed(String url) {
            progressView.setVisibility(GONE);
        }

        @Override
        public void onSuccess(View view, String s) {
            progressView.setVisibility(GONE);
        }
    }

    /**
     * Both outcomes also call dismissSmoothImage. This requires the pager's context to be a
     * GoodsDetailActivity, or the cast throws ClassCastException.
     */
    public class ActivityDisplayDelegate extends ImageDisplayDelegate{

        public ActivityDisplayDelegate(View view) {
            super(view);
        }

        @Override
        public void onFailed(String url) {
            ((GoodsDetailActivity)getContext()).dismissSmoothImage();
            super.onFailed(url);
        }

        @Override
        public void onSuccess(View view, String s) {
            ((GoodsDetailActivity)getContext()).dismissSmoothImage();
            super.onSuccess(view, s);
        }
    }

    public class ImagePagerAdapter extends PagerAdapter implements TouchImageView.OnScaleChangeListener{

        public boolean zoomed = false;

        public List<ItemImgUrlEntity> imageList;

        @Override
        public void onScaleChanged(float scale) {

            // The listener is told only when the scale crosses 1.0; for example, scales 1.2 then
            // 1.5 report true once. Without a listener, the zoomed flag is not updated either.
            if (pageStatusListener !=null){
                if (scale > 1.0f && !zoomed){
                    zoomed = true;
                    pageStatusListener.onZoomChanged(true);
                }
                else if (scale <=1.0f && zoomed){
                    zoomed = false;
                    pageStatusListener.onZoomChanged(false);
                }
            }

        }

        public boolean isZoomed(){
            return this.zoomed;
        }

        public void setImages(List<ItemImgUrlEntity> imageList){
            this.imageList = imageList;
            notifyDataSetChanged();
        }

        public void clearImages(){
            this.imageList = null;
            notifyDataSetChanged();
        }

        public ItemImgUrlEntity getImageEntity(int position){
            // Returns null when there is no list or the position is outside 0..size-1.
            if (imageList !=null
                    && imageList.size() > position
                    && position >= 0){
                return imageList.get(position);
            }
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so a new list replaces all old views.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return imageList !=null?imageList.size():0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ItemImgUrlEntity item = getImageEntity(position);

            // A missing item still returns a view, but that view is never added to the container.
            if (item == null)
                return new View(getContext());

            // WEB is the text and image detail page, shown as a web page padded clear of the
            // title bar and bottom bar.
            if (item.getType() == ItemImgUrlEntity.WEB){//图文详情

                // Each WEB page replaces the field, so it always points at the most recently
                // created web layout.
                webGroup = new WebViewLayout(getContext());

                Context context = GoodsImagePager.this.getContext();

                if (context!=null
                        && context instanceof TitleBarActivity) {
                    webGroup.setPadding(0, ((TitleBarActivity) context).getTitleBar().getTheoryHeigth(), 0, (int) getContext().getResources().getDimension(R.dimen.heigth_bottom_bar));
                }

                String url = ArticleUrls.buildContentBrandUrl("goods",colorEntity.getGoods_id(),colorEntity.getBrand_id());

                ApiClient.getInstance(getContext()).requestUrl(url).continueWith(new LoggingContinuation<String, Object>() {
                    @Override
                    public Object onSuccess(String data) {
                        // The request completes on the UI thread. An empty response, or a layout
                        // dropped by release or a rebind, skips the load.
                        if (!TextUtils.isEmpty(data) && webGroup !=null ) {
                            webGroup.getWebView().loadDataWithBaseURL(ApiRootUrl.getApiRoot(),data,"text/html","UTF-8", null);
                        }
    					return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

                // The layout starts paused, and onPageSelected resumes it when the last page is
                // selected.
                webGroup.pauseWebView();

                container.addView(webGroup,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

                return webGroup;

            }

            View goodsView  = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_detail_img,container,false);

            View progressbar = goodsView.findViewById(R.id.progressbar);

            TouchImageView img = (TouchImageView) goodsView.findViewById(R.id.img);

            img.setMaxZoom(2.2f);

            img.setOnScaleChangeListener(this);

            // Only the first image of a colour's first display uses the activity delegate.
            // Clearing the flag makes every later load use the plain delegate.
            if (colorEntity.isFrist() && position == 0) {

                colorEntity.setIsFrist(false);

                ImageLoader.display(getContext(), img, imageList.get(position).getImg_url(), 0, 0, 0, new ActivityDisplayDelegate(progressbar));

            } else {

                ImageLoader.display(getContext(), img, imageList.get(position).getImg_url(), 0, 0, 0, new ImageDisplayDelegate(progressbar));

            }

            container.addView(goodsView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

            return goodsView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Pages are removed by identity, matching isViewFromObject.
            container.removeView((View)object);

        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            View view = (View)object;
        }

    }

    /**
     释放图片列表和网页
     */
    public void release(){
        // Because getItemPosition returns POSITION_NONE, clearing the list removes every page. The
        // web layout is paused before it is dropped.
        pagerAdapter.clearImages();
        if (webGroup!=null){
           webGroup.pauseWebView();
            webGroup = null;
        }
    }

}
