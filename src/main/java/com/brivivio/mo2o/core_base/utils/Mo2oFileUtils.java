/*
 * Writes a bitmap as fileName.jpg into the app's external pictures directory, or into the external
 * storage root when that directory is unavailable. Any exception makes it return null instead of a
 * file.
 */
package com.brivivio.mo2o.core_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import appframe.utils.BitmapUtil;
import app.fileio.FileUtil;

import java.io.File;

public class Mo2oFileUtils {

	public static File saveBitmapToDefPath(
			Context c, Bitmap bmp, String fileName) {
		Context context = c.getApplicationContext();
		File file = null;
		try {
			File dir = context.getExternalFilesDir(
					Environment.DIRECTORY_PICTURES);
			// getExternalFilesDir returns null when shared storage is not available, hence the
			// fallback.
			if (dir == null) {
				dir = Environment.getExternalStorageDirectory();
			}
			FileUtil.createFolder(dir);
			file = new File(dir, fileName + ".jpg");
			BitmapUtil.saveBitmap(bmp, file, 100, Bitmap.CompressFormat.JPEG);
		} catch (Exception e1) {
			file = null;
		}
		return file;
	}
}
