// Stands in for Netroid's FileDownloadRequest: a GET whose body is written to a file.
package com.duowan.mobile.netroid.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import com.duowan.mobile.netroid.RequestQueue;

public class FileDownloadRequest {

	private final String url;
	private final String storeFilePath;
	private final Map<String, String> headers = new HashMap<String, String>();

	public FileDownloadRequest(String url, String storeFilePath) {
		this.url = url;
		this.storeFilePath = storeFilePath;
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	/** Runs before the download: makes the target directory. */
	public void prepare() {
		File parent = new File(storeFilePath).getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
	}

	/** Downloads into storeFilePath + ".tmp", then renames it to storeFilePath. */
	public void perform(RequestQueue queue) throws IOException {
		prepare();
		File tmp = new File(storeFilePath + ".tmp");
		InputStream in = queue.open(url, headers);
		try {
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		File target = new File(storeFilePath);
		target.delete();
		if (!tmp.renameTo(target)) {
			throw new IOException("Cannot move " + tmp + " to " + target);
		}
	}
}
