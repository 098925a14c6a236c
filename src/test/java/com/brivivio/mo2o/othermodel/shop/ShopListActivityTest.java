/*
 * Runs the shop list screen under Robolectric, using the test server's shop and brand data. The
 * test filters the list by brand through the brand panel. It then opens one shop on the map screen
 * and checks that tapping the phone starts a call to its number.
 */
package com.brivivio.mo2o.othermodel.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brivivio.mo2o.JobTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest extends JobTest {

    @Test
    public void aBrandsShopsOpenTheMapWithTheChosenShop() throws Exception {
        startApp();
        // FuncRouter's map route opens the list; the first location callback loads the shops.
        ShopListActivity list = (ShopListActivity) launch(ShopListActivity.class, new Intent());
        idle(1000);
        ListView shops = list.shopListView;
        assertTrue(visibleTexts(shops, new ArrayList<>())
                .containsAll(List.of("Demoshop 南京西路店", "Demoshop 徐家汇店")));

        // The brand panel (GetBrand_List) chooses Lumen: the list is asked again for that brand.
        list.filterButton.performClick();
        // The brand panel's list view is taken before the wait, and its rows are read after it.
        ListView brands = list.brandSelectView.listView;
        idle(500);
        // The first row, 全部, stands for all brands, and the confirm button's text is part of the
        // same panel.
        assertEquals(List.of("全部", "Nordhaus", "Lumen", "确定"),
                visibleTexts(list.brandSelectView, new ArrayList<>()));
        // Tapping row 2, with a null view, selects the third brand; the confirm button then
        // applies it as brand id 9.
        brands.performItemClick(null, 2, 2);
        list.brandSelectView.cloneButton.performClick();
        assertEquals("9", list.brandId);

        // Row 1 is the second shop, whose name, district and phone the map's info view must show.
        shops.performItemClick(null, 1, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopMapActivity.class.getName(), next.getComponent().getClassName());
        ShopMapActivity map = (ShopMapActivity) launch(ShopMapActivity.class, next);
        List<String> texts = visibleTexts(map.infoView, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Demoshop 徐家汇店")
                && texts.contains("徐汇区") && texts.contains("021-64070002"));
        // Tapping the phone calls the shop.
        map.infoView.phoneView.performClick();
        // The call starts as an intent with a tel: URI built from the shown number.
        assertEquals("tel:021-64070002", shadowOf(map).getNextStartedActivity().getDataString());
    }
}
