// Stands in for Netroid's HttpStack: performs an HTTP GET.
package com.duowan.mobile.netroid.stack;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Only GET exists here; Netroid's HttpStack runs any request method and returns the whole
 * HttpResponse.
 */
public interface HttpStack {

	/** The response body of a GET; a status of 400 or more is an IOException. */
	InputStream performGet(String url, Map<String, String> headers) throws IOException;
}
