/*
 * Drives the sign-up screen for a limited-buy activity. loadStatusData (via init) parses the
 * status JSON passed in as an argument and sets statusEntity, enrollId, isJoined and
 * userCachePrefix, which every other method reads, so it must run first. refreshEnrollState asks
 * the server for this member's enrollment keys; it either shows the registered view with key tiles
 * or restores the blank form with the cached name and phone. submitApplication checks the custom
 * fields, name and phone, then posts them, caches name and phone on success, and calls
 * submitEnroll. submitEnroll hands queryEnrollKeys to the PollTask set up in the constructor.
 * itemViews is rebuilt by either fill method and read back when submitting.
 */
package app.buylimit.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitKeyEntity;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitKeyListResult;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuEntity;
import com.brivivio.mo2o.core_model.good.buylimit.BuyLimitStatuResult;
import com.brivivio.mo2o.core_model.good.buylimit.ItemBuyLimitPEntity;
import com.brivivio.mo2o.core_model.good.buylimit.ItemBuyLimitValueEntity;
import com.brivivio.mo2o.core_model.good.buylimit.PostBuyLimit;
import com.brivivio.mo2o.core_model.good.buylimit.PostItemBuylimit;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.goods.buylimit.ui.ApplySecKillActivty;

import app.anim.DisplayUtils;
import appframe.utils.FormatUtil;

import app.buylimit.view.BuyLimitItemView;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import h.f.a.d0.base.BaseHelper;
import app.download.PollTask;
import app.prefs.PrefsHelper;
import app.task.StringContinuation;
import app.dialog2.ShareDialog;

import bolts.Continuation;
import bolts.Task;

