/*
 * Wraps an auto-scrolling view pager and an indicator into one banner that pages through a list of
 * AdData. Construction inflates the layout, attaches an AdPagerAdapter and starts auto scrolling
 * right away, before any data is bound. bind then gives the click listener and the ads to that
 * adapter and syncs the indicator. Page changes reported by the pager move the indicator to the
 * selected real position.
 */
package app.advert.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import appframe.view.PointsView;
import appframe.view.viewpager.auto.AutoScrollHViewPager;

import app.advert.listener.AdClickListener;
import ui.pager.LoopPagerAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.main.home.advert.AdData;

import java.util.List;

/**
 * 描  述：banner轮播的外层view，用于处理对外接口的实现
 */
public class AdBannerView extends FrameLayout {
    public AutoScrollHViewPager viewPager;
    public PointsView indicator;
    public AdPagerAdapter pagerAdapter;


    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化view
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_mult_ad_cell, this, true);
        pagerAdapter=new AdPagerAdapter();
        viewPager = (AutoScrollHViewPager) findViewById(R.id.mult_ad_viewpager);
        viewPager.setAdapter(pagerAdapter);
        indicator = (PointsView) findViewById(R.id.indicator_default);
        viewPager.setTimeSpan(5000);
        viewPager.startAutoScroll();//默认开启轮播
        viewPager.setOnItemChangeListener(new LoopPagerAdapter.OnPageChangedListener() {
            @Override
            public void onRealPageSelected(int position) {
                indicator.setIndex(position);
            }
        });
    }

    /**
     * 使用数据实体类和点击事件
     * @param ads 数据实体类
     * @param listener 对外点击事件接口
     * @return 该banner的实体
     */
    public AdBannerView bind(List<AdData> ads, AdClickListener listener) {
        // The listener goes in before the items because AdPagerAdapter reads it only when it
        // creates each page view.
        pagerAdapter.setListener(listener);
        pagerAdapter.setItems(ads);
        if(indicator != null) {
            // With zero or one ad there is nothing to page through, so the indicator is hidden;
            // with three ads it gets a count of 3 and the pager's current data position.
            if(pagerAdapter.getCount() <= 1) {
                indicator.setVisibility(GONE);
            } else {
                indicator.setVisibility(VISIBLE);
                indicator.setNem(pagerAdapter.getCount());
                indicator.setIndex(viewPager.getDataPosition());
            }
        }
        return this;
    }
}
