/*
 * Drives phone-and-SMS login through the app's screens on Robolectric. The home screen's fourth
 * tab hosts an embedded activity, read through mineTabPage, that swaps the login page for the user
 * page once someone is logged in. The input-check tests note server.requests.size() before acting
 * and compare it at the end, so any check that let a request through changes the count. The
 * captcha test follows the send button's countdown through idle time. The logout test checks both
 * login managers and that a screen behind login redirects.
 */
package com.brivivio.mo2o.mine.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import app.account.login.UserLoginManager;
import app.core.base.LocalActivityFragment;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.brivivio.mo2o.mine.asses.UserTaskWallActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the 我的 tab with a phone and the SMS code, the checks it makes, logging out. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest extends JobTest {

    @Test
    public void aPhoneAndItsCodeLogInFromTheMineTabWhichThenShowsTheUser() throws Exception {
        // startApp supplies the launch intent for the home screen.
        HomeActivity home = (HomeActivity) launch(HomeActivity.class, startApp());
        idle(1000);
        // Tab indexes count from zero, so 3 is the fourth tab, the one that hosts the login and
        // user pages.
        home.presenter.tabBar.getItemView(3).performClick();
        idle(1500);
        Activity login = mineTabPage(home);
        assertEquals(UserLoginActivity.class, login.getClass());
        // Embedded in the tab, the page has no back arrow.
        assertFalse(login.findViewById(R.id.title_comeBack_btn).isShown());
        // The SMS login waits for the policy box.
        login.findViewById(R.id.tv_mobile_login).performClick();
        // With the policy box unticked the tap only shows this toast and starts nothing.
        assertEquals("请先阅读并勾选同意注册协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        ((CheckBox) login.findViewById(R.id.cb_policy)).setChecked(true);
        login.findViewById(R.id.tv_mobile_login).performClick();
        // The SMS screen's intent is recorded on the home activity, not on the embedded page.
        Intent next = shadowOf(home).getNextStartedActivity();

        // Robolectric does not follow started intents, so the SMS screen is launched by hand from
        // the recorded one.
        Activity sms = launch(UserLoginSmsActivity.class, next);
        ((TextView) sms.findViewById(R.id.txt_mobile)).setText("13800138000");
        ((TextView) sms.findViewById(R.id.txt_vcode)).setText("6688");
        sms.findViewById(R.id.btn_next).performClick();
        // Gives the login request and the user info answer time to arrive before the checks.
        idle(2000);

        // Back to the home screen, whose 我的 tab now shows the user of GetUserInfo_Push.
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        assertTrue(sms.isFinishing());
        // The same tab now holds the user page in place of the login page.
        assertEquals(UserInfosActivtiy.class, mineTabPage(home).getClass());
        List<String> texts = visibleTexts(home.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("李小明") && texts.contains("256.50"));
        // Both managers the screens use see the one user.
        assertTrue(LoginManager.getInstance(sms).isLogined());
        assertEquals("10086", LoginManager.getInstance(sms).getUserInfosGeter().getMemberId());
    }

    /**
     * Casts the current tab fragment to LocalActivityFragment; called while another tab is
     * current, this throws ClassCastException.
     */
    static Activity mineTabPage(HomeActivity home) {
        return ((LocalActivityFragment) home.presenter.pageHelper.getCurrentFragment())
                .localActivityManager.getCurrentActivity();
    }

    @Test
    public void anEmptyOrMalformedPhoneGetsItsMessageAndSendsNothing() throws Exception {
        Activity sms = launch(UserLoginSmsActivity.class, null);
        // Baseline request count; the final assertion proves none of the three rejected inputs
        // reached the server.
        int asked = server.requests.size();
        sms.findViewById(R.id.btn_next).performClick();
        assertEquals(sms.getString(R.string.account_no_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) sms.findViewById(R.id.txt_mobile)).setText("1380013");
        sms.findViewById(R.id.btn_send_again).performClick();
        assertEquals(sms.getString(R.string.input_phone_again), ShadowToast.getTextOfLatestToast());
        ((TextView) sms.findViewById(R.id.txt_mobile)).setText("13800138000");
        sms.findViewById(R.id.btn_next).performClick();
        assertEquals(sms.getString(R.string.input_CAPTCHA), ShadowToast.getTextOfLatestToast());
        // Lets anything queued run before the login state and the request count are read.
        idle(500);
        assertFalse(UserLoginManager.getInstance(sms).isLoggedIn());
        assertEquals(server.requests.toString(), asked, server.requests.size());
    }

    @Test
    public void theCodeButtonCountsDownOnceTheCaptchaIsConfirmed() throws Exception {
        Activity sms = launch(UserLoginSmsActivity.class, null);
        TextView send = sms.findViewById(R.id.btn_send_again);
        ((TextView) sms.findViewById(R.id.txt_mobile)).setText("13800138000");
        send.performClick();
        idle(500);
        // The send tap opens a picture-code dialog first; the SMS code is only sent after it is
        // confirmed.
        Dialog captcha = ShadowDialog.getLatestDialog();
        // No picture code typed: the dialog says so and nothing is sent.
        captcha.findViewById(R.id.btn1).performClick();
        assertEquals("图片验证码不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) captcha.findViewById(R.id.txt_scode)).setText("a7k2");
        captcha.findViewById(R.id.btn1).performClick();
        // 100 seconds from the send, one a second, the button off meanwhile.
        assertEquals("99s", send.getText().toString());
        assertFalse(send.isEnabled());
        idle(3000);
        String sent = server.requests.get(server.requests.size() - 1);
        // The middle field of the send is 3 here; the phone-binding send in UserEditInfoTest uses
        // 5.
        assertTrue(sent, sent.contains("Send_SMS/13800138000&3&a7k2"));
        assertFalse(captcha.isShowing());
        // Three seconds of idle time take it from 99s to 96s, one step a second.
        assertEquals("96s", send.getText().toString());
        assertFalse(send.isEnabled());
    }

    @Test
    public void loggingOutClearsTheUserAndTheScreensAskForLoginAgain() throws Exception {
        logIn();
        Activity mine = launch(UserInfosActivtiy.class, null);
        tap(mine.findViewById(R.id.user_login_out));
        // btn1 confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertFalse(UserLoginManager.getInstance(mine).isLoggedIn());
        assertFalse(LoginManager.getInstance(RuntimeEnvironment.getApplication()).isLogined());
        // A screen behind login now sends the person to log in.
        UserTaskWallActivity.launch(mine);
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
