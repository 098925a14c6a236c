/*
 * Runs the enrolment flow for activity 301 from start to finish against the test server. copyData
 * prepares one copy of the server data per class, with WeChat marked bound. openForm logs in and
 * goes from the home through the detail page to the apply form. The tests then fill the form, post
 * it or have it refused, and check the request paths the server recorded. Both tests share the
 * data directory, so a file that one test rewrites stays rewritten for the other unless that test
 * writes it back.
 */
package com.brivivio.mo2o.goods.buylimit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.main.home.HomeActivity;

import app.core.MainApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Enrolling in the shop's activity 301 (FuncType ENROLL from the home's ad): 立即报名 opens the
 * form, 确认 posts it (Add_enrollEntity), and the page waits for the user's draw keys.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrollTest extends JobTest {

    /**
     * Directory of the copied server data: set once in copyData, then read and rewritten through
     * read and write.
     */
    static File data;

    @BeforeClass
    public static void copyData() throws Exception {
        // This runs once before any test, so the WeChat edit below holds for both tests.
        data = serveCopyOfData();
        // The user has bound a phone and WeChat, which applying needs.
        write("GetUserInfo_Push.json", read("GetUserInfo_Push.json")
                .replace("\"IsBindWetchat\":\"0\"", "\"IsBindWetchat\":\"1\""));
    }

    /**
     * Reads a data file as UTF-8 text. The JSON bodies hold Chinese text, so this charset must
     * match the one write uses.
     */
    static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    static void write(String name, String json) throws Exception {
        Files.write(new File(data, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Logs in, opens the home and taps the enrolment ad; returns the apply form it leads to. */
    static ApplySecKillActivty openForm() throws Exception {
        logIn();
        Activity home = launch(HomeActivity.class, new Intent());
        // Starts the enrolment route as the home's ad does, with FuncType.ENROLL and id 301, so
        // the detail page is reached through the app's own routing.
        MainApplication.getAppCache().launch(home, FuncType.ENROLL, "301", "", "Lumen 新品跑鞋 抢先报名");
        Intent next = runUntilNextActivity(home);
        BuyLimitDetailActivity welcome = (BuyLimitDetailActivity) launch(BuyLimitDetailActivity.class, next);
        idle(1000);
        // The apply button must read 立即报名 and be enabled. If it were disabled, the click below
        // would do nothing and no next activity would be recorded.
        assertEquals("立即报名", welcome.mApplyView.getText());
        assertTrue(welcome.mApplyView.isEnabled());
        welcome.mApplyView.performClick();
        next = shadowOf(welcome).getNextStartedActivity();
        assertEquals("301", next.getStringExtra("cateId"));
        // Cleared just before the form opens, so enrolCalls sees only the posts made from the
        // form.
        server.requests.clear();
        return (ApplySecKillActivty) launch(ApplySecKillActivty.class, next);
    }

    /**
     * The expected post sends row 0 of mIndentity as custom_type_id 1 (the size, 40) and row 1 as
     * custom_type_id 2 (the ID number), so this order of rows matters.
     */
    static void fill(ApplySecKillActivty form, String size, String idCard, String name, String phone) {
        ((TextView) form.mIndentity.getChildAt(0).findViewById(R.id.edit)).setText(size);
        ((TextView) form.mIndentity.getChildAt(1).findViewById(R.id.edit)).setText(idCard);
        form.mUsernameEditView.setText(name);
        form.mPhoneEditView.setText(phone);
    }

    /**
     * Keeps only the recorded paths that are enrolment posts; an empty list means the form never
     * posted.
     */
    static List<String> enrolCalls() {
        List<String> calls = new ArrayList<>();
        for (String path : server.requests) {
            if (path.contains("/Add_enrollEntity/")) {
                calls.add(path);
            }
        }
        return calls;
    }

    @Test
    public void enrollingPostsTheFormAndShowsTheDrawKeysOnceTheShopHasThem() throws Exception {
        ApplySecKillActivty form = openForm();
        assertEquals("请填写您的个人信息", form.mTitleTag.getText());
        assertEquals("确认", form.mSubmitView.getText());
        fill(form, "40", "310101199005201234", "李小明", "13800138000");

        form.mSubmitView.performClick();
        idle(1000);
        List<String> calls = enrolCalls();
        // A single click must give exactly one post; a second would be a double submit.
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).contains("/Add_enrollEntity/10086&{\"enroll_id\":\"301\","
                + "\"real_name\":\"李小明\",\"mobile\":\"13800138000\",\"listTypeValue\":["
                + "{\"custom_type_id\":\"1\",\"custom_type_value\":\"40\"},"
                + "{\"custom_type_id\":\"2\",\"custom_type_value\":\"310101199005201234\"}]}"));
        // After posting, the loading dialog stays up while the page waits for the keys.
        assertTrue(form.mLoadingDialog.isShowing());

        // The shop draws the user's keys; the page asks for them every few seconds.
        write("Get_User_enrollList.json", "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"activity_keys\":\"A3,K7,Q9\","
                + "\"real_name\":\"李小明\",\"mobile\":\"13800138000\",\"size\":\"40\",\"sel_custom_type_list\":["
                + "{\"custom_type_id\":\"1\",\"custom_type_name\":\"鞋码\",\"custom_type_value\":\"40\",\"sort\":\"1\"}]}}");
        // Eight seconds of simulated time lets the page's polling reach the rewritten file. Its
        // activity_keys value A3,K7,Q9 becomes three key views, so child 1 reads K7.
        idle(8000);
        assertEquals("报名成功，资料已登记！", ShadowToast.getTextOfLatestToast());
        assertEquals("报名成功", form.mTitleTag.getText());
        assertEquals("查看报名状态", form.mSubmitView.getText());
        assertEquals(3, form.mSeckillKeyBox.getChildCount());
        assertEquals("K7", ((TextView) form.mSeckillKeyBox.getChildAt(1)).getText());
        // On success the page stays open to show the keys and does not finish.
        assertFalse(form.isFinishing());
    }

    @Test
    public void theFormRefusesAnEmptyFieldOrAWrongPhoneWithoutPosting() throws Exception {
        // The file is copied back from stubs/shopserver/data because the other test may already
        // have rewritten it, with drawn keys, in the shared copy.
        write("Get_User_enrollList.json", new String(Files.readAllBytes(
                new File("stubs/shopserver/data/Get_User_enrollList.json").toPath()), StandardCharsets.UTF_8));
        ApplySecKillActivty form = openForm();
        fill(form, "40", "", "李小明", "13800138000");
        form.mSubmitView.performClick();
        assertEquals("请填写完整的报名信息", ShadowToast.getTextOfLatestToast());
        // A ten-digit phone number, one digit short of the eleven in the first fill, is refused.
        fill(form, "40", "310101199005201234", "李小明", "1380013800");
        form.mSubmitView.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Idling lets any delayed post go out before the check that none was sent.
        idle(500);
        assertTrue(enrolCalls().isEmpty());
    }
}
