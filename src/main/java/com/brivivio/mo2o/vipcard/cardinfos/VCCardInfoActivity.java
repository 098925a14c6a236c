/*
 * Shows the signed-in staff member's card, with one layout for a master card and another for an
 * attached card, plus an HTML description in a WebView. onResume takes the user info from
 * UserLoginManager and binds it through bindCardInfo. Pull-to-refresh reloads the user info and
 * then binds again on the UI thread. A title-bar text button created in initListeners is
 * registered with an empty id for attached cards, and onTitleBarClick treats an empty id as a
 * request to confirm and post a cancellation. onResume, onPause and onDestroy each forward a
 * lifecycle call to the WebView.
 */
package com.brivivio.mo2o.vipcard.cardinfos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.ParentStaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.StaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.vipcard.carddetail.ui.VCUsedDetailActivity;
import com.brivivio.mo2o.vipcard.main.VCHomeActivity;

import bolts.Task;

import app.dialog.MsgDialog;
import app.task.StringContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.webbridge.WebBridgeBase;
import app.webview.BlockingWebViewClient;
import app.api.ApiClient;
import app.api.url.ApiRootUrl;
import app.account.login.UserLoginManager;
import app.binding.StoreDetailBaseBinding;
import app.core.FuncRouter;
import app.util3.DateUtils;
import app.util3.PriceFormatter;
import app.core.ui.common.json.JsonUtils;
import app.core.ui.common.widget.titlebar.TitleBarButtons;
import h.f.a.vipcard.BindCardActivity;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import androidx.databinding.DataBindingUtil;

/**
 * 我的会员卡-卡详情（包括主卡&附属卡）
 */
