package com.brivivio.mo2o.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsPrListActivity;
import com.brivivio.mo2o.goods.search.SearchActivity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.order.CartActivity;
import com.brivivio.mo2o.othermodel.classify.ClassifyActivity;
import com.brivivio.mo2o.othermodel.scan.ui.ScanActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.advert.view.AdBannerView;
import app.advert.view.AdImageView;
import app.dialog2.AssesMsgDialog;
import app.core.base.LocalActivityFragment;
import app.main.home.HomeFragment;

import com.calrilor.pullrefreshview.layout.BaseHeaderView;

/**
 * The home screen after the start: its tabs from Get_SystemAppFunction_List, the first page's ads
 * from GetAd_List, the header's buttons and pull-to-refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends JobTest {

    /**
     * Launches the home screen from the start-up intent, then idles 1000 ms so the tab list and
     * the first page's ads have been answered before a test reads them.
     */
    static HomeActivity openHome() throws InterruptedException {
        HomeActivity home = (HomeActivity) launch(HomeActivity.class, startApp());
        idle(1000);
        return home;
    }

    /**
     * Counts positions from the same data file GetAd_List is answered from, so the expected block
     * count follows the file. Paths.get is relative, so tests must run from the module root, and a
     * file with no "data" array throws JSONException.
     */
    static int adPositions() throws Exception {
        String ads = new String(Files.readAllBytes(Paths.get("stubs/shopserver/data/GetAd_List.json")),
                StandardCharsets.UTF_8);
        return new JSONObject(ads).getJSONArray("data").length();
    }

    /**
     * equals is called on the wanted id, so a view whose ad has a null id just fails to match
     * instead of throwing.
     */
    static AdImageView adOf(View view, String adId) {
        return (AdImageView) find(view,
                v -> v instanceof AdImageView && adId.equals(((AdImageView) v).ad.get_ad_id()));
    }

    /**
     * The whole window, so header and tab bar texts count along with the current page.
     */
    static List<String> texts(HomeActivity home) {
        return visibleTexts(home.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void eachTabOpensItsOwnPageAndTheFirstShowsTheAds() throws Exception {
        HomeActivity home = openHome();
        List<String> tabs = new ArrayList<>();
        // Only as many names as the bar has items are compared; extra entries in tabs are ignored.
        for (int i = 0; i < home.presenter.tabBar.getItemCount(); i++) {
            tabs.add(home.presenter.tabs.get(i).get_func_name());
        }
        assertEquals(List.of("首页", "分类", "购物车", "我的"), tabs);
        HomeFragment first = (HomeFragment) home.presenter.pageHelper.getCurrentFragment();
        // The other tabs' fragments do not exist until those tabs are chosen.
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        // GetAd_List: a block for each ad position, the first a banner of three ads, the next a
        // single ad.
        assertEquals(adPositions(), first.adView.childItems.size());
        assertTrue(first.adView.childItems.get(0).getView() instanceof AdBannerView);
        assertTrue(first.adView.childItems.get(1).getView() instanceof AdImageView);

        Class<?>[] pages = {ClassifyActivity.class, CartActivity.class, UserLoginActivity.class};
        // Tab 0 is already showing, so the loop starts at 1 and pages[i - 1] lines up the other
        // three.
        for (int i = 1; i < 4; i++) {
            home.presenter.tabBar.getItemView(i).performClick();
            idle(1500);
            LocalActivityFragment page = (LocalActivityFragment) home.presenter.pageHelper.getCurrentFragment();
            // 我的 needs a login: logged out, its tab shows the login page.
            assertEquals(pages[i - 1], page.localActivityManager.getCurrentActivity().getClass());
            // Switching tabs hides the home fragment without removing it, which is why the same
            // instance comes back below.
            assertTrue(first.isHidden());
        }
        home.presenter.tabBar.getItemView(0).performClick();
        idle(500);
        assertEquals(first, home.presenter.pageHelper.getCurrentFragment());
        // The search box of the home header is visible again.
        assertTrue(texts(home).contains("搜索商品"));
    }

    @Test
    public void aGoodsAdOpensTheDetailOfItsGoods() throws Exception {
        HomeActivity home = openHome();
        HomeFragment first = (HomeFragment) home.presenter.pageHelper.getCurrentFragment();
        // The strip's ad, 新人专享 纯棉T恤: FuncType GOOD with goods 20188, not the first goods
        // that GetGoodsDetailList_GoodsId.json lists; the stand-in answers that id.
        tap(adOf(first.adView, "1006"));
        // Null here, when the tap started nothing, fails the next line with a
        // NullPointerException.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods id travels in the extra named "cateId".
        assertEquals("20188", next.getStringExtra("cateId"));
        Activity detail = launch(GoodsDetailActivity.class, next);
        idle(1000);
        assertTrue(visibleTexts(detail.getWindow().getDecorView(), new ArrayList<>()).contains("新人专享 纯棉T恤"));
        // Every ad tap is counted.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(p -> p.endsWith("/Clicked_Ad/1006")));
    }

    @Test
    public void loggedInTheHomePageShowsTheAssetMessagesUntilTheyAreRead() throws Exception {
        logIn();
        // Logged in before the launch, and with a plain Intent, so the home screen starts with a
        // user.
        launch(HomeActivity.class, new Intent());
        idle(1000);
        // Get_User_DisPlayMsg's two messages, their highest id reported as seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AssesMsgDialog && dialog.isShowing());
        assertEquals(List.of("+200", "评价订单奖励积分", "+5.00", "签到红包（元）", "知道了"),
                visibleTexts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        assertTrue(server.requests.toString(),
                server.requests.stream().anyMatch(p -> p.endsWith("/Update_User_DisPlayMsg/10086&3012")));
        // The seen report was already checked before this tap; the button only closes the dialog.
        tap(dialog.findViewById(R.id.btn_goto));
        idle(1000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePresaleEntryListsThePresaleGoods() throws Exception {
        HomeActivity home = openHome();
        HomeFragment first = (HomeFragment) home.presenter.pageHelper.getCurrentFragment();
        // Ad 1024 of GetAd_List is the presale entry.
        tap(adOf(first.adView, "1024"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsPrListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = launch(GoodsPrListActivity.class, next);
        idle(1000);
        // The title from the ad, the goods and prices from Get_PR_GoodsDetail_List.
        assertTrue(visibleTexts(list.getWindow().getDecorView(), new ArrayList<>()).containsAll(
                List.of("预售新品", "冬季连帽羽绒服", "399.00", "Nordhaus 羊毛围巾", "129.00")));
    }

    @Test
    public void theHeaderButtonsLeadWhereTheirCodeSays() throws Exception {
        HomeActivity home = openHome();
        int[] buttons = {R.id.main_titlebt_scan, R.id.main_titlebt_sreach, R.id.main_titlebt_news,
                R.id.main_titlebt_vip_box};
        Class<?>[] screens = {ScanActivity.class, SearchActivity.class, UserMsgListActivity.class,
                UserLoginActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Cleared before each click, so each check sees only what this button started.
            shadowOf(home).clearNextStartedActivities();
            home.findViewById(buttons[i]).performClick();
            idle(300);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // 申请会员 asks a logged-out person to log in first.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingTheHomePageDownReloadsItsAds() throws Exception {
        HomeActivity home = openHome();
        HomeFragment first = (HomeFragment) home.presenter.pageHelper.getCurrentFragment();
        server.requests.clear();
        View pull = home.findViewById(R.id.refreshLayout);
        // All events share one down time. The 14 moves run y from 120 to 900 in steps of 60, an
        // 800 px drag down from the touch at 100.
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 60) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        // Read straight after ACTION_UP, before any idle: the refresh state is set synchronously.
        assertEquals(BaseHeaderView.REFRESHING, first.headerView.getState());
        idle(1500);
        // The interfaces and the settings are asked again; the ads, asked within GetAd_List's
        // min_access_interval, come from the cache, and their answer ends the refresh.
        assertTrue(server.requests.toString(), server.requests.toString().contains("Get_Interface_List"));
        // Back to NONE after 1500 ms: the cached ad answer ended the refresh.
        assertEquals(BaseHeaderView.NONE, first.headerView.getState());
        assertEquals(adPositions(), first.adView.childItems.size());
    }
}
