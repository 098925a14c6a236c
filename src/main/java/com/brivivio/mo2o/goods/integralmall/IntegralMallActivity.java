/*
 * Shows integral-mall goods in a two-column grid, filled page by page by a GoodsListLoader and
 * topped by an IntegralHeaderHolder that loads ads. onCreate builds the binding, adapter and
 * loader and then runs the first load, and pull-to-refresh repeats the same steps. The loader
 * reports back through the PageView callbacks: showItemsChanged swaps the adapter's items and
 * showItems redraws. A click caches the loaded details and opens the detail page through a
 * GoodsTransition, which calls back into getPosition and getViewAt to find the matching row and
 * image. clickBusy blocks further clicks until the activity resumes.
 */
package com.brivivio.mo2o.goods.integralmall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodlist.ItemGoodEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;

import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemClickListener;
import app.recycler.ItemsAdapter;

import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import h.f.a.d0.list.PageDataHelper;
import app.account.login.UserLoginManager;
import app.binding.RefreshListBinding;
import app.goods.detail.action.CachedGoodsRequest;
import app.goods.transition.GoodsTransition;
import app.goods.transition.GoodsTransition.ViewLocator;
import app.goods.list.GoodsListLoader;
import app.goods.integral.IntegralGoodsHolder;
import app.goods.integral.IntegralHeaderHolder;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

public class IntegralMallActivity extends TitleBarActivity
        implements PageDataHelper.PageView<ItemGoodEntity>, ItemClickListener, ViewLocator {

    public RefreshListBinding binding;
    public GoodsListLoader presenter;
    public HeaderFooterAdapter adapter;
    /**
     * Category id taken from the "cateId" extra in onCreate and given to the loader as its sort
     * field; "0" when the extra is absent.
     */
    public String cateId = "0";
    public IntegralHeaderHolder listHelper;
    public UserInfosGeter userInfos;

    @Override
    public void showItems(List<ItemGoodEntity> itemGoodEntities) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the adapter position of a goods and colour pair by a linear scan. Each row whose goods
     * id matches (ignoring case) updates the index, and a colour match stops the scan at once. The
     * first non-matching row after a match also ends it, so rows of one goods must be contiguous.
     * Example: with A-red at 3, A-blue at 4 and B at 5, A-blue gives 4, A-green gives 4 (the last
     * row of A's run) and C gives -1. Null rows are skipped.
     */
    public int indexOfGoodsColor(String goodsId, String colorId) {
        int index = -1;
        boolean hasGoods = false;
        for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
            ItemGoodEntity entity = (ItemGoodEntity) adapter.getItemAt(i);
            if (entity == null) {
                continue;
            }

            if (entity.getGoods_id().equalsIgnoreCase(goodsId)) {
                index = i;
                hasGoods = true;
                if (entity.getImg_color().equalsIgnoreCase(colorId)) {
                    index = i;
                    break;
                }
            } else if (hasGoods) {
                break;
            }
        }

        return index;
    }

    @Override
    public View getViewAt(int position) {
        // -1 is what indexOfGoodsColor returns when no row matched.
        if (position == -1) {
            return null;
        }

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // findViewByPosition gives null for rows that are not laid out, such as ones scrolled off
        // screen, and then there is no image to return.
        View v = layoutManager.findViewByPosition(position);
        if (v == null) {
            return null;
        }

        return v.findViewById(R.id.simg_goods_pic);
    }

    @Override
    public int getPosition(Object extraData) {
        ItemColorEntity entity = (ItemColorEntity) extraData;
        int index = indexOfGoodsColor(entity.getGoods_id(), entity.getImg_color());
        if (index >= 0) {
            binding.recyclerView.smoothScrollToPosition(index);
        }

        return index;
    }

    @Override
    public void showErrorMessage(String message) {
        // A null or empty message falls back to the app-wide network error notice instead of
        // showing a blank toast.
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            showToast(message);
        }
    }

    public class GoodsAdapter extends ItemsAdapter<IntegralGoodsHolder> {

        @Override
        public void onBindViewHolder(IntegralGoodsHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.bind((ItemGoodEntity) itemAt(position));
        }

        @Override
        public IntegralGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IntegralGoodsHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // Even positions get type 1 and odd positions get type 2; IntegralGoodsHolder receives
            // the type in its constructor.
            return position % 2 == 0 ? 1 : 2;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // clickBusy is raised before the null checks and cleared only in onResume, so at most one
        // click is handled between resumes, even when that click returns early.
        if (clickBusy) {
            return;
        }

        clickBusy = true;
        if (adapter == null) {
            return;
        }

        Object data = adapter.getItemAt(position);
        if (data == null) {
            return;
        }

        ItemGoodEntity item = (ItemGoodEntity) data;
        // The loader's details are cached before the page starts; the intent carries the FuncType
        // EX function type plus the clicked row's goods and colour ids.
        CachedGoodsRequest.cacheItems(presenter.getDetails());
        Intent it = new Intent();
        it.putExtra("functype", FuncType.EX);
        it.putExtra("goodsIndexId", item.getGoods_id());
        it.putExtra("colorIndexId", item.getImg_color());

        ImageView imageView = (ImageView) view.findViewById(R.id.simg_goods_pic);
        GoodsTransition transition = GoodsTransition.create(this);
        // This activity locates the target row and image for the transition through getPosition
        // and getViewAt.
        transition.setViewLocator(this);
        transition.startWithTransition(imageView, it);
    }

    @Override
    public void showItemsChanged(List<ItemGoodEntity> itemGoodEntities,
                                 List<ItemGoodEntity> itemGoodEntities2) {
        adapter.setItems(itemGoodEntities);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init header and content view
        findTitleItem("TITLE_BT_CART");
        cateId = getExtraString("cateId", "0");

        // Fetched here because both the refresh listener and the initial load use its member id as
        // the loader keyword.
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_integral_mall);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new HeaderFooterAdapter<>(new GoodsAdapter());
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);

        listHelper = new IntegralHeaderHolder(binding.recyclerView);
        adapter.addHeader(listHelper);
        presenter = new GoodsListLoader(this);
        presenter.setPageView(this);
        presenter.bindActivity(this);
        // Pages start at 1 with 20 items each, and the category id read above is passed in as the
        // sort field.
        presenter.setStartPage(1);
        presenter.setPageSize(20); // 设置单页数据为20条
        presenter.setSortField(cateId);

        // bind event
        presenter.setRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(BaseHeaderView refreshLayout) {
                // Refresh repeats the initial load below: it refreshes points, keys the list on
                // the member id, reloads page one and reloads the ads.
                UserLoginManager.getInstance(IntegralMallActivity.this).refreshPoints();
                presenter.setKeyword(userInfos.getMemberId());
                presenter.loadFirstPage();
                listHelper.loadAds();
            }
        });

        // trigger load
        UserLoginManager.getInstance(this).refreshPoints();
        presenter.setKeyword(userInfos.getMemberId());
        presenter.loadFirstPage();
        listHelper.loadAds();
    }

    public boolean clickBusy = false;

    @Override
    public void onResume() {
        super.onResume();

        // Re-enables item clicks once the activity is in front again, for example after coming
        // back from the detail page.
        clickBusy = false;
    }

}
