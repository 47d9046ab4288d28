// Stands in for Netroid's HurlStack: GETs over HttpURLConnection.
package com.duowan.mobile.netroid.stack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HurlStack implements HttpStack {

	private final String userAgent;
	private final SSLSocketFactory sslSocketFactory;

	public HurlStack(String userAgent, SSLSocketFactory sslSocketFactory) {
		this.userAgent = userAgent;
		this.sslSocketFactory = sslSocketFactory;
	}

	@Override
	public InputStream performGet(String url, Map<String, String> headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
			((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
		}
		// Fixed here; Netroid's HurlStack takes both timeouts from the request.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		conn.setRequestProperty("User-Agent", userAgent);
		for (Map.Entry<String, String> h : headers.entrySet()) {
			conn.setRequestProperty(h.getKey(), h.getValue());
		}
		int status = conn.getResponseCode();
		// Netroid's stack returns any status; BasicNetwork rejects those outside 200–299.
		if (status >= 400) {
			conn.disconnect();
			throw new IOException("HTTP " + status + " for " + url);
		}
		return conn.getInputStream();
	}
}
