package com.brivivio.mo2o;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.core_base.manager.user.LoginManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * What every job's test shares: the shop server stand-in on stubs/shopserver/data, the app
 * pointed at it, and the steps a person takes (open a screen, let it load, log in).
 */
public abstract class JobTest {

    protected static ShopServer server;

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

    /** Runs the main looper for the given time, letting background replies arrive. */
    static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Logs in through the app's own LoginManager with the stand-in's user (LoginInBindPush). */
    static void logIn() throws InterruptedException {
        final boolean[] done = {false};
        LoginManager.getInstance(RuntimeEnvironment.getApplication())
                .login("13800138000", "123456", "", "", (status, msg) -> done[0] = true);
        for (int i = 0; i < 100 && !done[0]; i++) {
            idle(100);
        }
    }
}
