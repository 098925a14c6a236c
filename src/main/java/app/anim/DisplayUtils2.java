package app.anim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

public class DisplayUtils2 {

	public static void hideKeyboard(View view) {

		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static int dpToPx(Context context, float dpi) {

		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest: 10dp at density 2.625 gives 26.25 + 0.5, so 26.
		return (int) (dpi * scale + 0.5f);
	}

	public static double getScaleWidth1080(Context context) {
		double screenWidth = getScreenWidth(context);
		// Ratio to a 1080px design width, e.g. a 720px screen gives 0.667.
		return screenWidth * 1.0 / 1080;

	}

	public static float getDensityScale(Context context) {
		int densityDpi = getDensityDpi(context);
		return 480f / densityDpi;

	}

	/**
	 * This divides the screen width, not the height, by 680. A 1360px width gives 2.0.
	 */
	public static double getScaleHeight680(Context context) {
		double screenWidth = getScreenWidth(context);
		return screenWidth * 1.0 / 680;

	}

	public static int getScaledHeight(Context context, int oldHeight) {
		double scaleHeight680 = getScaleHeight680(context);

		return (int) (oldHeight * scaleHeight680);
	}

	public static int getVersionCode(Context context) {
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
		String versionName = "1";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static int navBarHeight = 0;

	/**
	 * Falls back to the last non-zero height when none is measured now.
	 */
	@SuppressLint("NewApi")
	public static int getNavigationBarHeight(Window window) {
		// Screen height minus the visible frame's bottom, e.g. 2340 - (0 + 2214) = 126. When this
		// measures 0, the last non-zero value is kept.
		int screenHeight = getScreenHeight(window.getContext());
		Rect visibleFrame = getVisibleFrame(window);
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
		// Zero means not found, so both lookups run again on each call until one succeeds.
		if (cachedStatusBarHeight > 0) {
			return cachedStatusBarHeight;
		}

		try {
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
		// Fallback through the internal R class. The field holds a resource id, parsed from its
		// text. Any failure is swallowed and 0 is returned.
		try {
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
		window.getDecorView().getWindowVisibleDisplayFrame(outRect);
		return outRect;
	}

	public static int getDensityDpi(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		return displayMetrics.densityDpi;
	}

	public static void showKeyboard(final EditText editText) {

		// showSoftInput acts on the focused view, so focus is requested first.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, 0);
		}
	}

}
