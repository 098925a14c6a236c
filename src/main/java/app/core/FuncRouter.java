/*
 * Turns a function-type string plus an id, a cev value, a title and optional extra parameters into
 * a screen launch. Each RouteHandler copies the string parameters into a fresh Intent's extras and
 * may stop early when the user must be logged in. Its buildIntent then picks the target activity,
 * or returns null to cancel, and beforeStart, startIntent and afterStart run in that order. Static
 * tables, filled once in the static initializer, find a handler by function type: handlers serves
 * launch, launchWithParams, prepare and requiresLogin, while shortHandlers serves launchShort.
 * prepare returns a Route that builds the Intent later, with no login check and no start.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.agent.invitefri.InviteFriendsActivity;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.dig.activity.DigDetailsActivty;
import com.brivivio.mo2o.dig.activity.DigListActivity;
import com.brivivio.mo2o.goods.buylimit.ui.BuyLimitDetailActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsListActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsPrListActivity;
import com.brivivio.mo2o.goods.integralmall.IntegralMallActivity;
import com.brivivio.mo2o.guess.details.GuessingActivity;
import com.brivivio.mo2o.guess.home.GuessHomeActivity;
import com.brivivio.mo2o.information.detail.ui.InfoDetailActivity;
import com.brivivio.mo2o.information.home.ui.InfosHomeActivity;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.brivivio.mo2o.mine.asses.UserBalanceActivity;
import com.brivivio.mo2o.mine.asses.UserPointsActivity;
import com.brivivio.mo2o.mine.asses.UserRedPacketActivity;
import com.brivivio.mo2o.mine.asses.UserTaskWallActivity;
import com.brivivio.mo2o.mine.coupon.CouponActivity;
import com.brivivio.mo2o.mine.faq.UserFAQActivity;
import com.brivivio.mo2o.mine.login.UserInfosActivtiy;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.mine.msg.UserMsgInfoActivity;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.mine.other.CollectActivity;
import com.brivivio.mo2o.mine.receiver.ReceiverActivity;
import com.brivivio.mo2o.mine.regandedit.UserAccountSafeActivity;
import com.brivivio.mo2o.mine.regandedit.UserEditInfoActivity;
import com.brivivio.mo2o.mine.regandedit.UserUnregisterActivity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.home.ui.OYHomeActivity;
import com.brivivio.mo2o.order.CartActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersAllListActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersListActivity;
import com.brivivio.mo2o.othermodel.AboutActivity;
import com.brivivio.mo2o.othermodel.ActivitiesActivity;
import com.brivivio.mo2o.othermodel.BrandListActivity;
import com.brivivio.mo2o.othermodel.WebActIDActivity;
import com.brivivio.mo2o.othermodel.WebActivity;
import com.brivivio.mo2o.othermodel.WebModelActivity;
import com.brivivio.mo2o.othermodel.classify.ClassifyActivity;
import com.brivivio.mo2o.othermodel.customer.CustomerActivity;
import com.brivivio.mo2o.othermodel.scan.ui.ScanActivity;
import com.brivivio.mo2o.othermodel.shop.ShopListActivity;
import com.brivivio.mo2o.othermodel.sign.UserAppSignActivity;
import com.brivivio.mo2o.othermodel.video.PlayVideoActivity;
import com.brivivio.mo2o.othermodel.video.VideoListActivity;
import com.brivivio.mo2o.shoppay.ShopPayCodeActivity;
import com.brivivio.mo2o.vipcard.cardmanager.ui.VCCardManagerActivity;
import com.brivivio.mo2o.vipcard.exclusiveact.VCExclusiveActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import app.account.login.UserLoginManager;
import app.api.url.ActivityUrls;
import app.api.url.ArticleUrls;
import app.seckill.SecsKillHelper;
import app.wxpay.WxApiHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * All tables and handler objects are static and mutable, but the launch and lookup methods at the
 * bottom are instance methods, so callers need an instance even though everything those methods
 * read is static.
 */
public class FuncRouter {

