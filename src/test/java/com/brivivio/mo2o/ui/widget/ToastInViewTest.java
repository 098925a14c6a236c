/*
 * Checks that a ToastMessage posted through EventBus.post2, on a channel named after the
 * activity's class plus "msg", becomes the text of the ToastInView set as that activity's content.
 */
package com.brivivio.mo2o.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.brivivio.mo2o.R;

import app.util2.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A message posted on a screen's channel slides in on that screen with its text. */
@RunWith(RobolectricTestRunner.class)
public class ToastInViewTest {

    @Test
    public void aPostedMessageShowsItsText() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ToastInView toast = new ToastInView(screen, null);
        screen.setContentView(toast);
        // Runs pending main-thread work after the view is attached, before the message is posted.
        shadowOf(Looper.getMainLooper()).idle();

        ToastInView.ToastMessage message = new ToastInView.ToastMessage();
        message.text = "您有一条新的站内消息";
        message.duration = 3000;
        // The channel is the activity's class name with "msg" appended, here Activity's own name.
        EventBus.post2(screen.getClass().getName() + "msg", message);

        assertEquals("您有一条新的站内消息",
                ((TextView) toast.findViewById(R.id.txt_toast_in)).getText().toString());
    }
}