public class VCCardInfoActivity extends BindCardActivity implements
        View.OnClickListener {


    /**
     * Starts the class that FuncRouter.resolveRedirect returns for this activity, not this class
     * directly.
     */
    public static void launch(final Context context) {
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(VCCardInfoActivity.class)));
    }

    /**
     * Created once in initListeners and handed to the title bar on every bindCardInfo call: by
     * wrapWithTitleBar for a master card, or by bindTitleBarClick with an empty id otherwise.
     */
    public View cancelView;
    /**
     * Captured in onResume. bindCardInfo reads this field, including when the refresh callback
     * calls it, rather than asking UserLoginManager again.
     */
    public UserInfosGeter userInfos;
    public StoreDetailBaseBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_staff_card);
        // Needs binding to be set first, since the listeners and the WebView setup all go through
        // it.
        initListeners();
    }

    public final void initListeners() {
        cancelView = TitleBarButtons.createTextButton("\u7533\u8bf7\u53d6\u6d88", getTitleBar().getTitleBtBar());
        initWebView();
        binding.header.setOnRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(final BaseHeaderView refreshLayout) {
                // The reload outcome is not inspected: the header stops refreshing and the card is
                // rebound whether or not the reload succeeded. UI_THREAD_EXECUTOR keeps these view
                // updates on the main thread.
                UserLoginManager.getInstance(VCCardInfoActivity.this).reloadUserInfo().continueWith(new TaskHandler<UserLoginManager.LoginOutcome, Object>() {
                    @Override
                    public Object handle(final TaskSnapshot<UserLoginManager.LoginOutcome> taskSnapshot) {
                        refreshLayout.stopRefresh();
                        bindCardInfo();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        });
        binding.ivBanner.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        binding.webView.setBackgroundColor(getResources().getColor(R.color.grayef));
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // Exposes a WebBridgeBase object to the page's JavaScript under the name app.
        binding.webView.addScriptInterface(new WebBridgeBase(this), "app");
        binding.webView.setWebViewClient(new BlockingWebViewClient());
    }

    @Override
    public void onTitleBarClick(final View v, String id) {
        // An empty id is the one bindCardInfo gives the cancel button for attached cards; any
        // other id falls through to the base class.
        if (TextUtils.isEmpty(id)) {
            MsgDialog dialog = new MsgDialog(this, R.style.Dialog_Sanse_Vip);
            dialog.setMessageText("\u786e\u5b9a\u53d6\u6d88\u9644\u5c5e\u5361\u6743\u9650\u5417\uff1f\n\u53d6\u6d88\u540e\uff0c\u60a8\u5c06\u65e0\u6cd5\u4eab\u53d7\u4e3b\u5361\u7279\u6743");
            dialog.useDefaultButtons();
            dialog.setButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the cancellation is posted for the
                    // member id read from UserLoginManager at click time.
                    ApiClient.getInstance(VCCardInfoActivity.this).postUserCatChildApplyCancel(UserLoginManager.getInstance(VCCardInfoActivity.this).getUserInfosGeter().getMemberId())
                            .continueWith(new StringContinuation<Object>() {
                                @Override
                                public Object onSuccess(final String input) {
                                    // An empty response is ignored with no message. Otherwise the
                                    // parsed result decides between closing the home screen with a
                                    // long toast and showing the server's message.
                                    if (!TextUtils.isEmpty(input)) {
                                        SimpleData result = JsonUtils.fromJson(input, SimpleData.class);
                                        if (result.isSucceed()) {
                                            // VCHomeActivity.instance is a static field that can
                                            // be null, so it is checked before finish is called.
                                            if (VCHomeActivity.instance != null) {
                                                VCHomeActivity.instance.finish();
                                            }
                                            showLongToast("\u53d6\u6d88\u6210\u529f");
                                        } else {
                                            showToast(result.getMsg());
                                        }
                                    }
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                }
            });
            dialog.show();
        } else {
            super.onTitleBarClick(v, id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
        // Re-read on every resume and before the staff check, because bindCardInfo and the refresh
        // callback both rely on this field.
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
        // Non-staff users get a toast dialog, and the card views stay unbound.
        if (userInfos.isStaff()) {
            bindCardInfo();
        } else {
            createToastDialog("\u6682\u65e0\u6743\u9650\u6d4f\u89c8\u6b64\u9875\u9762\uff01");
        }
    }

    /**
     * Depends on userInfos having been set by onResume. Returns without touching any view for a
     * non-staff user or a null staff card.
     */
    public final void bindCardInfo() {
        if (!userInfos.isStaff()) {
            return;
        }
        StaffCardEntity staffCard = userInfos.getStaff_card();
        if (staffCard == null) return;
        binding.tvFourthLabel.setText(staffCard.getMessage());
        // Using the API root as the base URL lets relative links and images in the description's
        // HTML resolve against it.
        binding.webView.loadDataWithBaseURL(ApiRootUrl.getApiRoot(),
                staffCard.getCat_desc(), "text/html", "UTF-8", null);
        // Only the exact string "0" shows the first row; any other value, null included, hides it.
        if ("0".equals(staffCard.getCat_type())) {
            binding.llFirst.setVisibility(View.VISIBLE);
        } else {
            binding.llFirst.setVisibility(View.GONE);
        }
        // Master card: the banner and the fourth row are shown, filled with the user's own name,
        // portrait, remaining credit and expiry date.
        if (staffCard.isMasterCard()) {
            wrapWithTitleBar(cancelView);
            binding.ivBanner.setVisibility(View.VISIBLE);
            binding.llSecond.setVisibility(View.GONE);
            binding.llThird.setVisibility(View.GONE);
            binding.llFourth.setVisibility(View.VISIBLE);
            binding.tvFirstLabel.setVisibility(View.GONE);
            binding.tvPriceW6.setText(PriceFormatter.trimZeros(staffCard.getSurplus_credit()));
            binding.tvThirdLabel.setText(userInfos.getUserName());
            ImageLoader.display(binding.civBrand, userInfos.getPortrait_path(), R.drawable.ic_new_head);
            binding.tvTitleStr.setText(DateUtils.formatParsedDate(staffCard.getCard_expire_time(), DateUtils.dotDateFormat));
        } else {
            // Attached card: the cancel button is bound with an empty id so that onTitleBarClick
            // opens the cancel dialog. The holder's own name, portrait and expiry date go into the
            // second row's views.
            bindTitleBarClick(cancelView, "");
            binding.ivBanner.setVisibility(View.GONE);
            binding.llSecond.setVisibility(View.VISIBLE);
            binding.llThird.setVisibility(View.VISIBLE);
            binding.llFourth.setVisibility(View.GONE);
            binding.tvFirstLabel.setVisibility(View.VISIBLE);
            binding.tvFirstLabel.setText(staffCard.getCat_credic_tips());
            binding.tvSecondLabel.setText(userInfos.getUserName());
            ImageLoader.display(binding.civAvatar, userInfos.getPortrait_path(), R.drawable.ic_new_head);
            binding.tvDesc.setText(DateUtils.formatParsedDate(staffCard.getCard_expire_time(), DateUtils.dotDateFormat));
            // 获取主卡持有者信息
            ParentStaffCardEntity parentCard = staffCard.getParent_staff_card();
            // With no parent card, the third row's name and brand image keep whatever they showed
            // before.
            if (parentCard == null) return;
            binding.tvThirdLabel.setText(parentCard.getReal_name());
            ImageLoader.display(binding.civBrand, parentCard.getPortrait_path(), R.drawable.ic_new_head);
            binding.tvTitleStr.setText(DateUtils.formatParsedDate(staffCard.getCard_expire_time(), DateUtils.dotDateFormat));
        }
    }

    @Override
    public void onPause() {
        // The WebView is paused before the base class pauses, the reverse of onResume, where it
        // resumes after.
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.resetPage(true);
    }

    @Override
    public void onClick(final View v) {
        // Only the banner registers this listener, so the view is not checked. The banner is
        // visible only for master cards.
        VCUsedDetailActivity.start(this);
    }

}
