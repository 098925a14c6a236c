/*
 * Drives the start-up version check through the app's screens on Robolectric, using one copy of
 * the served data made before any test of the class runs. The first test launches the welcome
 * screen twice, editing the served version answer in place between the launches. The first launch
 * takes the same-version path and the second takes the newer-version path. runUntilDialog pumps
 * the looper until the wanted dialog is the latest one. The update dialog's confirm then leads to
 * a DownloadDialog whose DownloadManager request the test completes itself to reach the installer
 * intent. The other two tests put VersionEntity values straight into VersionManager to check the
 * comparisons and the forced-update dialogs.
 */
package com.brivivio.mo2o.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.utils.version.VersionEntity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import app.dialog2.DownloadDialog;
import app.dialog2.UpdateDialog;
import app.download.DownloadTask;
import app.startup.VersionManager;

/**
 * The version check of the start against the stand-in's Get_NewVersion: the app's own version
 * lets the start go on; a newer one shows the update dialog, whose button downloads the update.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends JobTest {

    /**
     * Served data directory shared by every test of the class; the first test rewrites
     * Get_NewVersion.json here and leaves it rewritten.
     */
    static File data;

    /**
     * Runs once before all tests of the class, so every test reads and edits the same copy.
     */
    @BeforeClass
    public static void copyData() throws Exception {
        data = serveCopyOfData();
    }

    /**
     * Runs at most 100 rounds of idle(100), stopping once the latest dialog is of the given type.
     * Each round clicks R.id.tv_agree_btn on a showing latest dialog so that such a dialog cannot
     * hold up the flow. Returns whatever dialog is latest when the loop ends, so if the rounds run
     * out the caller's cast can fail.
     */
    static Dialog runUntilDialog(Class<? extends Dialog> type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(ShadowDialog.getLatestDialog()); i++) {
            idle(100);
            // getLatestDialog is null until some dialog has been shown, so it is checked before
            // looking up the button.
            View agree = ShadowDialog.getLatestDialog() == null ? null
                    : ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_btn);
            if (agree != null && ShadowDialog.getLatestDialog().isShowing()) {
                agree.performClick();
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionGetsTheUpdateDialogWhoseButtonDownloadsTheStandInsFile() throws Exception {
        // The stand-in's version is the app's own: no dialog, the start goes on.
        Intent next = runUntilNextActivity(launch(WelcomeActivity.class, null));
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // instanceof is false for null too, so this holds both when no dialog was shown and when
        // another kind was.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        // The stand-in answers a newer version: the update dialog with the remark.
        Path version = new File(data, "Get_NewVersion.json").toPath();
        // Plain literal replace: if the file does not hold exactly this fragment (same key order,
        // no spaces), nothing changes and the second launch sees the app's own version again.
        // Build 147 becomes 148, and the second test's numbers show that 148 counts as newer.
        Files.write(version, new String(Files.readAllBytes(version), StandardCharsets.UTF_8)
                .replace("\"_appversion\":\"1.4.7\",\"_build_number\":\"147\"",
                        "\"_appversion\":\"1.4.8\",\"_build_number\":\"148\"")
                .getBytes(StandardCharsets.UTF_8));
        // A fresh welcome screen asks for the version again and gets the edited answer.
        Activity welcome = launch(WelcomeActivity.class, null);
        UpdateDialog update = (UpdateDialog) runUntilDialog(UpdateDialog.class);
        assertTrue(update.isShowing());
        assertEquals("1. 会员卡支持扫码付款\n2. 修复已知问题", update.descriptionView.getText().toString());
        assertEquals("1.4.8", update.versionNameView.getText().toString());
        assertEquals(View.VISIBLE, update.cancelButton.getVisibility());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        update.confirmButton.performClick();
        DownloadDialog download = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        // The shadow DownloadManager keeps each enqueued request under its id, so the dialog's
        // downloadId finds the request the app made.
        DownloadManager.Request request = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(DownloadManager.class)).getRequest(download.downloadManager.downloadId);
        ShadowDownloadManager.ShadowRequest fetch = shadowOf(request);
        assertEquals(System.getProperty("mo2o.server") + "download/demoshop.apk", fetch.getUri().toString());

        // The system's download service fetches the file from the stand-in and reports to the
        // app's observer of its downloads; the finished download closes the dialog and opens the
        // installer on the file.
        File file = download.downloadManager.getDownloadFile();
        // Robolectric's DownloadManager downloads nothing, so the test fetches the request's URI
        // itself into the path the app will look at.
        try (InputStream in = new URL(fetch.getUri().toString()).openStream()) {
            // Files.copy throws if the target already exists, so getDownloadFile must name a file
            // not yet written.
            Files.copy(in, file.toPath());
        }
        // Checks the byte count against the served file's, so a wrong path under the server fails
        // here rather than later.
        assertEquals(22, file.length());
        fetch.setTotalSize(file.length());
        fetch.setBytesSoFar(file.length());
        // With total and bytes so far equal and the status successful, a query on this request
        // reports a finished download.
        fetch.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The shadow does not notify content observers itself, so the test fires the change on
        // DownloadTask.CONTENT_URI; without it the app's observer never looks again.
        welcome.getContentResolver().notifyChange(DownloadTask.CONTENT_URI, null);
        // Lets the observer callback and the dialog dismissal run on the main looper before the
        // checks.
        idle(100);
        assertFalse(download.isShowing());
        Intent installer = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a FileProvider content URI for the file, not a file path.
        assertEquals("content://com.example.o2o.PhotoPicker.FileProvider/download/demoshop.apk",
                installer.getData().toString());
    }

    /**
     * Fixes the version name at 1.4.8 and varies only build, minimum version and force flag, so
     * each case shows which field decides.
     */
    static VersionEntity version(String build, String minimum, String force) {
        VersionEntity entity = new VersionEntity();
        entity._appversion = "1.4.8";
        entity._build_number = build;
        entity._min_support_version = minimum;
        entity._forceupdate = force;
        entity._remark = "修复已知问题";
        entity._updatelink = "http://demoshop.example/download/demoshop.apk";
        return entity;
    }

    @Test
    public void theBuildNumberSaysWhetherThereIsAnUpdateAndTheVersionNameWhetherItIsTooOld() {
        VersionManager versions = new VersionManager(RuntimeEnvironment.getApplication());
        // The app itself is at 1.4.7 build 147: an equal build is no update and an equal minimum
        // is not too old.
        versions.storeVersion(version("147", "1.4.7", "0"));
        assertFalse(versions.hasNewVersion());
        assertFalse(versions.isOutToMinVersion());
        // Build 148 > 147 gives an update, and a minimum of 1.4.8 above 1.4.7 makes the app too
        // old.
        versions.storeVersion(version("148", "1.4.8", "0"));
        assertTrue(versions.hasNewVersion());
        assertTrue(versions.isOutToMinVersion());
        // A build such as "1.4.8" that cannot be read as a whole number yields no update instead
        // of an exception.
        versions.storeVersion(version("1.4.8", "1.4", "0"));
        assertFalse("a build number that is no number", versions.hasNewVersion());
        assertFalse("1.4.7 is above 1.4", versions.isOutToMinVersion());
        // Comparing "1.10" with 1.4.7 part by part as numbers gives 10 > 4, so the app is lower;
        // as plain strings "1.10" would sort below "1.4.7".
        assertTrue("parts compare as numbers", versions.isVersionLower("1.10"));
    }

    @Test
    public void aForcedUpdateCanOnlyBeDownloadedOrTheAppLeft() throws Exception {
        // A bare set-up Activity hosts the dialogs, so no start-up flow runs before checkVersion.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VersionManager versions = new VersionManager(activity);
        // Force flag "Y" here, against "0" in the other cases.
        versions.storeVersion(version("148", "1.0.0", "Y"));
        versions.checkVersion(activity);
        UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", update.descriptionView.getText().toString());
        assertEquals(View.GONE, update.cancelButton.getVisibility());
        // A forced update ignores the back key, so the dialog stays showing.
        update.onBackPressed();
        assertTrue(update.isShowing());
        update.confirmButton.performClick();
        DownloadDialog download = (DownloadDialog) ShadowDialog.getLatestDialog();
        // The download dialog of a forced update also hides its background button, so the wait
        // cannot be left.
        assertEquals(View.GONE, download.backgroundButton.getVisibility());

        // Below the minimum version the update is forced whatever the server's flag says.
        versions.storeVersion(version("148", "1.5", "0"));
        // Minimum 1.5 is above 1.4.7, so with flag "0" the update is still forced, and the remark
        // gives way to a fixed too-old message.
        versions.checkVersion(activity);
        update = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("您当前使用版本过低，请更新！", update.descriptionView.getText().toString());
        assertEquals(View.GONE, update.cancelButton.getVisibility());
    }
}
