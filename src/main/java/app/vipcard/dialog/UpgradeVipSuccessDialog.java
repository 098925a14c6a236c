/*
 * Shows a card-upgrade dialog with any earned benefits to logged-in staff who hold a master card.
 * The static pendingResult ties the three entry points into one flow. While that flow is pending,
 * every entry point hands back the same task. releasePending completes it with true and clears it
 * once the dialog is dismissed, fails to show, gets null data or the user is ineligible. markShown
 * stores a per-member "1" flag that showOnceIfNeeded later consumes. fetchAndShowDialog loads the
 * benefit log and builds, binds and shows the dialog on the UI thread.
 */
package app.vipcard.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.StaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.vipcard.UserCardBenifitLogEntity;
import com.brivivio.mo2o.core_model.vipcard.UserCardBenifitLogResult;
import com.brivivio.mo2o.vipcard.main.VCHomeActivity;

import androidx.databinding.DataBindingUtil;

import app.account.login.UserLoginManager;
import app.anim.DisplayUtils;
import app.api.ApiClient;
import app.binding.BenefitListBaseBinding;
import app.core.MainApplication;
import app.dialog.SizedDialog;
import app.prefs.PrefsHelper;
import app.task.LoggingContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.util3.PriceFormatter;

import bolts.Task;
import bolts.TaskCompletionSource;

public class UpgradeVipSuccessDialog extends SizedDialog implements View.OnClickListener {
    /**
     * The member id is appended to this key, so each member has a separate flag in the same prefs
     * file.
     */
    public static String openCardKey = "NEW_OPEN_CARD";

    public BenefitListBaseBinding binding;


    /**
     * Shared by all instances and entry points. Null means no flow is in progress, and a new call
     * may start one.
     */
    public static TaskCompletionSource<Boolean> pendingResult;

