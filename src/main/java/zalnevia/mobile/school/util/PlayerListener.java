/*
 * Callbacks ProgressMediaPlayer sends when playback starts, pauses or stops and as the position
 * advances.
 */
package zalnevia.mobile.school.util;

/**
 * 音频播放器监听
 *
 */
public interface PlayerListener {

	void onPause();   //当触发ProgressMediaPlayer的pause()时调用
	
	void onProgress(int progress);//播放中定时返回播放进度，reset()时返回0
	
	void onStart();    //当触发播放时调用
	
	void onStop();    //当触发ProgressMediaPlayer的stop()时调用
	
}