    /**
     * One routing target: subclasses supply buildIntent and may override the login flag and the
     * three start hooks. The final route and createIntent methods fix the order in which those
     * pieces run.
     */
    public static abstract class RouteHandler {

        /**
         * Receives an Intent whose extras already hold every parameter and no target class yet. It
         * returns it with a target set, or null to cancel, in which case route skips every hook
         * and returns null.
         */
        public abstract Intent buildIntent(Context context, Intent base);

        /**
         * Runs only when buildIntent returned non-null, right before startIntent. The overrides
         * here call setFlags, which replaces any flags already on the Intent instead of adding to
         * them.
         */
        public void beforeStart(Context context, Intent route) {

        }

        /**
         * Default start. An override may do something other than startActivity, and route still
         * reports success because it returns the built Intent, not the outcome of the start.
         */
        public void startIntent(Context context, Intent route) {
            context.startActivity(route);
        }

        /**
         * Runs after startIntent. The overrides here call overridePendingTransition, which applies
         * to the start that just happened and exists only on Activity.
         */
        public void afterStart(Context context, Intent route) {
        }

        /**
         * Read only by route and by FuncRouter.requiresLogin; createIntent, and so
         * Route.createIntent, never consult it.
         */
        public boolean requiresLogin(){
            return false;
        }

        /**
         * Builds the Intent the same way route does but performs no login check and starts
         * nothing, so the caller owns both. For example, params {cateId: 12} with caHandler return
         * an Intent for GoodsListActivity carrying cateId 12, and the same call with cateId 0
         * returns null.
         */
        public final Intent createIntent(Context context, Map<String, String> params) {
            Intent base = new Intent();
            if (params != null) {
                // Every entry becomes a String extra under its own key. A null value is stored as
                // a null String extra, which getStringExtra later returns as null, so handlers
                // must treat null and empty alike.
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    base.putExtra(next.getKey(), next.getValue());
                }
            }
            return buildIntent(context, base);
        }

