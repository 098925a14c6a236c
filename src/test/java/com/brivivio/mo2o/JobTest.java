package com.brivivio.mo2o;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.login.BuyCarsCache;
import app.account.login.KfNameCounter;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.api.InterfaceInfoManager;
import app.comment.store.CommentRepository;
import app.lifecycle.ActivityStack;
import app.startup.AgreementManager;
import app.startup.VersionManager;
import app.util2.EventBus;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.brivivio.mo2o.core_base.manager.user.CountManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.main.WelcomeActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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
        // A relative path, resolved against the working directory the tests run in.
        server = new ShopServer(new File("stubs/shopserver/data"));
        // Port 0 lets the server pick a free port; the address it returns goes into the property
        // the app is pointed by.
        System.setProperty("mo2o.server", server.start(0));
    }

    /**
     * The home tabs other than the first host their screen with LocalActivityManager. On SDK 35 the
     * platform then asks whether it is an SDK sandbox activity, reading the system context that
     * Robolectric's ActivityThread lacks; with no SDK sandbox here, that check is turned off.
     */
    @BeforeClass
    public static void noSdkSandbox() throws Exception {
        // Wraps the real flags, so every other flag keeps its value.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        // Replaces the static field by reflection; it stays replaced for the rest of the JVM.
        Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
        field.setAccessible(true);
        field.set(null, flags);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so a later class can't reach a stopped server.
        System.clearProperty("mo2o.server");
    }

    /**
     * Serves a scratch copy of the data files instead, which the test may write (times relative
     * to now, an answer the server gives later); call it from the test's own @BeforeClass.
     */
    protected static File serveCopyOfData() throws IOException {
        File copy = Files.createTempDirectory("shopdata").toFile();
        // Copies only the top level; a sub-folder would come across empty.
        for (File file : new File("stubs/shopserver/data").listFiles()) {
            Files.copy(file.toPath(), new File(copy, file.getName()).toPath());
        }
        // The old server is stopped first, and the property then points at the new one.
        server.stop();
        server = new ShopServer(copy);
        System.setProperty("mo2o.server", server.start(0));
        return copy;
    }

    /**
     * Robolectric makes a new Application for each test but keeps the classes, so the app's
     * singletons would still hold the last test's context, cache folders and user: a new process
     * starts without them.
     */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> type : new Class<?>[] {LoginManager.class, UserLoginManager.class,
                ApiClient.class, Mo2oRequestUtil.class, CountManager.class, BuyCarsCache.class,
                KfNameCounter.class, InterfaceInfoManager.class, VersionManager.class,
                AgreementManager.class, CommentRepository.class, ActivityStack.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields whose type is the class itself, its own instance, are cleared; other
                // statics keep their values.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Robolectric never destroys a test's screens, so they would stay subscribed to the app's
     * events (a later start's "go on" reaching an old WelcomeActivity): a new process has none.
     */
    @After
    public void forgetScreens() {
        // subscribers is static, so it outlives the test's activities.
        EventBus.subscribers.clear();
    }

    /** Lets the main looper and the background tasks run until the activity starts another one. */
    protected static Intent runUntilNextActivity(Activity activity) throws InterruptedException {
        // Up to 300 rounds of 100 ms of looper time, about 30 s; null when no activity starts.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Accepts the agreement dialog whenever it shows, as a person must before the app goes
            // on.
            View agree = dialog == null ? null : dialog.findViewById(R.id.tv_agree_btn);
            if (dialog != null && dialog.isShowing() && agree != null) {
                agree.performClick();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Real time, letting background tasks finish and post their replies.
            Thread.sleep(20);
        }
        return null;
    }

    /** The first view of the tree, in drawing order, that matches; null when none does. */
    protected static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        // Depth first: a child and its subtree come before the next sibling.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static List<String> visibleTexts(View view, List<String> out) {
        // A hidden view hides its whole subtree, so nothing under it is counted.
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

    protected static Activity launch(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Two seconds of looper time let the first loads post their results before the screen's
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println(type.getSimpleName() + " shows: "
                + visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>()));
        return activity;
    }

    /** Runs the main looper for the given time, letting background replies arrive. */
    protected static void idle(long millis) throws InterruptedException {
        // Each step advances the looper clock 100 ms and sleeps 50 ms of real time; 250 ms takes
        // three steps.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * Taps the view as a person can: it must be shown and have a size on the screen, else the
     * test fails (performClick alone reaches a view a person can't see or tap).
     */
    protected static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Taps a shown row of a ListView or GridView as a person does (the list's item click). */
    protected static void tapRow(AdapterView<?> list, int position) {
        // Rows are indexed from the first visible one, so a row off screen gives null and the test
        // fails.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("row " + position + " is not shown", row != null && row.isShown());
        assertTrue("row " + position + " has no size", row.getWidth() > 0 && row.getHeight() > 0);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Scrolls a list to the item at the position and taps it as a person does; returns the intent
     * of the screen the tap starts.
     */
    protected static Intent tapListItem(Activity activity, RecyclerView list, int position)
            throws InterruptedException {
        list.scrollToPosition(position);
        idle(300);
        // The holder exists only once the scroll has laid the row out, hence the idle first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The start as a person makes it: the splash, the agreement accepted (which starts the SDKs,
     * Realm among them), and the screen the program opens next, whose intent is returned.
     */
    protected static Intent startApp() throws InterruptedException {
        return runUntilNextActivity(launch(WelcomeActivity.class, null));
    }

    /**
     * Starts the app, then logs in through the app's own LoginManager with the stand-in's user
     * (LoginInBindPush, GetUserInfo_Push).
     */
    protected static void logIn() throws InterruptedException {
        startApp();
        final boolean[] done = {false};
        LoginManager.getInstance(RuntimeEnvironment.getApplication())
                .login("13800138000", "123456", "", "", (status, msg) -> done[0] = true);
        // Waits up to 100 rounds of idle(100), about 10 s of looper time, and returns even if
        // login never finished.
        for (int i = 0; i < 100 && !done[0]; i++) {
            idle(100);
        }
    }
}
