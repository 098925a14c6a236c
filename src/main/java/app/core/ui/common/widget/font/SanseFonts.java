/*
 * Loads two typefaces from font files in the app assets on first request and caches them in static
 * fields, so later calls return the same Typeface. The application context is used, so the cache
 * holds no Activity.
 */
package app.core.ui.common.widget.font;

import android.content.Context;
import android.graphics.Typeface;

public class SanseFonts {
    public static Typeface boldTypeface;
    public static Typeface lightTypeface;

    public static Typeface getLightTypeface(Context context) {
        if (lightTypeface == null) {
            lightTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/sanse_w3.ttf");
        }
        return lightTypeface;
    }

    public static Typeface getBoldTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/sanse_w6.ttf");
        }
        return boldTypeface;
    }
}
