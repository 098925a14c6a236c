/*
 * Covers returns from both ends. A return is applied for from an order's goods row and sent with
 * its reason; then a confirmed return is opened from the order list's returns tab, and its carrier
 * and tracking number are entered. InputReturnMsgActivity only enables submit once it has both a
 * number and a carrier. Its carrier choice holds nothing until the Get_Express answer arrives, and
 * the last test taps before and after that answer to show this.
 */
package com.brivivio.mo2o.order.orderreturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;
import com.brivivio.mo2o.order.orderlist.UserOrdersAllListActivity;

import h.f.a.p0.d.orderlist.OrderGoodsListItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 申请退货 from an order's goods, and a return's progress with its carrier and number. */
@RunWith(RobolectricTestRunner.class)
public class ReturnTest extends JobTest {

    /**
     * Collects the visible texts of the whole window, reading the screen as a person would.
     */
    private static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void applyingSendsTheReturnOfTheOrdersGoods() throws Exception {
        logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserOrderInfoActivity.class);
        open.putExtra("orderId", "8001");
        UserOrderInfoActivity order = (UserOrderInfoActivity) launch(UserOrderInfoActivity.class, open);
        idle(1500);
        // The first child of the goods list is the ordered item; its return button must be visible
        // to apply.
        OrderGoodsListItem goods = (OrderGoodsListItem) order.goodListView.listView.getChildAt(0);
        assertEquals(View.VISIBLE, goods.returnButton.getVisibility());
        goods.returnButton.performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(UserOrderReturnActivity.class.getName(), next.getComponent().getClassName());

        UserOrderReturnActivity apply = (UserOrderReturnActivity) launch(UserOrderReturnActivity.class, next);
        // The screen shows the goods and the order's receiver, with name and number on one line
        // and the address joined on another.
        assertTrue(texts(apply).toString(), texts(apply).containsAll(List.of("冬季连帽羽绒服", "1",
                "李小明  13800138000", "上海 上海市 静安区南京西路1266号")));

        // An empty reason is refused with a toast before any request is made.
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写退货原因", ShadowToast.getTextOfLatestToast());

        // Clearing the recorded requests makes the match below see only what the submit sent.
        server.requests.clear();
        ((EditText) apply.findViewById(R.id.edit_return_reason)).setText("尺码偏大");
        apply.findViewById(R.id.btn_submit).performClick();
        idle(1500);
        // member, order, ..., reason, goods, ..., product
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Create_ReshipOrder/10086&8001&") && path.contains("&20031&&30002&")));
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
    }

    @Test
    public void aConfirmedReturnShowsItsProgressAndTakesTheCarrierAndNumber() throws Exception {
        logIn();
        UserOrdersAllListActivity orders = (UserOrdersAllListActivity) launch(UserOrdersAllListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserOrdersAllListActivity.class));
        // The third tab lists the returns. The wait lets its fragment's list load before the first
        // row is clicked.
        orders.findViewById(R.id.order_tab3).performClick();
        idle(1500);
        ListView list = orders.tabHelper.getCurrentFragment().getView().findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReturnGoodsOrderInfoActivity.class.getName(), next.getComponent().getClassName());
        // The list passes the return's id as "order_id", and the progress screen later passes the
        // same 901 on as "returnId".
        assertEquals("901", next.getStringExtra("order_id"));

        ReturnGoodsOrderInfoActivity progress = (ReturnGoodsOrderInfoActivity) launch(
                ReturnGoodsOrderInfoActivity.class, next);
        idle(1000);
        assertTrue(texts(progress).toString(), texts(progress).containsAll(List.of("TH2026121001",
                "已确认", "￥129.00", "尺码偏小", "Nordhaus 羊毛围巾", "待寄回")));
        // Once the return has come, its loading dialog is gone and 填写物流信息 can be tapped.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, progress.returnButton.getVisibility());
        progress.returnButton.performClick();
        next = shadowOf(progress).getNextStartedActivity();
        assertEquals("901", next.getStringExtra("returnId"));

        InputReturnMsgActivity input = (InputReturnMsgActivity) launch(InputReturnMsgActivity.class, next);
        // The number alone is not enough, so submit stays disabled until a carrier is also chosen.
        input.binding.orderEdit.setText("SF1234567890");
        assertTrue(!input.binding.submitBtn.isEnabled());
        input.binding.companyText.performClick();
        idle(1000);
        // Tapping select in the carrier dialog takes the current carrier into the company field,
        // which then enables submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_company).performClick();
        assertEquals("顺丰速运", input.binding.companyText.getText().toString());
        assertTrue(input.binding.submitBtn.isEnabled());

        server.requests.clear();
        input.binding.submitBtn.performClick();
        idle(1000);
        // The update path starts with the return id and the member, and it ends with the tracking
        // number.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Post_UpdateReshipOrder_Express/901&10086&") && path.endsWith("&SF1234567890")));
    }

    @Test
    public void confirmingBeforeTheCarriersHaveComeTakesNoneAndTheChoiceStaysOpen() throws Exception {
        // startApp with no login, because the member id arrives as an extra here.
        startApp();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InputReturnMsgActivity.class);
        open.putExtra("returnId", "901");
        open.putExtra("memberId", "10086");
        InputReturnMsgActivity input = (InputReturnMsgActivity) launch(InputReturnMsgActivity.class, open);
        // The prompt shown before any choice is kept, to prove that an early select leaves it
        // unchanged.
        String prompt = input.binding.companyText.getText().toString();
        input.binding.companyText.performClick();
        // 选择 tapped at once, before Get_Express has answered: there is nothing to take yet.
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_select_company).performClick();
        // With no carriers loaded, select neither closes the dialog nor fills the field.
        assertTrue(choice.isShowing());
        assertEquals(prompt, input.binding.companyText.getText().toString());

        // After the wait the carriers have come, and the same still-open dialog now fills the
        // field.
        idle(1000);
        choice.findViewById(R.id.tv_select_company).performClick();
        assertEquals("顺丰速运", input.binding.companyText.getText().toString());
    }
}
