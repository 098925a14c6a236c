/*
 * Binds a card by confirming the WeChat account used at activation. A click starts WeChat login,
 * and the received login info is checked against the union id and open id recorded on the loaded
 * card entity; on a match it is kept and passed to the view, otherwise an alert dialog explains
 * the mismatch. onBindCard then transfers user info only after that check has kept the info.
 * onStart runs WeChat authorization through AccountMergeHandler, whose merge and bind results show
 * a confirmation dialog when they succeed.
 */
package h.f.a.vipcard.bind;

import android.content.Context;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.otherlogin.OtderLoginInfos;
import com.brivivio.mo2o.core_model.vipcard.BindUserCardEntity;

import app.account.login.AccountMergeHandler;
import app.mobile.main.core.account.wechat.WxLoginHelper;
import app.core.page.TitleBarActivity;

public class WxBindPresenter extends BindUserCardBase<WxBindPresenter.WxAuthView> implements AccountMergeHandler.MergeCallback, View.OnClickListener {
    /**
     * Created once in the constructor and started again on each click of the WeChat view.
     */
    public WxLoginListener loginListener;

    public interface WxAuthView extends BindCardView {
        void onInfosReady(OtderLoginInfos infos);
    }

    /**
     * Set only after a matching account, and required by onBindCard.
     */
    public OtderLoginInfos wxLoginInfos;

    public WxBindPresenter(TitleBarActivity activity, View wxView, WxAuthView view) {
        super(activity, view);
        this.loginListener = new  WxLoginListener(activity);
        wxView.setOnClickListener(this);
    }

    public final void verifyWxAccount(OtderLoginInfos otderLoginInfos) {
        // A match on either the union id or the open id is enough; bindEntity must already be
        // loaded.
        if (otderLoginInfos.getUnionid().equals(bindEntity.getHadUseUnionId())
                || otderLoginInfos.getOpenId().equals(bindEntity.getHadUseUserOpenId())) {
            this.wxLoginInfos = otderLoginInfos;
            view.onInfosReady(otderLoginInfos);
        } else {
            activity.createAlertDialog(R.drawable.icon_remind_vip, "授权失败",
                    "您正在使用未激活微信号授权\n请确认您已登录激活时使用的同一微信，再重试授权");
        }
    }

    @Override
    public void onClick(View v) {
        loginListener.start();
    }

    @Override
    public void onStart() {
        new AccountMergeHandler(activity).startWechatAuth(this);
    }

    @Override
    public void onMergeResult(int result) {
        if (result == AccountMergeHandler.RESULT_OK) {
            activity.createSimpleDialog(R.drawable.icon_remind_ok, "", activity.getString(R.string.re_login));
        }
    }

    @Override
    public void onBindResult(int result) {
        if (result == AccountMergeHandler.RESULT_OK) {
            activity.createSimpleDialog(R.drawable.icon_remind_ok, "", activity.getString(R.string.bindWxSec));
        }
    }

    @Override
    public void onBindCard(BindUserCardEntity entity) {
        if (wxLoginInfos == null) {
            activity.showToast("请先前往微信授权");
        } else {
            // Passes the earlier user's id first and the logged-in member id second, the reverse
            // of the phone flow, so the refresh after the transfer loads the logged-in member.
            bindUserCard(entity.getHadUseUserId(), userInfo.getMemberId());
        }

    }

    /**
     * Inner class, so the login info it receives is handled by the enclosing presenter.
     */
    public class WxLoginListener extends WxLoginHelper {

        public WxLoginListener(Context context) {
            super(context);
        }

        @Override
        public void onInfosReceived(OtderLoginInfos infos) {
            bindWx(WxBindPresenter.this, infos);
        }
    }

    /**
     * Static helper that hands received login info to the given presenter's check.
     */
    public static void bindWx(WxBindPresenter presenter, OtderLoginInfos infos) {
        presenter.verifyWxAccount(infos);
    }
}
