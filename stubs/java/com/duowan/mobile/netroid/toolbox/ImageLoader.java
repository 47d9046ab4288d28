// Stands in for Netroid's ImageLoader: memory cache first, else an ImageRequest on the queue; callbacks on the main thread.
package com.duowan.mobile.netroid.toolbox;

import android.graphics.Bitmap;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.ImageRequest;

public class ImageLoader {

	public interface ImageCache {
		Bitmap getBitmap(String url);

		void putBitmap(String url, Bitmap bitmap);
	}

	public interface ImageListener {
		/** isInCache: delivered at once from the memory cache (or with no bitmap yet, before the load). */
		void onSuccess(ImageContainer response, boolean isInCache);

		void onError(NetroidError error);
	}

	public class ImageContainer {
		Bitmap bitmap;
		final String requestUrl;
		volatile boolean cancelled;

		ImageContainer(Bitmap bitmap, String requestUrl) {
			this.bitmap = bitmap;
			this.requestUrl = requestUrl;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public String getRequestUrl() {
			return requestUrl;
		}

		/** The listener is not called any more. */
		public void cancelRequest() {
			cancelled = true;
		}
	}

	private final RequestQueue queue;
	private final ImageCache cache;

	public ImageLoader(RequestQueue queue, ImageCache cache) {
		this.queue = queue;
		this.cache = cache;
	}

	public ImageRequest buildRequest(String requestUrl, int maxWidth, int maxHeight) {
		return new ImageRequest(requestUrl, maxWidth, maxHeight);
	}

	public ImageContainer get(String requestUrl, final ImageListener listener, int maxWidth, int maxHeight) {
		final String key = "#W" + maxWidth + "#H" + maxHeight + requestUrl;
		Bitmap cached = cache.getBitmap(key);
		if (cached != null) {
			ImageContainer container = new ImageContainer(cached, requestUrl);
			listener.onSuccess(container, true);
			return container;
		}
		final ImageContainer container = new ImageContainer(null, requestUrl);
		listener.onSuccess(container, true);
		final ImageRequest request = buildRequest(requestUrl, maxWidth, maxHeight);
		// Every miss starts its own request; Volley-derived loaders like Netroid's merge
		// concurrent misses for one key.
		queue.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				NetroidError error = null;
				try {
					bitmap = request.perform(queue);
				} catch (Exception e) {
					error = new NetroidError(e);
				}
				final Bitmap result = bitmap;
				final NetroidError failure = error;
				queue.deliver(new Runnable() {
					public void run() {
						if (result != null) {
							cache.putBitmap(key, result);
						}
						// Cancelling only drops the callback here; Volley-derived loaders also
						// cancel the request when no other container waits.
						if (container.cancelled) {
							return;
						}
						if (result != null) {
							container.bitmap = result;
							listener.onSuccess(container, false);
						} else {
							listener.onError(failure);
						}
					}
				});
			}
		});
		return container;
	}
}
