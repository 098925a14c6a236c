package ui.toast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The MIUI toasts show one after another. */
@RunWith(RobolectricTestRunner.class)
public class MiuiToastTest {

    @Test
    public void aToastWithoutAViewMakesWayForTheNext() {
        Context app = RuntimeEnvironment.getApplication();
        // A text toast, as the camera screen makes; the system gives it no view on this SDK.
        MiuiToast first = new MiuiToast(app);
        first.setText("无法获取相机权限");
        first.setDuration(Toast.LENGTH_LONG);
        first.show();
        TextView text = new TextView(app);
        text.setText("启动相机遇到问题");
        MiuiToast next = new MiuiToast(app);
        next.setView(text);
        next.setDuration(Toast.LENGTH_LONG);
        next.show();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNotNull("the second toast is shown after the first one's time", text.getParent());
    }
}
