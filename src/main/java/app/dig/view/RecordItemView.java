/*
 * Shows one dig record row and the actions it offers. setData binds a record, fills the fixed
 * labels and registers propertyListener on it. updateState then maps the record's status, winner
 * and order fields to one of four layouts: setWinning, setOverdue, showPendingState or
 * showProgress. Because the listener reruns updateState on any property change, the row follows
 * the record until a later setData swaps it. Clicks on four views open the share-order screen, a
 * share dialog, the prize-cash screen or the order detail for the bound record.
 */
package app.dig.view;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dig.HomeShareInfosEntity;
import com.brivivio.mo2o.core_model.dig.HomeShareInfosResult;
import com.brivivio.mo2o.core_model.dig.RecordItemEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.dig.activity.DigCashAPrizeActivity;
import com.brivivio.mo2o.dig.activity.DigToShareActivity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import bolts.Task;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.api.url.ShareUrls;
import app.binding.ProgressActionBinding;
import app.dialog2.ShareDialog3;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;
import app.util3.DateUtils;
import app.webbridge.ObservableModel;

public class RecordItemView extends LinearLayout
        implements View.OnClickListener {

    public RecordItemView(Context context) {
        this(context, null);
    }

    public RecordItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Read once when the view is built, and used to tell whether the current member won.
     */
    public UserInfosGeter userInfo;

    public final void initViews() {
        userInfo = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.dig_record_item, this, true);
        // All four clickable views route to onClick, which tells them apart by identity.
        binding.actionButton.setOnClickListener(this);
        binding.statusText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }

    public ProgressActionBinding binding;
    public RecordItemEntity record;

    public void setData(RecordItemEntity record) {
        // Detaching from the old record stops it from redrawing this row after the row is rebound
        // to another.
        if (this.record != null)
            this.record.removeOnPropertyChangedCallback(propertyListener);
        this.record = record;
        if (this.record != null) {
            // The background is reset here because only setWinning and setOverdue set their own,
            // so rows showing the pending or progress layout keep this one.
            binding.getRoot().setBackgroundResource(R.color.dig_record_normal_bg);
            binding.label3.setText(this.record.getGoodsName());
            ImageLoader.display(binding.iconImage, this.record.getGoodsSmallImage());
            binding.label1.setText(getResources().getString(R.string.dig_frequency) + this.record.getUserAttendNumber());
            binding.label6.setText(getResources().getString(R.string.dig_lottery_time) + DateUtils.formatParsedDate(this.record.getCompetitionDate(), DateUtils.shortDateTimeFormat));
            this.record.addOnPropertyChangedCallback(propertyListener);
        }
        // Also called when record is null; updateState then returns without touching the views.
        updateState();
    }

    public final void updateState() {
        if (record == null) return;
        String stateCode = record.getOnedollorStatus();
        // Status "4" with this member as winner: a goods order id other than empty or "0" gives
        // setWinning(true). Otherwise, expire state "1" gives setWinning(false), and any other
        // value gives setOverdue(false). Status "4" with another winner shows the pending layout.
        if ("4".equalsIgnoreCase(stateCode)) {
            if (record.getWinerUserId().equals(userInfo.getMemberId())) {
                if (!TextUtils.isEmpty(record.getGoodsOrderId()) && !"0".equals(record.getGoodsOrderId())) {
                    setWinning(true);
                } else {
                    if ("1".equals(record.getExpireState())) {
                        setWinning(false);
                    } else {
                        setOverdue(false);
                    }
                }
            } else {
                showPendingState();
            }
        } else if ("2".equalsIgnoreCase(stateCode)) {
            showProgress();
        } else if ("5".equalsIgnoreCase(stateCode)) {
            // Status "5" shows the overdue layout with the close text; any status other than "2",
            // "4" and "5" leaves the views as they were.
            setOverdue(true);
        }
    }

    /**
     * Winner layout: with receivable true, the bottom block shows, and the action button appears
     * only when sharing the order is allowed ("1"). With false, the top block shows instead.
     */
    private void setWinning(boolean receivable) {
        binding.label3.setTextColor(resolveColor(R.color.dig_avatar_stroke_color));
        binding.label1.setTextColor(resolveColor(R.color.dig_times_color));
        binding.label6.setTextColor(resolveColor(R.color.dig_times_color));
        binding.label4.setVisibility(View.GONE);
        binding.label2.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.label6.setVisibility(View.VISIBLE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.getRoot().setBackgroundResource(R.color.dig_record_winning_bg);
        if (receivable) {
            binding.topLayout.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility("1".equals(record.getIsAllowShareOrder()) ? View.VISIBLE : View.GONE);
        } else {
            binding.topLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the labels to the overdue colours and, of the status blocks, shows only label4,
     * reading dig_close when isClose is true (status "5") and dig_overdue otherwise.
     */
    private void setOverdue(boolean isClose) {
        binding.label3.setTextColor(resolveColor(R.color.dig_name_record_overdue));
        binding.label1.setTextColor(resolveColor(R.color.dig_times_record_overdue));
        binding.label6.setTextColor(resolveColor(R.color.dig_times_record_overdue));
        binding.footerLayout.setVisibility(View.GONE);
        binding.label2.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.label6.setVisibility(View.GONE);
        binding.label4.setVisibility(View.VISIBLE);
        binding.getRoot().setBackgroundResource(R.color.dig_record_overdue_bg);
        if (isClose) {
            binding.label4.setText(getResources().getString(R.string.dig_close));
        } else {
            binding.label4.setText(getResources().getString(R.string.dig_overdue));
        }
    }

    /**
     * Shows label2 and label6 and hides the winner, overdue and progress blocks.
     */
    public final void showPendingState() {
        binding.label3.setTextColor(resolveColor(R.color.dig_avatar_stroke_color));
        binding.label1.setTextColor(resolveColor(R.color.dig_times_color));
        binding.label6.setTextColor(resolveColor(R.color.dig_times_color));
        binding.footerLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.label4.setVisibility(View.GONE);
        binding.label6.setVisibility(View.VISIBLE);
        binding.label2.setVisibility(View.VISIBLE);
    }

    public final void showProgress() {
        binding.label3.setTextColor(resolveColor(R.color.dig_avatar_stroke_color));
        binding.label1.setTextColor(resolveColor(R.color.dig_times_color));
        binding.label6.setTextColor(resolveColor(R.color.dig_times_color));
        binding.footerLayout.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.label4.setVisibility(View.GONE);
        binding.label6.setVisibility(View.GONE);
        binding.label2.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        // Target and total counts come as strings. For a target of "100" and a total of "37", the
        // bar spans 0 to 100 and sits at 37, while label5 shows the record's own percent value
        // followed by "%".
        binding.progressBar.setRange(0.0F, Integer.valueOf(this.record.getTargetAttendNumber()));
        binding.progressBar.setCurrentValues(Integer.valueOf(this.record.getTotalAttendNumber()));
        binding.label5.setText(record.getProgressPersent() + "%");
    }

    /**
     * Reruns updateState whenever the bound record reports a property change, so a status change
     * updates the row without another setData.
     */
    public ObservableModel.PropertyChangedCallback propertyListener = new ObservableModel.PropertyChangedCallback() {
        @Override
        public void onChangedOnMain(Observable observable, int propertyId) {
            updateState();
        }
    };

    public final int resolveColor(int resourceId) {
        return ContextCompat.getColor(getContext(), resourceId);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.actionButton) {
            DigToShareActivity.start(getContext(), record);
        } else if (v == binding.statusText) {
            shareToFriends();
        } else if (v == binding.subtitleText) {
            DigCashAPrizeActivity.start(getContext(), record);
        } else if (v == binding.titleText) {
            UserOrderInfoActivity.start(getContext(), record.getGoodsOrderId(), false, null);
        }
    }

    /**
     * Fetches the share text for this dig id, puts the goods name into the title's {name}
     * placeholder and opens ShareDialog3 with a link built from the same id. An empty or
     * unsuccessful response shows nothing.
     */
    public final void shareToFriends() {
        // Final so the callback can use the same id for the share link.
        final String digId = record.getOnedollarId();
        ApiClient api = ApiClient.getInstance(getContext());
        // The callback runs on the UI thread executor, where the dialog is created.
        api.getOneDollarWinShareInfos(digId).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String rStr) {
                if (!TextUtils.isEmpty(rStr)) {
                    HomeShareInfosResult shareResult = JsonUtils.fromJson2(rStr, HomeShareInfosResult.class);
                    if (shareResult.isSucceed()) {
                        HomeShareInfosEntity shareInfo = shareResult.getData();
                        String shuareUrl = ShareUrls.digSharePageUrl(digId);
                        String shareTitle = shareInfo.getShareTitle().replace("{name}", record.getGoodsName());
                        new ShareDialog3(getContext()).shareContent(shareTitle, shareInfo.getShareContent(),
                                shuareUrl, shareInfo.getShareIcon());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
