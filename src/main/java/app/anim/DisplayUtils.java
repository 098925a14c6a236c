/*
 * Adjusts Android window chrome and reads display metrics for the app's activities. The immersive
 * path starts in getImmersiveLayoutHeight, which reads two boolean theme attributes. It then calls
 * applyImmersiveLayout, which makes the window draw under the status bar, returns the status bar
 * height as the space content must leave at the top, and can tint the bar through
 * setWindowDarkMode. Status bar height, navigation bar height and dark-mode support live in public
 * static fields shared by every caller in the process, so once a value is cached or support is
 * switched off it stays that way. The remaining helpers convert dp, compute width-based scale
 * ratios, read version info and show or hide the soft keyboard.
 */
package app.anim;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.appframe.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DisplayUtils {


    /**
     * Cleared when a reflective dark-icon call throws; once false, setWindowDarkMode skips the
     * flag and reflection paths for the rest of the process and goes straight to tinting the bar
     * colour.
     */
    public static boolean darkModeSupported = true;

    @SuppressLint({"InlinedApi", "NewApi"})
    @SuppressWarnings("deprecation")
    public static boolean isFullScreen(Window window) {
        // True only when the FLAG_FULLSCREEN bit is set in the window attributes; layout flags set
        // through system UI visibility are not considered.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean applyImmersive(Activity activity) {
        return setImmersiveWindow(activity.getWindow());
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    @SuppressWarnings("deprecation")
    public static boolean setImmersiveWindow(Window window) {
        boolean applied = false;
        // On Lollipop and later, unless RomUtils reports the one excluded ROM name, the window is
        // laid out beneath a transparent status bar; on KitKat only the translucent-status flag is
        // available. Below KitKat nothing changes and false is returned, which makes
        // applyImmersiveLayout return 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !RomUtils.getRomName().equals("EMUI")) {
            final int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The translucent flags are cleared because while they are set the colour given to
            // setStatusBarColor is not used.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
            // the reported insets steady when bars show or hide.
            window.getDecorView().setSystemUiVisibility(visibility);
            // setStatusBarColor has no effect unless the window draws the system bar backgrounds
            // itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
            applied = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            applied = true;
        }
        return applied;
    }

    public static int statusBarHeight;

    /**
     * Caches the system dimension in statusBarHeight on first success; if the resource is absent
     * it returns 0 and looks again on the next call. This cache is separate from
     * cachedStatusBarHeight.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == 0) {

            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    public static int getImmersiveLayoutHeight(Activity activity) {
        Context context = activity;
        Resources.Theme theme = context.getTheme();
        // Both ImmerseLayout attributes default to false, so a theme that sets neither gets no
        // immersive layout and a height of 0. Recycling before the call below is fine because the
        // booleans were already copied out.
        TypedArray a = theme.obtainStyledAttributes(R.styleable.ImmerseLayout);
        boolean immerseLayout = a.getBoolean(R.styleable.ImmerseLayout_immerseLayout, false);
        boolean statusBarDarkMode = a.getBoolean(R.styleable.ImmerseLayout_statusBarDarkMode, false);
        a.recycle();
        return applyImmersiveLayout(activity, immerseLayout, statusBarDarkMode);
    }

    public static int applyImmersiveLayout(Activity activity, boolean immerseLayout, boolean statusBarDarkMode) {
        Context context = activity;
        int height = 0;
        // The window is changed only when the theme asks for it, and a height is returned only if
        // the window really was made immersive, so callers can use it as top padding.
        if (immerseLayout && applyImmersive(activity)) {
            height = getStatusBarHeightCompat(context);
            // Dark mode is only switched on here, never off, so a window that is already dark
            // stays dark when statusBarDarkMode is false.
            if (statusBarDarkMode)
                setStatusBarDarkMode(activity, statusBarDarkMode);
        }
        return height;
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        setWindowDarkMode(activity.getWindow(), darkMode);
    }

    @SuppressWarnings("deprecation")
    public static void setWindowDarkMode(Window window, boolean darkMode) {
        // Tries the system light-status-bar flag first, then a vendor window flag reached by
        // reflection; only when those are unavailable or fail does it fall through to colouring
        // the bar itself.
        if (darkModeSupported) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                // On Marshmallow and later, darkMode=true adds LIGHT_STATUS_BAR, which draws dark
                // icons. The whole visibility value is replaced, so other flags, such as
                // LAYOUT_STABLE from setImmersiveWindow, are no longer set afterwards.
                int ui = darkMode ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decor.setSystemUiVisibility(ui);
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (RomUtils.getRomName().equals("FLYME")) {
                    if (window != null) {
                        try {
                            WindowManager.LayoutParams el = window.getAttributes();
                            // Reads a bit constant and the per-window flag word from the layout
                            // params, sets or clears the bit, then reapplies the params so the
                            // change takes effect. Any failure, such as a missing field, lands in
                            // the catch.
                            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                            darkFlag.setAccessible(true);
                            meizuFlags.setAccessible(true);
                            int bit = darkFlag.getInt(null);
                            int value = meizuFlags.getInt(el);
                            if (darkMode)
                                value |= bit;
                            else
                                value &= ~bit;
                            meizuFlags.setInt(el, value);
                            window.setAttributes(el);
                            return;
                        } catch (Exception e) {
                            // not supported
                            darkModeSupported = false;

                        }

                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && RomUtils.getRomName().equals("MIUI")) {
                    if (window != null) {
                        Class<? extends Window> clazz = window.getClass();
                        try {
                            int darkModeFlag;
                            // Looks up the extra-flag constant on a vendor LayoutParams class and
                            // calls the window's setExtraFlags(value, mask). Passing the flag as
                            // both value and mask sets it; passing 0 as the value clears it.
                            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                            darkModeFlag = field.getInt(layoutParams);
                            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                            extraFlagField.invoke(window, darkMode ? darkModeFlag : 0, darkModeFlag);
                            return;
                        } catch (Exception e) {
                            // Disables the reflection paths for later calls and falls through to
                            // the colour fallback below.
                            darkModeSupported = false;
                        }
                    }
                }
            }
        }
        // This fallback darkens the bar behind the icons instead of changing their colour. For
        // example, darkMode=true sets 0x33000000, black at alpha 0x33 (about 20%), while false
        // makes the bar fully transparent again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !RomUtils.getRomName().equals("EMUI")) {
            int color = darkMode ? 0x33000000 : 0x00000000;
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before Lollipop there is no status bar colour API, so a view the height of the
            // status bar is added to the decor view and found again by its tag. Each dark call
            // adds another view, and each light call removes at most one.
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            if (darkMode) {
                View statusBarView = new View(window.getContext());
                int statusBarHeight = getStatusBarHeight(window.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setLayoutParams(params);
                statusBarView.setBackgroundColor(0x33000000);
                statusBarView.setTag("StatusBarColor");
                decorView.addView(statusBarView);
            } else {
                View statusBarView = decorView.findViewWithTag("StatusBarColor");
                decorView.removeView(statusBarView);
            }
        }
    }

    public static void hideKeyboard(View view) {

        // Focus is requested first. The keyboard is hidden only while the input method is active,
        // and HIDE_NOT_ALWAYS leaves it up if it was shown with SHOW_FORCED.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static int dpToPx(Context context, float dpi) {

        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpi * scale + 0.5f);
    }

    public static double getScaleWidth1080(Context context) {
        double screenWidth = getScreenWidth(context);
        // Ratio of the current screen width to a 1080 px design width; for example, a 720 px wide
        // screen gives about 0.667.
        return screenWidth * 1.0 / 1080;

    }

    public static float getDensityScale(Context context) {
        int densityDpi = getDensityDpi(context);
        // Inverse density relative to 480 dpi: a 320 dpi screen gives 1.5, and a 480 dpi screen
        // gives 1.0.
        return 480f / densityDpi;

    }

    public static double getScaleHeight680(Context context) {
        double screenWidth = getScreenWidth(context);
        return screenWidth * 1.0 / 680;

    }

    public static int getScaledHeight(Context context, int oldHeight) {
        double scaleHeight680 = getScaleHeight680(context);

        // Truncates toward zero: oldHeight 100 with a ratio of 1.59 gives 159.
        return (int) (oldHeight * scaleHeight680);
    }

    public static int getVersionCode(Context context) {
        // Returns 0 if the package lookup throws, after printing the stack trace.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        // "1" is returned when the lookup throws; otherwise the manifest versionName is returned
        // as is.
        String versionName = "1";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Last non-zero height measured by getNavigationBarHeight, shared across all windows.
     */
    public static int navBarHeight = 0;

    /**
     * Falls back to the last non-zero height when none is measured now.
     */
    @SuppressLint("NewApi")
    public static int getNavigationBarHeight(Window window) {
        int screenHeight = getScreenHeight(window.getContext());
        Rect visibleFrame = getVisibleFrame(window);
        // Screen height minus top minus height is the space below the visible frame's bottom edge.
        // Example: a 2340 px screen with frame top 80 and bottom 2214 (height 2134) gives 2340 -
        // 80 - 2134 = 126.
        int newNavBarHeight = screenHeight - visibleFrame.top - visibleFrame.height();
        if (newNavBarHeight == 0) {
            return navBarHeight;
        } else {
            navBarHeight = newNavBarHeight;
            return navBarHeight;
        }
    }

    @SuppressLint("NewApi")
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static double getWidthRatio(Context context, double myDesignWidth) {

        // Does the same as getScaleWidth1080 for any design width. The division is done in double,
        // so a design width of 0 gives Infinity rather than an exception.
        return getScreenWidth(context) * 1.0 / myDesignWidth;

    }

    public static int[] getScreenSize(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return new int[] { displayMetrics.widthPixels, displayMetrics.heightPixels };
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    @SuppressLint("NewApi")
    public static int getStatusBarHeightCompat(Context context) {
        // Only positive values are cached, so a failed lookup leaves the cache at 0 and every
        // later call retries both lookups.
        if (cachedStatusBarHeight > 0) {
            return cachedStatusBarHeight;
        }

        try {
            // First asks the public framework resources for status_bar_height. Exceptions are
            // swallowed so the reflective lookup below still runs.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int statusBarHeightCompat = context.getResources().getDimensionPixelSize(resourceId);
                cachedStatusBarHeight = statusBarHeightCompat;
            }
        } catch (Exception e) {
        }
        if (cachedStatusBarHeight > 0) {
            return cachedStatusBarHeight;
        }
        try {
            // The second attempt reads the id from the internal framework R class by reflection
            // and resolves it against the context's resources; if this also fails, 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Field statusBarHeightField = c.getField("status_bar_height");
            Object object = statusBarHeightField.get(c.newInstance());

            if (object != null) {
                cachedStatusBarHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(object.toString()));

            }

        } catch (Exception e) {
        }
        return cachedStatusBarHeight;
    }

    public static int cachedStatusBarHeight;

    public static Rect getVisibleFrame(Window window) {
        Rect outRect = new Rect();
        // A new Rect on each call, filled with the part of the window not covered by system
        // decorations.
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);
        return outRect;
    }

    public static int getDensityDpi(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.densityDpi;
    }

    public static void showKeyboard(final EditText editText) {

        // The EditText gets focus before showSoftInput, which acts on the focused view; flags 0
        // request a normal, non-forced show.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
