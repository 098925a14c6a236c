/*
 * Header view holder for the integral mall list. It inflates a data-bound layout and attaches an
 * AdBlockAdapter to its ad view. On request it loads the ad list for the integral mall from
 * ApiClient. Because the adapter is attached in the constructor, the response always has a place
 * to go. loadAds returns at once, and the ads appear later when the response arrives.
 */
package app.goods.integral;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;

import androidx.databinding.DataBindingUtil;

import app.binding.IntegralMallBinding;
import app.home.ad.AdBlockAdapter;
import app.api.ApiClient;
import app.recycler.ItemViewHolder;
import app.task.LoggingContinuation;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;

import java.util.List;

public class IntegralHeaderHolder extends ItemViewHolder {

    private IntegralMallBinding binding;
    private AdBlockAdapter adapter;

    public IntegralHeaderHolder(ViewGroup parent) {
        this(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_integral_mall_header,
                parent, false));
    }

    /**
     * Wraps a binding that is already inflated. The one-argument constructor also ends up here.
     */
    public IntegralHeaderHolder(IntegralMallBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        initAdapter();
    }

    private void initAdapter() {
        adapter = new AdBlockAdapter(getContext3());
        binding.adView.setAdapter(adapter);
    }

    public void loadAds() {
        ApiClient.getInstance(getContext3())
                .getAdListIntegralMallLayout()
                .continueWith(new LoggingContinuation<String, Object>() {
                    @Override
                    public Object onSuccess(String task) {
                        // A null response leaves the ads as they are.
                        if(task != null) {
                            MainADList rs = JsonUtils.fromJson(task, MainADList.class);
                            // The items are replaced only when the response reports success. A
                            // failed response keeps the ads that were shown before.
                            if(rs.isSucceed()) {
                                List<ADItem> items = rs.getData();
                                adapter.setItems(items);
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }
}
