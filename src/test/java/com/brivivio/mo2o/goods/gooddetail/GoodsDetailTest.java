/*
 * Opens the goods detail for 20102 as a scan does, through startFromType5 called from a plain
 * activity. The tests then check the size panel behind the buy button and the favourite toggle
 * against the requests the test server recorded. openShoes starts the app without logging in, so
 * the cart request goes to the visitor's cart.
 */
package com.brivivio.mo2o.goods.gooddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The goods detail as a scanned code or a lottery's goods opens it (startFromType5): the sizes
 * of a colour (GetGoods_Size) and the favourite button.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends JobTest {

    static GoodsDetailActivity openShoes() throws InterruptedException {
        startApp();
        // A bare activity is enough to start from, since only the intent it records is used.
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetailActivity.startFromType5(scanner, "20102", "20102", "-1");
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        GoodsDetailActivity detail = (GoodsDetailActivity) launch(GoodsDetailActivity.class, intent);
        idle(500);
        return detail;
    }

    @Test
    public void aSoldOutSizeCannotBeAddedAndTheChosenQuantityGoesIntoTheCart() throws Exception {
        GoodsDetailActivity detail = openShoes();
        List<String> texts = visibleTexts(detail.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Lumen 轻跑运动鞋"));
        detail.findViewById(R.id.btn_buy).performClick();
        idle(500);
        // Child 2 of the size list is size L, which is sold out: its sold-out label shows and its
        // add-to-cart button is hidden.
        View sizeL = detail.bottomView.payView.sizeBox.sizeContainer.getChildAt(2);
        assertEquals("L", ((TextView) sizeL.findViewById(R.id.txt_size)).getText().toString());
        assertEquals(View.VISIBLE, sizeL.findViewById(R.id.txt_stockout).getVisibility());
        assertEquals(View.GONE, sizeL.findViewById(R.id.goods_list_size_addcart).getVisibility());

        View sizeS = detail.bottomView.payView.sizeBox.sizeContainer.getChildAt(0);
        // The quantity starts at its lowest, so minus is disabled. One plus click raises it to 2
        // and enables minus, and that 2 then shows up in the cart request.
        assertFalse(sizeS.findViewById(R.id.btn_minus).isEnabled());
        sizeS.findViewById(R.id.btn_plus).performClick();
        assertEquals("2", ((TextView) sizeS.findViewById(R.id.count)).getText().toString());
        assertTrue(sizeS.findViewById(R.id.btn_minus).isEnabled());
        // Cleared so the check below finds only the add-to-cart request.
        server.requests.clear();
        sizeS.findViewById(R.id.goods_list_size_addcart).performClick();
        idle(500);
        // Not logged in, the visitor's cart takes it.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Create_Insert_BuyCar_UnLoginIn/") && path.contains("&20102&30001&2&")));
    }

    @Test
    public void theFavouriteButtonAddsThenRemoves() throws Exception {
        GoodsDetailActivity detail = openShoes();
        View favourite = detail.findViewById(R.id.btn_collect);
        favourite.performClick();
        // The toast and the selected state are checked only after this longer idle, once the add
        // request has been answered.
        idle(1500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(favourite.isSelected());
        favourite.performClick();
        idle(500);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(favourite.isSelected());
        // The removal request must name 20102, the same value the detail was opened with.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Delete_FavoriteGoods/") && path.contains("&20102&")));
    }
}