    public static Task<Boolean> showOnceIfNeeded(final Context context) {
        // A call made while a flow is pending joins it and does not start a second dialog.
        if (pendingResult != null) {
            return pendingResult.getTask();
        }

        pendingResult = new TaskCompletionSource<>();
        final Task<Boolean> resultTask = pendingResult.getTask();

        UserLoginManager userLoginManager = UserLoginManager.getInstance(context);
        UserInfosGeter geter = userLoginManager.getUserInfosGeter();
        // If the user is ineligible, the task completes with true at once. Callers get true
        // whether or not a dialog was shown.
        if (!geter.isLogined() || !geter.isStaff() || !geter.getStaff_card().isMasterCard()) {
            releasePending();
            return resultTask;
        }
        // This prefs name must match the one markShown writes to, or the flag would never be seen.
        PrefsHelper prefsHelper = new PrefsHelper(MainApplication.getInstance(), "UpgradeVipSucDialog");
        String opencard = prefsHelper.getStringOrDefault(openCardKey + geter.getMemberId(), "0");
        if (opencard.equalsIgnoreCase("1")) {
            // The flag goes back to "0" before the fetch, so each markShown allows at most one
            // attempt, even if the fetch or the show fails.
            prefsHelper.putString(openCardKey + geter.getMemberId(), "0");
            // 展示

            fetchAndShowDialog(context);
        } else {
            releasePending();
        }

        return resultTask;
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Centres the dialog, raised 50dp above the middle of the screen.
        setPosition(Gravity.CENTER, 0, -DisplayUtils.dpToPx(context, 50f));
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_upgrade_vip_sucess, null, false);
        this.setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Both buttons go through onClick.
        binding.firstText.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
    }

    public UpgradeVipSuccessDialog(Context context) {
        super(context, R.style.Dialog_Transparent);
        initView(context);
    }

    public static void onDialogDismissed() {
        releasePending();
    }

    public static void retryShowDialog(Context context) {
        // This goes straight to the fetch, with no eligibility check and no new pendingResult. Any
        // flow already pending is released only through fetchAndShowDialog's own paths.
        fetchAndShowDialog(context);
    }

    public static void releasePending() {
        if (pendingResult != null) {
            // trySetResult does nothing if the task is already complete. Clearing the field lets
            // the next entry point start a new flow.
            pendingResult.trySetResult(true);
            pendingResult = null;
        }
    }

    public static void markShown(Context context) {
        UserLoginManager userLoginManager = UserLoginManager.getInstance(context);
        UserInfosGeter geter = userLoginManager.getUserInfosGeter();
        // Uses the same eligibility test and key as showOnceIfNeeded, so only users who could see
        // the dialog get the flag.
        if (!geter.isLogined() || !geter.isStaff() || !geter.getStaff_card().isMasterCard()) {
            return;
        }
        PrefsHelper prefsHelper = new PrefsHelper(MainApplication.getInstance(), "UpgradeVipSucDialog");
        prefsHelper.putString(openCardKey + geter.getMemberId(), "1");
    }

    /**
     * If data is null or the request fails the dialog is not shown and releasePending is called,
     * so later calls can start a new flow.
     */
    public static void fetchAndShowDialog(final Context context) {
        UserLoginManager userLoginManager = UserLoginManager.getInstance(context);
        UserInfosGeter geter = userLoginManager.getUserInfosGeter();
        ApiClient apiClient = ApiClient.getInstance(context);
        // The continuation runs on the UI thread because it creates and shows a dialog.
        apiClient.getUserBindCardBenefitLog(geter.getMemberId(), geter.getStaff_card().getCat_id()).continueWith(new LoggingContinuation<UserCardBenifitLogResult, Void>() {
            @Override
            public Void onSuccess(UserCardBenifitLogResult data) {
                if (data != null) {
                    // If building, binding or showing throws, the pending flow is released so it
                    // does not hang.
                    try {
                        UpgradeVipSuccessDialog dialog = new UpgradeVipSuccessDialog(context);
                        dialog.bindResult(data);
                        // The dialog's dismissal is what normally completes the pending task.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                UpgradeVipSuccessDialog.onDialogDismissed();
                            }
                        });
                        dialog.show();
                    } catch (Exception ex) {
                        UpgradeVipSuccessDialog.onDialogDismissed();
                    }
                } else {
                    releasePending();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Same flow as showOnceIfNeeded, but with no prefs flag, so an eligible user gets the dialog
     * on every call that is not joining a pending flow.
     */
    public static Task<Boolean> showIfMasterCard(final Context context) {
        if (pendingResult != null) {
            return pendingResult.getTask();
        }

        pendingResult = new TaskCompletionSource<>();
        final Task<Boolean> resultTask = pendingResult.getTask();

        UserLoginManager userLoginManager = UserLoginManager.getInstance(context);
        UserInfosGeter geter = userLoginManager.getUserInfosGeter();
        if (!geter.isLogined() || !geter.isStaff() || !geter.getStaff_card().isMasterCard()) {
            releasePending();
            return resultTask;
        }

        fetchAndShowDialog(context);

        return resultTask;
    }

    /**
     * Reloads user info first and then fetches, without the eligibility check the other entry
     * points make.
     */
    public static Task<Boolean> checkAndShowDialog(final Context context) {
        if (pendingResult != null) {
            return pendingResult.getTask();
        }

        pendingResult = new TaskCompletionSource<>();
        final Task<Boolean> resultTask = pendingResult.getTask();

        UserLoginManager loginManager = UserLoginManager.getInstance(context);
        loginManager.reloadUserInfo().continueWith(new TaskHandler<UserLoginManager.LoginOutcome, Object>() {
            @Override
            public Void handle(TaskSnapshot<UserLoginManager.LoginOutcome> r) {
                try {
                    // Any reload outcome not reported as cancelled leads to a fetch. An exception
                    // thrown while starting it releases the flow instead.
                    if (!r.isCancelled()) {
                        retryShowDialog(context);
                    } else {
                        releasePending();
                    }
                } catch (Exception ex) {
                    releasePending();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

        return resultTask;

    }

    @Override
    public void onClick(View v) {

        // Opens the VC home screen unless it is already the current activity, then closes the
        // dialog either way.
        Activity activity = MainApplication.getActivityManager().getCurrentActivity();
        if (!(activity instanceof VCHomeActivity)) {
            VCHomeActivity.start(getContext());
        }

        this.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After dismissal, a VC home screen in front is refreshed so it shows the upgraded card.
        Activity activity = MainApplication.getActivityManager().getCurrentActivity();
        if (activity instanceof VCHomeActivity) {
            ((VCHomeActivity) activity).onRefresh();
        }
    }

    /**
     * Fills the dialog and returns this for chaining. The title defaults to the level name and is
     * replaced by the staff card's top category name when there is one. By default only firstText
     * shows.
     */
    public UpgradeVipSuccessDialog bindResult(UserCardBenifitLogResult result) {

        UserInfosGeter geter = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        binding.titleText.setText(geter.getLeverName());
        if (geter.isStaff()) {
            StaffCardEntity staffCardEntity = geter.getStaff_card();
            if (staffCardEntity != null) {
                binding.titleText.setText(staffCardEntity.getTop_cat_name());
                binding.drawableText.setVisibility(staffCardEntity.isMasterCard() ? View.VISIBLE : View.GONE);
            }
        }
        binding.firstText.setVisibility(View.VISIBLE);
        binding.secondText.setVisibility(View.GONE);
        binding.secondLayout.setVisibility(View.GONE);
        if (result.isSucceed()) {
            UserCardBenifitLogEntity entity = result.getData();
            // With benefits, secondText and secondLayout replace firstText. Each benefit row
            // appears only when its number is above zero, so a point count of 0 hides thirdLayout
            // while the other rows may still show.
            if (entity.hasBenifit()) {
                binding.firstText.setVisibility(View.GONE);
                binding.secondText.setVisibility(View.VISIBLE);
                binding.secondLayout.setVisibility(View.VISIBLE);
                if (entity.getBonusCountNum() > 0) {
                    binding.firstLayout.setVisibility(View.VISIBLE);
                    binding.firstPriceText.setText(entity.getBonusCount());
                } else {
                    binding.firstLayout.setVisibility(View.GONE);
                }
                if (entity.getPointNum() > 0) {
                    binding.thirdLayout.setVisibility(View.VISIBLE);
                    binding.secondPriceText.setText(entity.getPoint());
                } else {
                    binding.thirdLayout.setVisibility(View.GONE);
                }

                if (entity.getRedPacketAmountNum() > 0) {
                    binding.fourthLayout.setVisibility(View.VISIBLE);
                    binding.thirdPriceText.setText(PriceFormatter.trimZeros(entity.getRedPacketAmount()));
                } else {
                    binding.fourthLayout.setVisibility(View.GONE);
                }
            }
        }
        return this;
    }
}
