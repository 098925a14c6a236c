/*
 * Shows the logged-in user's staff card: a header view chosen from the card's type and whether it
 * is a master card, above a web view that renders the card description HTML. setUserInfos reads
 * the cached user info from LoginManager and swaps in the matching header. It runs at creation and
 * again after pull-to-refresh updates the user info. For attached cards a title item lets the user
 * request cancellation, which asks for confirmation in a dialog before posting the request with
 * the member id.
 */
package com.brivivio.mo2o.vipcard.cardinfos.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.GsonUtil;

import bolts.Continuation;
import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import com.brivivio.mo2o.core_base.helper.JSTask;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.StaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.brivivio.mo2o.vipcard.cardinfos.ui.widget.CardAttachHeader;
import com.brivivio.mo2o.vipcard.cardinfos.ui.widget.CardHeader;
import com.brivivio.mo2o.vipcard.cardinfos.ui.widget.ScInfoAttachedHeader;
import com.brivivio.mo2o.vipcard.cardinfos.ui.widget.StaffCardHeader;
import com.brivivio.mo2o.vipcard.staff.other.dialog.StaffCardSucDialog;
import com.tencent.smtt.sdk.WebViewClient;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

public class CardInfoActivity extends Mo2oActivity {

    /**
     * Title bar item for requesting cancellation; it is made visible only for non-master cards.
     */
    View btCancel;
    NormalHeaderView normalHeaderView;
    WebView webView;
    private ViewGroup boxCev;
    /**
     * Current header in boxCev, one of four header classes; it is null until the first
     * setUserInfos call.
     */
    private View staffCardHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_card);
        // initView must run first, since setUserInfos uses boxCev, btCancel and the web view that
        // initView creates.
        initView();
        setUserInfos();

    }


    private void initView() {
        btCancel = addTilteItem();
        normalHeaderView = (NormalHeaderView) findViewById(R.id.header);
        webView = createWebView();
        boxCev = (ViewGroup) findViewById(R.id.box_cev);
        boxCev.addView(webView);
        normalHeaderView.setOnRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(final BaseHeaderView baseHeaderView) {
                // The refresh animation is stopped and the card redrawn once the update task
                // finishes, whether it succeeded or failed, because continueWith runs on any
                // outcome.
                LoginManager.getInstance(CardInfoActivity.this).updataUserInfos().continueWith(new Continuation<Object, Object>() {
                    @Override
                    public Object then(Task<Object> task) throws Exception {
                        baseHeaderView.stopRefresh();
                        setUserInfos();
                        return null;
                    }
                });
            }
        });
    }

    public View addTilteItem() {
        if (titlebar == null) {
            return null;
        }
        return titlebar.addTextItemView("申请取消", 0);
    }

    @Override
    public void onMenuItemClick(View item, int what) {

        // Item 0 opens a confirmation dialog; only its confirm button posts the cancel request for
        // the current member id.
        if (what == 0) {
            StaffCardSucDialog staffCardSucDialog = new StaffCardSucDialog(this);
            staffCardSucDialog.setIconRemind(R.drawable.icon_staff_remind);
            staffCardSucDialog.setDesc("确定取消附属卡权限吗？\n取消后，您将无法享受主卡特权");
            staffCardSucDialog.setCancelVisible(true);
            staffCardSucDialog.show();
            staffCardSucDialog.setOnConfirmListener(new StaffCardSucDialog.OnConfirmListener() {
                @Override
                public void confirmClick(View v) {
                    Mo2oRequestUtil.getInstance(v.getContext()).postUserCatChildApplyCancel(LoginManager.getInstance(CardInfoActivity.this).getUserInfosGeter().getMemberId()).continueWith(new HttpStrContinuation<Object>() {
                        @Override
                        public Object httpThen(String data) throws Exception {
                            // An empty response shows nothing; otherwise the JSON is parsed as
                            // SimpleData, and either the success message or the server's msg is
                            // shown on the UI thread.
                            if (!TextUtils.isEmpty(data)) {
                                SimpleData simpleData = GsonUtil.getObject(data, SimpleData.class);
                                if (simpleData.isSucceed()) showToastMsgComeBack("取消成功");
                                else showToastMsg(simpleData.getMsg());
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }
            });
        }
        // Runs for every item, including item 0, after any dialog has been set up.
        super.onMenuItemClick(item, what);
    }

    private void setUserInfos() {
        UserInfosGeter userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
        // Users who are not staff get no header and no description loaded.
        if (userInfosGeter.isStaff()) {
            StaffCardEntity staffcardEntity = userInfosGeter.getStaff_card();
            // Cat type "0" uses the staff card headers and any other value uses the general card
            // headers; within each, master and attached cards get different headers.
            if ("0".equals(staffcardEntity.getCat_type())) {
                if (staffcardEntity.isMasterCard()) {
                    // A header is replaced only when its class differs, so a refresh with the same
                    // card kind keeps the existing header and only calls setData again.
                    if (staffCardHeader == null || (staffCardHeader != null && !(staffCardHeader instanceof StaffCardHeader))) {
                        boxCev.removeView(staffCardHeader);
                        StaffCardHeader cardHeader = new StaffCardHeader(this);
                        staffCardHeader = cardHeader;
                        boxCev.addView(staffCardHeader, 0);
                        // Master cards hide the cancel item, while the attached headers show it.
                        btCancel.setVisibility(View.GONE);
                    }
                    ((StaffCardHeader) staffCardHeader).setData(userInfosGeter);
                } else {
                    if (staffCardHeader == null || (staffCardHeader != null && !(staffCardHeader instanceof ScInfoAttachedHeader))) {
                        boxCev.removeView(staffCardHeader);
                        ScInfoAttachedHeader cardHeader = new ScInfoAttachedHeader(this);
                        staffCardHeader = cardHeader;
                        boxCev.addView(staffCardHeader, 0);
                        btCancel.setVisibility(View.VISIBLE);
                    }
                    ((ScInfoAttachedHeader) staffCardHeader).setData(userInfosGeter);
                }
            } else {
                if (staffcardEntity.isMasterCard()) {
                    if (staffCardHeader == null || (staffCardHeader != null && !(staffCardHeader instanceof CardHeader))) {
                        boxCev.removeView(staffCardHeader);
                        CardHeader cardHeader = new CardHeader(this);
                        staffCardHeader = cardHeader;
                        boxCev.addView(staffCardHeader, 0);
                        btCancel.setVisibility(View.GONE);
                    }
                    ((CardHeader) staffCardHeader).setData(userInfosGeter);
                } else {
                    if (staffCardHeader == null || (staffCardHeader != null && !(staffCardHeader instanceof CardAttachHeader))) {
                        boxCev.removeView(staffCardHeader);
                        CardAttachHeader cardHeader = new CardAttachHeader(this);
                        staffCardHeader = cardHeader;
                        boxCev.addView(cardHeader, 0);
                        btCancel.setVisibility(View.VISIBLE);
                    }
                    ((CardAttachHeader) staffCardHeader).setData(userInfosGeter);
                }
            }
            // The description HTML is loaded with Mo2oHttpIni.DOMAIN_NAME as the base URL, so
            // relative links and images in it resolve against that domain.
            webView.loadDataWithBaseURL(Mo2oHttpIni.DOMAIN_NAME, staffcardEntity.getCat_desc(), "text/html", "UTF-8", null);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private com.brivivio.mo2o.common.webview.WebView createWebView() {
        com.brivivio.mo2o.common.webview.WebView webView = new com.brivivio.mo2o.common.webview.WebView(this);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Page scripts reach JSTask under the name app.
        webView.addJavascriptInterface(new JSTask(this), "app");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Returning true stops the web view from following any link, so the description
                // page stays shown.
                return true;
            }
        });

        return webView;
    }


}
