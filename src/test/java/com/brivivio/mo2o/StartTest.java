package com.brivivio.mo2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.main.GuideActivity;
import com.brivivio.mo2o.main.WelcomeActivity;
import com.brivivio.mo2o.main.home.HomeActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * The start as Android runs it: the application the manifest names, the launcher activity, the
 * agreement a person accepts, and the screen the program opens next. Run it alone to see what the
 * screens show: {@code mvn -q test -Dtest=StartTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ShopServer(new File("stubs/shopserver/data"));
        System.setProperty("mo2o.server", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("mo2o.server");
    }

    /** Lets the main looper and the background tasks run until the activity starts another one. */
    static Intent runUntilNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog == null ? null : dialog.findViewById(R.id.tv_agree_btn);
            if (dialog != null && dialog.isShowing() && agree != null) {
                agree.performClick();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static List<String> visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    static Activity launch(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println(type.getSimpleName() + " shows: "
                + visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>()));
        return activity;
    }

    @Test
    public void theLauncherOpensTheGuideOnceThenTheHomeScreenWithItsTabs() throws Exception {
        // First start: the splash, the agreement a person accepts, then the guide.
        Activity welcome = launch(WelcomeActivity.class, null);
        Intent next = runUntilNextActivity(welcome);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        launch(GuideActivity.class, next);

        // The app opened again: the splash now leads to the home screen.
        next = runUntilNextActivity(launch(WelcomeActivity.class, null));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = launch(HomeActivity.class, next);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> texts = visibleTexts(home.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("HomeActivity shows: " + texts);
        // The tab names come from the stand-in's Get_SystemAppFunction_List.
        assertTrue(texts.toString(), texts.contains("分类") && texts.contains("购物车"));
    }
}
