/*
 * Shows a rotating strip of adverts in a pager with a dot indicator underneath. Every constructor
 * runs init, so the pager and indicator exist before setData is called. setData wraps the list in
 * a MultiADCellAdapter, passes it the click listener, sizes the indicator and starts automatic
 * scrolling when there are two or more adverts. The page-change listener keeps the indicator's
 * index in step with the pager.
 */
package com.brivivio.mo2o.ui.widget.main.mainad.view.cell;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import appframe.view.PointsView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.baseactivity.AutoScrollViewPager;
import com.brivivio.mo2o.core_model.main.home.advert.AdData;
import com.brivivio.mo2o.ui.widget.main.mainad.interf.OnADCellListener;

import java.util.List;

/**
 *  广告轮询栏
 */
public class MultiADCell extends FrameLayout {
    List<AdData> adDatas;
    AutoScrollViewPager autoScrollViewPager;
    PointsView pointsView;

    public MultiADCell(Context context) {
        this(context, null);
    }

    public MultiADCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiADCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public MultiADCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing true attaches the inflated layout directly to this FrameLayout, so findViewById
        // can reach its children right away.
        LayoutInflater.from(getContext()).inflate(R.layout.view_mult_ad_cell, this, true);
        autoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.mult_ad_viewpager);
        pointsView = (PointsView) findViewById(R.id.indicator_default);
        // 5000 is the value handed to AutoScrollViewPager as the gap between automatic page turns.
        autoScrollViewPager.setInterval(5000);//滚动间隔设置
        autoScrollViewPager.setOnPageChangeListener(onPageChangeListener);
    }

    public MultiADCell setData(List<AdData> datas, OnADCellListener onADCellListener) {
        adDatas = datas;

        // A null or empty list returns early, so any adapter set by an earlier call stays on the
        // pager. The method returns this so calls can be chained.
        if (adDatas == null || adDatas.isEmpty()) {
            return this;
        }
        MultiADCellAdapter adCellAdapter = new MultiADCellAdapter(adDatas);
        adCellAdapter.setOnADCellListener(onADCellListener);
        autoScrollViewPager.setAdapter(adCellAdapter);

        if (pointsView != null) {
            // With exactly one advert, the dots are hidden because there is nothing to switch to.
            // Auto-scroll is also skipped below.
            if (adDatas.size() == 1) {
                pointsView.setVisibility(GONE);
            } else {
                pointsView.setVisibility(VISIBLE);
                // The indicator is given one dot per advert and starts on the first. For example,
                // 3 adverts give 3 dots with index 0 lit.
                pointsView.setNem(adDatas.size());
                pointsView.setIndex(0);
            }
        }

        // Auto-scroll only starts for two or more adverts, which matches the indicator being
        // visible.
        if (adDatas.size() > 1) {
            autoScrollViewPager.startAutoScroll();
        }
        return this;
    }

    /**
     * The indicator index is set from onPageScrolled, so it follows the page while it is being
     * dragged, not only once a page settles.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 滚动时通知对应的indecator变化
            pointsView.setIndex(position);
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
