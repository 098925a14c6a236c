/*
 * Shows a bottom-anchored share sheet as wide as the screen, with WeChat, Moments and SMS targets,
 * and reports the user's choice through a bolts Task. shareContent builds a new ShareInfo, creates
 * a fresh TaskCompletionSource and shows the dialog if it is not already showing. A later click on
 * a target hands that ShareInfo to ShareManager, completes the task with true and dismisses.
 * Calling shareContent again before a click cancels the earlier task, so at most one caller is
 * waiting at a time.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ShareInfo;

import app.anim.DisplayUtils;
import app.dialog.SizedDialog;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;

import bolts.Task;
import bolts.TaskCompletionSource;


public class ShareDialog3 extends SizedDialog implements View.OnClickListener {
    /**
     * Completes the task returned by shareContent. It is cleared after being resolved so that a
     * later click cannot resolve it twice; closing the dialog without picking a target leaves it
     * pending.
     */
    public TaskCompletionSource<Boolean> pendingResult;
    public View wechatView;
    public View momentsView;
    public View smsView;
    public ShareInfo shareInfo;
    public ShareManager shareHelper;

    public ShareDialog3(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    public ShareDialog3(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        setSize(DisplayUtils.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setContentView(R.layout.dialog_show_share_code);
        shareHelper = new ShareManager(context);
        wechatView = findViewById(R.id.share_wecat);
        momentsView = findViewById(R.id.share_wecat_fri);
        smsView = findViewById(R.id.share_sms);

        wechatView.setOnClickListener(this);
        momentsView.setOnClickListener(this);
        smsView.setOnClickListener(this);

        // The SMS entry is wired like the others but hidden, so only the two WeChat targets can be
        // tapped.
        smsView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before shareContent has supplied content do nothing and leave the
        // dialog open.
        if (shareInfo == null) {
            return;
        }
        String channel = "";
        int id = v.getId();
        if (id == R.id.share_wecat) {
            channel = Wechat.NAME;
        } else if (id == R.id.share_wecat_fri) {
            channel = WechatMoments.NAME;
        } else if (id == R.id.share_sms) {
            channel = ShortMessage.NAME;
        }
        // A click on any view other than the three targets leaves channel empty, so nothing is
        // shared and the dialog stays up.
        if (!TextUtils.isEmpty(channel)) {
            // The share manager reports no outcome, so handing the share over counts as done.
            shareHelper.share(channel, shareInfo);
            if (pendingResult != null) {
                pendingResult.setResult(true);
                pendingResult = null;
            }
            dismiss();
        }
    }

    @Deprecated
    @Override
    public void show() {
        super.show();
    }

    /**
     * Each call replaces the content. For example, two calls without a click in between leave the
     * first task cancelled, and only the second can complete with true.
     */
    public Task<Boolean> shareContent(String title, String content, String url, String imageUrl) {
        if (pendingResult != null) {
            pendingResult.setCancelled();
        }
        pendingResult = new TaskCompletionSource<>();
        shareInfo = new ShareInfo();
        shareInfo.setImageUrl(imageUrl);
        shareInfo.setText(content);
        shareInfo.setUrl(url);
        shareInfo.setTitle(title);
        // Uses super.show because this class's own show is deprecated; skipping it when already
        // visible lets new content be swapped onto an open sheet.
        if (!isShowing()) {
            super.show();
        }
        return pendingResult.getTask();
    }
}
