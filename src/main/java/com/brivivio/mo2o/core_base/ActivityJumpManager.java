/*
 * Routes the app's navigation requests to its screens. Most methods put the caller's
 * HashMap<String, String> into an Intent extra named "data" and start one Activity, sometimes
 * adding task flags or a transition animation. Several targets are gated by LoginManager: with no
 * user logged in they show the please_login toast and open the login screen instead. FuncTypeJump
 * and MsgFuncTypeJump turn a string "functype" code, plus "cateId", "strCev" and "title", into one
 * of these calls. Some routes write keys such as "url" or "functype" into the caller's map before
 * forwarding it, so that map can change. The class has no fields; its only inputs are the
 * arguments, LoginManager and static app helpers.
 */
package com.brivivio.mo2o.core_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import com.brivivio.mo2o.core_base.helper.ParamsHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.goodslist.GoodsListActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsPrListActivity;
import com.brivivio.mo2o.goods.buylimit.ui.ApplySecKillActivty;
import com.brivivio.mo2o.goods.buylimit.ui.BuyLimitDetailActivity;
import com.brivivio.mo2o.goods.discountsale.DiscountSaleActivity;
import com.brivivio.mo2o.goods.discountsale.DiscountSaleDetailActivity;
import com.brivivio.mo2o.goods.discountsale.EndLitmitActivty;
import com.brivivio.mo2o.goods.discountsale.GoodsListLimitActivity;
import com.brivivio.mo2o.goods.discountsale.SecsEntryActivity;
import com.brivivio.mo2o.goods.gooddetail.Good360ShowActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodShopInvActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsInventoryActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsSearchListActivity;
import com.brivivio.mo2o.goods.search.SearchActivity;
import com.brivivio.mo2o.information.detail.ui.InfoCommentActivity;
import com.brivivio.mo2o.information.detail.ui.InfoDetailActivity;
import com.brivivio.mo2o.information.home.ui.InfosHomeActivity;
import com.brivivio.mo2o.main.GuideActivity;
import com.brivivio.mo2o.main.home.HomeActivity;
import app.core.MainApplication;
import com.brivivio.mo2o.main.WelcomeActivity;
import com.brivivio.mo2o.mine.asses.UserBalanceActivity;
import com.brivivio.mo2o.mine.asses.UserPointsActivity;
import com.brivivio.mo2o.mine.asses.UserRedPacketActivity;
import com.brivivio.mo2o.mine.asses.UserTaskWallActivity;
import com.brivivio.mo2o.mine.coupon.CouponActivity;
import com.brivivio.mo2o.othermodel.WebCevActivity;
import com.brivivio.mo2o.mine.faq.UserFAQActivity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.mine.login.UserLoginSmsActivity;
import com.brivivio.mo2o.mine.msg.UserMsgInfoActivity;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.mine.other.CollectActivity;
import com.brivivio.mo2o.mine.other.MemberCenterActivity;
import com.brivivio.mo2o.mine.other.UserBadgeActivity;
import com.brivivio.mo2o.mine.login.UserInfosActivtiy;
import com.brivivio.mo2o.mine.receiver.OrderReceiverActivity;
import com.brivivio.mo2o.mine.receiver.ReceiverActivity;
import com.brivivio.mo2o.mine.receiver.ReceiverEditorActivity;
import com.brivivio.mo2o.mine.regandedit.ShopCodeActivity;
import com.brivivio.mo2o.mine.regandedit.UserBindPhoneActivity;
import com.brivivio.mo2o.mine.regandedit.UserEditInfoActivity;
import com.brivivio.mo2o.mine.regandedit.UserEditPasswordActivity;
import com.brivivio.mo2o.mine.regandedit.UserRegisterActivity;
import com.brivivio.mo2o.mine.regandedit.UserSetPasswordActivity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.calculationrule.ui.CalculationRuleActivity;
import com.brivivio.mo2o.dalvivel.home.ui.OYHomeActivity;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;
import com.brivivio.mo2o.dalvivel.newpublish.ui.NewPublishActivity;
import com.brivivio.mo2o.dalvivel.order.OYPayErrorActivity;
import com.brivivio.mo2o.dalvivel.order.OYPaySuccessActivity;
import com.brivivio.mo2o.dalvivel.other.BeforePublishActivity;
import com.brivivio.mo2o.dalvivel.other.CommentActivity;
import com.brivivio.mo2o.dalvivel.other.LotteryNumActivity;
import com.brivivio.mo2o.dalvivel.other.OYCouponActivity;
import com.brivivio.mo2o.dalvivel.share.ui.OYShareListActivity;
import com.brivivio.mo2o.order.CartActivity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersAllListActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersListActivity;
import com.brivivio.mo2o.order.ordersubmit.OrderSubmitActivity;
import com.brivivio.mo2o.order.ordersubmit.PaymentActivity;
import com.brivivio.mo2o.order.ordersubmit.ReceTimeActivity;
import com.brivivio.mo2o.othermodel.AboutActivity;
import com.brivivio.mo2o.othermodel.ActivitiesActivity;
import com.brivivio.mo2o.othermodel.BrandListActivity;
import com.brivivio.mo2o.othermodel.CustomerActivity;
import com.brivivio.mo2o.othermodel.WebActivity;
import com.brivivio.mo2o.othermodel.article.BrandArticleActivity;
import com.brivivio.mo2o.othermodel.article.BrandsActivity;
import com.brivivio.mo2o.othermodel.scan.ui.ScanActivity;
import com.brivivio.mo2o.othermodel.shop.ShopListActivity;
import com.brivivio.mo2o.othermodel.sign.UserAppSignActivity;
import com.brivivio.mo2o.othermodel.video.PlayVideoActivity;
import com.brivivio.mo2o.othermodel.video.VideoListActivity;
import com.brivivio.mo2o.shoppay.ShopPayCodeActivity;
import com.brivivio.mo2o.shoppay.ShopPaySuccessActivity;
import com.brivivio.mo2o.shoppay.ShopPagLogActivity;
import com.brivivio.mo2o.shoppay.TransactionDetailActivity;
import com.brivivio.mo2o.ui.dialog.BuyLimitDetailDialog;
import com.brivivio.mo2o.goods.goodslist.GoodsStaffListActivity;
import com.brivivio.mo2o.vipcard.cardinfos.ui.CardInfoActivity;
import com.brivivio.mo2o.vipcard.staff.carddetail.ui.CardDetailActivity;
import com.brivivio.mo2o.vipcard.staff.cardmanager.ui.CardManagerActivity;
import com.brivivio.mo2o.vipcard.staff.other.AddCardActivity;
import com.brivivio.mo2o.vipcard.user.benefits.BenefitsActivity;
import com.brivivio.mo2o.vipcard.user.carddetail.ui.AttachCardDetailListActivity;
import com.brivivio.mo2o.vipcard.user.cardmanager.ui.AttachCardManagerActivity;
import com.brivivio.mo2o.vipcard.user.cardnotice.ui.AttachCardNoticeActivity;
import com.brivivio.mo2o.vipcard.user.coupon.PurchaseCouponActivity;
import com.brivivio.mo2o.vipcard.user.exclusiveact.ExclusiveActivity;

