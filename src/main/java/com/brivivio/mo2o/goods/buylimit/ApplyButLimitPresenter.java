/*
 * Drives a buy-limit application screen. It parses the status JSON passed in as "dataStr", shows
 * the status's ad images, and fetches the member's enrollment through getUserEnrollList. If the
 * enrollment has activity keys, it fills the activity with the applied state, the selected values
 * and the key tiles. Otherwise it shows the application form with empty parameter rows. submit
 * collects the rows, the name and the phone number, validates them, posts the enrollment and
 * re-fetches on success. Every method reads buyLimitStatuResult, so initData has to run first.
 */
package com.brivivio.mo2o.goods.buylimit;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.FormatUtil;
import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.basemvp.BasePresenter;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitKeyEntity;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitKeyListResult;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuEntity;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuResult;
import com.brivivio.mo2o.core_model.good.buylimit.ItemBuyLimitPEntity;
import com.brivivio.mo2o.core_model.good.buylimit.ItemBuyLimitValueEntity;
import com.brivivio.mo2o.core_model.good.buylimit.PostBuyLimit;
import com.brivivio.mo2o.core_model.good.buylimit.PostItemBuylimit;
import com.brivivio.mo2o.goods.buylimit.ui.ApplySecKillActivty;
import com.brivivio.mo2o.ui.dialog.ApplySeckillDialog;
import com.brivivio.mo2o.ui.widget.buylimit.ItemButLimitP;

import java.util.ArrayList;
import java.util.List;

public class ApplyButLimitPresenter extends BasePresenter {
    /**
     * The screen whose public view fields are filled and read directly.
     */
    ApplySecKillActivty activty;
    String enrollId;
    /**
     * The parsed status passed in. When isSucceed is false, the network fetch and the ad images
     * are skipped.
     */
    BuyLimitStatuResult buyLimitStatuResult;
    /**
     * The parameter rows currently shown. Each rebuild replaces the list, so submit reads only the
     * latest rows.
     */
    List<ItemButLimitP> itemBuyLimitPEntities;

    public ApplyButLimitPresenter(ApplySecKillActivty context) {
        super(context);
        this.activty = context;
    }

    @Override
    public void initData() {
        // Parses the "dataStr" value, with "{}" as the default.
        String dataStr = getData("dataStr", "{}");
        buyLimitStatuResult = GsonUtil.getObject(dataStr, BuyLimitStatuResult.class);
        if (buyLimitStatuResult.isSucceed())
            enrollId = buyLimitStatuResult.getData().getId();

    }

    @Override
    public void onActivityCreate() {
        if (buyLimitStatuResult.isSucceed()) {
            BuyLimitStatuEntity buyLimitStatuEntity = buyLimitStatuResult.getData();
            String imgs = buyLimitStatuEntity.getActivity_ad_image();
            if (!TextUtils.isEmpty(imgs)) {
                activty.boxBuyLimitImgAd.setVisibility(View.VISIBLE);
                // The ad image field is a comma-separated list, split into separate entries.
                activty.imgBuyLimitAd.setData(imgs.split(","));
            } else {
                activty.boxBuyLimitImgAd.setVisibility(View.GONE);
            }
        }
    }

