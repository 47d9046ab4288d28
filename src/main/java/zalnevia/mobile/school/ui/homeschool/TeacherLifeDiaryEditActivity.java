/*
 * Lets a teacher fill in a child's or a whole class's life diary through radio groups, movement
 * and health check boxes, a remarks box and an optional voice recording, then submits it. The type
 * extra picks the mode: 1 and 3 submit one child's diary through submitLifeDiary, 2 and 4 attach
 * the class's joined child codes and go through submitDraftLifeDiaries, and 3 and 4 load a draft
 * first. The recording button is long-pressed to record into a temp mp3, released to stop, and
 * clicked to play or pause. recordHolder is shared by record, play, delete and prepareDiary and
 * holds either a draft's file name or the local file. Saving runs in order: prepareDiary collects
 * the form on the UI thread, saveDiary uploads and submits off it, and showSaveResult closes the
 * progress dialog back on the UI thread.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.buihha.audiorecorder.Mp3Recorder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.LifeDiaryService;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.FileHelper;
import zalnevia.mobile.school.util.StringUtils;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.view.RadioGroup;

/**
 * 教师添加生活日记
 */
@EActivity(R.layout.teacher_life_diary_edit)
@OptionsMenu(R.menu.health_save_view)
public class TeacherLifeDiaryEditActivity extends BaseActivity {

	static final String logTag = TeacherLifeDiaryEditActivity.class
			.getSimpleName();

	@Extra
	List<String> childCheckList; // 加载基本信息的孩子
	@Extra
	UserInfo userInfo; // 班级的信息
	/**
	 * Stays 1 when the intent carries no type extra, because extras only overwrite fields whose
	 * keys are present.
	 */
	@Extra
	int type = 1; // 日记的类型,1.单个小孩,2.全班,3.单个草稿修改,4.全班多个草稿修改

	@ViewById(R.id.tlde_dine)
	RadioGroup dineGroup;
	@ViewById(R.id.tlde_water)
	RadioGroup waterGroup;
	@ViewById(R.id.tlde_noontime_snooze_info)
	RadioGroup snoozeInfoGroup;
	@ViewById(R.id.tlde_noontime_snooze_time)
	RadioGroup snoozeTimeGroup;
	@ViewById(R.id.tlde_mood)
	RadioGroup moodGroup;
	@ViewById(R.id.tlde_shit)
	RadioGroup stoolGroup;
	@ViewById(R.id.tlde_movement)
	LinearLayout movementLayout;
	@ViewById(R.id.tlde_health)
	LinearLayout healthLayout;
	@ViewById(R.id.tlde_health_wound)
	CompoundButton healthWoundButton;
	@ViewById(R.id.tlde_noontime_snooze_info_no)
	CompoundButton snoozeNoButton;
	@ViewById(R.id.tlde_noontime_snooze_info_go_home)
	CompoundButton snoozeGoHomeButton;
	@ViewById(R.id.tlde_health_wound_menu)
	LinearLayout healthWoundMenu;
	@ViewById(R.id.tlde_recording)
	ImageButton recordButton;
	@ViewById(R.id.tlde_recording_del)
	ImageView recordDeleteView;
	@ViewById(R.id.tlde_recording_time)
	TextView recordTimeView;
	@ViewById(R.id.tlde_remarks_content)
	EditText remarksContent;

	/**
	 * Set by the long press and cleared in finishRecording, so a touch release that ends no
	 * recording returns false and leaves click handling to the button.
	 */
	private boolean isRecording = false;
	/**
	 * When hasFileName is true, playback, delete and prepareDiary use the draft's file name;
	 * otherwise they use the local temp audio file.
	 */
	DiaryRecordingState recordHolder = new DiaryRecordingState(this);

	private Mp3Recorder recorder = new Mp3Recorder();
	/**
	 * Null whenever nothing is loaded; onPlayRecording creates it lazily, and completion, a new
	 * recording and onDestroy stop it and reset it to null.
	 */
	private MediaPlayer player;
	private ProgressDialog saveProgressDialog; // 保存日记的提示
	ProgressDialog loadProgressDialog; // 加载日记草稿的提示
	private AlertDialog submitDialog; // 提交日记
	AlertDialog draftDialog;// 保存草稿

	@Bean
	SchoolDataService diaryService;
	@Bean
	LifeDiaryService draftService;

