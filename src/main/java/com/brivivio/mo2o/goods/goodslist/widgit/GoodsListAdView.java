/*
 * Builds a vertical header strip that shows the adverts for a category through an AdBlockAdapter
 * in an AutoLayoutView. It stays hidden until loadAd gets a non-empty list. loadAd returns a task
 * whose result is true only when adverts were shown. Its callback runs on the UI thread, so it can
 * change visibility directly.
 */
package com.brivivio.mo2o.goods.goodslist.widgit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;

import app.api.ApiClient;
import app.task.LoggingContinuation;
import app.home.ad.AdBlockAdapter;

import bolts.Task;

import java.util.List;

public class GoodsListAdView extends LinearLayout
{
    public AutoLayoutView autoLayoutView;
    public AdBlockAdapter adapter;

    public GoodsListAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public final void initView()
    {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_goodslist_ad_header, this, true);
        this.autoLayoutView = (AutoLayoutView) findViewById(R.id.auto_layout_view);
        // The strip starts hidden, so it takes no space until adverts arrive.
        this.setVisibility(GONE);
        this.adapter = new AdBlockAdapter(getContext());
        this.autoLayoutView.setAdapter(this.adapter);
    }

    public Task<Boolean> loadAd(String enterCateId)
    {
        // With no category id there is nothing to request: the strip clears, hides and returns
        // false at once.
        if (TextUtils.isEmpty(enterCateId))
        {
            this.adapter.setItems(null);
            setVisibility(GONE);
            return Task.forResult(Boolean.FALSE);
        }

        return ApiClient.getInstance(getContext()).getAdList(enterCateId).continueWith(new LoggingContinuation<MainADList, Boolean>() {
            @Override
            public Boolean onSuccess(MainADList adList)
            {
                if (adList != null)
                {
                    List<ADItem> datas = adList.getData();
                    if (datas != null && !datas.isEmpty())
                    {
                        adapter.setItems(adList.getData());
                        setVisibility(VISIBLE);
                        return true;
                    }
                    else
                    {
                        adapter.setItems(null);
                        setVisibility(GONE);
                        return false;
                    }
                }
                // A null list returns false without changing the current items or visibility.
                return false;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
