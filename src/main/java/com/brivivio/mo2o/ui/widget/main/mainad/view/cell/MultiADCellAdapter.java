/*
 * Supplies the pages of an AutoScrollViewPager from a list of adverts. Each page gets a freshly
 * built ADImageCell or ADVideoCell, chosen by the advert's media type, and each cell is given the
 * shared click listener. setOnADCellListener must be called before pages are created, because
 * cells that already exist keep the listener they were built with.
 */
package com.brivivio.mo2o.ui.widget.main.mainad.view.cell;

import android.content.Context;
import android.view.View;

import com.brivivio.mo2o.common.baseactivity.AutoScrollViewPager;
import com.brivivio.mo2o.core_model.main.home.advert.AdData;
import com.brivivio.mo2o.ui.widget.main.mainad.interf.OnADCellListener;

import java.util.List;

public class MultiADCellAdapter extends AutoScrollViewPager.AutoScrollPagerAdapter {

    List<AdData> datas;
    private OnADCellListener onADCellListener;

    public MultiADCellAdapter(List<AdData> datas) {
        this.datas = datas;
    }

    @Override
    public int getDataCount() {
        // A null list reports zero pages.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public View createView(Context context, int pos) {
        View view;
        // The page position wraps around the list. For example, with 3 adverts, position 4 maps to
        // index 1. An empty list would make this modulo throw ArithmeticException.
        pos = pos % datas.size();
        AdData data = datas.get(pos);
        // media_type类型 1:广告图片，2:广告视频
        if (data.get_media_type().equalsIgnoreCase("1")) {
            ADImageCell adImageCell = new ADImageCell(context);
            adImageCell.setOnADCellListener(onADCellListener);
            adImageCell.setAdData(data);
            view = adImageCell;
        } else if (data.get_media_type().equalsIgnoreCase("2")) {
            ADVideoCell mAdVideoCell = new ADVideoCell(context);
            mAdVideoCell.setOnADCellListener(onADCellListener);
            mAdVideoCell.setAdData(data);
            view = mAdVideoCell;
        } else {
            // Any other media type gets a blank View, so the pager still has a page at that
            // position.
            view = new View(context);
        }

        return view;
    }

    public List<AdData> getDatas() {
        return datas;
    }

    public void setOnADCellListener(OnADCellListener onADCellListener) {
        this.onADCellListener = onADCellListener;
    }
}
