/*
 * Shows the sale images in a vertical pager with a share button. onCreate reads the ad JSON and an
 * id from the intent. loadAds fills AdPagerAdapter from the ads and, separately, fetches the share
 * config for that id, keeping its first entry in shareEntity. Until that request fills shareEntity
 * the share button does nothing; after that it opens a share dialog with a link built from the
 * entry and the logged-in user's ids.
 */
package com.brivivio.mo2o.goods.discountsale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appframe.view.viewpager.VerticalViewPager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.utils.secskill.ItemSecsAdEntity;
import com.brivivio.mo2o.core_model.utils.secskill.SKShareEntity;
import com.brivivio.mo2o.core_model.utils.secskill.SKShareResult;
import com.brivivio.mo2o.core_model.utils.secskill.SecsAdListResult;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.api.ApiClient;
import app.api.url.ShareUrls;
import app.account.login.UserLoginManager;
import app.task.StringContinuation;
import app.dialog2.ShareDialog2;

import java.util.List;

public class DiscountSaleDetailActivity extends TitleBarActivity implements View.OnClickListener {
    public VerticalViewPager viewPager;
    public TextView shareText;
    /**
     * Serves both as the share config request key and as the id placed inside the share link.
     */
    public String cateId = "";
    public SKShareEntity shareEntity;
    public AdPagerAdapter adapter;

    /**
     * Uses the same extras as DiscountSaleActivity.start, and FuncRouter chooses the concrete
     * class.
     */
    public static void start(Context context, String itemDatas, String functype) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(DiscountSaleDetailActivity.class));
        intent.putExtra("dataStr", itemDatas);
        intent.putExtra("cateId", functype);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_sale_detail);
        initViews();
        String dataStr = getExtraValue("dataStr");
        cateId = getExtraValue("cateId");
        loadAds(dataStr);
    }

    public final void loadAds(String dataStr) {
        SecsAdListResult data = JsonUtils.fromJson(dataStr, SecsAdListResult.class);
        // A failed or empty ad list leaves the pager without an adapter, but the share request
        // below still runs.
        if (data.isSucceed()) {
            List<ItemSecsAdEntity> datas = data.getData();
            if (datas != null && !datas.isEmpty()) {
                adapter = new AdPagerAdapter();
                adapter.setItems(datas);
                viewPager.setAdapter(adapter);
                // currentIndex starts at 0 and nothing here changes it, so the pager opens on the
                // first ad.
                viewPager.setCurrentItem(adapter.getCurrentIndex());
            }
        }
        // The continuation runs on the UI thread, so it can set shareEntity and the button text
        // directly.
        ApiClient.getInstance(this).getSkShareConfig(cateId).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String itemDatas) {
                if (!TextUtils.isEmpty(itemDatas)) {
                    SKShareResult result = JsonUtils.fromJson(itemDatas, SKShareResult.class);
                    if (result.isSucceed()) {
                        List<SKShareEntity> datas = result.getData();
                        if (datas != null && !datas.isEmpty()) {
                            shareEntity = datas.get(0);
                            shareText.setText(shareEntity.get_share_button_text());
                        }
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void initViews() {
        shareText = ((TextView) findViewById(R.id.txt_discount_sale_share));
        viewPager = ((VerticalViewPager) findViewById(R.id.vertical_viewpager));
        shareText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.txt_discount_sale_share:
                // Taps that come before the share config arrives, or after it failed, do nothing.
                if (shareEntity != null) {
                    ShareDialog2 shareDialog = new ShareDialog2(this, cateId);
                    UserInfosGeter userInfosGeter = UserLoginManager.getInstance(DiscountSaleDetailActivity.this)
                            .getUserInfosGeter();
                    // Joins the configured base link, the id from the intent, and the current
                    // user's member id and user code.
                    String shareLink = ShareUrls.issueUrl(shareEntity.get_share_link(), cateId,
                            userInfosGeter.getMemberId(), userInfosGeter.getUser_code());
                    shareDialog.showShare(shareEntity.get_share_title(), shareEntity.get_share_content(),
                            shareLink, shareEntity.get_share_image()
                            , shareEntity.get_sk_share_coupon_text(), shareEntity.get_sk_share_coupon_tip(),
                            shareEntity.get_sk_share_coupon_image());
                    // Set after showShare, so it applies to the dialog already being shown.
                    shareDialog.setCanceledOnTouchOutside(true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public class AdPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public List<ItemSecsAdEntity> items;
        /**
         * Read once by loadAds to choose the starting page.
         */
        public int currentIndex = 0;

        @Override
        public int getCount() {
            // A null or empty list reports zero pages, so instantiateItem is never asked for a view.
            if (items == null || items.isEmpty()) {
                return 0;
            }
            return items.size();
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView that instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so the container holds only pages
            // the pager still tracks.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 封装 展示数据用的构建
            // 1. 创建 组件
            ImageView imageView = new ImageView(container.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 2.获取数据
            final ItemSecsAdEntity adEntity = items.get(position % items.size());
            // 3.设置数据
            ImageLoader.display(imageView, adEntity.get_image_path());
            // 4.加入
            container.addView(imageView);
            return imageView;
        }

        /**
         * Stores the list reference as given. loadAds calls this before setting the adapter, so
         * getCount sees the items on the first layout.
         */
        public void setItems(List<ItemSecsAdEntity> items) {
            this.items = items;
        }
    }
}
