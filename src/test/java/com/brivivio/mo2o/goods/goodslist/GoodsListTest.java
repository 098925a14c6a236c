/*
 * Tests the category goods list against the stub server. openCategory launches the list with the
 * extras of category 12 and waits for its first load. It then clears server.requests, so
 * lastListRequest and tap report only what a later action asked. The member test goes through the
 * detail's colour and size choices into the cart. The others drive the sort bar, the filter panel
 * and the brand panel and read the list request each sends. Both login managers are logged out
 * after each test, so a member's prices and cart never reach the next.
 */
package com.brivivio.mo2o.goods.goodslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import app.account.login.UserLoginManager;
import app.goods.property.group.PropertyGroupView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The goods list of category 12 as FuncRouter's caHandler opens it: its goods open the detail,
 * where a size goes into the cart; the sort bar and the filter panel ask for the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest extends JobTest {

    static GoodsListActivity openCategory() throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra("functype", FuncType.CA);
        intent.putExtra("cateId", "12");
        intent.putExtra("title", "女装 满299减50");
        GoodsListActivity list = (GoodsListActivity) launch(GoodsListActivity.class, intent);
        idle(1000);
        // Clearing after the first load keeps that load out of lastListRequest.
        server.requests.clear();
        return list;
    }

    static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** The goods list asked for since the last clear: the plain list or the filtered one. */
    static String lastListRequest() {
        String last = null;
        for (String path : server.requests) {
            // Either list endpoint counts and the last match wins; null means neither was asked.
            if (path.contains("/Get_ALL_Goods_Detail_List/") || path.contains("/Get_APP_SearchGoodDetailList_ForPro/")) {
                last = path;
            }
        }
        return last;
    }

    /** The login of the cart's test would change the prices and the cart of later tests. */
    @After
    public void logOut() {
        // The app keeps two login managers, and both are logged out.
        LoginManager.getInstance(RuntimeEnvironment.getApplication()).logOut();
        UserLoginManager.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void aGoodsOfTheListOpensItsDetailWhoseSizeGoesIntoTheCart() throws Exception {
        // Logged in, so the detail shows the member price.
        logIn();
        GoodsListActivity list = openCategory();
        // Position 1 is the first goods row.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20031", next.getStringExtra("goodsIndexId"));

        GoodsDetailActivity detail = (GoodsDetailActivity) launch(GoodsDetailActivity.class, next);
        idle(500);
        List<String> texts = texts(detail);
        // A member sees the member price and, crossed out, the market price.
        assertTrue(texts.toString(), texts.contains("冬季连帽羽绒服") && texts.contains("￥379.00")
                && texts.contains("￥699.00"));

        // The second colour (米白), then its size S into the cart.
        detail.bottomView.colorItemBox.colorContainer.getChildAt(1).performClick();
        // The goods number shown follows the chosen colour, 02.
        assertEquals("ND20031-02", detail.goodsSnText.getText().toString());
        // btn_buy opens the pay view with the colour's sizes, where child 0 is size S.
        detail.findViewById(R.id.btn_buy).performClick();
        idle(500);
        View sizeS = detail.bottomView.payView.sizeBox.sizeContainer.getChildAt(0);
        sizeS.findViewById(R.id.goods_list_size_addcart).performClick();
        idle(1500);
        // The insert request carries member 10086, goods 20031, count 1, and the chosen colour and
        // size as text.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Create_BuyCar_Insert/10086&20031&30001&1&颜色:米白 尺码:S&02,301&")));
        // The goods flies to the cart button as the screen draws; then the badge shows the count
        // the server gives after the insert (GetStoreageCount).
        detail.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        idle(500);
        // 3 is the count the stub server answers, not a local sum.
        assertEquals("3", UserLoginManager.getInstance(RuntimeEnvironment.getApplication())
                .getUserInfosGeter().getBuyCars());
    }

    /** A tap on the sort bar, and the list it asked for (null when it asked none). */
    static String tap(GoodsListActivity list, int sort) throws InterruptedException {
        // Cleared first, so only this tap's request is returned.
        server.requests.clear();
        list.findViewById(sort).performClick();
        idle(500);
        return lastListRequest();
    }

    @Test
    public void theSortBarAsksBySalesByNewnessAndByPriceUpThenDown() throws Exception {
        startApp();
        GoodsListActivity list = openCategory();
        // The first price tap sorts upward, and the second flips it downward.
        assertTrue(tap(list, R.id.goods_price_sort).contains("&shop_price&asc&"));
        assertTrue(tap(list, R.id.goods_price_sort).contains("&shop_price&desc&"));
        assertTrue(tap(list, R.id.goods_new_sort).contains("&on_sale_time&desc&"));
        assertTrue(tap(list, R.id.goods_hot_sort).contains("&salesVolume&desc&"));
        // The sort already chosen asks nothing again.
        assertEquals(null, tap(list, R.id.goods_hot_sort));
    }

    @Test
    public void theFilterPanelAsksForTheChosenColourAndResetDropsIt() throws Exception {
        startApp();
        GoodsListActivity list = openCategory();
        // btn_screen opens the filter panel.
        list.findViewById(R.id.btn_screen).performClick();
        idle(500);
        assertTrue(list.screenView.isShowing());
        // Finds the group titled 颜色 among the shown groups and picks its first item.
        for (int i = 0; i < list.screenView.listView.getChildCount(); i++) {
            PropertyGroupView group = (PropertyGroupView) list.screenView.listView.getChildAt(i);
            if ("颜色".contentEquals(group.titleView.getText())) {
                group.gridView.performItemClick(group.gridView.getChildAt(0), 0, 0);
            }
        }
        list.findViewById(R.id.btn_confirm).performClick();
        idle(1000);
        // 黑色 is colour "1" of Get_APP_Property_List; the filtered answer holds the jacket alone.
        assertTrue(lastListRequest(), lastListRequest().contains("/Get_APP_SearchGoodDetailList_ForPro/CA&12&& &1&"));
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("冬季连帽羽绒服") && !texts.contains("Nordhaus 羊毛围巾"));

        // Reset clears the colour; confirming then asks for the plain list again and closes the
        // panel.
        list.findViewById(R.id.btn_screen).performClick();
        list.findViewById(R.id.btn_reset).performClick();
        list.findViewById(R.id.btn_confirm).performClick();
        idle(1000);
        assertTrue(lastListRequest(), lastListRequest().contains("/Get_ALL_Goods_Detail_List/"));
        assertFalse(list.screenView.isShowing());
    }

    /** Taps the row of the brand panel (GetBrandWithCategory_List) that shows the given name. */
    static void tapBrandRow(GoodsListActivity list, String name) throws InterruptedException {
        // Searches only the rows currently laid out, matching any visible text within each.
        RecyclerView rows = list.brandListView.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (visibleTexts(row, new ArrayList<>()).contains(name)) {
                row.performClick();
                idle(300);
                return;
            }
        }
        // The row is not on screen, so the test fails and names it.
        throw new AssertionError(name + " is not in the brand panel");
    }

    @Test
    public void theBrandPanelAsksForTheChosenBrandsCategory() throws Exception {
        startApp();
        GoodsListActivity list = openCategory();
        // bt_brandlist opens the brand panel. The three taps pick the brand, then a category and a
        // subcategory under it.
        list.findViewById(R.id.bt_brandlist).performClick();
        idle(500);
        tapBrandRow(list, "Lumen");
        tapBrandRow(list, "鞋靴");
        tapBrandRow(list, "运动鞋");
        idle(1000);
        // Brand 9's category 131 heads the list now, and the panel has closed.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/GetBrandWithCategoryPlus_List/9&131&CA")));
        assertEquals("9", list.brandId);
        assertFalse(list.brandToggle.brandListOpen);
    }
}