    public void getNetData() {
        if (buyLimitStatuResult.isSucceed()) {
            BuyLimitStatuEntity buyLimitStatuEntity = buyLimitStatuResult.getData();
            showLoading(true);
            String userId = LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId();
            // The continuation runs on the UI thread, so afterGetData can update views directly.
            Mo2oRequestUtil.getInstance(activty).getUserEnrollList(userId, buyLimitStatuEntity.getId()).continueWith(new HttpStrContinuation<Object>() {
                @Override
                public Object httpThen(String data) throws Exception {
                    // A null response skips afterGetData and only hides the loading indicator.
                    if (data != null) {
                        afterGetData(data);
                    } else {
                        showLoading(false);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    protected void afterGetData(String jsonStr) {
        showLoading(false);
        BuyLimitKeyListResult buyLimitKeyListResult = GsonUtil.getObject(jsonStr, BuyLimitKeyListResult.class);
        // The activity counts as ended when the status failed or its action_status is not "1". For
        // example, "2" ends it: the key tiles are disabled and setEndActivity is called.
        boolean endActivty = false;
        if (!buyLimitStatuResult.isSucceed()) {
            endActivty = true;
        } else if (buyLimitStatuResult.isSucceed() && !"1".equalsIgnoreCase(buyLimitStatuResult.getData().getAction_status())) {
            endActivty = true;
        }

        // Both the status and the enrollment list must succeed. Otherwise the enrollment list's
        // message is shown.
        if (buyLimitKeyListResult.isSucceed() && buyLimitStatuResult.isSucceed()) {
            BuyLimitKeyEntity buyLimitKeyEntity = buyLimitKeyListResult.getData();
            String keyEntities = buyLimitKeyEntity.getActivity_keys();
            BuyLimitStatuEntity buyLimitStatuEntity = buyLimitStatuResult.getData();
            // A non-empty activity_keys field means the member has already applied.
            if (!TextUtils.isEmpty(keyEntities)) {
                activty.showApplySecStatu(buyLimitStatuEntity.getShare_button_text(), buyLimitStatuEntity.getShare_button_below_text(), buyLimitKeyEntity.getReal_name(), buyLimitKeyEntity.getMobile());
                addmBuyLimitPs(buyLimitKeyListResult.getData().getSel_custom_type_lis());
                addmBuyLimitKeys(keyEntities, endActivty);
            } else {
                activty.showDisApplyStatu();
                addmBuyLimitPsEnable(buyLimitStatuEntity.getCostom_type_list());
            }
        } else {
            showMsg(buyLimitKeyListResult.getMsg());
        }

        if (endActivty) {
            activty.setEndActivity();
        }
    }

    private void addmBuyLimitPsEnable(List<ItemBuyLimitPEntity> pEntities) {
        if (pEntities == null || pEntities.isEmpty())
            return;
        // Clears the old rows so repeated fetches do not stack up rows.
        activty.boxSeckillP.removeAllViews();
        itemBuyLimitPEntities = new ArrayList<>();
        for (ItemBuyLimitPEntity itemBuyLimitPEntity : pEntities) {

            ItemButLimitP itemButLimitP = new ItemButLimitP(activty, activty.boxSeckillP, itemBuyLimitPEntity);
            activty.boxSeckillP.addView(itemButLimitP.getView());
            itemBuyLimitPEntities.add(itemButLimitP);
        }
    }

    /**
     * Builds rows from the selected values of an existing application. The rows are built the same
     * way as in the empty-form case.
     */
    private void addmBuyLimitPs(List<ItemBuyLimitValueEntity> pEntities) {
        if (pEntities == null || pEntities.isEmpty())
            return;
        activty.boxSeckillP.removeAllViews();
        itemBuyLimitPEntities = new ArrayList<>();
        for (ItemBuyLimitValueEntity itemBuyLimitValueEntity : pEntities) {

            ItemButLimitP itemButLimitP = new ItemButLimitP(activty, activty.boxSeckillP, itemBuyLimitValueEntity);
            activty.boxSeckillP.addView(itemButLimitP.getView());
            itemBuyLimitPEntities.add(itemButLimitP);
        }
    }

    private void addmBuyLimitKeys(String keyEntities, boolean endActivty) {

        if (TextUtils.isEmpty(keyEntities))
            return;

        // Adds a 2 dp gap between key tiles, and none before the first tile.
        int lp = SystemConfig.dip2px(getContext(), 2);
        activty.boxSeckillKey.removeAllViews();
        String[] keys = keyEntities.split(",");
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.bg_seckill_key);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // With weight 1 each, tiles share the row width equally. For example, three keys each
            // take a third, minus the gaps.
            p.weight = 1;
            if (i > 0) {
                p.leftMargin = lp;
            }
            textView.setLayoutParams(p);
            textView.setText(key);
            textView.setTextColor(getContext().getResources().getColor(R.color.text_darkbg));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);

            // The tiles are greyed out once the activity has ended.
            textView.setEnabled(!endActivty);
            activty.boxSeckillKey.addView(textView);
        }

    }


    public void share() {
        ApplySeckillDialog applySeckillDialog = new ApplySeckillDialog(getContext());
        applySeckillDialog.show(buyLimitStatuResult.getData());
    }


    public void submit() {
        List<PostItemBuylimit> postItemBuylimits = new ArrayList<>();
        // A row that returns null stops the submit with the empty-field message. If there are no
        // rows, an empty list is posted.
        if (itemBuyLimitPEntities != null && !itemBuyLimitPEntities.isEmpty())
            for (ItemButLimitP itemButLimitP : itemBuyLimitPEntities) {
                PostItemBuylimit postItemBuylimit = itemButLimitP.getItemCev();
                if (postItemBuylimit == null) {
                    showMsg(getContext().getString(R.string.edit_is_emtpy));
                    return;
                }
                postItemBuylimits.add(postItemBuylimit);
            }

        TextView editText;
        editText = activty.editBuyLimitUsername;
        String userName = editText.getText().toString();
        // Checks run in this order: the rows, then the name, then whether the phone is empty, then
        // the phone format.
        if (TextUtils.isEmpty(userName)) {
            showMsg(getContext().getString(R.string.edit_is_emtpy));
            return;
        }

        editText = activty.editBuyLimitPhone;
        String phone = editText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMsg(getContext().getString(R.string.edit_is_emtpy));
            return;
        } else if (!FormatUtil.isMobile(phone)) {
            showMsg(getContext().getString(R.string.input_phone_again));
            return;
        }

        PostBuyLimit postBuyLimit = new PostBuyLimit();
        postBuyLimit.setEnroll_id(enrollId);
        postBuyLimit.setListTypeValue(postItemBuylimits);
        postBuyLimit.setMobile(phone);
        postBuyLimit.setReal_name(userName);
        // The request is serialized to JSON and sent with the member id.
        String jsonDataStr = GsonUtil.toJson(postBuyLimit);

        Mo2oRequestUtil.getInstance(activty).addEnrollEntity(LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(), jsonDataStr).continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String data) throws Exception {
                // On success, re-fetching the enrollment switches the screen to the applied state.
                // A null response shows nothing.
                if (data != null) {
                    ResultEntity resultEntity = GsonUtil.getObject(data, ResultEntity.class);
                    if (resultEntity.isSucceed()) {
                        showMsg(getContext().getString(R.string.submit_sec));
                        getNetData();
                    } else {
                        showMsg(resultEntity.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


}
