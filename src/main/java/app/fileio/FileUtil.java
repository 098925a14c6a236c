package app.fileio;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers that log failures and return null instead of throwing, so every caller must check
 * the result.
 */
public class FileUtil {
	public static byte[] readBytes(String path){
		byte[] buffer =null;
		FileInputStream inputStream=null;
		try{
			// A failed open yields a null stream, which lands in the catch below and returns null.
			// The stream is closed in the finally block below.
			inputStream=openFileStream(path);
			buffer=StreamUtil.readAllBytes(inputStream);
		}catch(Exception e){
			Log.e("IOUtil",""+e.getMessage());
			e.printStackTrace();
		}finally{
			if(inputStream!=null){
				try{
					inputStream.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
		return buffer;
		
	}
	public static FileInputStream openFileStream(String path){
		FileInputStream inputStream=null;
		try {
            File file = FilePathResolver.getFile(path);
            inputStream =new FileInputStream(file);
        } catch (Exception e) {
        	Log.e("IOUtil",""+e.getMessage());
            e.printStackTrace();
        }
		return inputStream;
	}
	/**
	 * Returns the resolved file even when the write failed, so a non-null result does not mean the
	 * bytes were written.
	 */
	public static File writeFile(String path, byte[] bytes, boolean isAppend) {
		OutputStream os = null;
		File file=null;
		try {
			file=FilePathResolver.getWritableFile(path);
			os = new FileOutputStream(file, isAppend);
			os.write(bytes);
			os.flush();
		}catch (Exception e) {
			Log.e("FileUtil","writeToSDCardFile:" + e.getMessage());
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	public static boolean exists(String path) {
		return path != null && FilePathResolver.getFile(path).exists();
	}

	/** Makes the folder and its parents when missing; true when it is there afterwards. */
	public static boolean ensureDirectory(String path) {
		return createFolder(FilePathResolver.getFile(path));
	}

	public static boolean createFolder(File dir) {
		return dir.isDirectory() || dir.mkdirs();
	}
}
