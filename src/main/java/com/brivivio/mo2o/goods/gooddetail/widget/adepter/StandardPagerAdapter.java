/*
 * Adapts a ViewPager to a list of any element type: the page count and getItem come from the held
 * list, and pages are keyed by their own View. setPrimaryItem records the page the pager reports
 * as current, so callers can reach it through getPrimaryItem. An OnCreateViewListener is only
 * stored here and handed back through its getter.
 */
package com.brivivio.mo2o.goods.gooddetail.widget.adepter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.goods.gooddetail.widget.view.OnCreateViewListener;

import java.util.List;

public class StandardPagerAdapter extends PagerAdapter {

    private List<?> datas;

    public StandardPagerAdapter() {
        super();
    }

    public StandardPagerAdapter(List<?> datas) {
        super();
        this.datas = datas;
    }

    /**
     * Replacing the list notifies the pager, so it asks getCount again; returns this so calls can
     * be chained.
     */
    public StandardPagerAdapter setDatas(List<?> datas) {
        this.datas = datas;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return datas != null ? datas.size() : 0;
    }

    public Object getItem(int position) {
        // Out-of-range positions or a null list give null instead of throwing; e.g. position 3 on
        // a 3-item list returns null.
        return datas != null && datas.size() > position && position >= 0 ? datas.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, so the object returned for each page must be the very View added to the
        // container.
        return view == object;
    }


    /**
     * 左右留边的时候
     * <br>
     * 切换的时候，左右的View会在一定时间内透出来
     * <br>
     * 当前显示的页面View
     */
    private View mCurrentView;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast relies on every page key being a View, as isViewFromObject requires.
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    private OnCreateViewListener onCreateViewListener;

    public void setOnCreateViewListener(OnCreateViewListener onCreateViewListener) {
        this.onCreateViewListener = onCreateViewListener;
    }

    public OnCreateViewListener getOnCreateViewListener() {
        return onCreateViewListener;
    }
}