	private void bindGroupListener(final ViewGroup group) {
		diaryService.visitButtons(group, new DiaryClickBinder(this));
	}

	/**
	 * A null list is skipped; initView calls this only for type 1, with the childCheckList extra.
	 */
	void bindChildList(final List<String> list) {
		if (list != null) {
			diaryService.visitButtons(healthLayout,
					new DiaryCheckboxRestoreCallback(this, list));
		}
	}

	// 加载日记草稿
	private void loadDraft() {
		loadProgressDialog = UiUtil.createProgressDialog(this, "加载生活日记草稿...");
		loadProgressDialog.show();
		ErrorReporter.logInfo(logTag, "加载幼儿:%s 生活日记草稿",
				userInfo.getChildname());
		draftService.loadLifeDiaries(userInfo, new DiaryLoadCallback(this));
	}

	// 准备需要提交的日记
	final void prepareDiary() {
		final List<RadioGroup> groupList = new ArrayList<RadioGroup>();
		groupList.add(dineGroup);
		groupList.add(waterGroup);
		groupList.add(snoozeInfoGroup);
		// The nap-time group is left out while disabled, which onSnoozeInfoChecked does when "no
		// nap" or "went home" is checked.
		if (snoozeTimeGroup.isEnabled()) {
			groupList.add(snoozeTimeGroup);
		}
		groupList.add(moodGroup);
		groupList.add(stoolGroup);
		final List<LinearLayout> movementList = new ArrayList<LinearLayout>();
		movementList.add(movementLayout);
		final LifeDiaryEdit edit = new LifeDiaryEdit();
		try {
			diaryService.collectAllItems(groupList, edit, movementList,
					healthLayout);
			edit.setNote(remarksContent.getText().toString());
			// A draft's file name is reused as is; otherwise the local file is set as the temp
			// file so saveDiary can upload it.
			if (recordHolder.hasFileName()) {
				edit.setGroupName(recordHolder.getDraft().getGroupName());
				edit.setFileName(recordHolder.getDraft().getFileName());
			} else {
				edit.setTempFile(recordHolder.getAudioFile());
			}
		} catch (SystemException e) {
			// A collection error shows the message and returns before the progress dialog appears,
			// so nothing is saved.
			ErrorReporter.showError(this, e);
			return;
		}
		saveProgressDialog = UiUtil.createProgressDialog(this, "保存生活日记");
		saveProgressDialog.show();
		saveDiary(edit);
	}

	// 录音播放完成，恢复播放按钮
	final void onPlaybackComplete() {
		recordButton.setImageResource(R.drawable.tlde_recording_play);
		diaryService.stopPlayer(player);
		player = null;
		Log.i(logTag, "录音播放完成");
	}

	// 点击松手停止录音
	private boolean finishRecording() {
		boolean result = false;
		if (isRecording) {
			Log.i(logTag, "松手停止录音");
			isRecording = false;
			int seconds;
			diaryService.stopRecording(recorder);
			try {
				// A duration that cannot be read counts as 0 seconds, which the check below
				// rejects.
				seconds = diaryService.getAudioDuration(recordHolder
						.getAudioFile());
			} catch (SystemException e) {
				Log.e(logTag, "", e);
				seconds = 0;
			}
			Log.i(logTag, "得到录音文件的时间为：" + seconds);
			// Only 2 to 600 seconds is kept: 1 s or 601 s deletes the file, while 45 s shows 45"
			// and becomes playable.
			if (seconds < 2 || seconds > 600) {
				UiUtil.showError(this, "录音无效，时间小于2秒或超过10分钟！");
				Log.i(logTag, "录音无效:" + seconds);
				FileHelper.deleteFile(recordHolder.getAudioFile());
				recordButton.setImageResource(R.drawable.tlde_recording);
			} else {
				recordButton.setImageResource(R.drawable.tlde_recording_play);
				// The new recording takes the place of a draft's audio.
				recordHolder.setFileName("");
				recordDeleteView.setVisibility(View.VISIBLE);
				recordTimeView.setVisibility(View.VISIBLE);
				recordTimeView.setText(seconds + "\"");
				UiUtil.showError(this, "录音成功，点击播放！");
			}
			result = true;
		}
		return result;
	}