import app.core.ui.common.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ApplySecKillPresenter extends BaseHelper {
    public ApplySecKillActivty activity;

    /**
     * Used both as the preferences file name and as the start of userCachePrefix.
     */
    public String cacheName = "ApplyButLimit";
    public PrefsHelper cache;
    public UserInfosGeter userInfos;
    public BuyLimitStatuEntity statusEntity;
    /**
     * Set by loadStatusData: false only when action_status is "1" (case-insensitive), true
     * otherwise. It is passed as the disabled flag for key tiles and triggers showActivityEnded.
     */
    public boolean isJoined = true;
    /**
     * Empty until loadStatusData builds it, e.g. member 42 gives "ApplyButLimit_42", so the cached
     * name key is "ApplyButLimit_42_name".
     */
    public String userCachePrefix = "";
    public String enrollId;

    public ApplySecKillPresenter(ApplySecKillActivty activity) {
        super(activity);
        this.activity = activity;
        new Handler();
        // The poller waits 7000 ms before the first call, repeats every 5000 ms and has a 120000
        // ms timeout.
        taskRunner = new PollTask();
        taskRunner.setStartDelay(7000);
        taskRunner.setInterval(5000);
        taskRunner.setTimeout(120000);
        cache = new PrefsHelper(this.activity, cacheName);
        userInfos = UserLoginManager.getInstance(getContext2()).getUserInfosGeter();
    }

    /**
     * Stops the polling that submitEnroll starts.
     */
    public void cancelPending() {
        taskRunner.cancel();
    }

    public PollTask taskRunner;

    /**
     * The loading dialog shown here is dismissed in the continuation whatever the poll outcome,
     * and the result is read only when the task completed.
     */
    public final void submitEnroll() {
        activity.showLoadingDialog();
        taskRunner.start(new Callable<Task<Boolean>>() {
            @Override
            public Task<Boolean> call() {
                return queryEnrollKeys();
            }
        }).continueWith(new Continuation<Integer, Object>() {
            @Override
            public Object then(Task<Integer> task) {
                activity.dismissLoadingDialog();
                if (task.isCompleted()) {
                    // poll result: 1 = registered, 3 = queue timed out, anything else = failed
                    if(task.getResult().intValue() == 1) {
                        showToastFor("报名成功，资料已登记！", 1);
                    } else if(task.getResult().intValue() == 3) {
                        showToastFor("排队已超时，请再次提交", 1);
                    } else {
                        showToastFor("报名失败", 1);
                    }
                }
                return null;
            }
        });
    }

    /**
     * activity_ad_image is a comma-separated list, so "a.jpg,b.jpg" gives two images; an empty
     * value hides the ad box. Needs statusEntity from loadStatusData.
     */
    public final void loadAdImage() {
        String adimages = statusEntity.getActivity_ad_image();
        if (!TextUtils.isEmpty(adimages)) {
            activity.mAdBox.setVisibility(View.VISIBLE);
            activity.mImgAD.setImages(adimages.split(","));
        } else {
            activity.mAdBox.setVisibility(View.GONE);
        }
    }

    public void openStatusPage() {
        ShareDialog dialog = new ShareDialog(getContext2());
        dialog.showShare(statusEntity);
    }

    /**
     * Shows the form, rebuilds the custom fields from the activity's field definitions, and
     * prefills name and phone from this member's cache keys, falling back to "".
     */
    public final void restoreFormFields() {
        activity.showFormPending(isJoined);
        fillParamItems(statusEntity.getCostom_type_list());
        activity.mUsernameEditView.setText(cache.getStringOrDefault(userCachePrefix + "_name", ""));
        activity.mPhoneEditView.setText(cache.getStringOrDefault(userCachePrefix + "_phone", ""));
    }

    /**
     * Checks run in order: every custom field, then name, then phone format. The first failure
     * shows a toast and returns before any request is sent.
     */
    public void submitApplication() {
        List<PostItemBuylimit> ditems = new ArrayList<PostItemBuylimit>();
        // With no custom fields itemViews may be null, and the post then carries an empty list.
        if (itemViews != null && !itemViews.isEmpty()) {
            for (BuyLimitItemView dv : itemViews) {
                PostItemBuylimit dt = dv.buildPostItem();
                if (dt == null) {
                    showToast(getContext2().getString(R.string.edit_is_emtpy));
                    return;
                }
                String lt = dv.getLabelName();
                if (!TextUtils.isEmpty(lt) && lt.indexOf("身份证") >= 0) {
                    // the ID-card value is read but not validated
                    dt.getCustom_type_value();
                }
                ditems.add(dt);
            }
        }

        final String username = activity.mUsernameEditView.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showToast(getContext2().getString(R.string.edit_is_emtpy));
            return;
        }
        final String phone = activity.mPhoneEditView.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getContext2().getString(R.string.edit_is_emtpy));
            return;
        }
        // Format check only after the empty check, so an empty phone gets the empty-field message
        // instead.
        if (!FormatUtil.isMobile(phone)) {
            showToast(getContext2().getString(R.string.input_phone_again));
            return;
        }

        // Cleared in onSuccess below.
        setLoading(true);
        PostBuyLimit post = new PostBuyLimit();
        post.setEnroll_id(enrollId);
        post.setListTypeValue(ditems);
        post.setMobile(phone);
        post.setReal_name(username);
        String json = JsonUtils.toJson(post);

        ApiClient apiClient = ApiClient.getInstance(activity);
        apiClient.addEnrollEntity(
                UserLoginManager.getInstance(getContext2()).getUserInfosGeter().getMemberId(), json).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String s) {
                setLoading(false);
                // A null response only clears the loading state; nothing else is shown.
                if (s != null) {
                    ResultEntity p = JsonUtils.fromJson(s, ResultEntity.class);
                    if (p.isSucceed()) {
                        // Cached only after the server accepts, so a later restoreFormFields
                        // prefills these values for the same member.
                        cache.putString(userCachePrefix + "_name", username);
                        cache.putString(userCachePrefix + "_phone", phone);

                        // Registration is accepted, but keys are fetched by polling.
                        submitEnroll();

                    } else {
                        showToast(p.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Rebuilds the key tiles from a comma-separated list, e.g. "A,B,C" gives three equal-width
     * tiles. An empty string returns before the old tiles are cleared, so they stay.
     */
    public final void addKeyViews(String keys, boolean disabled) {
        if (TextUtils.isEmpty(keys)) {
            return;
        }
        // The 2 dp gap between tiles, converted to pixels.
        int p = DisplayUtils.dpToPx(getContext2(), 2);
        activity.mSeckillKeyBox.removeAllViews();
        String[] kas = keys.split(",");
        for (int i = 0; i < kas.length; ++i) {
            String k = kas[i];
            TextView vi = new TextView(getContext2());
            vi.setBackgroundResource(R.drawable.bg_seckill_key);
            // Weight 1 splits the row evenly among the keys.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            // The gap goes only between tiles, never before the first one.
            if (i > 0) {
                lp.leftMargin = p;
            }
            vi.setLayoutParams(lp);
            vi.setText(k);
            vi.setTextColor(getContext2().getResources().getColor(R.color.text_darkbg));
            vi.setGravity(Gravity.CENTER);
            vi.setTextSize(14);
            vi.setEnabled(!disabled);
            activity.mSeckillKeyBox.addView(vi);
        }
    }

    /**
     * Replaced, not appended, by whichever fill method ran last; null until one runs with a
     * non-empty list.
     */
    public List<BuyLimitItemView> itemViews;

    /**
     * Builds field views from the values the member already submitted. A null or empty list keeps
     * the current views and itemViews.
     */
    public final void fillValueItems(List<ItemBuyLimitValueEntity> ds) {
        if (ds == null || ds.isEmpty()) {
            return;
        }
        activity.mIndentity.removeAllViews();
        itemViews = new ArrayList<BuyLimitItemView>();
        for (ItemBuyLimitValueEntity d : ds) {
            BuyLimitItemView dv = new BuyLimitItemView(activity, activity.mIndentity, d);
            activity.mIndentity.addView(dv.getRootView());
            itemViews.add(dv);
        }
    }

    /**
     * Same as fillValueItems but from the activity's field definitions, so the views start without
     * submitted values.
     */
    public final void fillParamItems(List<ItemBuyLimitPEntity> ds) {
        if (ds == null || ds.isEmpty()) {
            return;
        }
        activity.mIndentity.removeAllViews();
        itemViews = new ArrayList<BuyLimitItemView>();
        for (ItemBuyLimitPEntity d : ds) {
            BuyLimitItemView dv = new BuyLimitItemView(activity, activity.mIndentity, d, null);
            activity.mIndentity.addView(dv.getRootView());
            itemViews.add(dv);
        }
    }

    /**
     * Resolves to true only when the response parses as succeeded and activity_keys is non-empty;
     * in that case it shows the registered view first. It resolves to false in every other case,
     * including a null response. refreshEnrollState and the poller in submitEnroll both use it.
     */
    public final Task<Boolean> queryEnrollKeys() {
        final String memberId = UserLoginManager.getInstance(getContext2()).getUserInfosGeter()
                .getMemberId();
        ApiClient apiClient = ApiClient.getInstance(activity);

        return apiClient.getUserEnrollList(memberId, enrollId).continueWith(
                new StringContinuation<Boolean>() {
                    @Override
                    public Boolean onSuccess(String s) {
                        // Also ends the loading state started by refreshEnrollState.
                        setLoading(false);
                        if (s != null) {
                            BuyLimitKeyListResult p = JsonUtils.fromJson(s, BuyLimitKeyListResult.class);
                            if (p.isSucceed()) {
                                BuyLimitKeyEntity data = p.getData();
                                String keys = data.getActivity_keys();
                                if (!TextUtils.isEmpty(keys)) {
                                    fillValueItems(p.getData().getSel_custom_type_lis());
                                    activity.showRegisterSuccess(isJoined,
                                            statusEntity.getShare_button_text(),
                                            statusEntity.getShare_button_below_text(),
                                            data.getReal_name(), data.getMobile());
                                    // isJoined doubles as the disabled flag, so the tiles are
                                    // greyed out whenever action_status is not "1".
                                    addKeyViews(keys, isJoined);
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Both branches can apply: an unregistered member with isJoined true gets the restored form
     * and the ended state.
     */
    public void refreshEnrollState() {
        setLoading(true);
        queryEnrollKeys().continueWith(new Continuation<Boolean, Object>() {
            @Override
            public Object then(Task<Boolean> task) {
                activity.mSlideBox.setVisibility(View.VISIBLE);
                loadAdImage();
                // Comparing against TRUE also treats a null result as not registered.
                if (!Boolean.TRUE.equals(task.getResult())) {
                    restoreFormFields();
                }
                if (isJoined) {
                    activity.showActivityEnded();
                }
                return null;
            }
        });
    }

    /**
     * Falls back to "{}" when the "dataStr" argument is absent.
     */
    public final void loadStatusData() {
        String json = getArgumentOr("dataStr", "{}");
        BuyLimitStatuResult p = JsonUtils.fromJson(json, BuyLimitStatuResult.class);
        statusEntity = p.getData();
        enrollId = p.getData().getId();
        isJoined = !"1".equalsIgnoreCase(statusEntity.getAction_status());

        userInfos = UserLoginManager.getInstance(getContext2()).getUserInfosGeter();
        // The prefix is rebuilt from the current member id, so cached name and phone are kept
        // separately for each member.
        userCachePrefix = cacheName + "_" + userInfos.getMemberId();
    }

    /**
     * Only parses the argument; the server query happens in refreshEnrollState.
     */
    public void init() {
        loadStatusData();
    }
}
