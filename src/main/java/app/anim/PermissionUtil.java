/*
 * Checks, requests and interprets Android runtime permissions. The check methods report whether
 * permissions are held and call a GrantedCallback synchronously only when everything is already
 * granted. The checkAndRequest methods also ask the system for whatever is missing. The system's
 * answer arrives later in the activity's own result method, whose arrays can be passed to
 * onRequestPermissionsResult here to get a granted flag and the denied names.
 */
package app.anim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

	public static boolean hasPermission(Context context, String permission) {
		return checkPermission(context, permission, null);
	}

	public static boolean checkPermission(Context context, String permission, GrantedCallback callback) {

		boolean has = true;
		// Before Marshmallow permissions are granted at install, so the result stays true without
		// a check. For apps targeting below Marshmallow, PermissionChecker also accounts for
		// permissions revoked through app ops.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
				has = PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
			} else {
				has = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
			}
		}
		if (has && callback != null) {
			callback.onGranted();
		}
		return has;
	}

	public static String[] getDeniedPermissions(Context context, String[] permissionList) {
		return checkPermissions(context, permissionList, null);
	}

	public static String[] checkPermissions(Context context, String[] permissionList, GrantedCallback callback) {

		List<String> deniedPermissions = new ArrayList<>();
		// The denied list keeps the input order. An empty input yields an empty array and, when a
		// callback is given, an immediate onGranted.
		for (String permission : permissionList) {
			if (!hasPermission(context, permission)) {
				deniedPermissions.add(permission);
			}
		}
		if (deniedPermissions.isEmpty() && callback != null) {
			callback.onGranted();
		}
		return deniedPermissions.toArray(new String[deniedPermissions.size()]);
	}

	public static boolean onRequestPermissionsResult(String[] permissions, int[] grantResults, ResultCallback<Boolean, String[]> callback) {
		// Empty or mismatched arrays count as a failure and give a null denied array. Example:
		// permissions {CAMERA, RECORD_AUDIO} with results {GRANTED, DENIED} return false and pass
		// {RECORD_AUDIO} to the callback.
		if (grantResults.length > 0 && permissions.length > 0 && permissions.length == grantResults.length) {
			List<String> deniedPermissions = new ArrayList<>();

			for (int i = 0, length = permissions.length; i < length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					deniedPermissions.add(permissions[i]);
				}
			}
			if (deniedPermissions.isEmpty()) {
				if (callback != null) {
					callback.onResult(true, null);
				}
				return true;
			} else {
				if (callback != null) {
					String[] deniedArray = deniedPermissions.toArray(new String[deniedPermissions.size()]);
					callback.onResult(false, deniedArray);
				}
				return false;
			}
		} else {
			if (callback != null) {
				callback.onResult(false, null);
			}
			return false;
		}
	}

	public static void openAppSettings(Context context) {
		Intent intent = new Intent();
		// NEW_TASK lets a non-activity context, such as the application context, start the
		// settings screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + context.getPackageName()));
		context.startActivity(intent);
	}

	public static boolean isPermanentlyDenied(Activity activity, String permission) {
		// shouldShowRequestPermissionRationale is also false before a permission has ever been
		// requested and while it is granted, so this returns true in those cases too.
		return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
	}

	public static boolean anyPermanentlyDenied(Activity activity, String[] permissions) {

		// Stops at the first permission that reports as permanently denied.
		for (String permission : permissions) {
			if (isPermanentlyDenied(activity, permission)) {
				return true;
			}
		}
		return false;
	}

	public static void requestPermission(Activity activity, String permission, int requestCode) {
		requestPermissions(activity, new String[] { permission }, requestCode);
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	public static boolean checkAndRequestPermission(Activity activity, String permission, int requestCode, GrantedCallback callback) {
		boolean hasPermission = hasPermission(activity, permission);
		if (hasPermission) {
			if (callback != null) {
				callback.onGranted();
			}
		} else {
			// When a request is made the callback is not called here; the outcome arrives only
			// through the activity's result method.
			requestPermission(activity, permission, requestCode);
		}
		return hasPermission;
	}

	public static String[] checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode, GrantedCallback callback) {

		// Only the permissions still missing are requested, and that same array is returned so the
		// caller knows what was asked for.
		String[] deniedPermissions = getDeniedPermissions(activity, permissions);
		if (deniedPermissions.length > 0) {
			requestPermissions(activity, deniedPermissions, requestCode);
		} else {
			if (callback != null) {
				callback.onGranted();
			}
		}
		return deniedPermissions;
	}

	public interface GrantedCallback {
		public void onGranted();
	}

	public interface ResultCallback<T1, T2> {
		public void onResult(T1 t1, T2 t2);
	}

}
