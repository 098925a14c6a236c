/*
 * Stores byte arrays as files in one directory, each named by an MD5 hex of its key, and prunes
 * the directory after each write. read, getFile and write all resolve the key through pathFor, so
 * they agree on the location. write then calls trim, which sums the file sizes and, once the total
 * passes maxSizeMb megabytes, sorts the files oldest first with ModifiedTimeComparator and deletes
 * a share of them.
 */
package app.cache;

import app.digest.Md5Util;
import app.fileio.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class FileCache implements CacheStore {
	/**
	 * Orders files by ascending last-modified time, so the oldest file sorts first and is deleted
	 * first by trim.
	 */
	public static class ModifiedTimeComparator implements Comparator<File> {
		@Override
		public int compare(File file1, File file2) {
			return file1.lastModified() > file2.lastModified() ? 1 : (file1.lastModified() == file2.lastModified() ? 0 : -1);
		}
	}

	public String directory;
	public int maxSizeMb;

	public FileCache(String directory, int maxSizeMb) {
		this.directory = directory;
		this.maxSizeMb = maxSizeMb;
	}

	@Override
	public byte[] read(String key) {
		return FileUtil.readBytes(this.pathFor(key));
	}
	
	@Override
	public File getFile(String url) {
		return new File(this.pathFor(url));
	}

	@Override
	public void write(byte[] bytes, String key) {
		if(bytes != null) {
			FileUtil.writeFile(this.pathFor(key), bytes, false);
			this.trim();
		}
	}

	// 超出容量上限时，按修改时间删除最旧的约40%文件
	public final boolean trim() {
		File dir = new File(directory);
		File[] files = dir.listFiles();
		if(files == null) {
			return true;
		} else {
			int totalSize = 0;

			for(int i = 0; i < files.length; ++i) {
				totalSize = (int)(totalSize + files[i].length());
			}

			if(totalSize > maxSizeMb * 1048576) {
				double count = files.length;
				Double.isNaN(count);
				// Deletes 40% of the files plus one, truncated; for 10 files, (int)(4 + 1) = 5
				// files are removed.
				int deleteCount = (int)(0.4D * count + 1.0D);
				Arrays.sort(files, new FileCache.ModifiedTimeComparator());

				for(int j = 0; j < deleteCount; ++j) {
					files[j].delete();
				}
			}

			return true;
		}
	}

	public final String pathFor(String url) {
		return url != null && url.trim().length() != 0 ? directory + File.separator + Md5Util.md5Hex(url.getBytes()) : directory + File.separator + "DEF";
	}

}
