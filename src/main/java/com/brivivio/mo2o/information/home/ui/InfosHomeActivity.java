/*
 * Shows news categories as pages of a ViewPager, with a tab strip whose tab views cross-fade as
 * the pager moves. On creation it reads the wanted category id from the intent extras and attaches
 * an empty pager adapter. After a 200 ms delay it requests the category list. When a successful
 * result arrives, the adapter receives the categories and the pager scrolls to the page whose id
 * matches the wanted one. Each page is an InfoListFragment built from its category id.
 */
package com.brivivio.mo2o.information.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.info.infocategory.InfoCategoryEntity;
import com.brivivio.mo2o.core_model.info.infocategory.InfoCategoryResult;

import app.core.ui.common.json.JsonUtils;
import app.core.page.TitleBarActivity;
import app.api.ApiClient;
import app.task.StringContinuation;
import app.binding.ItemNameBinding2;
import app.binding.TabPagerBinding;
import info.news.list.InfoListFragment;

import com.nineoldandroids.view.ViewHelper;

import app.widget.pager.ViewPagerTitleAdapter;
import widget.pager.base.adapter.DataFragmentPagerAdapter;

import bolts.Task;

public class InfosHomeActivity extends TitleBarActivity {

    public TabPagerBinding binding;
    public String categoryId;

    public CategoryPagerAdapter adapter;

    /**
     * Each tab view stores a TabViewHolder as its tag in createView. applyProgress reads that tag
     * back, so it expects views made by createView.
     */
    public ViewPagerTitleAdapter tabAdapter = new ViewPagerTitleAdapter() {
        @Override
        public View createView(int position, ViewGroup container, CharSequence title) {

            ItemNameBinding2 binding = DataBindingUtil.inflate(
                    LayoutInflater.from(container.getContext()), R.layout.item_infos_classify, container, false);
            // These starting alphas match what applyProgress gives at progress 1: the icon and
            // itemNameS are hidden and itemNameN is shown.
            ViewHelper.setAlpha(binding.itemIcon, 0);
            binding.itemNameN.setText(title);

            binding.itemNameS.setText(title);
            ViewHelper.setAlpha(binding.itemNameS, 0);


            TabViewHolder tabViewHolder = new TabViewHolder();
            tabViewHolder.containerView = binding.itemIcon;
            tabViewHolder.selectedTextView = binding.itemNameN;
            tabViewHolder.normalTextView = binding.itemNameS;

            binding.getRoot().setTag(tabViewHolder);

            return binding.getRoot();
        }

        // The icon and normalTextView fade out as progress rises while selectedTextView fades in.
        // For example, progress 0.25 gives alphas of 0.75, 0.75 and 0.25.
        @Override
        public void applyProgress(View view, float progress) {

            if (view != null) {
                TabViewHolder tabViewHolder = (TabViewHolder) view.getTag();
                ViewHelper.setAlpha(tabViewHolder.containerView, 1 - progress);
                ViewHelper.setAlpha(tabViewHolder.normalTextView, 1f - progress);
                ViewHelper.setAlpha(tabViewHolder.selectedTextView, progress);
            }
        }
    };

    /**
     * Keeps references to the three tab views whose alpha applyProgress changes, stored as the tab
     * root's tag.
     */
    public class TabViewHolder {
        public View containerView;
        public View normalTextView;
        public View selectedTextView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_infos_home);
        // Defaults to "0" when the extra is absent; it is only used to pick the starting page
        // after loading.
        categoryId = getExtraString("cateId", "0");

        adapter = new CategoryPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);

        // The pager adapter is set before the tab adapter is bound, so the tab strip follows a
        // pager that already has an adapter, though an empty one until the categories arrive.
        tabAdapter.bindViewPager(binding.viewPager);
        binding.tabIndicator.setAdapter(tabAdapter);

        // Load the categories after a short delay
        binding.viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCategories();
            }
        }, 200);
    }

    public final void loadCategories() {

        // Dialogs are made cancelable while the request runs and set back in the success callback.
        setCancelableDialogs(true);

        // The callback runs on Task.UI_THREAD_EXECUTOR, so the adapter and pager are changed on
        // the main thread.
        ApiClient.getInstance(this).getInfoCategory("0")
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String value) {

                        setCancelableDialogs(false);
                        if (value == null) {
                            return null;
                        }
                        InfoCategoryResult categoryResult = JsonUtils.fromJson(value, InfoCategoryResult.class);
                        if (categoryResult.isSucceed()) {
                            adapter.setData(categoryResult.getData());

                            int cateSelectedIndex = 0;


                            // Picks the first category whose id equals categoryId, and stays at 0
                            // when none match. For example, ids "3", "7", "9" with categoryId "7"
                            // give index 1.
                            int count = adapter.getCount();

                            for (int i = 0; i < count; i++) {
                                if ((categoryId.equals(adapter.getDataItem(i).get_id()))) {
                                    cateSelectedIndex = i;
                                    break;
                                }
                            }
                            // The adapter is notified before setCurrentItem, so the pager knows
                            // the new page count when it is asked to move.
                            adapter.notifyDataSetChanged();
                            binding.viewPager.setCurrentItem(cateSelectedIndex, true);

                        } else {
                            // A failed result shows the message from the response and leaves the
                            // pager as it was.
                            showToast(categoryResult.getMsg());
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public class CategoryPagerAdapter extends DataFragmentPagerAdapter<InfoCategoryEntity> {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // A null item gives an empty tab title.
            InfoCategoryEntity oi = getDataItem(position);

            if (oi != null) {
                return oi.get_cat_name();
            } else {
                return "";
            }
        }

        @Override
        public Fragment getItem(int position) {

            // Each page gets a list fragment for its category id as a string; with no item at that
            // position it falls back to id "0".
            if (getDataItem(position) != null) {
                return InfoListFragment.newInstance(String.valueOf(getDataItem(position).get_id()));
            } else {
                return InfoListFragment.newInstance("0");
            }

        }
    }
}
