/*
 * Walks registration on the served replies: the phone screen, then the code and password screen,
 * then the shop code screen with its scan and nearby modes, and finally the profile editor.
 * startWithSettings loads the app's net config before any screen opens, because the steps read
 * settings from it. setPasswordScreen opens the second step directly with the data map the first
 * step would pass. Results are read from toasts, from the next started activity and from the
 * request paths recorded in server.requests, where the client sends each value Base64 encoded.
 */
package com.brivivio.mo2o.mine.regandedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.manager.NetConfigManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;

import app.camera.CameraHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Registering: the phone, then the SMS code and the password, then the profile to complete. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterTest extends JobTest {

    /** The start, then the settings the home screen loads (reg_mobilecode asks for the code). */
    static void startWithSettings() throws InterruptedException {
        startApp();
        // updateConfig requests the settings; the idle that follows lets the reply be applied
        // before any screen reads them.
        NetConfigManager.getInstance(RuntimeEnvironment.getApplication()).updateConfig();
        idle(1000);
    }

    static Activity setPasswordScreen() {
        // The map holds the phone and a type of "1"; a HashMap is Serializable, so it travels as
        // the intent's "data" extra.
        HashMap<String, String> data = new HashMap<>();
        data.put("mobileno", "13800138000");
        data.put("type", "1");
        return launch(UserSetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserSetPasswordActivity.class)
                        .putExtra("data", data));
    }

    static String base64(String value) {
        // Encodes the UTF-8 bytes with the standard Base64 alphabet and padding, giving the same
        // form the client puts in request paths.
        return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aNewPhoneWithItsCodeAndPasswordRegistersAndLogsIn() throws Exception {
        startWithSettings();
        Activity step1 = launch(UserRegisterActivity.class, null);
        type(step1, R.id.txt_mobile, "13800138000");
        step1.findViewById(R.id.btn_next).performClick();
        // runUntilNextActivity waits until step1 starts another screen and returns the intent it
        // used.
        Intent next = runUntilNextActivity(step1);
        assertEquals(UserSetPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity step2 = launch(UserSetPasswordActivity.class, next);
        // The label joins the send_v_code string directly to the phone, with no separator between
        // them.
        assertEquals(step2.getString(R.string.send_v_code) + "13800138000",
                ((TextView) step2.findViewById(R.id.txt_mobileno)).getText().toString());
        type(step2, R.id.txt_vcode, "6688");
        type(step2, R.id.txt_pwd, "abc123");
        type(step2, R.id.txt_pwd2, "abc123");
        step2.findViewById(R.id.btn_next).performClick();
        next = runUntilNextActivity(step2);

        assertEquals(step2.getString(R.string.registration_successful),
                ShadowToast.getTextOfLatestToast());
        // The user counts as logged in as soon as registration ends, which matches the
        // LoginInBindPush request checked below.
        assertTrue(LoginManager.getInstance(step2).isLogined());
        assertEquals(UserEditInfoActivity.class.getName(), next.getComponent().getClassName());
        // This client sends each value in Base64: the phone, then the password.
        String phoneAndPassword = base64("13800138000") + "&" + base64("abc123");
        String asked = server.requests.toString();
        // The requests are checked as one string, so a failure message lists every path that was
        // sent.
        assertTrue(asked, asked.contains("RegisterUser_StoreAndMsg/" + phoneAndPassword)
                && asked.contains("LoginInBindPush/" + phoneAndPassword));
    }

    @Test
    public void withShopBindingOnANearbyShopsRowSendsItsNumberAsTheShopCode() throws Exception {
        startWithSettings();
        // The intent that registration builds when the shop bind setting is on.
        HashMap<String, String> data = new HashMap<>();
        data.put("mobileno", "13800138000");
        data.put("type", "1");
        // Launched directly with the same data map that the registration step passes.
        Activity shopCode = launch(ShopCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopCodeActivity.class)
                        .putExtra("data", data));
        // It opens in 扫码, as the camera does: the input and nearby layers are not shown.
        RadioGroup modes = shopCode.findViewById(R.id.scan_radioGroup);
        // The scan mode is checked on opening, and both the input layer and the nearby layer are
        // gone.
        assertEquals(R.id.act_shop_scan_image_scan, modes.getCheckedRadioButtonId());
        assertEquals(View.GONE, shopCode.findViewById(R.id.input_cover_layer).getVisibility());
        assertEquals(View.GONE, shopCode.findViewById(R.id.aroundShop).getVisibility());
        tap(shopCode.findViewById(R.id.act_shop_scan_image_nearby));
        idle(500);
        ListView shops = shopCode.findViewById(R.id.act_shop_lst_info);
        List<String> texts = visibleTexts(shops, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Demoshop 徐家汇店")
                && texts.contains("上海市徐汇区虹桥路1号"));
        // Row 1 of the nearby list is chosen; its shop number 10002, Base64 encoded, is what
        // reaches GetStoreStaff_Info.
        tapRow(shops, 1);
        Intent next = runUntilNextActivity(shopCode);
        assertEquals(UserSetPasswordActivity.class.getName(), next.getComponent().getClassName());
        String asked = server.requests.toString();
        assertTrue(asked, asked.contains("GetStoreStaff_Info/" + base64("10002")));
    }

    @Test
    public void theCodeAndAPasswordOfFiveOrMoreTypedTwiceAreRequired() throws Exception {
        startWithSettings();
        Activity step2 = setPasswordScreen();
        // The request count is noted here, so that only requests made after this point are checked
        // at the end.
        int asked = server.requests.size();
        step2.findViewById(R.id.btn_next).performClick();
        // With nothing typed, the code check fires first, ahead of any password rule.
        assertEquals(step2.getString(R.string.input_CAPTCHA), ShadowToast.getTextOfLatestToast());
        type(step2, R.id.txt_vcode, "6688");
        // Four characters, one short of the minimum of five.
        type(step2, R.id.txt_pwd, "ab12");
        type(step2, R.id.txt_pwd2, "ab12");
        step2.findViewById(R.id.btn_next).performClick();
        assertEquals(step2.getString(R.string.password_not_less_than_5),
                ShadowToast.getTextOfLatestToast());
        type(step2, R.id.txt_pwd, "abc123");
        // Only the last character differs, so the length check passes and the match check fails.
        type(step2, R.id.txt_pwd2, "abc124");
        step2.findViewById(R.id.btn_next).performClick();
        assertEquals(step2.getString(R.string.input_password_different),
                ShadowToast.getTextOfLatestToast());
        // Both fields are cleared each time, and nothing is sent.
        assertEquals("", ((TextView) step2.findViewById(R.id.txt_pwd)).getText().toString());
        // The idle lets anything already posted run before the test checks that no screen was
        // started.
        idle(500);
        assertNull(shadowOf(step2).getNextStartedActivity());
        String sent = server.requests.subList(asked, server.requests.size()).toString();
        assertTrue(sent, !sent.contains("RegisterUser"));
    }

    @Test
    public void theShopScanLetsTheCameraGoWhenLeftAndTakesItAgainOnReturn() throws Exception {
        startWithSettings();
        HashMap<String, String> data = new HashMap<>();
        data.put("mobileno", "13800138000");
        data.put("type", "1");
        // A controller is used rather than launch so the test can pause and resume the screen.
        ActivityController<ShopCodeActivity> shopCode = Robolectric.buildActivity(ShopCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopCodeActivity.class)
                        .putExtra("data", data)).setup();
        // The helper is read from the private field captureManager by reflection.
        CameraHelper scan = ReflectionHelpers.getField(shopCode.get(), "captureManager");
        // The Camera object is held here so its release can still be checked once the screen
        // pauses.
        Camera camera = scan.camera;
        assertTrue(scan.previewing);
        // Another app may take the camera while this screen is away.
        shopCode.pause();
        // Robolectric's shadow records whether this Camera instance was released.
        assertTrue(shadowOf(camera).isReleased());
        shopCode.resume();
        // After resume the helper holds a camera again and is previewing; the test does not
        // require it to be the same instance.
        assertNotNull(scan.camera);
        assertTrue(scan.previewing);
    }
}
