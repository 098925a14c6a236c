/*
 * Both methods call the API 16 forms of these View and ViewTreeObserver methods directly, with no
 * version check of their own.
 */
package appframe.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Calls whose form changed between Android versions.
 */
public class SDKVersionHelper {

    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