	/** 初始化标题为班级并设置监听，加载草稿 */
	@AfterViews
	void initView() {
		String title = "";
		// The title is "class--child" for single-child and draft modes and the class alone for
		// type 2; any other type leaves it empty.
		if (type == 1 || type == 3 || type == 4) {
			title = userInfo.getClassname() + "--" + userInfo.getChildname();
		} else if (type == 2) {
			title = userInfo.getClassname();
		}
		setTitleText(title);
		ErrorReporter.logInfo(logTag, "进入录入生活日记界面,保存以下幼儿信息:%s",
				type == 1 ? userInfo.getChildname() : userInfo.getChildList());
		bindGroupListener(snoozeInfoGroup);
		remarksContent.setFilters(StringUtils.getInputFilters());
		String msg = "";
		// Single-child types ask to submit and class types ask to save; any other type gets an
		// empty message.
		if (type == 3 || type == 1)
			msg = "是否提交当前生活日记草稿！";
		else if (type == 4 || type == 2)
			msg = "是否保存当前生活日记草稿！";
		submitDialog = UiUtil
				.createYesNoDialog(this, "提示", msg,
						new DiaryDialogConfirmCallback(this));
		draftDialog = UiUtil.createNoticeDialog(this, "",
				new DiaryDialogExitCallback(this));
		// Keeps the notice open until its button is used, so a touch outside cannot skip the exit
		// callback.
		draftDialog.setCanceledOnTouchOutside(false);
		if (type == 3 || type == 4)
			loadDraft(); // 从草稿修改加载草稿
		if (type == 1)
			bindChildList(childCheckList);// 加载孩子的基本信息
	}

	// 午睡情况选择未午睡或回家时，清空并禁用午睡时间
	@Click({ R.id.tlde_noontime_snooze_info_no, R.id.tlde_noontime_snooze_info_go_home })
	void onSnoozeInfoChecked(View view) {
		// Only the checked state acts: the nap time is cleared and disabled, so prepareDiary drops
		// it.
		if (((CompoundButton) view).isChecked()) {
			snoozeTimeGroup.clearCheck(); // 午睡时间清空
			snoozeTimeGroup.setEnabled(false); // 午睡时间禁止点击
			diaryService.visitButtons(snoozeTimeGroup,
					new DiaryCheckboxDisableCallback(this));
		}
	}

	@Background
	void saveDiary(LifeDiaryEdit edit) {
		// 因为保存草稿时需要弹出dialog，所以根据标记来调两者的UI
		Log.i(logTag, "保存生活日志 开始:" + edit);
		Image uploadInfo;
		boolean success = true;
		edit.setChildCode(userInfo.getChildcode());
		edit.setCreateBy(userInfo.getUsercode());
		try {
			uploadInfo = diaryService.uploadAudio(edit.getTempFile());
			// Only a non-null upload result replaces the group and file names; otherwise the
			// values prepareDiary set stay.
			if (uploadInfo != null) {
				edit.setGroupName(uploadInfo.getGroupName());
				edit.setFileName(uploadInfo.getFileName());
			}
			if (type == 1 || type == 3) {
				diaryService.submitLifeDiary(edit);
			} else if (type == 2 || type == 4) {
				edit.setChildCodes(AppUtils.joinChildCodes(userInfo
						.getChildList()));
				diaryService.submitDraftLifeDiaries(edit);
			}
			// The OK result is set only when submission does not throw.
			setResult(Activity.RESULT_OK, new Intent());
			Log.i(logTag, "保存生活日志 成功:" + edit);
		} catch (SystemException e) {
			success = false;
			ErrorReporter.showErrorToast(this, e);
		} finally {
			// The finally block makes sure the progress dialog is dismissed on failure as well as
			// success.
			showSaveResult(success);
		}
	}

	@UiThread
	void showSaveResult(boolean success) {
		saveProgressDialog.dismiss();
		if (success) {
			// Class-wide saves show the draft notice, whose exit callback is bound in initView;
			// single-child saves show a short success message.
			if (type == 2 || type == 4) {
				draftDialog.setMessage("草稿保存成功!");
				draftDialog.show();
			} else {
				UiUtil.showInfoRes(this, R.string.save_success);
			}
		}
	}

	@OptionsItem(R.id.hr_menu_save)
	void showSubmitDialog() {
		submitDialog.show();
	}

	@Click(R.id.tlde_health_wound)
	void onHealthWoundToggle(View view) {
		if (((CompoundButton) view).isChecked())
			healthWoundMenu.setVisibility(View.VISIBLE);
		else
			healthWoundMenu.setVisibility(View.GONE);
	}

