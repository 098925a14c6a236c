/*
 * Shows an auto-scrolling carousel of guide advert images in a dialog, with optional open and
 * close buttons, and remembers per member when the user has opened the feature. shouldShow is
 * false for logged-out users and for members whose stored flag is "1". loadAndShow shows a loading
 * indicator, fetches the guide ad list and takes the ads of its first entry. It then builds and
 * shows the dialog even when no ads came back. Concurrent callers share pendingResult, which
 * completes with true on dismissal. The OK button calls MyCommActivity.checkAndOpen, and only a
 * true result dismisses the dialog, stores the flag and posts the close action.
 */
package app.agent.comm.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.agent.MyCommPointView;
import com.brivivio.mo2o.agent.comm.MyCommActivity;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.AdData;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;

import androidx.databinding.DataBindingUtil;

import bolts.TaskCompletionSource;
import bolts.Task;

import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.binding.PointsViewPagerBinding;
import app.core.MainApplication;
import app.dialog.SizedDialog;
import app.prefs.PrefsHelper;
import app.task.LoggingContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.util2.DialogHelper;
import ui.adapter.ListPagerAdapter;
import ui.pager.LoopPagerAdapter;

import java.util.List;

/**
 * 导购对话框
 */
public class GuideDialog extends SizedDialog implements View.OnClickListener {
    /**
     * Serves as the preferences file name passed to PrefsHelper below.
     */
    public static String tag = "GuideDialog";
    public static TaskCompletionSource<Boolean> pendingResult;
    public static PrefsHelper prefs = new PrefsHelper(MainApplication.getInstance(), tag);
    /**
     * Joined with the member id, e.g. member 42 gives the key "isCloseGuideDialog_42", so each
     * account keeps its own flag.
     */
    public static String closeFlagKey = "isCloseGuideDialog";
    public PointsViewPagerBinding binding;
    public GuideAdapter adapter;

    public GuideDialog(Context context) {
        super(context, R.style.Dialog_Sanse);
        applyWindowDefaults();
    }

    public static void notifyPending() {
        if (pendingResult != null) {
            pendingResult.setResult(true);
            pendingResult = null;
        }
    }

    public static boolean shouldShow(Context context) {
        UserInfosGeter userInfosGeter = UserLoginManager.getInstance(context).getUserInfosGeter();

        if (!userInfosGeter.isLogined()) {
            return false;
        }

        // A missing key reads as "0", so the dialog shows until saveCloseFlag stores "1"; the
        // comparison ignores case.
        return !prefs.getStringOrDefault(closeFlagKey + "_" + userInfosGeter.getMemberId(), "0")
                .equalsIgnoreCase("1");
    }

    /**
     * 加载和显示对话框
     * @param context Activity上下文
     * @param needOpen 是否显示开通按钮
     */
    public static Task<Boolean> loadAndShow(final Context context, boolean needOpen) {
        // Reuses the task in progress, so a repeat call before dismissal neither fetches again nor
        // opens a second dialog.
        if (pendingResult != null) {
            return pendingResult.getTask();
        }
        pendingResult = new TaskCompletionSource<>();
        final Task<Boolean> task = pendingResult.getTask();
        DialogHelper.from(context).toggleLoading(true);
        ApiClient.getInstance(context).getAdListGuideLayout().continueWith(new LoggingContinuation<MainADList, Void>() {
            @Override
            public Void onSuccess(MainADList result) {
                DialogHelper.from(context).toggleLoading(false);
                List<AdData> adDataList = null;
                List<ADItem> list;
                // The list is assigned inside the condition; adDataList stays null unless the
                // result succeeded with at least one ADItem, and only the first item's ads are
                // used.
                if (result != null && result.isSucceed() && (list = result.getData()) != null && list.size() > 0) {
                    adDataList = list.get(0).getAd_List();
                }

                GuideDialog dialog = new GuideDialog(context);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        notifyPending();
                    }
                });

                dialog.applyAds(adDataList, needOpen);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        return task;
    }

    public static void saveCloseFlag(Context context) {
        // Stores "1" under the current member's key, which makes shouldShow return false for that
        // member from then on.
        prefs.putString(closeFlagKey + "_" + UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId(), "1");
    }

    @Override
    public void onClick(View v) {
        if (v == binding.txtOkBtn) {
            // The result is handled on the UI thread; a false result or none leaves the dialog
            // open.
            MyCommActivity.checkAndOpen(getHostContext()).continueWith(new TaskHandler<Boolean, Void>() {
                @Override
                public Void handle(TaskSnapshot<Boolean> snapshot) {
                    if (snapshot.hasResult()) {
                        if (snapshot.getResult()) {
                            dismiss();
                            saveCloseFlag(GuideDialog.this.getHostContext());
                            MyCommPointView.postCloseAction();
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            dismiss();
        }
    }

    public final void applyWindowDefaults() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_guide, null, false);
        setContentView(binding.getRoot());

        binding.txtCloseBtn.getPaint().setUnderlineText(true);
        binding.txtCloseBtn.setOnClickListener(this);
        binding.txtOkBtn.setOnClickListener(this);

        adapter = new GuideAdapter();
        binding.viewPager.setAdapter(adapter);
        // Keeps the dot indicator on the real data position as the looping pager moves.
        binding.viewPager.setOnItemChangeListener(new LoopPagerAdapter.OnPageChangedListener() {
            @Override
            public void onRealPageSelected(int position) {
                binding.pointsView.setIndex(position);
            }
        });
        // Auto-scroll starts at construction, before applyAds supplies any items.
        binding.viewPager.startAutoScroll();
    }

    public final void applyAds(List<AdData> list, boolean needOpen) {
        adapter.setItems(list);
        // With zero or one page the indicator is hidden; otherwise it gets the page count and is
        // synced to the pager's current data position.
        if (adapter.getCount() <= 1) {
            binding.pointsView.setVisibility(View.GONE);
        } else {
            binding.pointsView.setVisibility(View.VISIBLE);
            binding.pointsView.setNem(adapter.getCount());
            binding.pointsView.setIndex(binding.viewPager.getDataPosition());
        }
        // needOpen shows or hides both buttons together.
        if (needOpen) {
            binding.txtOkBtn.setVisibility(View.VISIBLE);
            binding.txtCloseBtn.setVisibility(View.VISIBLE);
        } else {
            binding.txtOkBtn.setVisibility(View.GONE);
            binding.txtCloseBtn.setVisibility(View.GONE);
        }

        this.show();
    }

    /**
     * Builds one ImageView per ad item, loading its ad code as the image source.
     */
    public class GuideAdapter extends ListPagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast assumes every item set through applyAds is an AdData.
            AdData entity = (AdData) getItem(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.display(imageView, entity.get_ad_code());
            container.addView(imageView);
            return imageView;
        }
    }
}
