/*
 * Maps cache entry names to files in one directory under external storage, and can empty that
 * directory.
 */
package zalnevia.mobile.school.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import jodd.io.FileUtil;

/**
 * File cache on the SD card (CacheConfig.cachePath): received files and avatars.
 */
public class DataCache {

	/**
	 * Fixed at construction under the external storage root; unlike getCacheDirectory, it has no
	 * internal fallback and is not created here.
	 */
	private final File directory = new File(getRootPath(), CacheConfig.cachePath);

	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The SD card cache directory, or the app's internal cache when no SD card is mounted.
	 */
	public static File getCacheDirectory(Context context) {
		File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? new File(getRootPath(), CacheConfig.cachePath) : context.getCacheDir();
		// mkdirs creates any missing parents and does nothing harmful when the directory already
		// exists.
		dir.mkdirs();
		return dir;
	}

	public File getFile(String name) {
		return new File(directory, name);
	}

	public void clear() throws IOException {
		if (directory.isDirectory()) {
			// cleanDir deletes the contents but keeps the directory itself; a missing directory is
			// skipped.
			FileUtil.cleanDir(directory);
		}
	}
}
