/*
 * Rewrites the served offer-rule answer for the whole class to one with alert text and alert_type
 * 1. It then checks that tapping checkout shows that text in some shown dialog, starts no
 * activity, and asks for the cart list again.
 */
package com.brivivio.mo2o.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.brivivio.mo2o.JobTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 结算 when the shop's offer rules (Get_BuyCart_YouHuiMsg) turn the checkout down. */
@RunWith(RobolectricTestRunner.class)
public class CartOfferAlertTest extends JobTest {

    @BeforeClass
    public static void theOfferRulesRefuse() throws Exception {
        // Written once before any test and never put back, so every test of the class sees this
        // answer.
        Files.write(new File(serveCopyOfData(), "Get_BuyCart_YouHuiMsg.json").toPath(),
                ("{\"code\":\"1\",\"msg\":\"\",\"data\":{\"id\":\"7\",\"alert_text\":\"活动商品每单限购2件\","
                        + "\"alert_type\":\"1\"}}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aRefusedCheckoutShowsTheShopsAlertAndKeepsTheCart() throws Exception {
        CartActivity cart = CartTest.openCart();
        // Cleared after the cart has loaded, so a GetBuyCarGoodList request found later comes from
        // after the checkout tap.
        server.requests.clear();
        cart.submitButton.performClick();
        idle(1500);
        List<String> shown = new ArrayList<>();
        // Every shown dialog is searched, not only the latest, as the alert need not be the last
        // one shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            visibleTexts(dialog.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("活动商品每单限购2件"));
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        // The cart is loaded again after the alert.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/GetBuyCarGoodList/")));
    }
}