import java.util.HashMap;

/**
 * Has no instance state, so one instance can serve every caller. gotoHomeTip and
 * gotoBrandListInHome call back in through the instance returned by
 * MainApplicationUtil.getActivityJumpManager().
 */
public class ActivityJumpManager {



    /**
     * Starts the welcome screen as a fresh entry point to the app, forwarding the map unchanged.
     */
    public void enterApp(Context context, HashMap<String, String> data) {
        // The Intent is built from the application context, which is not an Activity. Android
        // therefore needs FLAG_ACTIVITY_NEW_TASK when it is started, and that flag is set on the
        // next step.
        Intent intent = new Intent(context.getApplicationContext(), WelcomeActivity.class);
        // setFlags replaces any earlier flags, so all three must be set in this one call.
        // CLEAR_TOP together with SINGLE_TOP makes an existing WelcomeActivity in the task receive
        // the Intent through onNewIntent instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // HashMap is Serializable, so it goes in as a Serializable extra. "data" is the key used
        // by every Intent-building route in this class.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    /**
     * The login gates in this class call this with null data. putExtra accepts null, so in that
     * case the login screen gets a "data" extra with no map.
     */
    public void gotoLogin(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra("data", data);
        // CLEAR_TOP finishes any screens above an existing UserLoginActivity in the task rather
        // than stacking another login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void gotoLoginSms(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserLoginSmsActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoUserBindPhone(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserBindPhoneActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoRegister(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserRegisterActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoReceiver(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, ReceiverActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
    public void gotoOrderReceiver(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, OrderReceiverActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
    public void gotoReceiverEditor(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, ReceiverEditorActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoReceTime(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, ReceTimeActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoPayment(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    public void gotoCoupon(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Opens the same CouponActivity as gotoCoupon. The two differ only in what the caller puts in
     * data.
     */
    public void gotoUnCoupon(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoRedPacket(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserRedPacketActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity but uses it only as a Context. It opens OYCouponActivity, the same screen
     * that gotoOYCoupon opens.
     */
    public void gotoCouponReturn(Activity context, HashMap<String, String> data) {
        Intent intent = new Intent(context, OYCouponActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Login-gated route. LoginManager decides whether a user is logged in.
     */
    public void gotoUserCenter(Context context, HashMap<String, String> data) {
        // When no user is logged in, a short toast is shown and gotoLogin gets null, so the
        // caller's map is not forwarded to login. The return then keeps the protected screen from
        // opening. Example: a logged-out tap shows the toast, opens UserLoginActivity, and
        // UserInfosActivtiy is not started.
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }

        Intent intent = new Intent(context, UserInfosActivtiy.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoAllOrder(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserOrdersAllListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoOrder(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserOrdersListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Same login gate as gotoUserCenter before the message list. gotoMsgList opens the same
     * UserMsgListActivity.
     */
    public void gotoMessage(Context context, HashMap<String, String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }

        Intent intent = new Intent(context, UserMsgListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    /**
     * Shared target for several codes: CA, VC, RM and SE in FuncTypeJump, and VC, CA and EX in
     * MsgFuncTypeJump. The forwarded map carries whichever functype matched, along with cateId and
     * title.
     */
    public void gotoGoodList(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Does not forward the map itself. Only the "cateId" and "title" values reach
     * GoodsStaffListActivity.start.
     */
    public void gotoStaffGoodList(Context context, HashMap<String, String> data) {
        // data must be non-null, or the get calls throw NullPointerException. A missing key is
        // passed on as null.
        GoodsStaffListActivity.start(context, data.get("cateId"), data.get("title"));
    }

    /**
     * Opens the search result list with the caller's map.
     */
    public void gotoSreachGoodList(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, GoodsSearchListActivity.class);
        // If a GoodsSearchListActivity is already in the task, CLEAR_TOP finishes the screens
        // above it instead of adding a second result list on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoSearch(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoUserBadge(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserBadgeActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Opens WebCevActivity, not UserFAQActivity, and adds nothing to the map.
     */
    public void gotoFAQInfo(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, WebCevActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoFAQ(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserFAQActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoDiscountSaleDetail(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, DiscountSaleDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoDiscountSale(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, DiscountSaleActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoEndLitmit(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, EndLitmitActivty.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
    public void gotoBrandArticle(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, BrandArticleActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Opens the guide screen and, for an Activity caller, plays the bottom slide-in transition.
     */
    public void gotoGuide(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity and must come right after
        // startActivity to change this transition. From a non-Activity context the default
        // animation is kept.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        }
    }


    /**
     * gotoHomeTip and gotoBrandListInHome use this overload, passing a "functype" entry in data.
     */
    public void gotoHOME(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("data", data);
        // CLEAR_TOP finishes everything above an existing HomeActivity in the task. Example: Home,
        // then List, then Detail calling this leaves Home on top with List and Detail finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        }
    }

    /**
     * Variant whose caller controls the whole flag set.
     */
    public void gotoHomeWithTask(Context context, HashMap<String, String> data, int Flags) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("data", data);
        // setFlags makes Flags the Intent's only flags, so CLEAR_TOP is not added here. A caller
        // starting from a non-Activity context must put FLAG_ACTIVITY_NEW_TASK in Flags itself.
        intent.setFlags(Flags);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        }
    }

    /**
     * Overload taking extra flags, without the CLEAR_TOP that the two-argument gotoHOME sets.
     */
    public void gotoHOME(Context context, HashMap<String, String> data,int flags) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("data", data);
        // addFlags ORs into a fresh Intent that has no flags yet. The result therefore equals
        // gotoHomeWithTask with the same value, and CLEAR_TOP is present only if flags contains
        // it.
        intent.addFlags(flags);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
        }
    }

    /**
     * Customer-service web page. Unlike gotoKF, there is no login check.
     */
    public void gotoWebKF(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, WebActivity.class);
        // Overwrites any "url" in the caller's own map with the customer_service article URL from
        // Mo2oHttpIni, so the caller sees the change. data must be non-null or put throws
        // NullPointerException.
        data.put("url",Mo2oHttpIni.createArticleWebUrl("customer_service"));
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    /**
     * Has two paths. On HomeActivity it switches that screen in place through
     * dispatchFuncTypes(true, FuncType.HOME) and starts no Activity. Anywhere else it tags the map
     * with functype HOME and starts HomeActivity with CLEAR_TOP.
     */
    public void gotoHomeTip(Context context,HashMap<String,String> data) {
        if(context instanceof HomeActivity) {
            // Any exception from dispatchFuncTypes is caught and dropped. A failure there leaves
            // the current Home view as it was, with no fallback navigation.
            try {
                ((HomeActivity)context).dispatchFuncTypes(true, FuncType.HOME);
            }catch (Exception e){

            }

        }else {
            // A null map is replaced with a new one so the functype tag can be written. A non-null
            // map is changed in place, so the caller sees the new key.
            if(data == null){
                data = new HashMap<>();
            }
            data.put("functype",FuncType.HOME);
            // Calls through the shared manager instead of this instance's gotoHOME, which applies
            // CLEAR_TOP and the bottom transition.
            MainApplicationUtil.getActivityJumpManager().gotoHOME(context, data);
        }
    }


    /**
     * Like gotoWebKF but with the youhui article key. It has the same non-null requirement on data
     * and the same overwrite of "url".
     */
    public void gotoSalesToBuy(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, WebActivity.class);
        data.put("url",Mo2oHttpIni.createArticleWebUrl("youhui"));
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    public void gotoUserMsgInfo(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserMsgInfoActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    /**
     * CLEAR_TOP returns to an existing cart screen in the task and finishes screens above it. The
     * bottom transition is applied only when the caller is an Activity.
     */
    public void gotoShoppingCart(Context context, HashMap<String, String> data) {
            Intent intent = new Intent(context, CartActivity.class);
            intent.putExtra("data", data);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            if (context  instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_out);
            }
    }

    public void gotoBrand(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, BrandsActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    public void gotoScan(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * gotoVideo and gotoVideoList open the same VideoListActivity with the same extras.
     */
    public void gotoVideo(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoShopList(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Login-gated questionnaire page. The gate runs before the URL is built, so the member id is
     * read only while a user is logged in.
     */
    public void gotoWenJuan(Context context, HashMap<String, String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        // The URL comes from Mo2oHttpIni.createWJWebUrl with the logged-in member's id. It is
        // stored under "url" in the caller's map, replacing any earlier value, and data must be
        // non-null.
        data.put("url",Mo2oHttpIni.createWJWebUrl(LoginManager.getInstance(context).getUserInfosGeter().getMemberId()));
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoUserPoints(Context context, HashMap<String, String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, UserPointsActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    /**
     * Builds no Intent. It hands off to MainApplication's app cache with cateId, strCev and title
     * read from data, and passes the full map as well, so data must be non-null.
     */
    public void gotoMenuorder(Context context, HashMap<String, String> data) {
        // FuncType.GO is the goods detail here; the app's router opens it.
        MainApplication.getAppCache().launchWithParams(context, FuncType.GO, data.get("cateId"), data.get("strCev"), data.get("title"), data);
    }

    /**
     * Opens the balance screen without the login gate that gotoUserPoints applies.
     */
    public void gotoUserBalance(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserBalanceActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoCollect(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, CollectActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoShopCode(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, ShopCodeActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoUserSetPassword(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserSetPasswordActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoEditPassword(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserEditPasswordActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoEditInfo(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, UserEditInfoActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoGoodsInv(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, GoodsInventoryActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoGoodsTimeLimit(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, GoodsListLimitActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Forwards the map unchanged. gotoWebKF, gotoSalesToBuy and gotoVip instead write a "url"
     * entry before opening the same WebActivity.
     */
    public void gotoWeb(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void goto360(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, Good360ShowActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument gotoWeb plus caller-supplied flags.
     */
    public void gotoWeb(Context context,HashMap<String,String> data, int flags) {
        Intent intent = new Intent(context, WebActivity.class);
        // ORed onto a fresh Intent. Pass FLAG_ACTIVITY_NEW_TASK here when the caller is not an
        // Activity.
        intent.addFlags(flags);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Same target and login gate as gotoMessage.
     */
    public void gotoMsgList(Context context,HashMap<String,String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }

        Intent intent = new Intent(context, UserMsgListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    /**
     * Login-gated message list that also takes extra flags.
     */
    public void gotoMsgList(Context context,HashMap<String,String> data,int flags) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }

        Intent intent = new Intent(context, UserMsgListActivity.class);
        // Applied only after the gate passes. When the gate fails, the login Intent gets only
        // CLEAR_TOP and none of these flags.
        intent.addFlags(flags);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoVideoList(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    /**
     * Opens the goods detail screen unconditionally. FuncTypeJump checks cateId for GOOD before
     * calling this, while MsgFuncTypeJump calls it for GO with no id check.
     */
    public void gotoGoodsDetail(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Reached from FuncTypeJump for ENROLL and from MsgFuncTypeJump for CS.
     */
    public void gotoBuyLimitDetail(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, BuyLimitDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Has two checks in order: the login gate, then the binding state of the logged-in user.
     */
    public void gotoBuyLimiApply(Context context, HashMap<String, String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }

        UserInfosGeter userInfosGeter = LoginManager.getInstance(context).getUserInfosGeter();

        // Both flags must be true to open ApplySecKillActivty. Example: isBindPhone() true and
        // isBindWetchat() false takes the dialog branch.
        if(userInfosGeter.isBindPhone() && userInfosGeter.isBindWetchat()) {
            Intent intent = new Intent(context, ApplySecKillActivty.class);
            intent.putExtra("data", data);
            context.startActivity(intent);
        }else {
            // The dialog needs only the Context. data is not used on this path.
            BuyLimitDetailDialog dialog = new BuyLimitDetailDialog(context);
            dialog.show();
        }
    }

    public void gotoShopPayList(Context context, HashMap<String, String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, ShopPagLogActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
    public void gotoGoodsShopInv(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, GoodShopInvActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    public void gotoPlayVideoInfo(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Reached from FuncTypeJump for VIP, where params is never null.
     */
    public void gotoVip(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, WebActivity.class);
        // Replaces any "url" in the caller's map with the vip article URL before forwarding.
        data.put("url",Mo2oHttpIni.createArticleWebUrl("vip"));
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Login-gated order submission. On the failing path the order data in the map is not passed to
     * login.
     */
    public void gotoSubmitOrder(Context context,HashMap<String,String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, OrderSubmitActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    public void gotoAbout(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Login-gated customer service screen. gotoWebKF opens a customer-service web page without
     * this gate.
     */
    public void gotoKF(Context context,HashMap<String,String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, CustomerActivity.class);
        intent.putExtra("data",data);
        // CLEAR_TOP returns to an existing CustomerActivity in the task and finishes the screens
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }



    public void gotoBrandList(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, BrandListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoActivitys(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, ActivitiesActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Target for PR in both FuncTypeJump and MsgFuncTypeJump.
     */
    public void gotoGoodsPrList(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, GoodsPrListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }



    /**
     * Login-gated store payment code. FuncTypeJump reaches this for STORE_PAYMENT.
     */
    public void gotoShopPayCode(Context context, HashMap<String, String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, ShopPayCodeActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoMemberCenter(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, MemberCenterActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoSign(Context context, HashMap<String, String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, UserAppSignActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoTaskWall(Context context, HashMap<String, String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, UserTaskWallActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void gotoShopPayInfos(Context context, HashMap<String, String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }
        Intent intent = new Intent(context, ShopPaySuccessActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    /**
     * Mirrors gotoHomeTip with FuncType.BRAND. The brand view is shown inside Home, while the BG
     * code opens BrandsActivity through gotoBrand.
     */
    public void gotoBrandListInHome(Context context, HashMap<String, String> data) {
        if(context instanceof HomeActivity) {
            // Exceptions from the in-place switch are swallowed, just as in gotoHomeTip.
            try {
                ((HomeActivity)context).dispatchFuncTypes(true, FuncType.BRAND);
            }catch (Exception e){

            }

        }else {
            if(data == null){
                data = new HashMap<>();
            }
            // Writes into the caller's map when one is given, or into a new map when data was
            // null.
            data.put("functype",FuncType.BRAND);
            MainApplicationUtil.getActivityJumpManager().gotoHOME(context, data);
        }
    }


    public void gotoSecsEntry(Context context, HashMap<String, String> data) {
        // The static field is set before startActivity, so it already holds this caller when the
        // new screen starts. Each call overwrites it, and nothing here clears it.
        SecsEntryActivity.currentContext = context;
        Intent intent = new Intent(context, SecsEntryActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    //1元购
    public void gotoOYHome(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,OYHomeActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //1元购 支付成功
    public void gotoOYPaySuccess(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,OYPaySuccessActivity.class);
        intent.putExtra("data",data);
        // Started before the unchecked cast that follows. Because the cast has no instanceof
        // guard, context must be an Activity, or it throws ClassCastException.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_right,R.anim.whitout_anim);
    }

    //1元购 支付失败
    public void gotoOYPayError(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,OYPayErrorActivity.class);
        intent.putExtra("data",data);
        // Same unchecked Activity cast and right-slide transition as gotoOYPaySuccess.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_in_right,R.anim.whitout_anim);
    }

    //1元购 优惠券
    public void gotoOYCoupon(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,OYCouponActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //1元购  我的的一元购
    public void gotoOYMIne(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,OYMineActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //1元购 预发布
    public void gotoOYBefPublish(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,BeforePublishActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //1元购 新建参与
    public void gotoNewPublish(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,NewPublishActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }
    //1元购商品详情
    public void gotoOYActDetail(Context context, HashMap<String,String> data) {
        Intent intent = new Intent(context,OYGoodsActActivity.class);
        intent.putExtra("data",data);
        // CLEAR_TOP returns to an existing OYGoodsActActivity in the task. Unlike the pay result
        // routes, the transition below is guarded by an instanceof check.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

        if (context  instanceof  Activity)
            ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.whitout_anim);
    }

    //1元购 晒单列表
    public void gotoOYShareList(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,OYShareListActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //查看幸运号码
    public void gotoLotteryNumber(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,LotteryNumActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //写晒单评论
    public void gotoComment(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }


    //1元购 支付成功
    public void gotoPaySuccess(Context context,HashMap<String,String> data) {
        // Opens the same OYPaySuccessActivity as gotoOYPaySuccess, but with the default transition
        // and no cast, so any Context works.
        Intent intent = new Intent(context,OYPaySuccessActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //普通订单  详情
    public void gotoOrderInfo(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,UserOrderInfoActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }


    //叁色卡
    public void gotoSanseCardHH(Context context,HashMap<String,String> data) {
        if (!LoginManager.getInstance(context).isLogined()) {
            Toast.makeText(context,context.getResources().getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            gotoLogin(context, null);
            return;
        }

        UserInfosGeter userInfosGeter = LoginManager.getInstance(context).getUserInfosGeter();

        // Only staff reach gotoCard. A logged-in non-staff user gets no navigation and no message.
        if(userInfosGeter.isStaff()) {
            gotoCard(context,data);
        }
    }

    /**
     * The staff card screens here open without the login and isStaff checks that gotoSanseCardHH
     * applies.
     */
    public void gotoCardManager(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,CardManagerActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    public void gotoCardDetail(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,CardDetailActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    public void gotoAddCard(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,AddCardActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    public void gotoCalculationRule(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,CalculationRuleActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }


    /**
     * Picks list or detail from "cateId". A null map, a missing key, an empty value or "0" opens
     * InfosHomeActivity, and any other value opens InfoDetailActivity. Example: {"cateId":"0"}
     * opens home, {"cateId":"12"} opens detail, {} opens home.
     */
    public void gotoInfo(Context context,HashMap<String,String> data){
        if(data != null && data.containsKey("cateId")) {
            String infoId = data.get("cateId");
            // TextUtils.isEmpty treats null as empty, so a key present with a null value also
            // falls back to the home list.
            if (TextUtils.isEmpty(infoId) || "0".equals(infoId)) {
                gotoInfoHome(context, data);
                return;
            }
            gotoInfoDetail(context,data);
            return;
        }

        gotoInfoHome(context,data);
    }

    public void gotoInfoHome(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, InfosHomeActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    public void gotoInfoDetail(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }


    /**
     * Detail overload that also passes a ready-made item object.
     */
    public void gotoInfoDetail(Context context,HashMap<String,String> data,Object object) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        // The object is attached through ParamsHelper.enterParams under "ItemInfosData" only when
        // non-null. With null, this behaves like the two-argument overload.
        if(object != null){
            ParamsHelper.enterParams(intent,"ItemInfosData",object);
        }
        intent.putExtra("data",data);
        context.startActivity(intent);
    }


    public void gotoPurchaseCoupon(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, PurchaseCouponActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //评论
    public void gotoInfoComment(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, InfoCommentActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //附加卡  主页面
    public void gotoAttachCardP(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, AttachCardManagerActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //专属活动
    public void gotoExclusive(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, ExclusiveActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    public void gotoBenefits(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, BenefitsActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    public void gotoAttachCardDetailList(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, AttachCardDetailListActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    public void gotoAttaChcardNotice(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context, AttachCardNoticeActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }



    /**
     * Opens CardInfoActivity directly. The login and isStaff checks exist only in gotoSanseCardHH.
     */
    public void gotoCard(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,CardInfoActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    //查看交易明细
    public void gotoTransactionDetail(Context context,HashMap<String,String> data) {
        Intent intent = new Intent(context,TransactionDetailActivity.class);
        intent.putExtra("data",data);
        context.startActivity(intent);
    }

    /**
     * Convenience overload. A null or empty functype does nothing. Otherwise the four values go
     * into a new map, where HashMap allows null values, and are routed. The boolean result is
     * discarded.
     */
    public final void FuncTypeJump(Context context,String functype,String cateId,String strCev,String title) {
        if(!TextUtils.isEmpty(functype)) {
            HashMap<String,String> params = new HashMap<>();
            params.put("functype",functype);
            params.put("cateId",cateId);
            params.put("strCev",strCev);
            params.put("title",title);
            FuncTypeJump(context,params);
        }
    }


    /**
     * Returns whether a route was taken. Codes are tested in order, the first equal one wins, and
     * equals makes matching case-sensitive.
     */
    public final boolean FuncTypeJump(Context context,HashMap<String,String> params) {
        boolean b = false;
        // A null map skips all routing and returns false.
        if(params != null){
            String functype = params.get("functype");

            if(!TextUtils.isEmpty(functype)){
                if(functype.equals(FuncType.ABOUT)) {
                    gotoAbout(context,params);
                    b = true;
                }else if(functype.equals(FuncType.INFO)) {
                    gotoInfo(context,params);
                    b = true;
                }else if(functype.equals(FuncType.TASK_WALL)) {
                    gotoTaskWall(context,params);
                    b = true;
                }else if(functype.equals(FuncType.INFO_CAT)) {
                    gotoInfoHome(context,params);
                    b = true;
                }else if(functype.equals(FuncType.STAFF_ACTIVITY)) {
                    // Opens ExclusiveActivity without setting b, so STAFF_ACTIVITY reports false.
                    gotoExclusive(context,params);
                }else if(functype.equals(FuncType.ONEDOLLAR_GOODS_DETAIL)) {
                    gotoOYActDetail(context,params);
                    b = true;
                }else if(functype.equals(FuncType.ONEDOLLAR)) {
                    gotoOYHome(context,params);
                    b = true;
                }else if(functype.equals(FuncType.HOME)) {
                    gotoHOME(context,params);
                    b = true;
                }else if(functype.equals(FuncType.ACTIVITY)) {
                    gotoActivitys(context,params);
                    b = true;
                }else if(functype.equals(FuncType.BRAND)) {
                    // May switch the Home view in place rather than start a screen, and still
                    // counts as handled.
                    gotoBrandListInHome(context,params);
                    b = true;
                }else if(functype.equals(FuncType.PR)) {
                    gotoGoodsPrList(context,params);
                    b = true;
                }else if(functype.equals(FuncType.ENROLL)) {
                    gotoBuyLimitDetail(context,params);
                    b = true;
                }else if(functype.equals(FuncType.STORE_PAYMENT)) {
                    gotoShopPayCode(context,params);
                    b = true;
                }else if(functype.equals(FuncType.BG)) {
                    gotoBrand(context,params);
                    b = true;
                }else if(functype.equals(FuncType.CA) || functype.equals(FuncType.VC)) {
                    String cate = params.get("cateId");
                    // CA and VC need a real category id. An empty value or "0" opens nothing and
                    // leaves b false. Example: cateId "0" returns false, and "35" opens the goods
                    // list and returns true.
                    if(!TextUtils.isEmpty(cate)&& !cate.equals("0")){
                        gotoGoodList(context,params);
                        b = true;
                    }
                }else if(functype.equals(FuncType.RM) || functype.equals(FuncType.SE)) {
                    // RM and SE open the goods list with no cateId check.
                    gotoGoodList(context,params);
                    b = true;
                }else if(functype.equals(FuncType.FI)) {
                    gotoVideoList(context,params);
                    b = true;
                }else if(functype.equals(FuncType.GO)) {
                    // GO goes through gotoMenuorder here. MsgFuncTypeJump sends GO straight to
                    // gotoGoodsDetail instead.
                    gotoMenuorder(context,params);
                    b = true;
                }else if(functype.equals(FuncType.GOOD)) {
                    String goodsId = params.get("cateId");
                    // Same empty-or-"0" id rule as CA and VC, here for a single goods item.
                    if(!TextUtils.isEmpty(goodsId) && !goodsId.equals("0")) {
                        gotoGoodsDetail(context, params);
                        b = true;
                    }
                }else if(functype.equals(FuncType.CUSTOMER_SERVICE)) {
                    // b is set true even when the target's login gate opens login instead. The
                    // same holds for the other gated codes such as MS, SIGN, WJ and STORE_PAYMENT.
                    gotoKF(context,params);
                    b = true;
                }else if(functype.equals(FuncType.MAP)) {
                    gotoShopList(context,params);
                    b = true;
                }else if(functype.equals(FuncType.MS)) {
                    gotoMessage(context,params);
                    b = true;
                }else if(functype.equals(FuncType.SC)) {
                    gotoScan(context,params);
                    b = true;
                }else if(functype.equals(FuncType.SK)) {
                    // Opens the seckill entry without setting b, so SK reports false.
                    gotoSecsEntry(context,params);
                }else if(functype.equals(FuncType.SIGN)) {
                    gotoSign(context,params);
                    b = true;
                }else if(functype.equals(FuncType.VIDEO)) {
                    gotoPlayVideoInfo(context,params);
                    b = true;
                }else if(functype.equals(FuncType.VIP)) {
                    gotoVip(context,params);
                    b = true;
                }else if(functype.equals(FuncType.WEB)) {
                    gotoWeb(context,params);
                    b = true;
                }else if(functype.equals(FuncType.WJ)) {
                    gotoWenJuan(context,params);
                    b = true;
                }else if(functype.equals(FuncType.YOUHUI)) {
                    gotoSalesToBuy(context,params);
                    b = true;
                }
            }
        }

        // false when params is null, when functype is empty or matches no code, when a CA, VC or
        // GOOD id is empty or "0", and for STAFF_ACTIVITY and SK.
        return b;
    }

    /**
     * A second, shorter mapping from functype codes to screens. It has no null check on params,
     * returns nothing, and opens nothing for unlisted codes.
     */
    public final void MsgFuncTypeJump(Context context,HashMap<String,String> params) {
        // params must be non-null, or this get throws NullPointerException.
        String functype = params.get("functype");

        if(!TextUtils.isEmpty(functype)){
            if(functype.equals(FuncType.GO)) {
                // GO opens the goods detail screen directly here, with no cateId check.
                gotoGoodsDetail(context,params);
            }else if(functype.equals(FuncType.VC)) {
                gotoGoodList(context,params);
            }else if(functype.equals(FuncType.CA)) {
                gotoGoodList(context,params);
            }else if(functype.equals(FuncType.PR)) {
                gotoGoodsPrList(context,params);
            }else if(functype.equals(FuncType.SK)) {
                gotoSecsEntry(context,params);
            }else if(functype.equals(FuncType.CS)) {
                // CS maps to the buy-limit detail screen, which FuncTypeJump reaches through
                // ENROLL.
                gotoBuyLimitDetail(context,params);
            }else if(functype.equals(FuncType.LO)) {

            }else if(functype.equals(FuncType.EX)) {
                // EX opens the same goods list used for VC and CA. The LO branch above matches but
                // does nothing, and the CJ branch below does the same.
                gotoGoodList(context,params);
            }else if(functype.equals(FuncType.PR)) {
                gotoGoodList(context,params);
            }else if(functype.equals(FuncType.FI)) {
                gotoPlayVideoInfo(context,params);
            }else if(functype.equals(FuncType.CJ)) {

            }else if(functype.equals(FuncType.MSF)) {
                // MSF opens a single message's detail screen, with no login gate here.
                gotoUserMsgInfo(context,params);
            }
        }
    }
}
