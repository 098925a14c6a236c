/*
 * Browses from the category screen under Robolectric, using the test server's navigation and ad
 * data. One test taps an article entry and checks that its page loads the article by id. The other
 * taps a category picture, follows it to the goods list and checks that a price sort sends a new
 * list request. categoryPicture is shared by the tap and the lookup.
 */
package com.brivivio.mo2o.othermodel.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.goods.goodslist.GoodsListActivity;

import com.brivivio.mo2o.ui.webview.InnoWebView;

import app.advert.view.AdImageView;
import app.classify.view.ClassifyItemView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browsing as a person does it from the 分类 tab: a category's picture (GetNavigationList's
 * layouts, filled from GetAd_List) opens its goods list, and a sort asks for the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsTest extends JobTest {

    /**
     * Finds the first ad picture in the view tree whose ad has the function type "CA"; the first
     * test relies on only that kind opening a goods list.
     */
    static AdImageView categoryPicture(View view) {
        return (AdImageView) find(view,
                v -> v instanceof AdImageView && "CA".equals(((AdImageView) v).ad.get_func_type()));
    }

    @Test
    public void anArticleCategoryShowsItsArticle() throws Exception {
        startApp();
        ClassifyActivity classify = (ClassifyActivity) launch(ClassifyActivity.class, new Intent());
        idle(1000);
        View screen = classify.getWindow().getDecorView();
        // GetNavigationList's 穿搭指南 is an article (NavType 1, ArticleId 75).
        tap(find(screen, v -> v instanceof ClassifyItemView
                && visibleTexts(v, new ArrayList<>()).contains("穿搭指南")));
        idle(1000);
        // The article entry switches the pager to page 3, where the web view is.
        assertEquals(3, classify.viewPager.getCurrentItem());
        InnoWebView web = (InnoWebView) find(screen, v -> v instanceof InnoWebView);
        // The check needs a non-zero height because isShown alone would also pass for a view laid
        // out with no size.
        assertTrue(web.isShown() && web.getHeight() > 0);
        // Its page shows GetArticleEntity's article of that id.
        assertTrue(server.requests.toString(),
                server.requests.stream().anyMatch(p -> p.endsWith("/GetArticleEntity/75")));
        // The article is loaded as data with a base URL, not by address, so the loaded HTML itself
        // is checked.
        String page = shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("冬季穿搭指南"));
    }

    @Test
    public void aCategoryOpensItsGoodsListAndASortAsksAgain() throws Exception {
        startApp();
        Activity classify = launch(ClassifyActivity.class, new Intent());
        idle(1000);
        assertTrue(visibleTexts(classify.getWindow().getDecorView(), new ArrayList<>()).contains("女装"));

        categoryPicture(classify.getWindow().getDecorView()).performClick();
        Intent next = shadowOf(classify).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        // This category id is carried into the list's requests and reappears in the sort path
        // below.
        assertEquals("12", next.getStringExtra("cateId"));

        GoodsListActivity list = (GoodsListActivity) launch(GoodsListActivity.class, next);
        idle(1000);
        List<String> texts = visibleTexts(list.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("冬季连帽羽绒服") && texts.contains("399.00"));
        // The total count is read from the list's own state, not from anything shown on screen.
        assertEquals("5", list.presenter.getTotalCount());

        server.requests.clear();
        list.findViewById(R.id.goods_price_sort).performClick();
        idle(1000);
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(
                path -> path.contains("/Get_ALL_Goods_Detail_List/") && path.contains("&12&&shop_price&asc&")));
    }
}
