package zalnevia.mobile.school.util;

import android.media.MediaPlayer;

import java.util.Timer;

/**
 * MediaPlayer that reports start, pause, stop and timed progress to a PlayerListener.
 */
public class ProgressMediaPlayer extends MediaPlayer {

	private String sourcePath;
	private Timer progressTimer;
    PlayerListener listener;
	
	/**
	 * 创建一个 MediaPlayer
	 * @param sourcePath 设置资源文件
	 */
	public ProgressMediaPlayer(String sourcePath) {
		this.sourcePath = sourcePath;
	}
	
	/**
	 * 开始获取进度
	 */
	private void startProgressTimer() {
		progressTimer = new Timer();
		ProgressTask progressTask = new ProgressTask(this);
		// Polls every 10 ms from time 0 on the Timer's own thread, not the UI thread.
		progressTimer.schedule(progressTask, 0, 10);
	}

	/**
	 * 停止获取进度. A cancelled Timer cannot be reused; start() always creates a new one.
	 */
	private void stopProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
		}
	}

	/**
	 * 获取资源路径
	 */
	public String getSourcePath() {
		return sourcePath;
	}
	
	/**
	 * 设置资源路径
	 * @param sourcePath 资源路径
	 */
	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}
	
	@Override
	public void pause() {
		super.pause();
		if (listener != null) {
			stopProgressTimer();
			listener.onPause();
		}
	}
	
	@Override
	public void release() {
		// Polling a released player throws, so the timer ends with it.
		stopProgressTimer();
		super.release();
	}

	@Override
	public void reset() {
		stopProgressTimer();
		super.reset();
		if(listener != null ) {
			listener.onProgress(0);
		}
	}
	
	@Override
	public void start() {
		super.start();
		// With no listener set, no timer starts, so setListener must come before start().
		if(listener != null )
		{
			startProgressTimer();
			listener.onStart();
		}
	}
	
	@Override
	public void stop() {
		super.stop();
		if (listener != null) {
			stopProgressTimer();
			listener.onStop();
		}
	}

	public void setListener(PlayerListener listener) {
		this.listener = listener;
	}
}
