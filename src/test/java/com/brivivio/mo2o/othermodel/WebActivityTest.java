package com.brivivio.mo2o.othermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import app.api.url.ArticleUrls;
import app.dialog2.ShareDialog3;
import app.webbridge.JsBridge;
import app.webbridge.WebBridgeBase;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The stand-in's page winter_sale.html: its buttons call the bridges the screen registers ("app",
 * "Native"). Robolectric's WebView runs no script, so each test calls the bridge as the button's
 * onclick does.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends JobTest {

    private WebActivity page;
    private ShadowWebView web;

    /** Opens the page as a push message or a logistics link hands its address, with no title. */
    private void openPage() throws Exception {
        startApp();
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.start(app, ArticleUrls.buildPageUrl("winter_sale.html"), "", "");
        page = (WebActivity) launch(WebActivity.class, shadowOf(app).getNextStartedActivity());
        // The shadow belongs to the WebView behind page.webView, so the bridges and clients it
        // holds are the ones the screen set on it.
        web = shadowOf((android.webkit.WebView) page.webView.getView());
    }

    @Test
    public void thePagesBuyButtonOpensTheGoodsDetail() throws Exception {
        openPage();
        assertEquals(ArticleUrls.buildPageUrl("winter_sale.html"), web.getLastLoadedUrl());
        // The WebView reports the page's <title>; the caller gave none, so the title bar shows it.
        web.getWebChromeClient().onReceivedTitle(null, "冬季特卖");
        assertTrue(visibleTexts(page.getWindow().getDecorView(), new ArrayList<>()).contains("冬季特卖"));

        // 立即购买: app.jump('GOOD', '20031', '', false, '{"colorId":"01"}')
        ((WebBridgeBase) web.getJavascriptInterface("app"))
                .jump("GOOD", "20031", "", false, "{\"colorId\":\"01\"}");
        // The start is awaited rather than read at once, so the jump's screen is found even if it
        // opens after the call returns.
        Intent detail = runUntilNextActivity(page);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail loads the goods its cateId names.
        assertEquals("20031", detail.getStringExtra("cateId"));
        // The fifth argument is JSON, and its colorId reaches the detail as the colorIndexId
        // extra.
        assertEquals("01", detail.getStringExtra("colorIndexId"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void theLoginAndShareButtonsReachTheirHandlers() throws Exception {
        openPage();
        // 登录领券: app.jump('LOGIN', '', '')
        ((WebBridgeBase) web.getJavascriptInterface("app")).jump("LOGIN", "", "");
        assertEquals(UserLoginActivity.class.getName(),
                runUntilNextActivity(page).getComponent().getClassName());

        // 分享给好友: Native.share(title, content, imageUrl, location.href)
        ((JsBridge) web.getJavascriptInterface("Native")).share("冬季特卖", "冬季连帽羽绒服 会员价 ¥379",
                "http://img.demoshop.example/goods/20031_01_1.jpg", web.getLastLoadedUrl());
        // The share dialog is read after the looper has run for 200 ms.
        idle(200);
        ShareDialog3 share = (ShareDialog3) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The link shared is the page's own address, passed as location.href.
        assertEquals(web.getLastLoadedUrl(), share.shareInfo.getUrl());
        assertEquals("http://img.demoshop.example/goods/20031_01_1.jpg", share.shareInfo.getImageUrl());
    }

    @Test
    public void aJumpAskingToCloseThePageClosesItOnlyWhenAScreenOpens() throws Exception {
        openPage();
        WebBridgeBase app = (WebBridgeBase) web.getJavascriptInterface("app");
        // A goods id of "0" routes nowhere: the page stays.
        app.jump("GOOD", "0", "", true);
        // The test idles before checking, so a late start would still be caught.
        idle(200);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        app.jump("GOOD", "20045", "", true);
        assertEquals("20045", runUntilNextActivity(page).getStringExtra("cateId"));
        // The same close flag takes effect now that a detail screen has started.
        assertTrue(page.isFinishing());
    }
}
