/*
 * Checks the profile editor against the served user. Name, sex and birthday are edited on screen,
 * and the save request is looked for only after the activity is paused, stopped and destroyed. The
 * avatar test answers the photo picker's result with a real JPEG temp file and reads the portrait
 * path the upload answer leaves in the login manager. The phone-binding test follows the
 * picture-code dialog into the SMS code dialog.
 */
package com.brivivio.mo2o.mine.regandedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.account.login.UserLoginManager;
import app.dialog2.DateSelectDialog;
import app.dialog2.VerifyCodeDialog;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.calrilor.photopicker.activity.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Editing the profile: the name, sex and birthday saved as the screen closes; the avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserEditInfoTest extends JobTest {

    @Test
    public void theEditedNameSexAndBirthdayAreSavedWhenTheScreenCloses() throws Exception {
        logIn();
        // Kept as a controller so the test can drive pause, stop and destroy itself later.
        ActivityController<UserEditInfoActivity> controller =
                Robolectric.buildActivity(UserEditInfoActivity.class).setup();
        Activity edit = controller.get();
        TextView name = edit.findViewById(R.id.txt_user_name);
        ViewSwitcher sex = edit.findViewById(R.id.vs_sex);
        assertEquals("李小明", name.getText().toString());
        // Sex is shown by which child of the ViewSwitcher is current; the change button flips it.
        assertEquals(R.id.txt_male, sex.getCurrentView().getId());

        name.setText("李晓明");
        tap(edit.findViewById(R.id.fl_changesex_btn));
        assertEquals(R.id.txt_female, sex.getCurrentView().getId());
        tap(edit.findViewById(R.id.txt_birthday));
        DateSelectDialog picker = (DateSelectDialog) ShadowDialog.getLatestDialog();
        picker.setYear(1992);
        // setMonth(2) shows as 03 in the date, so the picker counts months from zero.
        picker.setMonth(2);
        picker.setDay(8);
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals("1992-03-08",
                ((TextView) edit.findViewById(R.id.txt_birthday)).getText().toString());

        // Requests before this count are ignored, so only what the teardown sends is searched.
        int asked = server.requests.size();
        // The edits are only sent as the screen goes away, so the teardown is what triggers the
        // save.
        controller.pause().stop().destroy();
        idle(1000);
        String sent = server.requests.subList(asked, server.requests.size()).toString();
        // After the flip to female the sex field goes as 0.
        assertTrue(sent, sent.contains(
                "UpdateUsers/10086&李晓明&0&1992-03-08&lixiaoming@demoshop.example"));
    }

    @Test
    public void aPictureFromThePickerBecomesTheAvatar() throws Exception {
        logIn();
        Activity edit = launch(UserEditInfoActivity.class, null);
        tap(edit.findViewById(R.id.fl_change_header_btn));
        idle(500);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_usercenter_dialog_gotophoto));
        // Started for result, so this intent is needed to deliver the answer back.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());

        // A real 40x40 JPEG, since the result passes only the file's path.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // receiveResult finds the request code through the intent the screen started.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PHOTOS, chosen));
        // Allows time for the upload and its answer, which sets the portrait path checked next.
        idle(2000);
        // The address User_ImportImage answers with, on the stand-in as its image host.
        assertEquals(System.getProperty("mo2o.server") + "user/10086_2.jpg",
                UserLoginManager.getInstance(edit).getUserInfosGeter().getPortrait_path());
    }

    @Test
    public void thePictureCodesFirstConfirmSendsTheSmsCodeAndShowsItsDialog() throws Exception {
        logIn();
        Activity edit = launch(UserEditInfoActivity.class, null);
        tap(edit.findViewById(R.id.bt_bind_phone));
        ((TextView) edit.findViewById(R.id.txt_bind_phone)).setText("13900139000");
        // Lets the bind field's changes settle before the check button is tapped.
        idle(300);
        tap(edit.findViewById(R.id.bt_check_phone));
        idle(1000);
        Dialog pictureCode = ShadowDialog.getLatestDialog();
        ((TextView) pictureCode.findViewById(R.id.txt_scode)).setText("8K3D");
        tap(pictureCode.findViewById(R.id.btn1));
        idle(1000);
        assertFalse(pictureCode.isShowing());
        // The middle field is 5 for binding a phone, against 3 for login.
        assertTrue(server.requests.toString(), server.requests.toString().contains("Send_SMS/13900139000&5&8K3D"));
        VerifyCodeDialog smsCode = (VerifyCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(smsCode.isShowing());
        // The SMS dialog's text starts with the number the code was sent to.
        assertTrue(smsCode.binding.closeText.getText().toString().startsWith("已发至13900139000"));
    }
}
