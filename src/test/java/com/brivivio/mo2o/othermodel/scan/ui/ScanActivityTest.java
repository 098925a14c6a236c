/*
 * Exercises the scan screen against the served Scan_QrCode reply. typeBarcode opens the screen
 * from the guide screen as the app does, refuses the camera permission, closes the refusal dialog
 * and submits a typed code. The tests then check where a code leads, the history list, the
 * messages shown for failed or unknown replies, and the release and retaking of the camera across
 * pause and resume. The test that rewrites the reply file restores it in finally, since the served
 * directory is set once for the whole class.
 */
package com.brivivio.mo2o.othermodel.scan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.main.GuideActivity;

import app.scan.handler.ScanHistory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest extends JobTest {

    /**
     * The directory of served reply files, assigned once before the class's tests run.
     */
    private static File data;

    @BeforeClass
    public static void serveData() throws Exception {
        data = serveCopyOfData();
    }

    /**
     * Opens the scan screen as the home screen's scan button does (from the screen after the start), refuses the camera it asks for,
     * closes the refusal's dialog, chooses 输入条码 and sends the typed code.
     */
    private static ScanActivity typeBarcode(String code) throws Exception {
        // The intent from startApp launches the guide screen, and startScan is called from it with
        // the SC function type.
        Activity guide = launch(GuideActivity.class, startApp());
        ScanActivity.startScan(guide, FuncType.SC);
        ScanActivity scan = (ScanActivity) launch(ScanActivity.class, shadowOf(guide).getNextStartedActivity());
        // The most recent permission request must ask for the camera and nothing else.
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
        // The system's permission screen, which the person answers with a refusal.
        shadowOf(scan).getNextStartedActivity();
        // The refusal is passed through the activity's own callback, with the request code of the
        // recorded request.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // btn2 of the latest dialog closes the refusal dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();

        scan.findViewById(R.id.scan_input_bt).performClick();
        EditText input = scan.findViewById(R.id.scan_text_input);
        // isShown confirms that choosing text input made the field visible.
        assertTrue(input.isShown());
        input.setText(code);
        // The SEND editor action is what submits the typed code.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        return scan;
    }

    @Test
    public void aTypedBarcodeOpensItsGoodsAndJoinsTheHistory() throws Exception {
        ScanActivity scan = typeBarcode("ND20031-01");
        Intent detail = runUntilNextActivity(scan);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extras split the code: 20031 becomes cateId and the 01 after the hyphen becomes
        // colorIndexId.
        assertEquals("20031", detail.getStringExtra("cateId"));
        assertEquals("01", detail.getStringExtra("colorIndexId"));

        // The bottom bar starts the history screen, which is launched from the captured intent.
        scan.findViewById(R.id.scan_bottom_bar).performClick();
        Intent history = shadowOf(scan).getNextStartedActivity();
        View list = launch(ScanHistoryActivity.class, history).findViewById(R.id.scan_history_linear_list);
        List<String> texts = visibleTexts(list, new ArrayList<>());
        // The history shows the goods name, then the code without its suffix.
        assertEquals(List.of("冬季连帽羽绒服", "ND20031"), texts);
    }

    @Test
    public void aCodeTheServerDoesNotKnowGetsAMessageAndOpensNothing() throws Exception {
        // The original reply is kept so the finally block can write it back.
        Path answer = new File(data, "Scan_QrCode.json").toPath();
        byte[] goods = Files.readAllBytes(answer);
        try {
            // A failed reply shows the server's message.
            Files.write(answer, "{\"code\":\"0\",\"msg\":\"未找到该条码对应的商品\",\"data\":null}"
                    .getBytes(StandardCharsets.UTF_8));
            ScanActivity scan = typeBarcode("ND99999-09");
            idle(1000);
            // A null next activity means the failed reply opened no screen.
            assertNull(shadowOf(scan).getNextStartedActivity());
            assertTrue(dialogTexts().contains("未找到该条码对应的商品"));

            // A reply of a kind no handler knows gets the app's own message.
            Files.write(answer, "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"jumbType\":\"9\"}}"
                    .getBytes(StandardCharsets.UTF_8));
            // The same screen is used again: its input field stays available after the first
            // failure.
            EditText input = scan.findViewById(R.id.scan_text_input);
            input.setText("QR-20261214");
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
            idle(1000);
            assertNull(shadowOf(scan).getNextStartedActivity());
            assertTrue(dialogTexts().contains(scan.getString(R.string.invalid_two_code)));
            // Neither rejected code was added to the scan history.
            assertEquals(0, new ScanHistory(scan).size());
        } finally {
            Files.write(answer, goods);
        }
    }

    @Test
    public void theCameraIsLetGoWhileTheScreenIsLeftAndTakenAgainOnReturn() throws Exception {
        // With the camera granted before launch, the screen opens its camera instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity guide = launch(GuideActivity.class, startApp());
        ScanActivity.startScan(guide, FuncType.SC);
        // A controller is used so the test can drive pause and resume.
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup();
        // The Camera object is held so its release can be checked after pause.
        Camera camera = scan.get().cameraHelper.camera;
        assertTrue(scan.get().cameraHelper.previewing);
        // Another app may take the camera while this screen is away.
        scan.pause();
        assertTrue(shadowOf(camera).isReleased());
        scan.resume();
        assertNotNull(scan.get().cameraHelper.camera);
        assertTrue(scan.get().cameraHelper.previewing);
    }

    private static List<String> dialogTexts() {
        // Collects the shown texts in the latest dialog's window, for checking the messages the
        // screen showed.
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
    }
}
