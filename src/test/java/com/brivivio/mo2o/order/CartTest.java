/*
 * Tests the logged-in cart against a served list of two rows, 399.00 x 1 and 129.00 x 2. openCart
 * logs in, launches CartActivity and idles for the list, row scrolls a row into view before
 * reading it, and total reads the sum label. Each test changes the selection or the counts and
 * checks the total together with the item count in the checkout label. CartOfferAlertTest also
 * opens the cart through openCart.
 */
package com.brivivio.mo2o.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.order.ordersubmit.OrderSubmitActivity;

import app.cart.view.CartItemView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cart of the logged-in member: GetBuyCarGoodList, a count change, 全选 and 结算. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends JobTest {

    static CartActivity openCart() throws InterruptedException {
        logIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        CartActivity cart = (CartActivity) launch(CartActivity.class, intent);
        idle(1500);
        return cart;
    }

    static String total(CartActivity cart) {
        return cart.totalPointsText.getText().toString();
    }

    /**
     * findViewByPosition returns null for a position with no laid-out view, so the row is scrolled
     * to and idled first.
     */
    private static CartItemView row(CartActivity cart, int index) throws InterruptedException {
        cart.recyclerView.scrollToPosition(index);
        idle(300);
        return (CartItemView) cart.recyclerView.getLayoutManager().findViewByPosition(index);
    }

    @Test
    public void countChangeChangesTotalAndCheckoutOpensTheOrderWithTheChosenGoods() throws Exception {
        CartActivity cart = openCart();
        // 399.00 x 1 + 129.00 x 2, every item chosen at first
        assertEquals("￥657.00", total(cart));
        // The 3 counts items, 1 + 2, not rows.
        assertEquals("结算(3)", cart.submitButton.getText().toString());

        cart.findViewById(R.id.btn_edit_cart).performClick();
        idle(300);
        // Plus on the first row: 399.00 x 2 + 129.00 x 2 = 1056.00, and the count becomes 4.
        row(cart, 0).editView.numberPicker.plusButton.performClick();
        idle(1500);
        assertEquals("2", cart.items.get(0).getNumber());
        assertEquals("￥1056.00", total(cart));
        assertEquals("结算(4)", cart.submitButton.getText().toString());

        cart.findViewById(R.id.btn_clone_cart).performClick();
        idle(300);
        // Unticking the second row takes 258.00 off: 1056.00 - 258.00 = 798.00, and select-all
        // turns off.
        row(cart, 1).checkBox.performClick();
        idle(300);
        assertEquals("￥798.00", total(cart));
        assertTrue(!cart.selectAllCheckBox.isChecked());

        cart.submitButton.performClick();
        Intent next = runUntilNextActivity(cart);
        assertEquals(OrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        // Only the still-ticked first row's id goes to the order screen.
        assertEquals("501", next.getStringExtra("idListStr"));
    }

    @Test
    public void selectAllOffLeavesNothingToCheckOut() throws Exception {
        CartActivity cart = openCart();
        assertTrue(cart.selectAllCheckBox.isChecked());
        cart.selectAllCheckBox.performClick();
        idle(300);
        // The zero total is written with the halfwidth ¥ sign, the other totals with the fullwidth
        // ￥.
        assertEquals("¥0.00", total(cart));
        assertEquals("结算(0)", cart.submitButton.getText().toString());

        cart.submitButton.performClick();
        idle(300);
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        // With nothing ticked, checkout shows a dialog instead of starting the order screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                new ArrayList<>()).contains(cart.getString(R.string.select_one_goods_at_least)));
    }

    @Test
    public void deleteAsksAgainThenDropsTheRowAndItsSum() throws Exception {
        CartActivity cart = openCart();
        // The row's own 编辑 opens its edit panel.
        tap(row(cart, 1).infosView.editButton);
        idle(300);
        tap(row(cart, 1).editView.removeButton);
        idle(300);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(ask.getWindow().getDecorView(), new ArrayList<>())
                .contains(cart.getString(R.string.confirm_delete)));
        // The row is still there until the delete is confirmed.
        assertEquals(2, cart.items.size());
        ask.findViewById(R.id.btn1).performClick();
        idle(1500);
        assertEquals(1, cart.items.size());
        // Only the first row remains: 399.00 x 1.
        assertEquals("￥399.00", total(cart));
        assertEquals("结算(1)", cart.submitButton.getText().toString());
    }
}
