/*
 * Shows a prize-redemption screen for one dig record, with the user's avatar, the goods name and
 * an address area that is either an add-address form or an address list. onCreate reads the ids
 * from the intent, inflates the layout, binds the header and then loads the member's address list.
 * loadAds decides which fragment goes into fl_content on the first load, and only notifies the
 * current fragment on later loads. Through ItemSource the hosted fragments read the address list
 * and shared flag, register themselves as the callback (which triggers a reload) and pass back an
 * order id that closes this screen. Tapping nameText fetches share info and opens a share dialog;
 * a confirmed share marks the record as shared.
 */
package com.brivivio.mo2o.dig.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dig.HomeShareInfosEntity;
import com.brivivio.mo2o.core_model.dig.HomeShareInfosResult;
import com.brivivio.mo2o.core_model.dig.RecordItemEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.receiver.AdsListResult;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.anim.ActivityIntentHelper;

import bolts.Continuation;
import bolts.Task;

import app.binding.MineHeaderBaseBinding;
import app.core.ui.common.json.JsonUtils;
import app.api.ApiClient;
import app.api.url.ShareUrls;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import app.task.StringContinuation;
import app.dig.page.AddressEditFragment;
import app.dig.page.AddressListFragment;
import app.dialog.callback.ActionCallback;
import app.dialog.callback.ItemSource;
import app.dialog2.ShareDialog3;

import java.util.List;

