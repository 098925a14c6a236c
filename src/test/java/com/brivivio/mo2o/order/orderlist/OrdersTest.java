/*
 * Checks the member order list and the order detail screen against served data, through both the
 * on-screen texts and the request paths in server.requests. asked looks for "/api/arguments"
 * within any recorded path, so tests clear the list before an action to tie requests to it.
 * openOrder opens the detail of order 8001 with fixed extras. rebind overwrites the loaded order's
 * pay code and states and binds again, so buttons can be checked for states the served data lacks.
 */
package com.brivivio.mo2o.order.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.orderinfos.OrderUtilInfoEntity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 我的订单: the tabs list their orders, an order opens its detail, and the detail's buttons. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends JobTest {

    private static List<String> texts(View view) {
        return visibleTexts(view, new ArrayList<>());
    }

    /**
     * A substring match, so the arguments also match a longer path that begins with them.
     */
    private static boolean asked(String api, String arguments) {
        return server.requests.stream().anyMatch(path -> path.contains("/" + api + "/" + arguments));
    }

    private UserOrderInfoActivity openOrder() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderInfoActivity.class);
        intent.putExtra("orderId", "8001");
        intent.putExtra("isComebackHome", "0");
        intent.putExtra("orderFromType", "0");
        intent.putExtra("callPay", "0");
        UserOrderInfoActivity order = (UserOrderInfoActivity) launch(UserOrderInfoActivity.class, intent);
        idle(1500);
        return order;
    }

    @Test
    public void aTabListsItsOrdersAndAnOrderOpensItsDetail() throws Exception {
        logIn();
        // Cleared after login so only the order list's requests are checked.
        server.requests.clear();
        UserOrdersAllListActivity orders = (UserOrdersAllListActivity) launch(UserOrdersAllListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserOrdersAllListActivity.class));
        idle(1500);
        // 全部 of 商城订单: the member's orders of type 10
        assertTrue(server.requests.toString(), asked("Get_APP_VariousTypeSearchOrderList", "10086&10&10&1"));
        ListView list = orders.tabHelper.getCurrentFragment().getView().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(list).containsAll(List.of("2026121408001", "待付款", "667.00")));

        server.requests.clear();
        orders.findViewById(R.id.order_tab2).performClick();
        idle(1500);
        // The second status tab asks again with 5 in place of the first 10.
        assertTrue(server.requests.toString(), asked("Get_APP_VariousTypeSearchOrderList", "10086&5&10&1"));
        orders.findViewById(R.id.order_from_tab2).performClick();
        idle(1500);
        // The second source tab uses another API whose arguments come in another order: member,
        // 10, 1, 5.
        assertTrue(server.requests.toString(), asked("Get_MWIN_SearchOrderList_ByMemberId", "10086&10&1&5"));
        assertTrue(texts(orders.findViewById(R.id.cevView)).contains("MD2026120506003"));

        orders.findViewById(R.id.order_from_tab1).performClick();
        orders.findViewById(R.id.order_tab1).performClick();
        idle(500);
        // Goes back to both first tabs, then taps the first row, which opens order 8001.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(UserOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8001", next.getStringExtra("orderId"));

        List<String> detail = texts(launch(UserOrderInfoActivity.class, next).getWindow().getDecorView());
        idle(1500);
        assertTrue(detail.toString(), detail.containsAll(List.of("2026121408001", "待付款",
                "冬季连帽羽绒服", "Nordhaus 羊毛围巾", "李小明", "13800138000", "南京西路1266号")));
    }

    @Test
    public void anUnpaidOrderCancelsAndPays() throws Exception {
        logIn();
        UserOrderInfoActivity order = openOrder();
        assertEquals(View.VISIBLE, order.payButton.getVisibility());
        assertEquals(View.VISIBLE, order.cancelButton.getVisibility());
        assertEquals(View.GONE, order.confirmShippingButton.getVisibility());

        server.requests.clear();
        order.cancelButton.performClick();
        idle(1000);
        // The cancel dialog offers three reasons.
        ListView reasons = order.actionDialog.reasonList;
        assertEquals(3, reasons.getAdapter().getCount());
        // Choosing position 1 leads to a cancel request ending in 2.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        idle(1500);
        assertTrue(server.requests.toString(), asked("Cancel_OrderInfo", "8001&10086&2"));

        order.payButton.performClick();
        idle(2500);
        assertTrue(server.requests.toString(), asked("Get_Order_AlipaySn", "8001&1"));
        Dialog unpaid = ShadowDialog.getLatestDialog();
        assertTrue(texts(unpaid.getWindow().getDecorView()).contains("支付宝支付失败！"));
    }

    /**
     * hideActionButtons runs before bindOrderInfo so the checks see the buttons set for the new
     * state, not ones left from the previous bind.
     */
    private static void rebind(UserOrderInfoActivity order, String payCode, String payStatus,
            String orderStatus, String shippingStatus) {
        OrderUtilInfoEntity state = order.orderInfo.getOrderEntity();
        state.pay_code = payCode;
        state.paystatus_Id = payStatus;
        state.order_status_Id = orderStatus;
        state.shipping_status = shippingStatus;
        order.hideActionButtons();
        order.bindOrderInfo();
    }

    /** The buttons follow the order's pay code, pay state and shipping state. */
    @Test
    public void theButtonsFollowTheOrderState() throws Exception {
        logIn();
        UserOrderInfoActivity order = openOrder();
        // Paid online and shipped: only confirming receipt is offered.
        rebind(order, "alipay", "2", "1", "1");
        assertEquals(View.VISIBLE, order.confirmShippingButton.getVisibility());
        assertEquals(View.GONE, order.payButton.getVisibility());
        assertEquals(View.GONE, order.cancelButton.getVisibility());
        assertEquals(View.GONE, order.modifyPaymentButton.getVisibility());

        server.requests.clear();
        order.confirmShippingButton.performClick();
        // btn1 confirms receipt in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        idle(1500);
        assertTrue(server.requests.toString(), asked("ConfirmGetGoods", "8001&10086"));

        // Cash on delivery: cancelable until the shop confirms it, never paid online.
        rebind(order, "cod", "0", "0", "0");
        assertEquals(View.VISIBLE, order.cancelButton.getVisibility());
        assertEquals(View.GONE, order.payButton.getVisibility());
        // Once the order status is 2, cancelling is no longer offered.
        rebind(order, "cod", "0", "2", "0");
        assertEquals(View.GONE, order.cancelButton.getVisibility());
    }
}
