/*
 * Form for recording a child's ability evaluation: interest and relationship checkboxes, six
 * single-choice dimensions, a remark and an optional voice clip, saved together as one diary stage
 * with an item list. A long press starts an MP3 recording into a new temp file; releasing or
 * cancelling the touch stops it and keeps the clip only if it lasts 2 to 600 seconds, after which
 * a click plays or pauses it and the delete button removes it. confirmSave rebuilds and validates
 * the items, then shows a confirmation dialog, and saveDiary uploads the audio, fills the stage
 * and saves it in the background. A menu item opens AbilityActivity for the same child and class.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.buihha.audiorecorder.Mp3Recorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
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
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.data.SchoolRestService;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.TagValue;
import zalnevia.mobile.school.model.rest.ChHsLifediaryStage;
import zalnevia.mobile.school.model.rest.ChHsLifediaryStageItem;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.ui.MApplication_;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.FileHelper;
import zalnevia.mobile.school.util.StringUtils;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.view.RadioGroup;

@EActivity(R.layout.ability_edit_new)
@OptionsMenu(R.menu.hs_main)
public class AbilityEditActivity extends BaseActivity {

	static final String TAG = AbilityEditActivity.class.getSimpleName();

	@ViewById(R.id.ability_recording_time)
	TextView recordingTimeView;

	/**
	 * Each box's tag supplies its item code, and the enclosing layout's tag value supplies the
	 * parent code.
	 */
	@ViewById
	CheckBox interestBox1, interestBox2, interestBox3, interestBox4,
			interestBox5, interestBox6, interestBox7;

	@ViewById
	CheckBox relationBox1, relationBox2, relationBox3, relationBox4;

	/**
	 * Each group's tag value gives the dimension's code and the name used in its "please choose"
	 * error, and the checked button's tag gives the item code.
	 */
	@ViewById
	RadioGroup abilityGroup1, abilityGroup2, abilityGroup3, abilityGroup4,
			abilityGroup5, abilityGroup6;

	@ViewById
	LinearLayout interestLayout;
	@ViewById
	LinearLayout relationLayout;

	@Bean
	SchoolDataService diaryService;

	@RestService
	SchoolRestService restClient;

	@Extra
	Child child;

	@Extra
	String className;

	@ViewById(R.id.ability_remarks_content)
	EditText remarksEdit;

	@ViewById(R.id.ability_recording)
	ImageButton recordButton;

	@ViewById(R.id.ability_recording_del)
	ImageView recordDeleteButton;

	/**
	 * Set by the long press and cleared by stopRecording or a failed start; it keeps a touch
	 * release that follows a plain tap from stopping anything.
	 */
	private boolean recording = false;
	/**
	 * Current clip file, replaced on each long press; after a too-short or too-long recording or a
	 * delete it still points at the removed file.
	 */
	private File recordFile;

	ProgressDialog progressDialog;
	private AlertDialog confirmDialog;

	/**
	 * Both are rebuilt by confirmSave on the UI thread and read by saveDiary on a background
	 * thread.
	 */
	private ChHsLifediaryStage diary;
	private List<ChHsLifediaryStageItem> items;

	// Adds the checked option of the group as an item; returns 0 if none is
	// checked or the group's tag cannot be read, else 1.
	private int addRadioGroupItem(RadioGroup dimension) {
		int status = 1;
		try {
			TagValue dimensionTag = AppUtils.getTagValue(dimension);
			int buttonId = dimension.getCheckedRadioButtonId();
			if (buttonId == -1) {
				status = 0;
				UiUtil.showError(AbilityEditActivity.this,
						"请选择" + dimensionTag.getName());
			} else {
				RadioButton button = (RadioButton) dimension
						.findViewById(buttonId);
				// A checked id that findViewById cannot resolve still adds an item, with an empty
				// code.
				String code = "";
				if (button != null) {
					code = StringUtils.asString(button.getTag());
				}
				ChHsLifediaryStageItem item = new ChHsLifediaryStageItem();
				item.setItemCode(code);
				item.setItemParentCode(dimensionTag.getCode());
				items.add(item);
			}
		} catch (SystemException e) {
			ErrorReporter.showError(AbilityEditActivity.this, e);
			status = 0;
		}
		return status;
	}

	/**
	 * Returns false when no recording is running, so the touch is not consumed; otherwise stops
	 * the recorder, measures the clip and returns true. The duration is in seconds, as the error
	 * text states, and a failed read leaves it at 0, which counts as invalid.
	 */
	private boolean stopRecording() {
		if (!recording) {
			return false;
		}
		Log.i(TAG, "松手停止录音");
		recording = false;
		diaryService.stopRecording(recorder);

		int duration = 0;
		try {
			duration = diaryService.getAudioDuration(recordFile);
		} catch (SystemException e) {
			Log.e(TAG, "", e);
		}
		Log.i(TAG, "得到录音文件的时间为：" + duration);
		// For example, 1 is deleted and the record icon restored, while 45 is kept and shown as
		// 45". A deleted clip makes onPlayClick's exists check fail and prompts for a long press.
		if (duration < 2 || duration > 600) {
			UiUtil.showError(AbilityEditActivity.this, "录音无效，时间小于2秒或超过10分钟！");
			Log.i(TAG, "录音无效:" + duration);
			FileHelper.deleteFile(recordFile);
			recordButton.setImageResource(R.drawable.tlde_recording);
		} else {
			recordButton.setImageResource(R.drawable.tlde_recording_play);
			recordDeleteButton.setVisibility(View.VISIBLE);
			recordingTimeView.setVisibility(View.VISIBLE);
			recordingTimeView.setText(duration + "\"");
			UiUtil.showError(AbilityEditActivity.this, "录音成功，点击播放！");
		}
		return true;
	}

	/**
	 * Runs after injection, before the views are bound: sets a 10-second connect timeout and
	 * passes "android-version" and the app's version name to setCredentials.
	 */
	@AfterInject
	void initRestClient() {
		RestTemplate restTemplate = restClient.getRestTemplate();
		HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
		requestFactory.setConnectTimeout(10 * 1000);
		restTemplate.setRequestFactory(requestFactory);
		restClient.setCredentials("android-version", MApplication_.getInstance().getVersionName());
	}

	/**
	 * Each checked box becomes an item whose parent is the layout's tag code. If that tag cannot
	 * be read, nothing from this layout is added and only an error shows; confirmSave carries on
	 * regardless.
	 */
	public void addCheckedItems(LinearLayout parentView,
			List<CheckBox> boxes) {
		try {
			TagValue tag = AppUtils.getTagValue(parentView);
			for (CheckBox box : boxes) {
				if (box.isChecked()) {
					ChHsLifediaryStageItem item = new ChHsLifediaryStageItem();
					String code = StringUtils.asString(box.getTag());
					item.setItemCode(code);
					item.setItemParentCode(tag.getCode());
					items.add(item);
				}
			}
		} catch (SystemException e) {
			ErrorReporter.showError(AbilityEditActivity.this, e);
		}
	}

	MediaPlayer player;
	/**
	 * One recorder instance is reused for every clip.
	 */
	private Mp3Recorder recorder = new Mp3Recorder();

	@Touch(R.id.ability_recording)
	boolean onTouchRecord(MotionEvent event, View view) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Returning true here consumes the release that ends a recording, so the view does not
			// also treat it as a click.
			return stopRecording();
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			return stopRecording();
		}
		// Other actions return false so the view can still detect the long press and the click.
		return false;
	}

	@AfterViews
	void initViews() {
		setTitleText(className + "--" + child.getChildName());
		relationBox4.setOnCheckedChangeListener(new AbilityEditExclusiveCheckListener(this));
		relationBox1.setOnCheckedChangeListener(new AbilityEditSingleCheckListener(this));
		relationBox2.setOnCheckedChangeListener(new AbilityEditBoxCheckListener(this));
		relationBox3.setOnCheckedChangeListener(new AbilityEditOptionCheckListener(this));
		remarksEdit.setFilters(StringUtils.inputFilters());
		progressDialog = UiUtil.createProgressDialog(AbilityEditActivity.this,
				"正在保存...");
		// Built once with the save callback and shown by confirmSave after validation passes.
		confirmDialog = UiUtil.createSaveDialog(AbilityEditActivity.this,
				new AbilityEditDialogCallback(this));
	}

	@OptionsItem
	void confirmSave() {
		// Fresh objects on each attempt, so items from an earlier failed attempt are not sent.
		diary = null;
		diary = new ChHsLifediaryStage();
		items = null;
		items = new ArrayList<ChHsLifediaryStageItem>();

		// At least one interest and one relationship box must be checked before anything is
		// collected.
		if (!interestBox1.isChecked() && !interestBox2.isChecked()
				&& !interestBox3.isChecked() && !interestBox4.isChecked()
				&& !interestBox5.isChecked() && !interestBox6.isChecked()
				&& !interestBox7.isChecked()) {
			UiUtil.showError(AbilityEditActivity.this, "兴趣未选择");
		} else if (!relationBox1.isChecked() && !relationBox2.isChecked()
				&& !relationBox3.isChecked() && !relationBox4.isChecked()) {
			UiUtil
					.showError(AbilityEditActivity.this, "人际关系发展为选择未选择");
		} else {
			List<CheckBox> interestBoxList = new ArrayList<CheckBox>();
			interestBoxList.add(interestBox1);
			interestBoxList.add(interestBox2);
			interestBoxList.add(interestBox3);
			interestBoxList.add(interestBox4);
			interestBoxList.add(interestBox5);
			interestBoxList.add(interestBox6);
			interestBoxList.add(interestBox7);
			addCheckedItems(interestLayout, interestBoxList);

			List<CheckBox> relationBoxList = new ArrayList<CheckBox>();
			relationBoxList.add(relationBox1);
			relationBoxList.add(relationBox2);
			relationBoxList.add(relationBox3);
			relationBoxList.add(relationBox4);
			addCheckedItems(relationLayout, relationBoxList);

			// This order sets the item order and which missing dimension is reported first: with
			// groups 3 and 2 both unchecked, the error names group 3's dimension.
			List<RadioGroup> abilityGroupList = new ArrayList<RadioGroup>();
			abilityGroupList.add(abilityGroup1);
			abilityGroupList.add(abilityGroup3);
			abilityGroupList.add(abilityGroup4);
			abilityGroupList.add(abilityGroup6);
			abilityGroupList.add(abilityGroup5);
			abilityGroupList.add(abilityGroup2);

			for (RadioGroup dimension : abilityGroupList) {
				// Stops at the first unchecked group without showing the dialog; the items added
				// so far are dropped when the next attempt rebuilds the list.
				if (addRadioGroupItem(dimension) == 0) {
					return;
				}
			}
			confirmDialog.show();
		}
	}

	@Background
	void saveDiary() {
		try {
			Image image = diaryService.uploadAudio(recordFile);
			if (image != null) {
				diary.setGroupName(image.getGroupName());
				diary.setFileName(image.getFileName());
			}
			diary.setNote(remarksEdit.getText().toString());
			diary.setChildCode(child.getChildCode());
			diary.setRecordTime(AppUtils.getCurrentDate());
			diary.setItemList(items);

			diaryService.saveEvaluation(diary);
			UiUtil.showToast(this, getString(R.string.save_success));
		} catch (SystemException e) {
			ErrorReporter.showErrorToast(AbilityEditActivity.this, e);
		} finally {
			dismissProgress();
		}

	}

	/**
	 * Posted to the UI thread because saveDiary calls it from the background.
	 */
	@UiThread
	void dismissProgress() {
		progressDialog.dismiss();
	}

	@Click(R.id.ability_recording_del)
	void onDeleteClick() {
		// Hides the delete button and duration only when a clip file actually exists.
		if (recordFile != null && recordFile.exists()) {
			Log.i(TAG, "点击删除录音");
			FileHelper.deleteFile(recordFile);
			recordButton.setImageResource(R.drawable.tlde_recording);
			recordDeleteButton.setVisibility(View.GONE);
			recordingTimeView.setVisibility(View.GONE);
		}
	}

	@Click(R.id.ability_recording)
	void onPlayClick() {
		if (recordFile == null || !recordFile.exists()) {
			UiUtil.showError(AbilityEditActivity.this, "长按录音!");
			return;
		}
		// A playing clip is paused and the icon returns to play.
		if (player != null && player.isPlaying()) {
			Log.i(TAG, "暂停录音");
			recordButton.setImageResource(R.drawable.tlde_recording_play);
			player.pause();
		} else {
			Log.i(TAG, "播放录音");
			recordButton.setImageResource(R.drawable.tlde_recording_play_stop);
			try {
				// A paused player resumes; with no player, a new one is created and playFile
				// starts it with a playback callback.
				if (player != null && !player.isPlaying()) {
					player.start();
				} else {
					Log.i(TAG, "重新播放录音");
					player = new MediaPlayer();
					diaryService.playFile(recordFile, player,
							new AbilityEditPlaybackCallback(this));
				}
			} catch (SystemException e) {
				ErrorReporter.showError(AbilityEditActivity.this, e);
				Log.i(TAG, "错误播放录音停止");
				// On failure the player is released and cleared, so the next click builds a new
				// one.
				player.release();
				player = null;
				recordButton.setImageResource(R.drawable.tlde_recording_play);
			}
		}
	}

	@LongClick(R.id.ability_recording)
	void onRecordLongClick() {
		recording = true;
		Log.i(TAG, "长按开始录音");
		recordButton.setImageResource(R.drawable.tlde_recording_starting);
		// The previous recording and its player are discarded before a new temp file is made.
		diaryService.stopPlayer(player);
		player = null;
		FileHelper.deleteFile(recordFile);
		try {
			recordFile = FileHelper.createTempFile(FileHelper.getTempDir(),
					".mp3");
			diaryService.startRecording(recordFile, recorder);
		} catch (SystemException e) {
			// The half-made file is deleted and recording cleared, so the touch release will not
			// run stopRecording.
			ErrorReporter.showError(AbilityEditActivity.this, e);
			Log.i(TAG, "错误录音停止");
			recordButton.setImageResource(R.drawable.tlde_recording);
			FileHelper.deleteFile(recordFile);
			recording = false;
		}
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected matches this item by the same title string, so both must change
        // together.
        menu.add("查看历史")
	        .setIcon(R.drawable.look_over)
	        .setShowAsAction(
	                MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	if(item.getTitle().equals("查看历史")){
    		// Passes the same child and class name, so the history screen shows the child being
    		// edited.
    		AbilityActivity_.intentBuilder(AbilityEditActivity.this).child(child).className(className).start();
    	}
		return super.onOptionsItemSelected(item);
	}
}
