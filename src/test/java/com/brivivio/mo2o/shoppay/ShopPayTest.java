/*
 * Drives the in-store payment flow under Robolectric. The pay-code screen hands a bill to the pay
 * screen, where a coupon and a pay method are chosen. The pay SDK's PayTask is called, the order's
 * state is checked and the success screen opens; the pay records and their detail are covered as
 * well. The server answers from JSON files in the copied directory `data`, and a test that needs
 * another answer rewrites one file and writes the saved bytes back in a finally block, because the
 * copy is made once for the whole class and later tests read the same files. Requests are checked
 * through lastRequest and statusChecks, which read the paths the server recorded.
 */
package com.brivivio.mo2o.shoppay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShopPayTest extends JobTest {

    private static File data;

    /**
     * Captures PayTask.result when the test instance is built, before any test sets a paid answer,
     * so answerUnpaidAgain can put it back.
     */
    private final String unpaid = PayTask.result;

    @BeforeClass
    public static void serveData() throws Exception {
        data = serveCopyOfData();
    }

    @After
    public void answerUnpaidAgain() {
        // Without this, a test that set the 9000 answer would leave it for the next test, since
        // PayTask.result is static.
        PayTask.result = unpaid;
    }

    @Test
    public void theTillsBillPaidWithACouponEndsOnTheSuccessScreenWithTheSum() throws Exception {
        logIn();
        // The pay code is shown; the stand-in's Get_offline_OrderInfo says the till has read it.
        Activity codeScreen = launch(ShopPayCodeActivity.class, new Intent());
        // The code screen itself starts the pay screen, and its intent carries the bill's
        // paymentId.
        Intent bill = runUntilNextActivity(codeScreen);
        assertEquals(ShopPayActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("30021", bill.getStringExtra("paymentId"));

        ShopPayActivity pay = (ShopPayActivity) launch(ShopPayActivity.class, bill);
        List<String> texts = visibleTexts(pay.getWindow().getDecorView(), new ArrayList<>());
        // The shop name and the 398.00 total must both be on screen; if not, the failure message
        // lists every text found.
        assertTrue(texts.toString(), texts.contains("Demoshop 南京西路店") && texts.contains("398.00"));

        assertEquals(List.of("优惠券", "2张可用"), visibleTexts(pay.findViewById(R.id.box_coupon), new ArrayList<>()));
        // The coupon row opens the bill's coupons; the person takes the 20 yuan one.
        pay.findViewById(R.id.box_coupon).performClick();
        // The coupon row starts ShopPayCouponActivity for a result. Its intent is taken here and
        // relaunched by hand, then cleared so it is not met again when the test later waits for
        // the pay screen's next activity.
        ShadowActivity.IntentForResult couponRequest = shadowOf(pay).getNextStartedActivityForResult();
        shadowOf(pay).clearNextStartedActivities();
        assertEquals("5315,5316", couponRequest.intent.getStringExtra("bonusIds"));
        Activity coupons = launch(ShopPayCouponActivity.class, couponRequest.intent);
        // Row 0 is the no-coupon row, so row 1 is the first coupon, 5315.
        clickItem(coupons, 1);
        assertEquals("5315", shadowOf(coupons).getResultIntent().getStringExtra("bonusId"));
        // Hands the coupon screen's result code and intent back to the pay screen, as a returning
        // activity would.
        shadowOf(pay).receiveResult(couponRequest.intent, shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        idle(1000);
        // The bill is asked again with that coupon, and its row now shows the coupon's money.
        assertTrue(server.requests.toString(), lastRequest("Get_offline_JieSuanList").endsWith("&5315&0"));
        assertEquals(View.VISIBLE, pay.payHelper.binding.goodsPrice.getVisibility());
        assertEquals("20.00", pay.payHelper.binding.goodsPrice.getText().toString());

        // Alipay, paid: the app polls the order until the server reports it paid.
        pay.findViewById(R.id.btn_alipay).performClick();
        // Set after choosing the pay method and before pressing pay, so the PayTask call reads a
        // 9000 status.
        PayTask.result = "resultStatus={9000};memo={};result={}";
        pay.findViewById(R.id.btn_pay).performClick();
        Intent success = runUntilNextActivity(pay);
        assertEquals(ShopPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("30021", success.getStringExtra("paymentId"));
        // The update request names the pay method and also carries the coupon 5315.
        assertTrue(server.requests.toString(), lastRequest("update_offline_OrderInfoByPayInfo").contains("&alipay&APP&5315&"));

        Activity paid = launch(ShopPaySuccessActivity.class, success);
        idle(1000);
        texts = visibleTexts(paid.getWindow().getDecorView(), new ArrayList<>());
        // 378.00 is the 398.00 bill less the 20 yuan coupon.
        assertTrue(texts.toString(), texts.contains("378.00") && texts.contains("获得积分"));
    }

    @Test
    public void aStatusCheckThatGetsNoAnswerIsAskedAgainAndThePaidBillEndsOnTheSuccessScreen() throws Exception {
        logIn();
        Activity codeScreen = launch(ShopPayCodeActivity.class, new Intent());
        ShopPayActivity pay = (ShopPayActivity) launch(ShopPayActivity.class, runUntilNextActivity(codeScreen));
        // The first check of the order's state after paying gets an empty answer.
        File status = new File(data, "Get_offlineOrderInfo_Entity.json");
        // Keeps the paid answer so the finally block can write it back; the empty file makes the
        // next check's reply empty.
        byte[] paid = Files.readAllBytes(status.toPath());
        Files.write(status.toPath(), new byte[0]);
        long before = statusChecks();
        try {
            pay.findViewById(R.id.btn_alipay).performClick();
            PayTask.result = "resultStatus={9000};memo={};result={}";
            pay.findViewById(R.id.btn_pay).performClick();
            // Waits up to 50 rounds of 100 ms for the first status check to reach the server.
            for (int i = 0; i < 50 && statusChecks() == before; i++) {
                idle(100);
            }
            idle(500);
            // After a further 500 ms only one check has been made, so the repeat has not fired
            // yet.
            assertEquals(before + 1, statusChecks());
        } finally {
            // Restored before the repeat runs, so the second check reads the paid answer.
            Files.write(status.toPath(), paid);
        }
        Intent success = runUntilNextActivity(pay);
        assertNotNull("the pay screen waits on", success);
        assertEquals(ShopPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // Two checks in all: the empty one and the paid one.
        assertEquals(before + 2, statusChecks());
    }

    @Test
    public void aBillStillUnpaidWhenTheChecksEndCanBeRefreshedAndThenOpensItsDetail() throws Exception {
        logIn();
        Activity codeScreen = launch(ShopPayCodeActivity.class, new Intent());
        ShopPayActivity pay = (ShopPayActivity) launch(ShopPayActivity.class, runUntilNextActivity(codeScreen));
        // The till has not yet reported the payment when the app's checks run out.
        File status = new File(data, "Get_offlineOrderInfo_Entity.json");
        byte[] paid = Files.readAllBytes(status.toPath());
        // Turns "payment_status":"1" into "0", so every check made during this payment reads the
        // order as unpaid.
        Files.write(status.toPath(), new String(paid, "UTF-8").replace("\"payment_status\":\"1\"",
                "\"payment_status\":\"0\"").getBytes("UTF-8"));
        ShopPaySuccessActivity result;
        try {
            pay.findViewById(R.id.btn_alipay).performClick();
            PayTask.result = "resultStatus={9000};memo={};result={}";
            pay.findViewById(R.id.btn_pay).performClick();
            result = (ShopPaySuccessActivity) launch(ShopPaySuccessActivity.class, runUntilNextActivity(pay));
            idle(1000);
            // Given an order still unpaid, the success screen shows its empty view instead of the
            // bill.
            assertEquals(View.VISIBLE, result.binding.viewEmpty.getVisibility());
        } finally {
            // The paid answer is back before the refresh, so the refresh finds the order paid.
            Files.write(status.toPath(), paid);
        }
        // Once paid, the empty view's 刷新 shows the bill, and its 详情 opens the payment's detail.
        tap(result.binding.viewEmpty.btn);
        idle(1000);
        assertEquals(View.VISIBLE, result.binding.scrollerView.getVisibility());
        View details = result.titlebar.getTitleItem(1);
        assertNotNull("the paid bill has no 详情", details);
        tap(details);
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aPresaleBillIsPaidWithMallCashOnly() throws Exception {
        logIn();
        File bill = new File(data, "Get_offline_JieSuanList.json");
        byte[] plain = Files.readAllBytes(bill.toPath());
        // Inserts a presale_order_sn key just before order_sn, which makes the bill a presale one
        // and leaves the rest of the JSON as it was.
        Files.write(bill.toPath(), new String(plain, "UTF-8").replace("\"order_sn\"",
                "\"presale_order_sn\":\"YS20261214001\",\"order_sn\"").getBytes("UTF-8"));
        ShopPayActivity pay;
        try {
            pay = (ShopPayActivity) launch(ShopPayActivity.class, new Intent().putExtra("paymentId", "30021"));
            idle(1000);
        } finally {
            Files.write(bill.toPath(), plain);
        }
        // Only the mall-cash button is shown; the alipay and wxpay buttons are gone.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btn_mkpay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.btn_alipay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.btn_wxpay).getVisibility());
        pay.findViewById(R.id.btn_pay).performClick();
        Intent success = runUntilNextActivity(pay);
        assertEquals(ShopPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // With only that button left, the update names mallcash as the pay method.
        assertTrue(server.requests.toString(), lastRequest("update_offline_OrderInfoByPayInfo").contains("&mallcash&APP&"));
    }

    @Test
    public void aRefusedPayUpdateWhoseMessageShowsNoDialogLeavesPayToBePressedAgain() throws Exception {
        logIn();
        // DialogHelper shows no dialog (and so closes nothing) for a message naming 接口 and 不可用.
        File update = new File(data, "update_offline_OrderInfoByPayInfo.json");
        byte[] paid = Files.readAllBytes(update.toPath());
        // Replaces the update's reply with a refusal carrying code -1 and a message.
        Files.write(update.toPath(), "{\"code\":\"-1\",\"msg\":\"支付接口暂不可用，请稍后再试\",\"data\":\"\"}".getBytes("UTF-8"));
        try {
            ShopPayActivity pay = (ShopPayActivity) launch(ShopPayActivity.class, new Intent().putExtra("paymentId", "30021"));
            idle(1000);
            // The first press gets the refusal.
            pay.findViewById(R.id.btn_pay).performClick();
            idle(1000);
            // Clearing here means lastRequest can only find a request sent by the second press.
            server.requests.clear();
            pay.findViewById(R.id.btn_pay).performClick();
            idle(1000);
            // No pay-method button was clicked in this test, yet the update names wxpay for bill
            // 30021.
            assertTrue(server.requests.toString(), lastRequest("update_offline_OrderInfoByPayInfo").contains("/30021&wxpay&APP&"));
        } finally {
            Files.write(update.toPath(), paid);
        }
    }

    /**
     * Counts recorded paths naming Get_offlineOrderInfo_Entity, the order-state check; unlike
     * lastRequest, the name is matched without slashes around it.
     */
    private static long statusChecks() {
        return server.requests.stream().filter(path -> path.contains("Get_offlineOrderInfo_Entity")).count();
    }

    @Test
    public void refreshShowsANewCodeInGroupsOfFourAndAsksTheTillAboutIt() throws Exception {
        logIn();
        ShopPayCodeActivity codeScreen = (ShopPayCodeActivity) launch(ShopPayCodeActivity.class, new Intent());
        TextView codeText = codeScreen.findViewById(R.id.txt_shop_pay_code);
        String first = codeText.getText().toString();

        codeScreen.findViewById(R.id.btn_shop_pay_ref).performClick();
        idle(300);
        String second = codeText.getText().toString();
        assertNotEquals(first, second);
        // Removing the three-space separators gives the raw code, so "1234   5678" would become
        // "12345678".
        assertEquals(codeScreen.codeValue, second.replace("   ", ""));
        // Each group between separators must be four characters long; the whole shown text is the
        // failure message.
        for (String group : second.split("   ")) {
            assertEquals(second, 4, group.length());
        }
        // The till is asked about the new code: the Get_offline_OrderInfo request ends with it.
        assertTrue(lastRequest("Get_offline_OrderInfo").endsWith("&" + codeScreen.codeValue));
        // The refresh button gives way to the "refreshed" hint for a moment.
        assertEquals(View.VISIBLE, codeScreen.findViewById(R.id.btn_shop_pay_refok).getVisibility());
        assertEquals(View.GONE, codeScreen.findViewById(R.id.btn_shop_pay_ref).getVisibility());
        // After 2.5 seconds the refresh button is back.
        idle(2500);
        assertEquals(View.VISIBLE, codeScreen.findViewById(R.id.btn_shop_pay_ref).getVisibility());
    }

    @Test
    public void theShownPayCodeIsNotWrittenToTheLog() throws Exception {
        logIn();
        ShopPayCodeActivity codeScreen = (ShopPayCodeActivity) launch(ShopPayCodeActivity.class, new Intent());
        // No recorded log item may contain the code; String.valueOf turns a null message into
        // "null" instead of failing.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.tag, String.valueOf(item.msg).contains(codeScreen.codeValue));
        }
    }

    @Test
    public void aCouponNotYetReachedCannotBeTakenAndTheNoCouponRowDropsTheChosenOne() throws Exception {
        logIn();
        // Opens the coupon list for two coupon ids, with 5315 already chosen.
        Intent intent = new Intent().putExtra("bonusIds", "5315,5316").putExtra("bonusId", "5315");
        Activity coupons = launch(ShopPayCouponActivity.class, intent);
        // The no-coupon row, a 20 amount, and a 9 with 折 must all be shown.
        assertTrue(visibleTexts(coupons.getWindow().getDecorView(), new ArrayList<>())
                .containsAll(List.of("不使用优惠券", "20", "9", "折")));
        // Rows: no coupon, 5315 (chosen), 5316, 5317 (needs 500 yuan).
        clickItem(coupons, 3);
        clickItem(coupons, 1);
        // Neither the coupon out of reach nor the one already chosen closes the screen.
        assertFalse(coupons.isFinishing());

        clickItem(coupons, 0);
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // The no-coupon row returns OK with an empty bonusId, dropping the earlier choice.
        assertEquals("", shadowOf(coupons).getResultIntent().getStringExtra("bonusId"));
    }

    @Test
    public void thePayRecordsListTheUsersPaymentsAndARowOpensItsDetail() throws Exception {
        logIn();
        Activity codeScreen = launch(ShopPayCodeActivity.class, new Intent());
        // Cleared so the next started activity read is the one the history button starts.
        shadowOf(codeScreen).clearNextStartedActivities();
        tap(codeScreen.findViewById(R.id.btn_shop_pay_history));
        Activity records = launch(ShopPagLogActivity.class, shadowOf(codeScreen).getNextStartedActivity());
        ListView list = records.findViewById(R.id.list);
        // Three payments are listed, and row 1 shows shop, amount and time in that order.
        assertEquals(3, list.getCount());
        assertEquals(List.of("Demoshop 徐家汇店", "129.50", "2026-12-08 15:40:27"),
                visibleTexts(list.getChildAt(1), new ArrayList<>()));

        tapRow(list, 0);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the row's data as a serializable map, here with paymentId
        // 30021.
        assertEquals("30021", ((Map<?, ?>) detail.getSerializableExtra("data")).get("paymentId"));
        Activity shown = launch(TransactionDetailActivity.class, detail);
        assertTrue(visibleTexts(shown.getWindow().getDecorView(), new ArrayList<>()).contains("Demoshop 南京西路店"));
    }

    @Test
    public void thePayRecordsClearedAndLoadedAgainAskForTheFirstPage() throws Exception {
        logIn();
        ShopPagLogActivity records = (ShopPagLogActivity) launch(ShopPagLogActivity.class, new Intent());
        // Drops the requests made while the screen opened, so only the load after reSet is
        // checked.
        server.requests.clear();
        records.payLogPageHelper.reSet();
        records.payLogPageHelper.load();
        idle(500);
        // Page 1 of 20 rows, sent in Base64.
        assertTrue(server.requests.toString(),
                lastRequest("Get_offline_OrderInfoRecord_List").endsWith("&MQ==&MjA="));
    }

    /**
     * Clicks a list row as a person would: it asserts the adapter has an item there, builds the
     * row view with no recycled view, and passes the position as both position and id.
     */
    private static void clickItem(Activity coupons, int position) {
        ListView list = coupons.findViewById(R.id.list);
        assertNotNull(list.getAdapter().getItem(position));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Returns the last recorded path containing "/api/", or "" when none matches, so an endsWith
     * or contains check on it then fails. The slashes stop "Get_offline_OrderInfo" from matching
     * "Get_offline_OrderInfoRecord_List".
     */
    private static String lastRequest(String api) {
        String last = "";
        // Keeps overwriting, so the latest match wins.
        for (String path : server.requests) {
            if (path.contains("/" + api + "/")) {
                last = path;
            }
        }
        return last;
    }
}
