/*
 * Rewrites the stub server's sale issue file with a status and with start and end times relative
 * to the current clock. It then opens the sale as the home's ad does and checks which page
 * follows. A running issue (status 1) opens the goods list counting down to its end, and a future
 * one (status 0) opens the preview counting down to its start. An ended one (status 2) gives only
 * a toast. Count-downs are matched loosely, since a second or more passes between writing the
 * times and reading the screen.
 */
package com.brivivio.mo2o.goods.discountsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.main.home.HomeActivity;

import app.core.MainApplication;
import app.util3.DateUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The limited sale as a person reaches it from the home's sale ad (FuncType SK, the sale issue
 * with id 8): the server's issue (Get_SecSkill) decides the screen, its times the count-down.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitedSaleTest extends JobTest {

    /**
     * One hour in milliseconds; issue times are built from it.
     */
    static final long HOUR = 3600_000L;
    static File data;

    @BeforeClass
    public static void copyData() throws Exception {
        data = serveCopyOfData();
    }

    /** The shop's issue with the given status, starting and ending at times relative to now. */
    static void issue(String status, long startsIn, long endsIn) throws Exception {
        // Written into the class's served directory, replacing the answer the server gives for the
        // issue.
        File file = new File(data, "Get_SecSkill.json");
        // Always read from the unedited stub file, so each call starts from the same template, not
        // from the last test's edit.
        String json = new String(Files.readAllBytes(new File("stubs/shopserver/data/Get_SecSkill.json").toPath()),
                StandardCharsets.UTF_8);
        long now = System.currentTimeMillis();
        // Each pattern changes only the first occurrence of its field: the status as one digit,
        // the times whatever quoted text they held.
        json = json.replaceFirst("\"_stauts\":\"\\d\"", "\"_stauts\":\"" + status + "\"")
                .replaceFirst("\"_stime\":\"[^\"]*\"", "\"_stime\":\"" + time(now + startsIn) + "\"")
                .replaceFirst("\"_etime\":\"[^\"]*\"", "\"_etime\":\"" + time(now + endsIn) + "\"");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    static String time(long millis) {
        return DateUtils.dateTimeFormat.format(new Date(millis));
    }

    /** Opens the home and taps its limited sale ad, as AdBlockAdapter does; returns the home. */
    static Activity tapSaleAd() throws Exception {
        startApp();
        // The home is returned so the caller can read the activity the launch starts from it.
        Activity home = launch(HomeActivity.class, new Intent());
        MainApplication.getAppCache().launch(home, FuncType.SK, "8", "", "冬季限时特惠 低至5折");
        return home;
    }

    static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void aRunningSaleListsItsGoodsAtTheSalePriceCountingDownToItsEndAndOpensTheDetail()
            throws Exception {
        // Started an hour ago and ends in 2 days 3 h 30 min, so the header shows 2天03:30, or 03:29
        // once time has passed.
        issue("1", -HOUR, 2 * 24 * HOUR + 3 * HOUR + HOUR / 2);
        // runUntilNextActivity lets the issue load and returns the intent the launch started.
        Intent next = runUntilNextActivity(tapSaleAd());
        assertEquals(GoodsListLimitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("cateId"));

        GoodsListLimitActivity sale = (GoodsListLimitActivity) launch(GoodsListLimitActivity.class, next);
        // The window shows, as the window manager tells it on a device (Robolectric doesn't): the
        // header's count-down runs while its window is visible.
        sale.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        idle(2000);
        // The percent off is (699 − 399) / 699 = 42.9, floored to 42.
        List<String> texts = texts(sale);
        // Get_ALL_Goods_Detail_List's goods at their sale and market prices, the percent off floored.
        assertTrue(texts.toString(), texts.contains("冬季连帽羽绒服") && texts.contains("399.00")
                && texts.contains("699.00") && texts.contains("42"));
        assertEquals("距结束", ((TextView) sale.headerData.findViewById(R.id.txt_description)).getText());
        String countDown = ((TextView) sale.headerData.findViewById(R.id.txt_count_down_h)).getText().toString();
        assertTrue(countDown, countDown.matches("2天03:(29|30):\\d\\d"));

        // Adapter position 1 is the first goods, after the header.
        View firstGoods = sale.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        firstGoods.performClick();
        Intent detail = shadowOf(sale).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(FuncType.SK, detail.getStringExtra("functype"));
        assertEquals("20031", detail.getStringExtra("goodsIndexId"));
        assertEquals("01", detail.getStringExtra("colorIndexId"));
        // The detail shows the goods from the list's own data (CachedGoodsRequest).
        assertTrue(texts(launch(GoodsDetailActivity.class, detail)).contains("冬季连帽羽绒服"));
    }

    @Test
    public void aSaleNotYetStartedOpensItsPreviewCountingDownToTheStartAndAnEndedOneOnlyTellsItsEnd()
            throws Exception {
        // Starts in 1 day 2 h 30 min and ends in 3 days, so the preview counts down from 1天02:30
        // or 02:29.
        issue("0", 24 * HOUR + 2 * HOUR + HOUR / 2, 3 * 24 * HOUR);
        Activity home = tapSaleAd();
        Intent next = runUntilNextActivity(home);
        assertEquals(DiscountSaleActivity.class.getName(), next.getComponent().getClassName());
        DiscountSaleActivity preview = (DiscountSaleActivity) launch(DiscountSaleActivity.class, next);
        idle(1500);
        String countDown = preview.countdownText.getText().toString();
        assertTrue(countDown, countDown.matches("1天02:(29|30):\\d\\d"));
        // Get_SkShareConfig names the button; it opens the detail that pages through all the ads.
        assertEquals("查看活动详情", preview.gotoDetailText.getText());
        preview.gotoDetailText.performClick();
        Intent detailIntent = shadowOf(preview).getNextStartedActivity();
        DiscountSaleDetailActivity detail =
                (DiscountSaleDetailActivity) launch(DiscountSaleDetailActivity.class, detailIntent);
        // The detail pages through three ads.
        assertEquals(3, detail.viewPager.getAdapter().getCount());

        // Ended an hour ago; the same home then launches the ad again.
        issue("2", -3 * 24 * HOUR, -HOUR);
        MainApplication.getAppCache().launch(home, FuncType.SK, "8", "", "冬季限时特惠 低至5折");
        idle(1500);
        assertEquals("冬季限时特惠已结束，下期再见", ShadowToast.getTextOfLatestToast());
        // Nothing is started; only the toast tells of the end.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aPreviewOpenWhenTheSaleStartsTellsItOnce() throws Exception {
        // Starts 15 s from now, so the start passes while the preview is open.
        issue("0", 15_000L, 3 * 24 * HOUR);
        DiscountSaleActivity preview = (DiscountSaleActivity) launch(DiscountSaleActivity.class,
                runUntilNextActivity(tapSaleAd()));
        idle(1000);
        // The start passes while the page is open; the count-down goes on ticking.
        Thread.sleep(Math.max(0, preview.secsKillEntity.getIssueStartDate().getTime()
                - System.currentTimeMillis()) + 500);
        // Clears earlier toasts, so the count below holds only what the ticks after the start
        // show.
        ShadowToast.reset();
        idle(5000);
        // Five seconds of ticking show the start toast once, not on every tick.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("活动已开始", ShadowToast.getTextOfLatestToast());
    }
}
