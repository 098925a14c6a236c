/*
 * Drives the order-submit screen under Robolectric against the test server behind JobTest. Each
 * test logs in, opens the screen for goods 501 and 502, and makes its choices through the real
 * picker screens. It then checks the requests sent and the screen, dialog or next screen that
 * follows. The delivery time and payment live in static fields, so they are reset before each
 * test. pick starts a picker from a panel, taps a row, then pauses and resumes the submit screen
 * as if the picker had just closed. server.requests is cleared right before any action whose
 * request a test checks.
 */
package com.brivivio.mo2o.order.ordersubmit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.dalvivel.other.OYCouponActivity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;
import com.brivivio.mo2o.unionpay.alipay.UnionPayWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order the cart's 结算 opens (Get_JieSuanList): delivery time, payment, 去支付 and what each
 * payment answers.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest extends JobTest {

    /**
     * Kept so pick can pause and resume the same submit screen that openOrder built.
     */
    private ActivityController<OrderSubmitActivity> controller;
    private OrderSubmitActivity submit;

    /** The choices are static fields of the screen: a new process starts without them. */
    @Before
    public void noChoicesYet() {
        // Without this reset a choice picked in one test would carry into the next, since static
        // fields outlive each activity in the same test process.
        OrderSubmitActivity.receTime = "";
        OrderSubmitActivity.receTimeText = "";
        OrderSubmitActivity.payTypeId = "";
        OrderSubmitActivity.payMethod = "";
        OrderSubmitActivity.payMethodName = "";
    }

    /**
     * Logs in first; the screen is opened afterwards, so it loads with a member already logged in.
     */
    private void openOrder() throws InterruptedException {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class);
        // The ids arrive as one comma-joined string, and it reappears unchanged in the request
        // paths checked below.
        intent.putExtra("idListStr", "501,502");
        // setup() runs create, start and resume, so the screen is visible before its loads are
        // awaited.
        controller = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup();
        submit = controller.get();
        // Gives the screen's loads time to finish and fill its views before any test reads them.
        idle(1500);
    }

    /** Opens the picker the panel starts and picks its row, as a person does, then comes back. */
    private void pick(int panel, Class<? extends Activity> picker, int row) throws InterruptedException {
        submit.findViewById(panel).performClick();
        // The panel's click must have started the expected picker; otherwise the assertion fails
        // before any row is tapped.
        Intent next = shadowOf(submit).getNextStartedActivity();
        assertEquals(picker.getName(), next.getComponent().getClassName());
        Activity list = launch(picker, next);
        idle(1000);
        // The delivery-time picker holds its rows in a different list view from the other pickers.
        ListView listView = list.findViewById(picker == ReceTimeActivity.class ? R.id.lst_info : R.id.list);
        // Builds the row's real view from the adapter so the click handler gets a view, a position
        // and an id just like a tap would.
        listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
        // A picker that does not close itself on a tap would leave the test stuck on the wrong
        // screen.
        assertTrue(list.isFinishing());
        // Replays the submit screen coming back to the front, which is what would happen when the
        // closed picker returns to it.
        controller.pause().resume();
        idle(1500);
    }

    private List<String> texts() {
        return visibleTexts(submit.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserts the dialog is showing before its texts are read, so a dismissed dialog never
        // passes by mistake.
        assertTrue(dialog.isShowing());
        return visibleTexts(dialog.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void alipaySubmitEndsUnpaidAndOpensTheOrder() throws Exception {
        openOrder();
        pick(R.id.panlReceTime, ReceTimeActivity.class, 0);
        pick(R.id.panlPay, PaymentActivity.class, 0);
        // Row 0 of the delivery-time picker shows this text, and row 0 of the payment picker shows
        // the next one.
        assertTrue(texts().contains("工作日、双休日与节假日均可送货"));
        assertTrue(texts().contains("支付宝"));

        // Clears earlier loads so the check below sees only what the pay button sends.
        server.requests.clear();
        submit.findViewById(R.id.btn_pay).performClick();
        idle(2500);
        // The path must carry the comma-joined goods ids from the intent.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Add_OrderInfo_ForChangeByProductIds/10086&301&1&1&1&0&501,502&")));
        // The stand-in Alipay answers 4000: not paid.
        assertTrue(dialogTexts().contains("支付宝支付失败！"));
        ShadowDialog.getLatestDialog().dismiss();
        // The order screen opens only after the failure dialog has been closed.
        Intent next = runUntilNextActivity(submit);
        assertEquals(UserOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        // 8001 is the order id that the test server's submit answers with.
        assertEquals("8001", next.getStringExtra("orderId"));
    }

    @Test
    public void theOrderShowsTheChosenGoodsReceiverAndSums() throws Exception {
        openOrder();
        List<String> shown = texts();
        assertTrue(shown.toString(), shown.contains("冬季连帽羽绒服"));
        assertTrue(shown.contains("Nordhaus 羊毛围巾"));
        assertTrue(shown.contains("李小明"));
        assertTrue(shown.contains("上海上海市静安区南京西路1266号"));
        // The sums trace as goods 1097.00, minus 440.00 off, plus 10.00 shipping, giving the total
        // of 667.00.
        assertEquals("3件", submit.goodsNumText.getText().toString());
        assertEquals("#1097.00", submit.goodsAmountText.getText().toString());
        assertEquals("#440.00", submit.youHuiText.getText().toString());
        assertEquals("#10.00", submit.shippingFeeText.getText().toString());
        assertEquals("667.00", submit.totalPriceText.getText().toString());
        assertEquals("可用1000经验值抵用10.00元", submit.allowPointTipText.getText().toString());
        // The deduction line stays hidden until the points box is ticked.
        assertFalse(submit.dikouText.isShown());

        // Using the points asks for the sums again and shows their deduction.
        server.requests.clear();
        // Ticking the box is enough to start a new sums request; no other action is needed.
        submit.pointCheck.setChecked(true);
        idle(1500);
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Get_JieSuanList/10086&501,502&0&1&0&")));
        assertTrue(submit.dikouText.isShown());
        // This equals the 10.00 that the tip above says 1000 points are worth.
        assertEquals("#10.00", submit.dikouText.getText().toString());
    }

    @Test
    public void theCouponRowTakesACouponFromThePickerAndAsksTheSumsWithIt() throws Exception {
        openOrder();
        List<String> row = visibleTexts(submit.couponRow, new ArrayList<>());
        // The coupon count is a separate piece of text set between the bracket pieces.
        assertEquals(List.of("优惠券", "(", "2", "张可用)"), row);
        server.requests.clear();
        // Row 1 is the second coupon; its request carries 6101 right after the goods ids.
        pick(R.id.user_order_yh_num, OYCouponActivity.class, 1);
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Get_JieSuanList/10086&501,502&6101&")));
        // Once a coupon is picked, the count is replaced by that coupon's amount and name.
        assertEquals(List.of("优惠券", "2", "元现金抵用券"), visibleTexts(submit.couponRow, new ArrayList<>()));
    }

    @Test
    public void payingAsksForTheDeliveryTimeThenThePayment() throws Exception {
        openOrder();
        submit.findViewById(R.id.btn_pay).performClick();
        // The delivery time is checked before the payment, so with neither chosen the time toast
        // comes first.
        assertEquals(submit.getString(R.string.select_ship_time), ShadowToast.getTextOfLatestToast());
        pick(R.id.panlReceTime, ReceTimeActivity.class, 2);
        submit.findViewById(R.id.btn_pay).performClick();
        assertEquals(submit.getString(R.string.select_pay_type), ShadowToast.getTextOfLatestToast());
        // No request screen or other screen starts while a choice is missing.
        assertEquals(null, shadowOf(submit).getNextStartedActivity());
    }

    @Test
    public void wechatPayWithoutWechatSaysSoAndUnionPayOpensItsPage() throws Exception {
        openOrder();
        pick(R.id.panlReceTime, ReceTimeActivity.class, 0);
        // Row 1 of the payment picker leads to a dialog saying the client is not installed.
        pick(R.id.panlPay, PaymentActivity.class, 1);
        submit.findViewById(R.id.btn_pay).performClick();
        idle(2500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("微信客户端未安装，请检查！"));
        ShadowDialog.getLatestDialog().dismiss();
        idle(300);
        // Drains the screen queued when the dialog closed, so runUntilNextActivity below sees only
        // the payment page.
        shadowOf(submit).getNextStartedActivity();

        // Sets the static field directly, with no picker, to reach this payment branch.
        OrderSubmitActivity.payMethod = "unionpay_alipay";
        submit.submitOrder();
        Intent next = runUntilNextActivity(submit);
        assertEquals(UnionPayWebActivity.class.getName(), next.getComponent().getClassName());
        UnionPayWebActivity page = (UnionPayWebActivity) launch(UnionPayWebActivity.class, next);
        // The amount in the page address equals the order total of 667.00 shown on the screen.
        assertEquals("https://pay.demoshop.example/unionpay/alipay?order_sn=2026121408001&amount=667.00",
                page.webView.getUrl());
    }

    @Test
    public void cashOnDeliveryOpensTheFinishPage() throws Exception {
        openOrder();
        pick(R.id.panlReceTime, ReceTimeActivity.class, 0);
        // Row 3 of the payment picker needs no outside payment, so the finish page opens straight
        // away.
        pick(R.id.panlPay, PaymentActivity.class, 3);
        submit.findViewById(R.id.btn_pay).performClick();
        Intent next = runUntilNextActivity(submit);
        assertEquals(OrderFinishActivity.class.getName(), next.getComponent().getClassName());
        Activity finish = launch(OrderFinishActivity.class, next);
        assertTrue(visibleTexts(finish.getWindow().getDecorView(), new ArrayList<>()).contains("订单号：8001"));
    }
}
