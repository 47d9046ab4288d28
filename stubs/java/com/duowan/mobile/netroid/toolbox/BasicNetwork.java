// Stands in for Netroid's BasicNetwork: runs GETs through the HttpStack.
package com.duowan.mobile.netroid.toolbox;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.duowan.mobile.netroid.stack.HttpStack;

public class BasicNetwork {

	private final HttpStack stack;

	/** The charset is Netroid's default for text responses; images and files are read as bytes. */
	public BasicNetwork(HttpStack stack, String defaultCharset) {
		// defaultCharset is dropped here; Netroid keeps it for text.
		this.stack = stack;
	}

	public InputStream open(String url, Map<String, String> headers) throws IOException {
		return stack.performGet(url, headers);
	}
}
