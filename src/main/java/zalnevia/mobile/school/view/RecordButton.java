/*
 * A press-and-hold voice recorder. ACTION_DOWN creates a temp mp3 and starts an Mp3Recorder, then
 * shows a title-less dialog with a volume image and starts a SoundMeterThread. ACTION_UP keeps the
 * result and ACTION_CANCEL drops it, both through finishRecording. onDialogDismiss is the shared
 * stop path, and the recording flag, meterThread and recordDialog show which stage is live.
 */
package zalnevia.mobile.school.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.buihha.audiorecorder.Mp3Recorder;

import java.io.File;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.util.FileHelper;

/**
 * Records an mp3 while pressed, showing the volume level in a dialog. On release the file path and
 * its length in seconds go to the listener; a failed start reports a null path.
 */
public class RecordButton extends Button {

	static final int[] volumeImages = { R.drawable.record_volume_1, R.drawable.record_volume_2,
			R.drawable.record_volume_3, R.drawable.record_volume_4 };
	static ImageView volumeView;

	Mp3Recorder recorder;
	private boolean recording;
	final Handler volumeHandler = new LevelImageHandler();

	private Dialog recordDialog;
	private SoundMeterThread meterThread;
	private File recordFile;
	private long startTime;
	private RecordFinishedListener finishedListener;

	public RecordButton(Context context) {
		super(context);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnFinishedRecordListener(RecordFinishedListener listener) {
		finishedListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startRecording();
			break;
		case MotionEvent.ACTION_UP:
			finishRecording(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			finishRecording(false);
			break;
		}
		// Returning true without calling super claims the whole gesture, so the matching up or
		// cancel event comes back here and Button's own click handling does not run.
		return true;
	}

	private void startRecording() {
		try {
			recordFile = FileHelper.createTempFile(FileHelper.getTempDir(), ".mp3");
			recorder = new Mp3Recorder();
			recorder.setMp3File(recordFile);
			recorder.startRecording();
		} catch (Exception e) {
			// recordDialog is not set on this path, so the release that follows is ignored by
			// finishRecording.
			FileHelper.deleteFile(recordFile);
			finishedListener.onResult(null, 0);
			return;
		}
		recording = true;
		startTime = System.currentTimeMillis();
		volumeView = new ImageView(getContext());
		volumeView.setImageResource(volumeImages[0]);
		recordDialog = new Dialog(getContext());
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.setContentView(volumeView);
		recordDialog.setOnDismissListener(new RecordDismissListener(this));
		recordDialog.show();
		meterThread = new SoundMeterThread(this);
		meterThread.start();
	}

	/**
	 * Stops the level meter and the recorder; also reached when the dialog is dismissed by the user.
	 */
	void onDialogDismiss() {
		// The null check and the recording flag make a second call do nothing, which happens when
		// finishRecording's own dismiss reaches this method.
		if (meterThread != null) {
			meterThread.stopRunning();
			meterThread = null;
		}
		if (recording) {
			recording = false;
			recorder.stopRecording();
		}
	}

	/**
	 * Recordings shorter than one second, cancelled or ended by dismissing the dialog are deleted.
	 */
	private void finishRecording(boolean keep) {
		if (recordDialog == null) {
			return;
		}
		// Read before onDialogDismiss clears it; false here means the user already dismissed the
		// dialog and the recorder is already stopped.
		boolean wasRecording = recording;
		onDialogDismiss();
		recordDialog.dismiss();
		recordDialog = null;
		// Integer division truncates: 1500 ms gives 1 second and is kept, while 900 ms gives 0 and
		// is deleted with a too-short toast.
		int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
		if (keep && wasRecording && seconds >= 1) {
			finishedListener.onResult(recordFile.getAbsolutePath(), seconds);
		} else {
			FileHelper.deleteFile(recordFile);
			// A cancelled gesture or an earlier dismiss deletes the file silently.
			if (keep && wasRecording) {
				Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
