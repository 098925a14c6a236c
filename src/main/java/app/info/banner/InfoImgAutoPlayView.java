/*
 * Shows an auto-scrolling, looping pager of hot-news images with a page indicator, and opens the
 * detail screen when an image is tapped. Every constructor ends in initViews, so pager, indicator
 * and adapter are set before setData or any touch arrives. setData feeds items to the adapter and
 * resyncs the indicator, and the pager's real-page callback keeps the indicator index current as
 * it scrolls. Touch dispatch decides whether the parent may take a drag, and each measure pass
 * sizes the pager to one item layout.
 */
package app.info.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import appframe.view.PointsView;
import appframe.view.viewpager.auto.AutoScrollHViewPager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.info.infolist.HotEntity;
import com.brivivio.mo2o.information.detail.ui.InfoDetailActivity;

import ui.adapter.ListPagerAdapter;
import ui.pager.LoopPagerAdapter;

import java.util.List;

public class InfoImgAutoPlayView extends FrameLayout {

    public InfoImgAutoPlayView(Context context) {
        this(context, null);
    }

    public InfoImgAutoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoImgAutoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AutoScrollHViewPager pager;
    public PointsView indicator;
    public ImagePagerAdapter adapter;

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_infos_img_play, this, true);
        indicator = (PointsView) findViewById(R.id.ic_points);
        this.adapter = new ImagePagerAdapter();
        this.pager = (AutoScrollHViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(adapter);
        // Pages advance every 5000 ms, and auto scroll starts at construction, before any items
        // are set.
        pager.setTimeSpan(5000);
        pager.startAutoScroll();
        pager.setOnItemChangeListener(new LoopPagerAdapter.OnPageChangedListener() {
            @Override
            public void onRealPageSelected(int position) {
                indicator.setIndex(position);
            }
        });
    }

    public float x = 0;
    public float y = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always claims the touch first; the start point is kept to judge
                // direction on later moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                x = ev.getX();
                y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                ListPagerAdapter  adapter = this.adapter;
                if (adapter != null && adapter.getCount() > 1) {
                    // Keeps the drag when horizontal movement is at least half the vertical: dx 10
                    // with dy 20 gives 20 >= 20 and stays with the pager, while dy 25 falls
                    // through and hands it back to the parent; with zero or one page the parent
                    // always gets it back.
                    if (Math.abs(ev.getX() - x) * 2 >= Math.abs(ev.getY() - y)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A throwaway item view is measured with this view's specs so the pager height matches one
        // rendered page.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_infos_imgautoplay, null, false);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        // This runs on every measure pass.
        pager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, view.getMeasuredHeight()));
    }

    public void setData(List<HotEntity> hotEntities) {
        adapter.setItems(hotEntities);
        // Indicator count and index are resynced from the adapter and pager right after the new
        // items are set.
        indicator.setNem(adapter.getCount());
        indicator.setIndex(pager.getDataPosition());
    }

    public class ImagePagerAdapter extends ListPagerAdapter {

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // Each page is inflated fresh, bound to its HotEntity's title and image, added to the
            // container and returned as its own key, which destroyItem later removes.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_infos_imgautoplay, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_infos);
            TextView cev = (TextView) view.findViewById(R.id.txt_cev);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final HotEntity hotEntity = (HotEntity) getItem(position);
            cev.setText(hotEntity.getTitle());
            ImageLoader.display(imageView, hotEntity.getImage_path());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is captured as final so the tap opens the detail screen for this
                    // page's item id.
                    InfoDetailActivity.start(getContext(), hotEntity.getId());
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        // Always report "position none" so pages are rebuilt when the data changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
