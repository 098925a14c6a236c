/*
 * Sends push broadcasts as the JPush service would and checks which screen the app opens. Tapped
 * notifications go through the tap helper, which builds an opened-notification intent with the
 * app's category, title, alert and JSON extras, broadcasts it and idles. The extras' push_app_type
 * picks the target: UR opens WebActivity on push_app_content, and MS opens the message list. Other
 * tests cover a tap before the home screen exists, an unread count tied to the login, and a
 * pass-through message.
 */
package com.obsalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.main.WelcomeActivity;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.othermodel.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.login.KfNameCounter;
import app.account.login.UserLoginManager;

import cn.jpush.android.api.JPushInterface;

/** A push notification tapped, as the push service broadcasts it to the app's receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends JobTest {

    static void tap(String title, String extras) throws InterruptedException {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.brivivio.mo2o")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, "点击查看详情")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Gives the receivers 300 ms of main-thread time to start an activity before the caller
        // reads it.
        idle(300);
    }

    static final String WEB_PAGE = "{\"push_pool_id\":\"9001\",\"push_app_type\":\"UR\","
            + "\"push_app_content\":\"http://wap.demoshop.example/act/winter.html\"}";

    @Test
    public void aTappedWebPushOpensItsPageWithTheMessageTitle() throws Exception {
        startApp();
        launch(HomeActivity.class, new Intent());
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so only activities started by the tap are read.
        shadowOf(app).clearNextStartedActivities();
        tap("冬季羽绒服 限时特惠", WEB_PAGE);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://wap.demoshop.example/act/winter.html", next.getStringExtra("funcContent"));
        assertEquals("冬季羽绒服 限时特惠", next.getStringExtra("title"));
        assertNull("one screen for one tap", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushTappedBeforeTheHomeScreenStartsTheAppAndOpensOnceHomeIsThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tap("冬季羽绒服 限时特惠", WEB_PAGE);
        // With no home screen yet, the tap starts WelcomeActivity and nothing else.
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        startApp();
        shadowOf(app).clearNextStartedActivities();
        // The page from the earlier tap opens only once HomeActivity launches.
        launch(HomeActivity.class, new Intent());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://wap.demoshop.example/act/winter.html", next.getStringExtra("funcContent"));
    }

    @Test
    public void aMessagePushOpensTheMessagesOnlyWhenLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String messages = "{\"push_pool_id\":\"9002\",\"push_app_type\":\"MS\"}";
        startApp();
        launch(HomeActivity.class, new Intent());
        shadowOf(app).clearNextStartedActivities();
        tap("您有一条新消息", messages);
        // When logged out, an MS push starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        logIn();
        shadowOf(app).clearNextStartedActivities();
        tap("您有一条新消息", messages);
        assertEquals(UserMsgListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnreadCountPushedToTheMemberFollowsTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn();
        Intent unread = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("com.brivivio.mo2o")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "客服消息")
                .putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"message_type\":\"CUSTOMER_SERVICE_UNREAD\",\"message_content\":\"2\"}");
        app.sendBroadcast(unread);
        idle(300);
        // The title bar's customer-service badge shows this count.
        KfNameCounter counter = KfNameCounter.getInstance(app);
        // The message_content "2" becomes a count of 2.
        assertEquals(2, counter.getCount());

        // Logging out zeroes the count, and logging in again brings back 2, so the count follows
        // the member.
        UserLoginManager.getInstance(app).logout();
        assertEquals("the member's unread messages are not the visitor's", 0, counter.getCount());
        logIn();
        assertEquals(2, counter.getCount());
    }

    /** A pass-through message is no tap: the receiver of the older push setup opens nothing for it. */
    @Test
    public void aPassThroughMessageOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Calls PushReceiver directly with a received-message intent that has no category,
        // skipping the broadcast.
        new PushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "客服消息")
                .putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"message_type\":\"CUSTOMER_SERVICE_UNREAD\",\"message_content\":\"2\"}"));
        // Nothing is started for it.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
