// Stands in for Netroid's RequestQueue: worker threads that run GETs through the network, with a disk cache.
package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

public class RequestQueue {

	private final BasicNetwork network;
	private final int threadPoolSize;
	private final DiskCache diskCache;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ExecutorService executor;

	public RequestQueue(BasicNetwork network, int threadPoolSize, DiskCache diskCache) {
		this.network = network;
		this.threadPoolSize = threadPoolSize;
		this.diskCache = diskCache;
	}

	public synchronized void start() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(threadPoolSize);
		}
	}

	/** Runs a task on the queue's worker threads. */
	public synchronized void execute(Runnable task) {
		start();
		executor.execute(task);
	}

	/** Runs a callback on the main thread. */
	public void deliver(Runnable callback) {
		mainHandler.post(callback);
	}

	/** Opens a GET response (not cached). */
	public InputStream open(String url, Map<String, String> headers) throws IOException {
		return network.open(url, headers);
	}

	/** The body of a GET, from the disk cache when present, else fetched and cached. */
	public byte[] fetch(String url) throws IOException {
		byte[] data = diskCache == null ? null : diskCache.get(url);
		if (data != null) {
			return data;
		}
		InputStream in = open(url, Collections.<String, String> emptyMap());
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			data = out.toByteArray();
		} finally {
			in.close();
		}
		if (diskCache != null) {
			diskCache.put(url, data);
		}
		return data;
	}
}
