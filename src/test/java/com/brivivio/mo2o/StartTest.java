package com.brivivio.mo2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.brivivio.mo2o.main.GuideActivity;
import com.brivivio.mo2o.main.WelcomeActivity;
import com.brivivio.mo2o.main.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as Android runs it: the application the manifest names, the launcher activity, the
 * agreement a person accepts, and the screen the program opens next. Run it alone to see what the
 * screens show: {@code mvn -q test -Dtest=StartTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobTest {

    @Test
    public void theLauncherOpensTheGuideOnceThenTheHomeScreenWithItsTabs() throws Exception {
        // First start: the splash, the agreement a person accepts, then the guide.
        Activity welcome = launch(WelcomeActivity.class, null);
        // Disagree swaps the agreement panel for the exit panel; back swaps them again.
        Dialog agreement = null;
        // The dialog can exist before its layout is inflated, so keep polling (at most 100 rounds
        // of idle(100)) until the latest dialog holds the agreement panel; if it never does, the
        // lookups below throw.
        for (int i = 0; i < 100
                && (agreement == null || agreement.findViewById(R.id.agreement_layout) == null); i++) {
            idle(100);
            agreement = ShadowDialog.getLatestDialog();
        }
        View agreementPanel = agreement.findViewById(R.id.agreement_layout);
        View disagreePanel = agreement.findViewById(R.id.disagree_layout);
        assertEquals(View.GONE, disagreePanel.getVisibility());
        agreement.findViewById(R.id.tv_disagree_btn).performClick();
        assertEquals(View.GONE, agreementPanel.getVisibility());
        assertEquals(View.VISIBLE, disagreePanel.getVisibility());
        agreement.findViewById(R.id.tv_back_btn).performClick();
        assertEquals(View.VISIBLE, agreementPanel.getVisibility());
        assertEquals(View.GONE, disagreePanel.getVisibility());
        Intent next = runUntilNextActivity(welcome);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        launch(GuideActivity.class, next);

        // The app opened again: the splash now leads to the home screen.
        next = runUntilNextActivity(launch(WelcomeActivity.class, null));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = launch(HomeActivity.class, next);
        // The real sleep gives work off the main thread wall-clock time; idleFor then advances the
        // main looper's clock by 2 s, so the tasks that work posted run before the screen is read.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> texts = visibleTexts(home.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("HomeActivity shows: " + texts);
        // The tab names come from the stand-in's Get_SystemAppFunction_List.
        assertTrue(texts.toString(), texts.contains("分类") && texts.contains("购物车"));
        // The home page draws its own header (扫一扫, 搜索商品, 消息): no title bar above it with a
        // back arrow that would close the home page.
        assertNull("the home page shows a back arrow", find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.title_comeBack_btn && v.isShown()));
    }
}
