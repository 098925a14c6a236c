/*
 * A vertical pager of a colour variant's product images, where an entry of type WEB becomes an
 * embedded web page. setData installs the entity's image list and scrolls to the entity's saved
 * index. Each page change writes the index back, pauses or resumes the web view and notifies the
 * OnPageStatuListener. Image pages are zoomable, loaded through GlideUtil with a progress bar that
 * hides when loading ends, and the adapter reports zoom crossing scale 1 as a full-screen state.
 * destroy empties the pages and pauses the web view.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appframe.view.CacheWebView;
import appframe.view.TouchImageView;
import appframe.view.viewpager.VerticalViewPager;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemImgUrlEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import java.util.List;

public class GoodImgPager extends VerticalViewPager {

    ImgUrlAdapter adapter;
    ItemColorEntity itemColor;
    CacheWebView mWebGroup;

    public GoodImgPager(Context context) {
        this(context, null);
    }

    public GoodImgPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        adapter = new ImgUrlAdapter();
        setAdapter(adapter);
        // Goes through super because this class's own setOnPageChangeListener is a no-op, so
        // outside callers cannot replace this internal listener.
        super.setOnPageChangeListener(onPageChangeListener);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Needs itemColor from setData. The position is saved in the entity so that a later
            // setData with the same entity returns to this page.
            itemColor.setImgIndex(position);
            // Only selecting the last position resumes the web view; any other position pauses it,
            // so the web entry is handled as the last page.
            if (position == adapter.getCount() - 1) {
                if (mWebGroup != null) {
                    mWebGroup.onResume();
                }
            } else {
                if (mWebGroup != null) {
                    mWebGroup.onPause();
                }
            }
            if (onPageStatuListener != null) {
                onPageStatuListener.onPagerChange(position);
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public GoodImgPager setData(ItemColorEntity mItem) {
        // Dropped because it belongs to the previous list's pages; instantiateItem assigns a new
        // one when a WEB page is built.
        mWebGroup = null;
        itemColor = mItem;
        adapter.setDatas(itemColor.getGoodsListEntity());
        // Posted to the view's queue so the scroll to the saved index happens after this call
        // returns, not during the adapter update.
        post(new Runnable() {
            @Override
            public void run() {
                setCurrentItem(itemColor.getImgIndex(), true);
            }
        });
        return this;
    }

    public void destroy() {
        adapter.clear();
        if (mWebGroup != null) {
            mWebGroup.onPause();
            mWebGroup = null;
        }
    }

    public CacheWebView getWebGroup() {
        return mWebGroup;
    }

    /**
     * Intentionally empty, so external listeners are ignored; page events reach callers only
     * through OnPageStatuListener.
     */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    }

    public boolean isFull() {
        return adapter == null ? false : adapter.isFull();
    }

    class ProRequestListener implements RequestListener<Drawable> {

        View view;

        /**
         * Shows the progress view as soon as a load starts. Both callbacks hide it and return
         * false, which lets Glide go on to apply the image or error result to the target.
         */
        public ProRequestListener(View view) {
            view.setVisibility(View.VISIBLE);
            this.view = view;
        }

        @Override
        public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
            view.setVisibility(View.GONE);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            view.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Used only for the first image of an entity; it also tells the activity to dismiss its smooth
     * image. It requires the pager's context to be a GoodsDetailActivity.
     */
    class FristRequestListener extends ProRequestListener {

        public FristRequestListener(View view) {
            super(view);
        }

        @Override
        public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
            ((GoodsDetailActivity) getContext()).dismissSmoothImage();
            return super.onLoadFailed(exception, model, target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            ((GoodsDetailActivity) getContext()).dismissSmoothImage();
            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
    }

    class ImgUrlAdapter extends PagerAdapter implements TouchImageView.OnScaleChangeListener {

        private List<ItemImgUrlEntity> datas;

        private View mCurrentView;

        boolean full = false;

        public void setDatas(List<ItemImgUrlEntity> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        public void clear() {
            datas = null;
            notifyDataSetChanged();
        }

        public ItemImgUrlEntity getItem(int position) {
            // A null list or an out-of-range position yields null, and instantiateItem turns that
            // into an empty placeholder View.
            return datas != null && datas.size() > position && position >= 0 ? datas.get(position) : null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ItemImgUrlEntity itemImgUrlEntity = getItem(position);
            View mView;
            if (itemImgUrlEntity == null) {
                mView = new View(getContext());
            } else if (itemImgUrlEntity.getType() == ItemImgUrlEntity.WEB) {
                // Each WEB page builds a new CacheWebView and replaces mWebGroup. Under a
                // Mo2oActivity it is padded by the title bar height at the top and the bottom bar
                // height at the bottom.
                mWebGroup = new CacheWebView(getContext());
                Context context = getContext();
                if (context != null && context instanceof Mo2oActivity) {
                    mWebGroup.setPadding(0, ((Mo2oActivity) context).titlebar.getTheoryHeigth(), 0, (int) getContext().getResources().getDimension(R.dimen.heigth_bottom_bar));
                }

                String url = Mo2oHttpIni.createActWebUrl("goods", itemColor.getGoods_id(), itemColor.getBrand_id());
                mWebGroup.loadUrl(url);
                // Paused right after the load starts, so it stays idle until its page is selected.
                mWebGroup.onPause();
                container.addView(mWebGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mView = mWebGroup;

            } else {
                mView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_detail_img, container, false);
                View proBar = mView.findViewById(R.id.progressbar);
                TouchImageView touchImageView = (TouchImageView) mView.findViewById(R.id.img);
                touchImageView.setMaxZoom(2.2f);
                touchImageView.setOnScaleChangeListener(this);
                // The isFrist flag is consumed here, so only the first creation of page 0 uses
                // FristRequestListener; later rebuilds use the plain listener.
                if (itemColor.isFrist() && position == 0) {
                    itemColor.setIsFrist(false);
                    GlideUtil.loadImage(datas.get(position).getImg_url(), touchImageView, new FristRequestListener(proBar));
                } else {
                    GlideUtil.loadImage(datas.get(position).getImg_url(), touchImageView, new ProRequestListener(proBar));
                }
                container.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return mView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes image and web pages alike; mWebGroup is not cleared here, only in setData
            // and destroy.
            container.removeView(view);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Tracks the page the ViewPager reports as current so that getPrimaryItem can return
            // it.
            mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so
            // setData and clear replace the views instead of reusing them.
            return POSITION_NONE;
        }

        public boolean isFull() {
            return full;
        }

        @Override
        public void onScaleChanged(float scale) {
            // Without a listener, full is never updated. Only a crossing is reported: 1.5 while
            // not full sends true once, further scales above 1 send nothing, and returning to 1.0
            // sends false.
            if (onPageStatuListener != null) {
                if (scale > 1 && !full) {
                    full = true;
                    onPageStatuListener.onPageFullStatuChange(true);
                } else if (scale <= 1 && full) {
                    full = false;
                    onPageStatuListener.onPageFullStatuChange(false);
                }
            }
        }
    }

    OnPageStatuListener onPageStatuListener;

    public void setOnPageStatuListener(OnPageStatuListener onPageStatuListener) {
        this.onPageStatuListener = onPageStatuListener;
    }

    /**
     * Callbacks for the selected page position and for the full-screen state changes that come
     * from zooming past scale 1.
     */
    public interface OnPageStatuListener {

        void onPagerChange(int position);

        void onPageFullStatuChange(boolean isFull);
    }
}
