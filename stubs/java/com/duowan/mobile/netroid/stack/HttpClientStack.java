// Stands in for Netroid's HttpClientStack: GETs over Apache HttpClient (used below API 9).
package com.duowan.mobile.netroid.stack;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientStack implements HttpStack {

	private final DefaultHttpClient client = new DefaultHttpClient();

	public HttpClientStack(String userAgent) {
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
	}

	@Override
	public InputStream performGet(String url, Map<String, String> headers) throws IOException {
		HttpGet get = new HttpGet(url);
		for (Map.Entry<String, String> h : headers.entrySet()) {
			get.addHeader(h.getKey(), h.getValue());
		}
		HttpResponse response = client.execute(get);
		int status = response.getStatusLine().getStatusCode();
		// Fails only from 400; Netroid's stack returns every response, and its BasicNetwork
		// rejects statuses outside 200–299.
		if (status >= 400 || response.getEntity() == null) {
			get.abort();
			throw new IOException("HTTP " + status + " for " + url);
		}
		return response.getEntity().getContent();
	}
}
