// Stands in for the FastDFS Java client's StorageClient: upload_file as an HTTP POST of the raw bytes to the file server.
package org.b.b;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public class f {

	private final j tracker;

	/** storage: the FastDFS storage server (a TrackerServer there); the HTTP endpoint needs none. */
	public f(j tracker, j storage) {
		this.tracker = tracker;
	}

	/**
	 * upload_file: POST http://tracker/upload?ext=EXT with the file's bytes as the body
	 * (application/octet-stream). A 2xx reply's body is "group/remote-file-name", as plain text or as the
	 * JSON string of that text; it gives {group, remote-file-name}. The FastDFS meta list is not sent.
	 */
	public String[] a(String localFilename, String fileExtName, Object metaList)
			throws IOException, org.b.a.b {
		File file = new File(localFilename);
		InputStream in = new FileInputStream(file);
		HttpURLConnection conn;
		try {
			conn = tracker.open("/upload?ext=" + URLEncoder.encode(fileExtName == null ? "" : fileExtName, "UTF-8"));
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(90000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			conn.setFixedLengthStreamingMode((int) file.length());
			OutputStream out = conn.getOutputStream();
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
		int status = conn.getResponseCode();
		if (status / 100 != 2) {
			throw new org.b.a.b("upload failed: HTTP " + status);
		}
		InputStream body = conn.getInputStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[1024];
			for (int n; (n = body.read(buf)) != -1;) {
				text.write(buf, 0, n);
			}
		} finally {
			body.close();
		}
		String id = text.toString("UTF-8").trim();
		if (id.startsWith("\"") && id.endsWith("\"") && id.length() >= 2) {
			id = id.substring(1, id.length() - 1).replace("\\/", "/");
		}
		int slash = id.indexOf('/');
		if (slash <= 0 || slash == id.length() - 1) {
			throw new org.b.a.b("upload failed: bad file id " + id);
		}
		return new String[] { id.substring(0, slash), id.substring(slash + 1) };
	}
}
