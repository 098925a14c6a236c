/*
 * Drives the sign-in screen against the test server, checking that the first press of the to-sign
 * button swaps it for the signed button and raises both counters, and that a press on the signed
 * button only shows a toast.
 */
package com.brivivio.mo2o.othermodel.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sign-in state: open to sign (Get_AppSign), signed once 签到 is pressed (Create_AppSign). */
@RunWith(RobolectricTestRunner.class)
public class UserAppSignTest extends JobTest {

    @Test
    public void signingInOnceTurnsTheButtonIntoSignedAndASecondPressSendsNothing() throws Exception {
        logIn();
        Activity sign = launch(UserAppSignActivity.class, null);
        View toSign = sign.findViewById(R.id.bt_to_sign);
        View signed = sign.findViewById(R.id.bt_signed);
        assertEquals(View.VISIBLE, toSign.getVisibility());
        assertEquals(View.GONE, signed.getVisibility());
        // Before signing, only the to-sign button shows and the total read from the server data is
        // 26.
        assertEquals("26", ((TextView) sign.findViewById(R.id.txt_sign_times)).getText().toString());

        toSign.performClick();
        // The checks below run after idle(1000), so the press's reply has reached the views: the
        // total goes from 26 to 27 and the consecutive-days count reads 4.
        idle(1000);
        assertEquals(View.GONE, toSign.getVisibility());
        assertEquals(View.VISIBLE, signed.getVisibility());
        assertEquals("27", ((TextView) sign.findViewById(R.id.txt_sign_times)).getText().toString());
        assertEquals("4", ((TextView) sign.findViewById(R.id.txt_sign_continuity_times))
                .getText().toString());

        // The request count before the second press, so only requests made after it are searched
        // for Create_AppSign.
        int asked = server.requests.size();
        signed.performClick();
        idle(500);
        assertEquals(sign.getString(R.string.has_signed), ShadowToast.getTextOfLatestToast());
        String sent = server.requests.subList(asked, server.requests.size()).toString();
        // The joined request paths are the failure message, so a failing run shows what was sent.
        assertTrue(sent, !sent.contains("Create_AppSign"));
    }
}
