/*
 * Called only when a recording is kept or fails to start; a deleted recording reports nothing.
 */
package zalnevia.mobile.school.view;

/**
 * Gets a RecordButton's finished recording: the file path (null when recording failed to start)
 * and its length in seconds.
 */
public interface RecordFinishedListener
{
	void onResult(String path, int seconds);
}