        /**
         * Full pipeline: copy parameters, apply the login gate, build, then run the three hooks.
         * Returns the built Intent, or null when the user was sent to log in or buildIntent
         * cancelled.
         */
        public final Intent route(Context context, Map<String, String> params) {
            Intent base = new Intent();
            if(params!=null){
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()){
                    Map.Entry<String, String> next = iterator.next();
                    base.putExtra(next.getKey(),next.getValue());
                }
            }
            // The gate sits after the copy but before buildIntent, so a logged-out user never
            // triggers buildIntent or its side effects, such as building a URL from the member id.
            // The login prompt is shown instead, and null makes the launch methods report false.
            if(requiresLogin() && !UserLoginManager.getInstance(context).isLoggedIn()){
                UserLoginActivity.showLoginRequired(context);
                return null;
            }
            Intent route = buildIntent(context, base);
            // A null from buildIntent means the handler either rejected the parameters or did its
            // work itself, so no hook runs.
            if (route!=null){
                // Order matters: flags must be on the Intent before startIntent uses it, and a
                // transition can only follow a start.
                beforeStart(context,route);
                startIntent(context,route);
                afterStart(context,route);
            }
            return route;
        }
    }

    /**
     * Pairs a handler with its parameter map so the Intent can be built later. The constructor
     * keeps the map by reference, so changes made to it before createIntent appear in the Intent.
     */
    public static class Route{
        public RouteHandler handler;
        public Map<String,String> params;

        public Route(RouteHandler handler, Map<String, String> params) {
            this.handler = handler;
            this.params = params;
        }

        /**
         * Delegates to the handler's createIntent, so there is no login check and no start.
         * Callers that need the gate should check FuncRouter.requiresLogin for the same type
         * first.
         */
        public Intent createIntent(Context context){
            return handler.createIntent(context,params);
        }
    }



    /**
     * Maps an activity class to a replacement class. It is a plain static HashMap, shared by all
     * callers and not synchronized.
     */
    public static HashMap<Class<? extends Activity>,Class<? extends Activity>> redirects = new HashMap<>();

    /**
     * Returns the mapped class when an entry exists, otherwise the argument unchanged; for
     * example, an unmapped HomeActivity.class comes back as HomeActivity.class. A null argument
     * yields null unless null itself was used as a key.
     */
    public static Class<? extends Activity> resolveRedirect(Class<? extends Activity> activity){
        Class redirect = redirects.get(activity);
        return redirect!=null? redirect :activity;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // RouteHandlers to create intents
    //////////////////////////////////////////////////////////////////////////////////////////

    public static RouteHandler couponHandler = new RouteHandler() {
        // Login-gated: when the user is logged out, route shows the login prompt and returns null
        // before CouponActivity is ever targeted.
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,CouponActivity.class);
            return base;
        }
    };

    /**
     * Same pattern as the coupon route: gated on login, with every parameter passed straight
     * through to the points screen.
     */
    public static RouteHandler pointsHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserPointsActivity.class);
            return base;
        }
    };

    public static RouteHandler balanceHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserBalanceActivity.class);
            return base;
        }
    };

    public static RouteHandler redPacketHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserRedPacketActivity.class);
            return base;
        }
    };

    /**
     * Picks between a filtered order list and the full order list from cateId; the route is gated
     * on login.
     */
    public static RouteHandler orderHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            String cateId = base.getStringExtra("cateId");
            // A missing cateId becomes an empty string because a switch on a null String throws
            // NullPointerException. The empty string then falls to default.
            if(TextUtils.isEmpty(cateId))
                cateId = "";
            // Only the exact strings 1, 2 and 3 open the filtered list, with the same value copied
            // into orderType. For example, cateId 2 gives orderType 2 on UserOrdersListActivity,
            // while 0 or 4 open the full list with no orderType added.
            switch (cateId) {
                case "1": {
                    base.putExtra("orderType", "1");
                    base.setClass(context,UserOrdersListActivity.class);
                    break;
                }
                case "2": {
                    base.putExtra("orderType", "2");
                    base.setClass(context,UserOrdersListActivity.class);
                    break;
                }
                case "3": {
                    base.putExtra("orderType", "3");
                    base.setClass(context,UserOrdersListActivity.class);
                    break;
                }
                default:{
                    base.setClass(context,UserOrdersAllListActivity.class);
                }
            }
            return base;
        }
    };

    public static RouteHandler addressHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,ReceiverActivity.class);
            return base;
        }
    };

    public static RouteHandler infoEditHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserEditInfoActivity.class);
            return base;
        }
    };

    public static RouteHandler accountSafeHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserAccountSafeActivity.class);
            return base;
        }
    };

    public static RouteHandler unregisterHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserUnregisterActivity.class);
            return base;
        }
    };

    /**
     * Not gated on login, unlike most of the account screens around it.
     */
    public static RouteHandler helpHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserFAQActivity.class);
            return base;
        }
    };

    public static RouteHandler favoriteHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,CollectActivity.class);
            return base;
        }
    };
    public static RouteHandler aboutHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,AboutActivity.class);
            return base;
        }
    };

    public static RouteHandler infoCatHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, InfosHomeActivity.class);
            return base;
        }
    };
    /**
     * Reuses an existing instance of the target when it is on the back stack, and animates the new
     * screen in from the bottom.
     */
    public static RouteHandler oneDollarGoodsHandler = new RouteHandler() {
        @Override
        public void beforeStart(Context context, Intent route) {
            route.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        @Override
        public void afterStart(Context context, Intent route) {
            // overridePendingTransition exists only on Activity, so when started from another kind
            // of Context, such as an application context, the screen opens without the custom
            // animation.
            if(context instanceof Activity)
                ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom,R.anim.scale_out);
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, OYGoodsActActivity.class);
            return base;
        }
    };
    public static RouteHandler infoHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {

            // A cateId that is set and not 0 opens the detail screen; null, empty or 0 opens the
            // info home. base is never null here because route and createIntent always create it.
            if (base != null && !TextUtils.isEmpty(base.getStringExtra("cateId"))
                    && !TextUtils.isEmpty(base.getStringExtra("cateId")) &&
                    !"0".equals(base.getStringExtra("cateId"))) {
                    base.setClass(context, InfoDetailActivity.class);
            } else {
                base.setClass(context, InfosHomeActivity.class);
            }
            return base;
        }
    };
    public static RouteHandler oneDollarHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, OYHomeActivity.class);
            return base;
        }
    };
    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in the task, the activities above
     * it are finished and it comes to the front instead of being stacked again.
     */
    public static RouteHandler homeHandler = new RouteHandler() {
        @Override
        public void beforeStart(Context context, Intent route) {
            route.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        @Override
        public Intent buildIntent(Context context, Intent route) {
            route.setClass(context,HomeActivity.class);
            return route;
        }
    };
    public static RouteHandler activitiesHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,ActivitiesActivity.class);
            return base;
        }
    };
    public static RouteHandler brandHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,BrandListActivity.class);
            return base;
        }
    };
    public static RouteHandler classifyHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent route) {
            route.setClass(context,ClassifyActivity.class);
            return route;
        }
    };
    public static RouteHandler cartHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,CartActivity.class);
            return base;
        }
    };
    /**
     * Passes all parameters through unchanged, so the web screen gets its address from whatever
     * funcContent or other extras the caller supplied.
     */
    public static RouteHandler adLinkHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,WebActivity.class);
            return base;
        }
    };
    /**
     * Launches a WeChat mini program instead of an activity. buildIntent only hands the parameters
     * on, and startIntent does the work.
     */
    public static RouteHandler wechatAppletHandler = new RouteHandler() {
        @Override
        public void startIntent(Context context, Intent route) {
            // funcContent wins when present; prepare fills it with the title, while the launch
            // methods leave it unset unless the caller's params include it.
            String content = route.getStringExtra("funcContent");
            // The launch methods pass the value only under "cateId".
            if (content == null)
                content = route.getStringExtra("cateId");
            if (content == null)
                content = "";
            // Splits on the literal sequence #$%, escaped because it is a regular expression. For
            // example, abc#$%pages/index gives userName abc and path pages/index. An empty content
            // gives a single empty part, so both fields become empty, and a value without the
            // separator becomes userName with an empty path.
            String[] contentSplit = content.split("#\\$%");
            String userName = contentSplit.length>0? contentSplit[0]:"";
            String path = contentSplit.length>1? contentSplit[1]:"";
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path;
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            // Goes through the shared WeChat API object. No activity is started, yet route still
            // returns the non-null base, so the launch methods report true whatever WeChat does
            // with the request.
            WxApiHolder.getInstance().getApi().sendReq(req);
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            return base;
        }
    };
    /**
     * Not gated on login itself. CLEAR_TOP brings an existing login screen forward instead of
     * stacking a second one.
     */
    public static RouteHandler loginHandler = new RouteHandler() {
        @Override
        public void beforeStart(Context context, Intent route) {
            route.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserLoginActivity.class);
            return base;
        }
    };
    public static RouteHandler prHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, GoodsPrListActivity.class);
            return base;
        }
    };
    public static RouteHandler enrollHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, BuyLimitDetailActivity.class);
            return base;
        }
    };
    public static RouteHandler rmHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, GoodsListActivity.class);
            return base;
        }
    };
    /**
     * Shared by the CA and VC keys in both tables. A null return aborts the route, so the launch
     * methods return false.
     */
    public static RouteHandler caHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            String cateId = base.getStringExtra("cateId");

            // cateId 12 opens GoodsListActivity with cateId still in the extras, while null, empty
            // or 0 returns null and nothing starts.
            if (!TextUtils.isEmpty(cateId)
                    && !cateId.equals("0")) {
                base.setClass(context,GoodsListActivity.class);
            }else {
                return null;
            }
            return base;
        }
    };
    public static RouteHandler fiHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, VideoListActivity.class);
            return base;
        }
    };
    /**
     * Opens goods detail only when a usable cateId is present, and is also reached through the GO
     * key in shortHandlers.
     */
    public static RouteHandler goodHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            String cateId = base.getStringExtra("cateId");

            // Same test as the category route: null, empty or 0 cancels with null, and anything
            // else, for example 305, opens GoodsDetailActivity.
            if (!TextUtils.isEmpty(cateId)
                    && !cateId.equals("0")) {
                base.setClass(context,GoodsDetailActivity.class);
            } else {
                return null;
            }
            return base;
        }
    };
    public static RouteHandler mapHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, ShopListActivity.class);
            return base;
        }
    };
    public static RouteHandler scanHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, ScanActivity.class);
            return base;
        }
    };
    /**
     * Does its work inside buildIntent instead of opening a screen.
     */
    public static RouteHandler skHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            String activityId = base.getStringExtra("cateId");
            // The request is made with whatever cateId holds, including null or empty. null is
            // then returned, so no hook runs and the launch methods return false for this type
            // even after the request was sent.
            SecsKillHelper.requestSecsKill(context,activityId);
            return null;
        }
    };

    public static RouteHandler videoHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, PlayVideoActivity.class);
            return base;
        }
    };

    /**
     * funcContent is written after the caller's parameters were copied in, so it replaces any
     * funcContent the caller or prepare supplied.
     */
    public static RouteHandler vipHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, WebActivity.class);
            base.putExtra("funcContent", ArticleUrls.buildArticleKeyUrl("vip"));
            return base;
        }
    };
    /**
     * Unlike the other web routes, this one targets WebActIDActivity and adds nothing, so the
     * parameters pass through as given.
     */
    public static RouteHandler webHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, WebActIDActivity.class);
            return base;
        }
    };

    /**
     * Same shape as the vip route, with a different article key; any incoming funcContent is
     * overwritten.
     */
    public static RouteHandler youhuiHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, WebActivity.class);
            base.putExtra("funcContent", ArticleUrls.buildArticleKeyUrl("youhui"));
            return base;
        }
    };

    /**
     * A nonzero cateId is treated as a session number and goes to the session screen; otherwise
     * the guessing home opens.
     */
    public static RouteHandler guessHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            String sessionNum = base.getStringExtra("cateId");
            if (!TextUtils.isEmpty(sessionNum) && !sessionNum.equals("0")) {
                // guessingHandler is declared further down, but this reference is read only when
                // buildIntent runs, after static initialization has finished, so it is not null.
                // Only its buildIntent runs; the hooks of this handler, not of guessingHandler,
                // follow.
                return guessingHandler.buildIntent(context,base);
            } else {
                base.setClass(context, GuessHomeActivity.class);
            }
            return base;
        }
    };

    public static RouteHandler integralMallHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, IntegralMallActivity.class);
            return base;
        }
    };

    public static RouteHandler guessingHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, GuessingActivity.class);
            return base;
        }
    };

    /**
     * Combines the login gate, CLEAR_TOP and a horizontal slide transition.
     */
    public static RouteHandler taskWallHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public void beforeStart(Context context, Intent route) {
            route.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        @Override
        public void afterStart(Context context, Intent route) {
            // Applied only for an Activity context, as with the one-dollar goods route.
            if(context instanceof Activity)
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserTaskWallActivity.class);
            return base;
        }
    };

    public static RouteHandler staffActivityHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, VCExclusiveActivity.class);
            return base;
        }
    };

    public static RouteHandler storePaymentHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, ShopPayCodeActivity.class);
            return base;
        }
    };

    public static RouteHandler digHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, DigListActivity.class);
            return base;
        }
    };

    /**
     * Gated on login, and CLEAR_TOP reuses an existing customer service screen instead of opening
     * another.
     */
    public static RouteHandler customerServiceHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public void beforeStart(Context context, Intent route) {
            route.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,CustomerActivity.class);
            return base;
        }
    };

    public static RouteHandler msgListHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserMsgListActivity.class);
            return base;
        }
    };

    public static RouteHandler signHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserAppSignActivity.class);
            return base;
        }
    };

    /**
     * Gated on login because buildIntent reads the member id of the current user to build the
     * questionnaire address.
     */
    public static RouteHandler wjHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,WebActivity.class);
            // Reached through route, this runs only after the login check passed. Through
            // createIntent or Route.createIntent it runs without that check.
            base.putExtra("funcContent",
                    ArticleUrls.buildQuestionnaireUrl(UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId()));
            return base;
        }
    };

    public static RouteHandler userHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,UserInfosActivtiy.class);
            return base;
        }
    };


    public static RouteHandler shareHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, InviteFriendsActivity.class);
            return base;
        }
    };

    public static RouteHandler staffManagerHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context,VCCardManagerActivity.class);
            return base;
        }
    };

    /**
     * Gated on login; it builds an enrollment page address from cateId and opens it in
     * WebModelActivity.
     */
    public static RouteHandler eventHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, WebModelActivity.class);
            String activityId = base.getStringExtra("cateId");
            // A missing id becomes 0, so the URL is always built. For example, a null cateId
            // produces buildEnrollUrl(eventInfo, 0), and 42 produces buildEnrollUrl(eventInfo,
            // 42).
            if(TextUtils.isEmpty(activityId)){
                activityId = "0";
            }
            base.putExtra("funcContent", ActivityUrls.buildEnrollUrl(ActivityUrls.AttendPage.eventInfo,activityId));
            return base;
        }
    };

    /**
     * Same shape as the event route without the login gate, so an empty cateId still yields a URL
     * built with 0.
     */
    public static RouteHandler vcActivityHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, WebModelActivity.class);
            String cateId = base.getStringExtra("cateId");
            if(TextUtils.isEmpty(cateId)){
                cateId = "0";
            }
            base.putExtra("funcContent",ActivityUrls.buildVirtualCategoryUrl(ActivityUrls.IndexPage.index,cateId));
            return base;
        }
    };


    public static RouteHandler msgInfoHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, UserMsgInfoActivity.class);
            return base;
        }
    };

    /**
     * Makes the same choice as guessHandler but sets GuessingActivity directly instead of
     * delegating; it is reachable only through the GS key in shortHandlers.
     */
    public static RouteHandler goodsStateHandler = new RouteHandler() {
        @Override
        public Intent buildIntent(Context context, Intent base) {
            String sessionNum = base.getStringExtra("cateId");
            if (!TextUtils.isEmpty(sessionNum) && !sessionNum.equals("0")) {
                base.setClass(context, GuessingActivity.class);
            } else {
                base.setClass(context, GuessHomeActivity.class);
            }

            return base;
        }
    };


    /**
     * Gated on login when routed through launchShort under the DG key.
     */
    public static RouteHandler digDetailHandler = new RouteHandler() {
        @Override
        public boolean requiresLogin() {
            return true;
        }

        @Override
        public Intent buildIntent(Context context, Intent base) {
            base.setClass(context, DigDetailsActivty.class);

            return base;
        }
    };
    //////////////////////////////////////////////////////////////////////////////////////////
    // functypes
    //////////////////////////////////////////////////////////////////////////////////////////

    public static HashSet<String> topLevelFuncs = new HashSet<>();

    /**
     * Keyed by function-type strings. It holds the handler objects captured when the class
     * initialized, so reassigning one of the public handler fields later does not change what gets
     * routed.
     */
    public static HashMap<String,RouteHandler> handlers = new HashMap<>();
    /**
     * Second table, read only by launchShort. CA, VC, PR, SK and FI map to the same handlers as in
     * the main table, while keys such as GO, MSF, GS and DG appear only here.
     */
    public static HashMap<String,RouteHandler> shortHandlers = new HashMap<>();

    static {

        // Static initializers run in textual order, so every handler field above already holds its
        // object here. Moving this block above those fields would store nulls, and a later put
        // with the same key replaces the earlier value.
        handlers.put(FuncType.UC_COUPON, couponHandler);
        handlers.put(FuncType.UC_POINT, pointsHandler);
        handlers.put(FuncType.UC_BALANCE, balanceHandler);
        handlers.put(FuncType.UC_REDPACKET, redPacketHandler);
        handlers.put(FuncType.UC_ORDER, orderHandler);
        handlers.put(FuncType.UC_ADDRESS, addressHandler);
        handlers.put(FuncType.UC_INFO, infoEditHandler);
        handlers.put(FuncType.UC_ACCOUNTSAFE, accountSafeHandler);
        handlers.put(FuncType.UC_UNREGISTER, unregisterHandler);
        handlers.put(FuncType.UC_HELP, helpHandler);
        handlers.put(FuncType.UC_FAVORITE, favoriteHandler);
        handlers.put(FuncType.ABOUT, aboutHandler);
        handlers.put(FuncType.INFO, infoHandler);
        handlers.put(FuncType.INFO_CAT, infoCatHandler);
        handlers.put(FuncType.ONEDOLLAR_GOODS, oneDollarGoodsHandler);
        handlers.put(FuncType.ONEDOLLAR, oneDollarHandler);
        handlers.put(FuncType.HOME, homeHandler);
        handlers.put(FuncType.ACTIVITY, activitiesHandler);
        handlers.put(FuncType.BRAND, brandHandler);
        handlers.put(FuncType.PR, prHandler);
        handlers.put(FuncType.ENROLL, enrollHandler);
        // CA and VC share caHandler, so both need a cateId that is set and not 0.
        handlers.put(FuncType.CA, caHandler);
        handlers.put(FuncType.VC, caHandler);

        // RM and SE share rmHandler, which opens the goods list with no check on cateId.
        handlers.put(FuncType.RM, rmHandler);
        handlers.put(FuncType.SE, rmHandler);
        handlers.put(FuncType.FI, fiHandler);
        handlers.put(FuncType.GOOD, goodHandler);
        handlers.put(FuncType.MAP, mapHandler);
        handlers.put(FuncType.SC, scanHandler);
        handlers.put(FuncType.SK, skHandler);
        handlers.put(FuncType.VIDEO, videoHandler);
        handlers.put(FuncType.VIP, vipHandler);
        handlers.put(FuncType.CART, cartHandler);
        handlers.put(FuncType.WEB, webHandler);
        handlers.put(FuncType.YOUHUI, youhuiHandler);
        handlers.put(FuncType.GUESS, guessHandler);
        handlers.put(FuncType.INTEGRAL_MALL, integralMallHandler);
        handlers.put(FuncType.AD_LINK, adLinkHandler);
        handlers.put(FuncType.WECHAT_APPLET, wechatAppletHandler);
        handlers.put(FuncType.LOGIN, loginHandler);
        handlers.put(FuncType.TASK_WALL, taskWallHandler);
        handlers.put(FuncType.STAFF_ACTIVITY, staffActivityHandler);
        handlers.put(FuncType.STORE_PAYMENT,storePaymentHandler);
        handlers.put(FuncType.CUSTOMER_SERVICE, customerServiceHandler);
        handlers.put(FuncType.MS, msgListHandler);
        handlers.put(FuncType.SIGN, signHandler);
        handlers.put(FuncType.WJ, wjHandler);
        handlers.put(FuncType.USER, userHandler);
        handlers.put(FuncType.SHARE_TO_FRIEND,shareHandler);
        handlers.put(FuncType.STAFF_MANAGER_ATTACH,staffManagerHandler);
        handlers.put(FuncType.EVENT,eventHandler);
        handlers.put(FuncType.VC_ACTIVITY, vcActivityHandler);
        handlers.put(FuncType.CLASSIFY, classifyHandler);
        handlers.put(FuncType.AD_LINK, adLinkHandler);
        handlers.put(FuncType.DIG, digHandler);

        // Short keys. CS, EX and MSF reach the same handlers as the ENROLL, RM and detail-message
        // screens through shorter names.
        shortHandlers.put(FuncType.GO, goodHandler);
        shortHandlers.put(FuncType.CA, caHandler);
        shortHandlers.put(FuncType.VC, caHandler);
        shortHandlers.put(FuncType.PR, prHandler);
        shortHandlers.put(FuncType.SK, skHandler);
        shortHandlers.put(FuncType.CS, enrollHandler);
        shortHandlers.put(FuncType.EX, rmHandler);
        shortHandlers.put(FuncType.FI, fiHandler);
        shortHandlers.put(FuncType.MSF, msgInfoHandler);
        shortHandlers.put(FuncType.GS, goodsStateHandler);
        shortHandlers.put(FuncType.DG, digDetailHandler);


        // Marks four function types as top level; the set is public, static and mutable.
        topLevelFuncs.add(FuncType.HOME);
        topLevelFuncs.add(FuncType.USER);
        topLevelFuncs.add(FuncType.BRAND);
        topLevelFuncs.add(FuncType.CLASSIFY);




    }



    /**
     * Shorthand for launchWithParams with no extra parameters.
     */
    public final boolean launch(Context context,String functype,String id,String cev,String title){
        return launchWithParams(context,functype,id,cev,title,null);
    }
    /**
     * Looks the type up in handlers and runs the full route with the login gate and hooks.
     */
    public final boolean launchWithParams(Context context, String functype, String id, String cev, String title, Map<String,String> params){
        // An empty or null functype is rejected before any map is touched.
        if(TextUtils.isEmpty(functype)){
            return false;
        }
        // When the caller passes a map, the four standard keys are written into that same map, so
        // the caller sees them afterwards and loses any values it had under those keys. For
        // example, params {title: A} with title B ends up holding B.
        if(params == null)
            params = new HashMap<>();
        params.put("functype",functype);
        params.put("cateId",id);
        params.put("strCev",cev);
        params.put("title",title);
        RouteHandler routeHandler = handlers.get(functype);
        // True only when a handler exists and route returned an Intent. An unknown type, the login
        // prompt, or a null from buildIntent, such as CA with cateId 0 or the SK type, all give
        // false.
        return routeHandler!=null && routeHandler.route(context,params)!=null;
    }

    /**
     * Like launchWithParams but reads shortHandlers and sets no strCev, so a strCev already in
     * params passes through untouched.
     */
    public final boolean launchShort(Context context, String functype, String id, String title, HashMap<String, String> params){
        if(TextUtils.isEmpty(functype)){
            return false;
        }
        if(params == null)
            params = new HashMap<>();
        params.put("functype",functype);
        params.put("cateId",id);
        params.put("title",title);
        RouteHandler routeHandler = shortHandlers.get(functype);
        return routeHandler!=null && routeHandler.route(context,params)!=null;
    }

    /**
     * Fills the same keys as launchWithParams and also copies title into funcContent, then returns
     * a Route without building or starting anything. It returns null for an empty type or one
     * missing from handlers, and never checks login.
     */
    public final Route prepare(String functype, String id, String cev, String title, HashMap<String, String> params){
        if(TextUtils.isEmpty(functype)){
            return null;
        }
        if(params == null)
            params = new HashMap<>();
        params.put("functype",functype);
        params.put("cateId",id);
        params.put("strCev",cev);
        params.put("title",title);
        // Because of this line, handlers that read funcContent, such as the mini-program route,
        // get the title as their content, while the vip, youhui, questionnaire, event and virtual
        // category routes overwrite it in buildIntent.
        params.put("funcContent",title);
        RouteHandler routeHandler = handlers.get(functype);
        return routeHandler!=null? new Route(routeHandler,params) : null;
    }

    /**
     * Consults only handlers. An empty type, an unknown type, or a type found only in
     * shortHandlers returns false.
     */
    public final boolean requiresLogin(String functype){
        if(!TextUtils.isEmpty(functype)){
            RouteHandler routeHandler = handlers.get(functype);
            if(routeHandler!=null){
                return routeHandler.requiresLogin();
            }
        }
        return false;
    }
}
