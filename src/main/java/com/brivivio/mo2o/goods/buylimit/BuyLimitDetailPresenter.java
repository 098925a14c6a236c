/*
 * Loads a limited-time activity's enrollment status for the logged-in member and shows it on the
 * detail screen. It sets the apply button's label and enabled state, fills a pager with background
 * images, and builds a map of values for the apply screen. initData must run before getNetData,
 * because it creates dataMap and reads the id that the request sends. The request runs off the
 * main thread and continues on the UI thread into afterGetData, which parses the JSON and updates
 * the activity's views. onClickApply and share read the state left by the last response.
 */
package com.brivivio.mo2o.goods.buylimit;

import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.basemvp.BasePresenter;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuEntity;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuResult;
import com.brivivio.mo2o.goods.buylimit.ui.BuyLimitDetailActivity;
import com.brivivio.mo2o.ui.dialog.ApplySeckillDialog;

import java.util.HashMap;

public class BuyLimitDetailPresenter extends BasePresenter {


    /**
     * Id sent with the status request. It starts from the "cateId" page data and is then
     * overwritten with the id returned by the server, so a later reload asks for that id.
     */
    private String enrollId;
    /**
     * Holds the raw response under "dataStr", the requested id under "cateId" and, on success, the
     * activity name under "title". It is rebuilt on every response and handed unchanged to the
     * apply screen.
     */
    private HashMap dataMap;
    private BuyLimitDetailActivity activity;
    /**
     * Assigned only when a response succeeds; share passes it to the dialog.
     */
    private BuyLimitStatuEntity buyLimitStatuEntity;


    public BuyLimitDetailPresenter(BuyLimitDetailActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void initData() {
        dataMap = new HashMap();
        // Falls back to "0" when the page data carries no "cateId".
        enrollId = getData("cateId", "0");
    }

    @Override
    public void onActivityCreate() {

    }


    public void getNetData() {
        // The continuation hides the loading indicator before its null check, so the indicator is
        // also hidden when no response body arrives.
        showLoading(true);
        // The continuation runs on the UI thread executor because afterGetData changes the
        // activity's views.
        Mo2oRequestUtil.getInstance(activity).getEnrollEntity(enrollId, LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId())
                .continueWith(new HttpStrContinuation<Object>() {
                    @Override
                    public Object httpThen(String s) throws Exception {
                        showLoading(false);
                        if (s != null) {
                            afterGetData(s);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

    }


    protected void afterGetData(String s) {
        // Clearing first means a failed response leaves only "dataStr" and "cateId" in the map,
        // with no "title".
        dataMap.clear();
        dataMap.put("dataStr", s);
        // Stores the id that was requested, before the id from the response replaces enrollId
        // below.
        dataMap.put("cateId", enrollId);
        BuyLimitStatuResult buyLimitStatuResult = GsonUtil.getObject(s, BuyLimitStatuResult.class);
        if (buyLimitStatuResult.isSucceed()) {
            buyLimitStatuEntity = buyLimitStatuResult.getData();
            String status = buyLimitStatuEntity.getAction_status();
            String isJoin = buyLimitStatuEntity.getIs_join();
            enrollId = buyLimitStatuEntity.getId();
            // Status "1" enables the button with the apply-now text. Status "2" shows the ended
            // text and enables the button only when is_join is "1". Any other value, including
            // null, disables it with the waiting text, because the literal-first equalsIgnoreCase
            // returns false for null.
            if ("1".equalsIgnoreCase(status)) {
                activity.mApplyView.setEnabled(true);
                activity.mApplyView.setText(getContext().getResources().getString(R.string.apply_now));
            } else if ("2".equalsIgnoreCase(status)) {
                activity.mApplyView.setText(getContext().getResources().getString(R.string.apply_end));

                if ("1".equalsIgnoreCase(isJoin)) {
                    activity.mApplyView.setEnabled(true);
                } else {
                    activity.mApplyView.setEnabled(false);
                }
            } else {
                activity.mApplyView.setEnabled(false);
                activity.mApplyView.setText(getContext().getResources().getString(R.string.apply_wait));
            }

            dataMap.put("title", buyLimitStatuResult.getData().getActivity_name());


            // The background field is a comma-separated list with one pager page per entry, so
            // "a.jpg,b.jpg" gives two pages. A null or empty value leaves the pager's current
            // adapter in place.
            String bgs = buyLimitStatuEntity.getActivity_background_image();

            if (!TextUtils.isEmpty(bgs))
                activity.mViewPager.setAdapter(new ImgPagerAdapter(bgs.split(",")));

        } else {
            // On failure the server's message is shown through showMsgComeBack.
            showMsgComeBack(buyLimitStatuResult.getMsg());
        }
    }

    public void onClickApply() {
        // Before any response arrives, this is the empty map created in initData.
        MainApplicationUtil.getActivityJumpManager().gotoBuyLimiApply(getContext(), dataMap);
    }

    public void share(){
        ApplySeckillDialog applySeckillDialog = new ApplySeckillDialog(getContext());
         // The dialog gets the entity from the last successful load.
         applySeckillDialog.show(buyLimitStatuEntity);
    }


    /**
     * Builds one full-size, center-cropped ImageView per image path. ViewPager creates and removes
     * these views on demand.
     */
    class ImgPagerAdapter extends PagerAdapter {

        String[] imgPaths;
        int lastPosition = 0;

        public ImgPagerAdapter(String[] imgs) {
            this.imgPaths = imgs;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        @Override
        public int getCount() {
            // Returns zero for a null or empty array, otherwise one page per path.
            return imgPaths == null || imgPaths.length == 0 ? 0 : imgPaths.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(container.getContext());
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The modulo keeps the index inside the array. With getCount equal to the array
            // length, positions already fall within range.
            GlideUtil.loadImage(imgPaths[position % imgPaths.length], img);
            container.addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }

}
