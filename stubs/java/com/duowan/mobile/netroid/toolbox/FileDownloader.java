// Stands in for Netroid's FileDownloader: downloads files on its own pool, listener called on the main thread.
package com.duowan.mobile.netroid.toolbox;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.FileDownloadRequest;

public class FileDownloader {

	private final RequestQueue queue;
	private final ExecutorService pool;

	public FileDownloader(RequestQueue queue, int parallelTaskCount) {
		this.queue = queue;
		this.pool = Executors.newFixedThreadPool(parallelTaskCount);
	}

	public FileDownloadRequest buildRequest(String url, String storeFilePath) {
		return new FileDownloadRequest(url, storeFilePath);
	}

	/**
	 * No DownloadController, pause or progress here: Netroid's add returns a controller that can
	 * pause, resume or discard the task, and it reports progress.
	 */
	public FileDownloadRequest add(String storeFilePath, String url, final Listener<Void> listener) {
		final FileDownloadRequest request = buildRequest(url, storeFilePath);
		pool.execute(new Runnable() {
			public void run() {
				NetroidError error = null;
				try {
					request.perform(queue);
				} catch (Exception e) {
					error = new NetroidError(e);
				}
				final NetroidError failure = error;
				queue.deliver(new Runnable() {
					public void run() {
						if (failure == null) {
							listener.onSuccess(null);
						} else {
							listener.onError(failure);
						}
					}
				});
			}
		});
		return request;
	}
}
