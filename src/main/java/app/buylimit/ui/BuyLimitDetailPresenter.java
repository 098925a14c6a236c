/*
 * Backs the detail screen of a limited-buy activity. init takes enrollId from the "cateId"
 * argument. loadStatus then fetches that activity's status for the logged-in member and passes the
 * response to bindStatus. bindStatus sets the apply button's text and enabled state from
 * action_status and is_join, and fills the pager with background images. The raw response is kept
 * so openApplySecKill can hand it to the apply screen, which needs a bound statusEntity.
 */
package app.buylimit.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuEntity;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuResult;
import com.brivivio.mo2o.goods.buylimit.ui.ApplySecKillActivty;
import com.brivivio.mo2o.goods.buylimit.ui.BuyLimitDetailActivity;

import bolts.Task;

import app.api.ApiClient;
import app.account.login.UserLoginManager;
import h.f.a.d0.base.BaseHelper;
import app.dialog2.ShareDialog;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;

public class BuyLimitDetailPresenter extends BaseHelper {
    public BuyLimitDetailActivity activity;

    public String enrollId;
    public BuyLimitStatuEntity statusEntity;
    /**
     * Stored before parsing, so even a failed response is kept.
     */
    public String statusJson;

    public BuyLimitDetailPresenter(BuyLimitDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Button rules: "1" gives apply_now, enabled. "2" gives apply_end, enabled only when is_join
     * is "1". Any other value, including null, gives apply_wait, disabled.
     */
    public void bindStatus(String json) {
        statusJson = json;
        BuyLimitStatuResult p = JsonUtils.fromJson(json, BuyLimitStatuResult.class);
        if (p.isSucceed()) {

            statusEntity = p.getData();
            String state = statusEntity.getAction_status();
            String isjoin = statusEntity.getIs_join();
            // The id from the server replaces the one read from the argument.
            enrollId = statusEntity.getId();

            if ("1".equalsIgnoreCase(state)) {
                activity.mApplyView.setEnabled(true);
                activity.mApplyView.setText(getContext2().getResources().getString(
                        R.string.apply_now));

            } else if ("2".equalsIgnoreCase(state)) {
                activity.mApplyView.setText(getContext2().getResources().getString(
                        R.string.apply_end));
                if ("1".equalsIgnoreCase(isjoin)) {
                    activity.mApplyView.setEnabled(true);
                } else {
                    activity.mApplyView.setEnabled(false);
                }

            } else {
                activity.mApplyView.setEnabled(false);
                activity.mApplyView.setText(getContext2().getResources().getString(
                        R.string.apply_wait));
            }

            // Comma-separated: "x.jpg,y.jpg" gives two pages; an empty value leaves the pager's
            // adapter as it was.
            String adimages = statusEntity.getActivity_background_image();
            if (!TextUtils.isEmpty(adimages)) {
                activity.mViewPager.setAdapter(new ImagePagerAdapter(adimages.split(",")));
            }
        } else {
            // On failure only the message is shown; statusEntity and the button stay as they were.
            showDialog(p.getMsg());
        }
    }

    /**
     * Uses enrollId from init, so init must run first; a null response only clears the loading
     * state.
     */
    public void loadStatus() {

        setLoading(true);
        ApiClient apiClient = ApiClient.getInstance(activity);
        apiClient.getEnrollEntity(
                enrollId,
                UserLoginManager.getInstance(getContext2()).getUserInfosGeter()
                        .getMemberId()).continueWith(
                new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String s) {
                        setLoading(false);
                        if (s != null) {
                            bindStatus(s);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public String[] imageUrls;

        public ImagePagerAdapter(String[] imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // Zero pages for a null or empty array.
            return imageUrls != null && imageUrls.length != 0 ? imageUrls.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView iv = new ImageView(container.getContext());
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The modulo keeps the index in range: with 3 URLs, position 4 maps to index 1.
            ImageLoader.display(iv, imageUrls[position % imageUrls.length]);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    public void loadCategoryId() {
        // Defaults to "0" when the argument is absent.
        enrollId = getArgumentOr("cateId", "0");
    }

    public void init() {
        loadCategoryId();
    }

    public void openApplySecKill() {
        ApplySecKillActivty.launch(getContext2(), statusJson, enrollId, statusEntity.getActivity_name());
    }

    /**
     * Does nothing until bindStatus has succeeded.
     */
    public void openStatusPreview() {
        if (statusEntity == null) {
            return;
        }
        ShareDialog dialog = new ShareDialog(getContext2());
        dialog.showShare(statusEntity);
    }
}
