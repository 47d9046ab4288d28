// Stands in for Netroid's DiskCache: response bodies stored as files, oldest dropped beyond the size limit.
package com.duowan.mobile.netroid.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stores each value as a file named by the hex MD5 of its key; get returns null when the file is
 * missing or unreadable and refreshes its modification time, and put then deletes the least
 * recently modified files until the directory's total size is at most maxSize.
 */
public class DiskCache {

	private final File rootDirectory;
	private final long maxSize;

	public DiskCache(File rootDirectory, int maxCacheSizeInBytes) {
		this.rootDirectory = rootDirectory;
		this.maxSize = maxCacheSizeInBytes;
	}

	/** The file of a key: the MD5 of the key in hex. */
	private File fileFor(String key) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			return new File(rootDirectory, new BigInteger(1, md5).toString(16));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public synchronized byte[] get(String key) {
		File file = fileFor(key);
		if (!file.isFile()) {
			return null;
		}
		byte[] data = new byte[(int) file.length()];
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				int off = 0;
				for (int n; off < data.length && (n = in.read(data, off, data.length - off)) != -1;) {
					off += n;
				}
			} finally {
				in.close();
			}
			file.setLastModified(System.currentTimeMillis());
			return data;
		} catch (IOException e) {
			return null;
		}
	}

	public synchronized void put(String key, byte[] data) {
		if (!rootDirectory.isDirectory() && !rootDirectory.mkdirs()) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(fileFor(key));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			fileFor(key).delete();
			return;
		}
		trim();
	}

	private void trim() {
		File[] files = rootDirectory.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File f : files) {
			total += f.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			public int compare(File a, File b) {
				return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
			}
		});
		for (int i = 0; total > maxSize && i < files.length; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}

	public synchronized void clearCache() {
		File[] files = rootDirectory.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