public class DigCashAPrizeActivity extends TitleBarActivity
        implements View.OnClickListener, ItemSource<ItemAdsEntity> {

    public MineHeaderBaseBinding binding;
    public RecordItemEntity recordItem;
    /**
     * Holds the shared state and also the enabled state of the buttons; setButtonsEnabled writes
     * it, and fragments read it through isEmpty().
     */
    public boolean isShared = false;

    public String resultId;
    public String oneDollarId;
    public String goodsName;
    public UserInfosGeter userInfo;

    public List<ItemAdsEntity> adsList;
    /**
     * The fragment currently in fl_content. It stays null until the first address load picks one,
     * and whether it is null decides if loadAds replaces the fragment or just calls onConfirm on
     * it.
     */
    public ActionCallback currentFragment;

    /**
     * Passes the whole record through ActivityIntentHelper under "recordItemEntity";
     * readIntentExtras looks for this key first.
     */
    public static void start(Context context, RecordItemEntity item) {
        Intent intent = new Intent(context, DigCashAPrizeActivity.class);
        ActivityIntentHelper.putExtra(intent, "recordItemEntity", item);
        context.startActivity(intent);
    }

    /**
     * isShare is passed as a string, and readIntentExtras treats only "1" as shared.
     */
    public static void startWithIds(
            Context context,
            String resultId,
            String oneDollarId,
            String isShare,
            String goodsName) {

        Intent intent = new Intent(context, DigCashAPrizeActivity.class);

        intent.putExtra("resultId", resultId);
        intent.putExtra("oneDollarId", oneDollarId);
        intent.putExtra("isShared", isShare);
        intent.putExtra("goodsName", goodsName);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run first: setupLayout chooses the button text from isShared, and bindData and
        // loadAds read userInfo, all of which this sets.
        readIntentExtras();

        // Creates binding; bindData dereferences it, so the order of these calls cannot change.
        setupLayout();

        bindData();

        initData();
    }

    @Override
    public boolean isEmpty() {
        // Fragments use this to learn whether the prize has already been shared.
        return isShared;
    }

    @Override
    public void setListener(ActionCallback listener) {

        // Registering a callback also reloads the addresses. Because currentFragment is now
        // non-null, that reload ends in onConfirm instead of swapping the fragment.
        currentFragment = listener;

        loadAds();
    }

    @Override
    public List<ItemAdsEntity> getItems() {
        return adsList;
    }

    @Override
    public void setQuery(String query) {

        // The query is taken as an order id; "0" means there is no order.
        openOrderDetail(query);
    }

    @Override
    public void onClick(View view) {

        // nameText is the only view given this listener, in bindData.
        if (view == binding.nameText) {
            shareRecord();
        }
    }

    public final void readIntentExtras() {

        Intent intent = getIntent();

        // A record entity takes precedence; when one is present, the plain string extras are not
        // read.
        recordItem = (RecordItemEntity) ActivityIntentHelper.getExtra(intent, "recordItemEntity");

        if (recordItem == null) {

            // Without a record, the values come from the plain string extras written by
            // startWithIds.
            resultId = getExtraString("resultId", "0");
            oneDollarId = getExtraString("oneDollarId", "0");
            goodsName = getExtraString("goodsName", "");
            String isShared = getExtraString("isShared", "0");
            // Comparing on the literal keeps a null extra from throwing and counts it as not
            // shared.
            this.isShared = "1".equals(isShared);

        } else {

            resultId = recordItem.getResultId();
            oneDollarId = recordItem.getOnedollarId();
            goodsName = recordItem.getGoodsName();

            String isShared = recordItem.getIsShare();
            this.isShared = "1".equals(isShared);
        }

        UserLoginManager loginManager = UserLoginManager.getInstance(this);
        userInfo = loginManager.getUserInfosGeter();
    }

    public final void bindData() {

        ImageLoader.display(
                binding.avatarView,
                userInfo.getPortrait_path(),
                R.drawable.ic_new_head_big
        );

        binding.nameText.setOnClickListener(this);

        binding.descText.setText(goodsName);

        // Applies the intent's shared state to the views. currentFragment is normally still null
        // here, so only the activity's own views change.
        setButtonsEnabled(isShared);
    }

    public final void initData() {

        loadAds();
    }

    public final void setupLayout() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_a_prize);

        // The label is set once here; markShared changes it after a successful share.
        String text = isShared
                ? "再次分享" : "分享兑奖";

        binding.nameText.setText(text);
    }

    public final void loadAds() {

        // Dialogs are cancelable while the request runs, and the callback switches this back
        // before handling the body.
        setCancelableDialogs(true);

        String memberId = userInfo.getMemberId();

        ApiClient.getInstance(this)
                .getUserAddressList(memberId)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String json) {

                        setCancelableDialogs(false);

                        // A null body means the request failed; the add-address form is still
                        // shown when nothing is on screen yet, so the screen is not left blank.
                        if (json == null) {
                            // 有错误发生
                            if (currentFragment == null) {
                                DigCashAPrizeActivity.this.showAdsFragment();
                            }
                            return null;
                        }

                        AdsListResult result =
                                JsonUtils.fromJson(json, AdsListResult.class);

                        // A response that is not successful leaves adsList and the displayed
                        // fragment unchanged.
                        if (!result.isSucceed()) {
                            return null;
                        }

                        adsList = result.getData();

                        // Example: on the first load, 0 addresses shows the add form and 2
                        // addresses shows the list; on any load after a fragment has registered,
                        // that fragment only gets onConfirm.
                        if (currentFragment != null) {
                            // 不是第一次加载了
                            currentFragment.onConfirm();

                        } else if (adsList == null || adsList.size() == 0) {

                            showAdsFragment();

                        } else {

                            showOneDollarFragment();
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public final void showAdsFragment() {

        FragmentManager fm = getSupportFragmentManager();

        // An empty entity serialized to JSON is the starting content for the form in add mode.
        ItemAdsEntity addsEntity = new ItemAdsEntity();

        String json = JsonUtils.toJson(addsEntity);

        Fragment fragment = AddressEditFragment.create(
                json,
                AddressEditFragment.TYPE_ADD,
                false);

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_content, fragment);
        ft.commit();

        // The cast relies on AddressEditFragment implementing ActionCallback; otherwise a
        // ClassCastException is thrown here.
        currentFragment = (ActionCallback) fragment;
    }

    public final void showOneDollarFragment() {

        AddressListFragment fragment = AddressListFragment.newInstance(oneDollarId);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, fragment);
        ft.commit();

        currentFragment = fragment;
    }

    /**
     * Stores the flag as well, so isEmpty() tells fragments the current state.
     */
    public final void setButtonsEnabled(boolean enabled) {
        // Setting the flag here means every later isEmpty() call reports the new state.
        isShared = enabled;

        // Enabled, meaning shared, hides the divider and enables the badge and avatar views;
        // disabled does the reverse.
        binding.dividerView.setVisibility(enabled ? View.GONE : View.VISIBLE);

        binding.badgeImage.setEnabled(enabled);

        binding.avatarLayout.setEnabled(enabled);

        // bindData calls this before any fragment exists, so the fragment is only updated once it
        // is attached.
        if (currentFragment != null) {

            currentFragment.setEnabled(enabled);
        }
    }

    public final void markShared() {

        // Returning early stops a repeated share from notifying the server again or resetting
        // views that already show the shared state.
        if (isShared) {
            return;
        }

        if (recordItem != null) {
            // Keeps the record entity in step with the new state when the screen was opened from a
            // record.
            recordItem.setIsShare("1");
        }

        setButtonsEnabled(true);

        binding.nameText.setText("再次分享");

        // Fire-and-forget: the task this returns is not observed, so the local state stays shared
        // even if the call fails.
        ApiClient.getInstance(this).updateResultShareState(resultId);
    }

    public final void openOrderDetail(String orderId) {

        // Example: "0" only finishes this screen, while "123" updates the record (when there is
        // one), finishes and opens the order info for "123".
        boolean hasOrderId = !"0".equalsIgnoreCase(orderId);

        if (recordItem != null && hasOrderId) {

            recordItem.setGoodsOrderId(orderId);

            recordItem.setIsAllowShareOrder("1");

            recordItem.notifyChange();
        }

        // This screen is closed before the order screen starts, so going back from the order does
        // not return here.
        finishWithoutAnimation();

        if (hasOrderId) {

            UserOrderInfoActivity.start(this, orderId, false, null);
        }
    }

    public final void shareRecord() {

        ApiClient.getInstance(this)
                .getOneDollarWinShareInfos(oneDollarId)
                .continueWithTask(new StringContinuation<Task<Boolean>>() {

                    @Override
                    public Task<Boolean> onSuccess(String json) {

                        // An empty body or an unsuccessful result returns null, which the next
                        // continuation treats as not shared.
                        if (!TextUtils.isEmpty(json)) {

                            HomeShareInfosResult result =
                                    JsonUtils.fromJson(json, HomeShareInfosResult.class);

                            if (result.isSucceed()) {

                                HomeShareInfosEntity shareEntity = result.getData();

                                String pageUrl =
                                        ShareUrls.digSharePageUrl(resultId);

                                String shareTitle = shareEntity.getShareTitle()
                                        .replace("{name}", goodsName);

                                String shareContent = shareEntity.getShareContent();

                                String shareImage = shareEntity.getShareIcon();

                                ShareDialog3 shareDialog =
                                        new ShareDialog3(DigCashAPrizeActivity.this);

                                // The dialog's Boolean task is passed on as the outcome of the
                                // share.
                                return shareDialog.shareContent(
                                        shareTitle,
                                        shareContent,
                                        pageUrl,
                                        shareImage);
                            }
                        }

                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR)

                .continueWith(new Continuation<Boolean, Object>() {

                    @Override
                    public Object then(Task<Boolean> task) throws Exception {

                        // Only an explicit true marks the prize shared; a null or false result
                        // leaves everything unchanged.
                        if (task.getResult() != null
                                && task.getResult()) {

                            markShared();
                        }

                        return null;
                    }
                });
    }
}