	@Touch(R.id.tlde_recording)
	boolean onRecordTouch(MotionEvent e, View view) {
		if (e.getAction() == MotionEvent.ACTION_UP)
			return finishRecording();
		else if (e.getAction() == MotionEvent.ACTION_CANCEL)
			return finishRecording();
		else
			return false;
	}

	@OptionsItem(R.id.hr_menu_view)
	void openDiaryList() {
		LifeDiaryActivityNew_.intent(this).setUserInfo(userInfo).start();
	}

	@Click(R.id.tlde_recording_del)
	void onDeleteRecording() {
		// Does nothing when there is neither a draft file name nor a local recording.
		if (recordHolder.hasFileName() || !recordHolder.isAudioMissing()) {
			Log.i(logTag, "点击删除录音");
			// Clearing a draft's file name only drops it from this diary; a local recording is
			// deleted from disk instead.
			if (recordHolder.hasFileName()) {
				recordHolder.setFileName("");
			} else {
				FileHelper.deleteFile(recordHolder.getAudioFile());
			}
			recordButton.setImageResource(R.drawable.tlde_recording);
			recordDeleteView.setVisibility(View.GONE);
			recordTimeView.setVisibility(View.GONE);
		}
	}

	@Click(R.id.tlde_recording)
	void onPlayRecording() {
		// Three cases: nothing recorded shows a hint, playing pauses, and otherwise a paused
		// player resumes or a new one starts.
		if (!recordHolder.hasFileName() && recordHolder.isAudioMissing()) {
			UiUtil.showError(this, "长按录音!");
		} else if (player != null && player.isPlaying()) {
			Log.i(logTag, "暂停录音");
			recordButton.setImageResource(R.drawable.tlde_recording_play);
			player.pause();
		} else {
			Log.i(logTag, "播放录音");
			recordButton.setImageResource(R.drawable.tlde_recording_play_stop);
			try {
				if (player != null && !player.isPlaying()) {
					Log.i(logTag, "重新播放录音");
					player.start();
				} else {
					player = new MediaPlayer();
					// A draft plays by its file name through playUrl; a local recording plays from
					// the temp file.
					if (recordHolder.hasFileName()) {
						diaryService.playUrl(recordHolder.getFileName(),
								player, new DiaryAudioCompletionCallback(this));
					} else {
						diaryService.playFile(recordHolder.getAudioFile(),
								player, new DiaryAudioStopCallback(this));
					}
				}
			} catch (SystemException e) {
				ErrorReporter.showError(this, e);
				Log.i(logTag, "错误播放录音停止");
				// The failed player is released and cleared so the next click creates a new one.
				player.release();
				player = null;
				recordButton.setImageResource(R.drawable.tlde_recording_play);
			}
		}
	}

	@LongClick(R.id.tlde_recording)
	void onRecordLongPress() {
		// Set first so the touch release that follows the long press calls finishRecording.
		isRecording = true;
		Log.i(logTag, "长按开始录音");
		recordButton.setImageResource(R.drawable.tlde_recording_starting);
		// The previous temp file and its player are dropped first, so each long press holds only
		// one local recording.
		diaryService.stopPlayer(player);
		player = null;
		FileHelper.deleteFile(recordHolder.getAudioFile());
		try {
			recordHolder.setAudioFile(FileHelper.createTempFile(
					FileHelper.getTempDir(), ".mp3"));
			diaryService.startRecording(recordHolder.getAudioFile(), recorder);
		} catch (SystemException e) {
			ErrorReporter.showError(this, e);
			Log.i(logTag, "错误录音停止");
			recordButton.setImageResource(R.drawable.tlde_recording);
			FileHelper.deleteFile(recordHolder.getAudioFile());
			// Clearing the flag means the coming touch release is not treated as the end of a
			// recording.
			isRecording = false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Hides the diary-list item for types 2, 3 and 4, so openDiaryList can only be reached in
		// type 1.
		if (type == 2 || type == 3 || type == 4) {
			menu.findItem(R.id.hr_menu_view).setVisible(false);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// The local recording is deleted here, so it never outlives the activity unless it was
		// uploaded.
		diaryService.stopPlayer(player);
		player = null;
		FileHelper.deleteFile(recordHolder.getAudioFile());
		super.onDestroy();
	}
}
