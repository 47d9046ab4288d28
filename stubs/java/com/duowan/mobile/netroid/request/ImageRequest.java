// Stands in for Netroid's ImageRequest: fetches an image and decodes it within the maximum size.
package com.duowan.mobile.netroid.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import com.duowan.mobile.netroid.RequestQueue;

public class ImageRequest {

	private final String url;
	private final int maxWidth;
	private final int maxHeight;

	public ImageRequest(String url, int maxWidth, int maxHeight) {
		this.url = url;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	public String getUrl() {
		return url;
	}

	/** Fetches (through the queue's disk cache) and decodes, subsampled by powers of two while it stays at least maxWidth x maxHeight (0 = no limit). */
	public Bitmap perform(RequestQueue queue) throws IOException {
		byte[] data = queue.fetch(url);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		int sample = 1;
		// Stops at powers of two: 1000 wide with maxWidth 300 decodes at 500; Netroid's
		// Volley-based ImageRequest then scales down to fit.
		while ((maxWidth > 0 || maxHeight > 0)
				&& (maxWidth <= 0 || opts.outWidth / (sample * 2) >= maxWidth)
				&& (maxHeight <= 0 || opts.outHeight / (sample * 2) >= maxHeight)) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		if (bitmap == null) {
			throw new IOException("Cannot decode image " + url);
		}
		return bitmap;
	}
}
