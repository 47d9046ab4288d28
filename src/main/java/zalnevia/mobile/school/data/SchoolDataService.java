/*
 * Provides one injected service that the school app's screens use for three kinds of work: REST
 * calls to the school server, reads and writes of a local SQLite cache of user, teacher, child,
 * parent and push-topic data, and gathering of life-diary answers from form views into a
 * LifeDiaryEdit. The init method must run before anything else, because it configures the REST
 * client and opens the database handle that every table method uses. Form collection walks the
 * view trees, adds one item per chosen button, and throws SystemException when a required group
 * has no answer. Network failures of type RestClientException are always rethrown as
 * SystemException with a user-facing message.
 */
package zalnevia.mobile.school.data;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.buihha.audiorecorder.Mp3Recorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestClientException;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.db.DatabaseManager;
import zalnevia.mobile.school.db.DbExecutor;
import zalnevia.mobile.school.model.Ability;
import zalnevia.mobile.school.model.CheckCount;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.FeedBack;
import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.model.LifeDiary;
import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.MorningCheck;
import zalnevia.mobile.school.model.NutrDay;
import zalnevia.mobile.school.model.Parent;
import zalnevia.mobile.school.model.Picture;
import zalnevia.mobile.school.model.PublicMsg;
import zalnevia.mobile.school.model.Statistics;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.TagValue;
import zalnevia.mobile.school.model.Teacher;
import zalnevia.mobile.school.model.UploadFileResult;
import zalnevia.mobile.school.model.UploadPicture;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.model.rest.ChHsLifediaryStage;
import zalnevia.mobile.school.model.rest.Ch_hs_lifediary_itemVO;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.ui.MApplication_;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.FileHelper;
import zalnevia.mobile.school.util.StringUtils;
import zalnevia.mobile.school.util.ValueChecker;
import zalnevia.mobile.school.view.RadioGroup;

@EBean
public class SchoolDataService extends BaseRemoteCaller {

	/**
	 * Log tag used for the upload and submit traces.
	 */
	private static final String TAG = SchoolDataService.class.getSimpleName();
	/**
	 * REST proxy generated for SchoolRestService; every remote query and submit goes through it.
	 */
	@RestService
	SchoolRestService restClient;

	/**
	 * Context the bean was created with; it resolves string resources and is used for error
	 * reports.
	 */
	@RootContext
	Context context;

	/**
	 * Uploads image bitmaps and audio files, then copies the returned group and file names onto
	 * model objects.
	 */
	@Bean
	ImageUploader fileUploader;

	/**
	 * Application instance that supplies the current user and user type.
	 */
	@App
	MApplication app;

	/**
	 * Stays null until init runs, so the query, insert and clear methods need init to have run
	 * first.
	 */
	private DatabaseManager database = null;

	/**
	 * Set by collectLayoutItemsWithDefault and cleared by collectCheckedItems when a checked
	 * button is found; both calls of one collection share this flag on the instance.
	 */
	boolean defaultPending = true;

	/**
	 * Walks the view tree depth first, skips GONE views at any depth, and adds one item under the
	 * group's code for each checked CompoundButton.
	 */
	private void collectCheckedItems(ViewGroup parent, TagValue groupTag,
			LifeDiaryEdit edit) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				if (child instanceof ViewGroup) {
					collectCheckedItems((ViewGroup) child, groupTag, edit);
				} else if (child instanceof CompoundButton) {
					CompoundButton button = (CompoundButton) child;
					if (button.isChecked()) {
						String checkTag = StringUtils.toText(button.getTag());
						// A checked button whose tag equals the tlde_health_10 string stops the
						// scan of this container only, without adding an item or clearing
						// defaultPending; enclosing recursion levels go on with their next
						// children.
						if (checkTag.equals(context.getResources().getString(
								R.string.tlde_health_10)))
							return;
						defaultPending = false;
						addCheckedItem(edit, button, groupTag);
					}
				}
			}
		}
	}

	/**
	 * The item result is the button's tag as text, so each selectable button must carry its value
	 * in its tag.
	 */
	private void addCheckedItem(LifeDiaryEdit edit, CompoundButton button,
			TagValue groupTag) {
		Ch_hs_lifediary_itemVO item = new Ch_hs_lifediary_itemVO();
		item.setLifediaryItemCode(groupTag.getCode());
		item.setItemResult(StringUtils.toText(button.getTag()));
		edit.getLifeDiaryList().add(item);
	}

	/**
	 * Opens the file with a fresh MediaPlayer only to read its length, then releases it.
	 */
	public int getAudioDuration(File recordFile) throws SystemException {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(recordFile.getAbsolutePath());
			mediaPlayer.prepare();
		} catch (Exception e) {
			throw new SystemException("得到录音时间失败！", e);
		}

		// Milliseconds are truncated to whole seconds by integer division, so 2500 ms gives 2 and
		// anything under 1000 ms gives 0.
		int duration = mediaPlayer.getDuration() / 1000;
		mediaPlayer.release();
		return duration;
	}

	/**
	 * Returns 1 when the server reports success and 0 when the response is null or unsuccessful;
	 * network errors throw instead of returning 0.
	 */
	public int uploadPublicMsg(PublicMsg msg) throws SystemException {
		RestBaseResult<Object> response;
		try {
			response = restClient.insertPublicMessage(msg);
			int result;
			if (response != null && response.isSuccess()) {
				result = 1;
			} else {
				// The response may be null here, so the message is logged as the text "null" in
				// that case.
				Log.e("tag", String.valueOf(response == null ? null : response.getErrorMessage()));
				result = 0;
			}
			return result;
		} catch (RestClientException e) {
			throw new SystemException("上传公告超时", e);
		}
	}

	/**
	 * Returns the class's pictures after ValueChecker.checkResult accepts the response.
	 */
	public List<Picture> getPictures(String classCode) throws SystemException {
		RestBaseResult<Picture> pictures = null;
		try {
			pictures = restClient.queryClassPicture(classCode);
			ValueChecker.checkResult(pictures);
			// A fixed-size empty list from Arrays.asList is returned in place of a missing or
			// empty item list, so callers must not add to it.
			if (ValueChecker.isEmptyList(pictures.getItems()))
				return Arrays.asList(new Picture[0]);
		} catch (RestClientException e) {
			throw new SystemException("网络连接超时！", e);
		}
		return pictures.getItems();
	}

	/**
	 * Returns the first diary in the response, or null when the call is unsuccessful or has no
	 * items.
	 */
	public LifeDiary queryLifeDiary(String childCode, String date)
			throws SystemException {
		LifeDiary diary = null;
		try {
			RestBaseResult<LifeDiary> queryLifeDiary = restClient
					.queryLifeDiary(childCode, date);
			if (queryLifeDiary.isSuccess()
					&& queryLifeDiary.getItems() != null
					&& queryLifeDiary.getItems().size() != 0) {
				diary = queryLifeDiary.getItems().get(0);
				return diary;
			}
		} catch (RestClientException e) {
			throw new SystemException("查询生活日记网络超时！", e);
		}
		return diary;
	}

	/**
	 * Same pattern as queryLifeDiary: first stage item, or null when there is nothing.
	 */
	public ChHsLifediaryStage queryLifeDiaryStage(Ability ability)
			throws SystemException {
		ChHsLifediaryStage data = null;
		try {
			RestBaseResult<ChHsLifediaryStage> queryLifeStage = restClient
					.queryLifeStage(ability);
			if (queryLifeStage.isSuccess()
					&& queryLifeStage.getItems() != null
					&& queryLifeStage.getItems().size() != 0) {
				data = queryLifeStage.getItems().get(0);
				return data;
			}
		} catch (RestClientException e) {
			throw new SystemException("查询网络超时！", e);
		}
		return data;
	}

	/**
	 * Runs once after injection; the REST template gets this class's request factory settings and
	 * every request then carries the app version name under the "android-version" credential.
	 */
	@AfterInject
	void init() {
		configureRequestFactory(restClient.getRestTemplate());
		restClient.setCredentials("android-version", MApplication_.getInstance().getVersionName());
		database = DatabaseManager.getInstance(context, "zalnevia");
	}

	/**
	 * Stops and then releases the player; after release the same MediaPlayer object can't be used
	 * again.
	 */
	public void stopPlayer(MediaPlayer mediaPlayer) {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}

	/**
	 * 遍历指定布局下所有的按钮
	 * 
	 * @param parent
	 *            被遍历的布局
	 * @param callback
	 *            回调对象
	 */
	public void visitButtons(ViewGroup parent,
			final CommonCall<View> callback) {
		// Unlike collectCheckedItems, this walk also visits GONE views and ignores whether a
		// button is checked.
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof ViewGroup) {
				visitButtons((ViewGroup) child, callback);
			} else if (child instanceof CompoundButton) {
				callback.onSuccess(child);
			}
		}
	}

	/**
	 * Gathers checked boxes from a two-level layout: direct CheckBox children, and LinearLayout
	 * children whose children must all be CheckBox, since each is cast without a check.
	 */
	public void collectLayoutItems(LinearLayout ll, final LifeDiaryEdit edit)
			throws SystemException {
		TagValue groupTag = AppUtils.getTagValue(ll);

		int count = ll.getChildCount();
		// Stays true until at least one box in the group is checked; for example three unchecked
		// boxes throw the "请最少一个选择" error with the group's name appended.
		boolean hasError = true;
		for (int i = 0; i < count; i++) {
			View childAt = ll.getChildAt(i);
			if (childAt instanceof LinearLayout) {
				LinearLayout itemBox = (LinearLayout) childAt;
				final int itemCount = itemBox.getChildCount();
				for (int j = 0; j < itemCount; j++) {
					CheckBox cb = (CheckBox) itemBox.getChildAt(j);
					if (cb.isChecked()) {
						addCheckedItem(edit, cb, groupTag);
						hasError = false;
					}
				}
			} else if (childAt instanceof CheckBox) {
				CheckBox cb = (CheckBox) childAt;
				if (cb.isChecked()) {
					addCheckedItem(edit, cb, groupTag);
					hasError = false;
				}
			}
		}

		if (hasError) {
			String name = groupTag.getName();
			throw new SystemException("请最少一个选择" + name);
		}
	}

	public void stopRecording(final Mp3Recorder recorderMp3) {
		if (recorderMp3 != null) {
			recorderMp3.stopRecording();
		}
	}

	/**
	 * Plays a local file; the MediaPlayer must be freshly created or reset, because setDataSource
	 * in any other state throws, which is caught below and wrapped.
	 */
	public void playFile(File voiceFile, final MediaPlayer mediaPlayer,
			final CommonCall<MediaPlayer> callback) throws SystemException {
		try {
			mediaPlayer.setDataSource(voiceFile.getAbsolutePath());
			// The listener is set before prepare and start, so the callback is wired up even for a
			// very short clip.
			mediaPlayer
					.setOnCompletionListener(new PlayerCompletionListener(this,
							callback));
			// prepare is synchronous, so this call blocks until the file is ready to play.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			throw new SystemException("播放失败！", e);
		}
	}

	/**
	 * The output file must be set before startRecording; any failure to start is wrapped as a
	 * SystemException.
	 */
	public void startRecording(File out, final Mp3Recorder recorderMp3)
			throws SystemException {
		recorderMp3.setMp3File(out);
		try {
			recorderMp3.startRecording();
		} catch (Exception e) {
			throw new SystemException("录音失败！", e);
		}
	}

	/**
	 * Same sequence as playFile but takes a path or URL string directly and uses a
	 * PlayerCompletionNotifier as the listener.
	 */
	public void playUrl(String localUrl, final MediaPlayer mediaPlayer,
			final CommonCall<MediaPlayer> callback) throws SystemException {
		try {
			mediaPlayer.setDataSource(localUrl);
			mediaPlayer.setOnCompletionListener(new PlayerCompletionNotifier(
					this, callback));
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			throw new SystemException("播放失败！", e);
		}
	}

	/**
	 * Sends a sign-in or sign-out status for one child; a null response and a server-side failure
	 * each throw, the latter keeping the server's message and error code.
	 */
	public void submitStatus(String childCode, Integer status)
			throws SystemException {
		try {
			RestBaseResult<Object> data = restClient.signInOrOut(childCode,
					status);
			if (data == null) {
				throw new SystemException("内部错误！");
			} else if (!data.isSuccess()) {
				throw new SystemException(data.getErrorMessage(), data
						.getErrorCode());
			}

		} catch (RestClientException e) {
			throw new SystemException("网络连接超时！", e);
		}
	}

	/**
	 * Clears the small-image group and file names on the caller's Picture objects before the
	 * delete request, so those fields are lost on the passed objects.
	 */
	public void deletePictures(List<Picture> pics) throws SystemException {
		for (Picture p : pics) {
			p.setGroupNameSmall(null);
			p.setFileNameSmall(null);
		}

		try {
			ValueChecker.checkResult(restClient.deleteClassPictures(pics));
		} catch (RestClientException e) {
			throw new SystemException("网络连接超时！", e);
		}

	}

	/**
	 * Each picture is decoded, compressed with a limit of 600, uploaded and recycled one at a
	 * time, so only one bitmap is held in memory at once.
	 */
	public void uploadPictures(List<UploadPicture> uplist, String code)
			throws SystemException {

		List<Picture> pics = new ArrayList<Picture>();
		try {
			for (UploadPicture artwork : uplist) {
				String path = artwork.getArtworkPath();
				String ext = FileHelper.getFileExtension(path);
				Bitmap bitmap = AppUtils.decodeDefaultBitmap(path);
				bitmap = AppUtils.compressToSize(bitmap, 600);
				UploadFileResult fileUp = fileUploader.uploadImage(bitmap, ext);
				bitmap.recycle();
				Picture pic = new Picture();
				fileUploader.fillImage(pic, fileUp);
				pic.setClassCode(code);
				pic.setUploadDate(AppUtils.getCurrentDate());
				pics.add(pic);
			}

			// The picture records are sent in one request only after every image has uploaded, so
			// a failure inside the loop sends no records.
			ValueChecker.checkResult(restClient.uploadClassPictures(pics));
		} catch (RestClientException e) {
			throw new SystemException("网络连接超时！", e);
		}
	}

	/**
	 * Radio groups are checked first, then the required checkbox layouts, then the layout that has
	 * a default; the first group with no answer throws, and items already added stay in edit.
	 */
	public void collectAllItems(List<RadioGroup> rgs, LifeDiaryEdit edit,
			List<LinearLayout> layoutList, LinearLayout layoutNoDefault)
			throws SystemException {
		for (int i = 0; i < rgs.size(); i++) {
			collectRadioItem(rgs.get(i), edit);
		}

		for (int i = 0; i < layoutList.size(); i++) {
			collectLayoutItems(layoutList.get(i), edit);
		}

		collectLayoutItemsWithDefault(layoutNoDefault, edit);
	}

	/**
	 * The map's keys are used only for lookup, so feedbacks are uploaded in the key set's
	 * iteration order.
	 */
	public void uploadFeedBacks(Map<Integer, FeedBack> feedBackMap) throws SystemException {
		List<FeedBack> feedBackList = new ArrayList<FeedBack>();
		try {
			Set<Integer> keys = feedBackMap.keySet();
			for (Integer k : keys) {
				FeedBack info = feedBackMap.get(k);
				String path = info.getPicture().getArtworkPath();
				String ext = FileHelper.getFileExtension(path);
				// The feedback image is decoded at a 600 by 600 sample size and compressed with a
				// limit of 400, which is smaller than the limit used for class pictures.
				Bitmap bitmap = AppUtils.decodeSampledBitmap(info.getPicture()
						.getArtworkPath(), 600, 600);
				bitmap = AppUtils.compressToSize(bitmap, 400);
				UploadFileResult fileUp = fileUploader.uploadImage(bitmap, ext);
				bitmap.recycle();
				Log.i(TAG,
						"uploadFeedBackPic img :" + info.getPicture().getArtworkPath());
				fileUploader.fillImage(info, fileUp);
				// Needs a logged-in user, since the creator is taken from the current user's code.
				info.setCreateBy(app.getCurrentUser().getUsercode());
				feedBackList.add(info);
			}

			ValueChecker.checkResult(restClient.submitNutritionFeedBack(feedBackList));
		} catch (RestClientException e) {
			throw new SystemException("网络连接超时！", e);
		}
	}

	/**
	 * Sends a single diary; ErrorReporter logs the whole edit object before the call.
	 */
	public void submitLifeDiary(LifeDiaryEdit lifeDiary) throws SystemException {
		ErrorReporter.logInfo(TAG, "提交单个生活日记:%s", lifeDiary);
		try {
			ValueChecker.checkResult(restClient.insertLifeDiary(lifeDiary));
		} catch (RestClientException e) {
			throw new SystemException("网络连接超时！", e);
		}
	}

	/**
	 * Returns normally only on a successful response; otherwise it throws with the server's
	 * message, or with "内部错误" when that message is empty.
	 */
	public void saveEvaluation(ChHsLifediaryStage chHsLifediaryStage)
			throws SystemException {
		RestBaseResult<Object> info = null;
		try {
			info = restClient.saveLifeStage(chHsLifediaryStage);
		} catch (RestClientException e) {
			throw new SystemException("保存综合评价时网络错误！", e);
		}
		if (info != null && info.isSuccess())
			return;

		if (StringUtil.isEmpty(info.getErrorMessage())) {
			throw new SystemException("内部错误");
		} else {
			throw new SystemException(info.getErrorMessage());
		}
	}

	/**
	 * Writes each user with its teachers, class children, their parents and push topics; rows are
	 * only inserted here, and clearUserTables empties these same tables.
	 */
	public void saveUserInfos(RestBaseResult<UserInfo> result) {
		List<UserInfo> infos = result.getItems();
		DbExecutor exec = DbExecutor.newInstance(database);
		for (UserInfo info : infos) {
			ContentValues userInfo = new ContentValues();
			userInfo.put("username", info.getUsername());
			userInfo.put("phonenumber", info.getPhonenumber());
			userInfo.put("pass", info.getPass());
			userInfo.put("usercode", info.getUsercode());
			userInfo.put("usertypecode", info.getUsertypecode());
			userInfo.put("childcode", info.getChildcode());
			userInfo.put("childname", info.getChildname());
			userInfo.put("hanumbers", info.getHanumbers());
			userInfo.put("classcode", info.getClasscode());
			userInfo.put("classname", info.getClassname());
			userInfo.put("gradecode", info.getGradecode());
			userInfo.put("gradename", info.getGradename());
			userInfo.put("kgcode", info.getKgcode());
			userInfo.put("kgname", info.getKgname());
			userInfo.put("groupname", info.getGroupname());
			userInfo.put("filename", info.getFilename());
			userInfo.put("birthday", info.getBirthday());
			exec.insert("user_info", userInfo);

			// Teacher rows are keyed by the user's child code, so a user's teachers are found by
			// childcode later.
			List<Teacher> teachs = info.getTeachs();
			if (teachs != null) {
				for (Teacher t : teachs) {
					ContentValues teacher = new ContentValues();
					teacher.put("childcode", info.getChildcode());
					teacher.put("teacherName", t.getTeacherName());
					teacher.put("teacherCode", t.getTeacherCode());
					teacher.put("phoneNumber", t.getPhoneNumber());
					// An empty teacher note is left out of the row, so the column keeps whatever
					// default the table gives it.
					if (!StringUtil.isEmpty(t.getTeacherNote())) {
						teacher.put("teacherNote", t.getTeacherNote());
					}
					exec.insert("child_teacher", teacher);

				}
			}
			// Child rows take the user's class code, so queryChildren and queryChildNames can find
			// them by class.
			List<Child> childs = info.getChildList();
			if (childs != null) {
				for (Child c : childs) {
					ContentValues cc = new ContentValues();
					cc.put("classcode", info.getClasscode());
					cc.put("childName", c.getChildName());
					cc.put("childCode", c.getChildCode());
					cc.put("groupName", c.getGroupName());
					cc.put("fileName", c.getFileName());
					cc.put("hanumbers", c.getHanumbers());
					cc.put("birthday", c.getBirthday());
					exec.insert("class_child", cc);
					List<Parent> parents = c.getParents();
					if (parents != null) {
						for (Parent pp : parents) {
							ContentValues pv = new ContentValues();
							pv.put("name", pp.getName());
							pv.put("telephone", pp.getTelephone());
							pv.put("note", pp.getNote());
							// Parents are linked to their child by child code, which
							// queryParentsByChild uses.
							pv.put("childcode", c.getChildCode());
							exec.insert("child_parent", pv);
						}
					}
				}
			}
			
			List<String> keys = info.getKeyList();
			/*
			 * 把推送使用的topic缓存在数据库
			 */
			if (keys != null) {
				for (String key : keys) {
					ContentValues topic = new ContentValues();
					topic.put("userCode", info.getUsercode());
					topic.put("topic", key);
					exec.insert("child_push", topic);
				}
			}
		}
	}

	/**
	 * Checks the required fields in order and stops at the first empty one, reports it through
	 * ErrorReporter and returns false.
	 */
	public boolean validateUserInfo(UserInfo userInfo) {
		try {
			ValueChecker.requireNonEmpty(userInfo.getUsercode(), "用户编码为空");
			ValueChecker.requireNonEmpty(userInfo.getUsername(), "用户姓名为空");
			ValueChecker.requireNonEmpty(userInfo.getUsertypecode(), "用户类型编码为空");
			ValueChecker.requireNonEmpty(userInfo.getPhonenumber(), "用户账号为空");
			ValueChecker.requireNonEmpty(userInfo.getPass(), "用户密码为空");
			ValueChecker.requireNonEmpty(userInfo.getKgcode(), "学校编码为空");
			ValueChecker.requireNonEmpty(userInfo.getKgname(), "学校名称为空");
			ValueChecker.requireNonEmpty(userInfo.getGradecode(), "年级编码为空");
			ValueChecker.requireNonEmpty(userInfo.getGradename(), "年级名称为空");
			ValueChecker.requireNonEmpty(userInfo.getClasscode(), "班级编码为空");
			ValueChecker.requireNonEmpty(userInfo.getClassname(), "班级名称为空");
		} catch (SystemException e) {
			ErrorReporter.reportErrorWithMessage(context, "内部错误！", e);
			return false;
		}
		return true;
	}

	public void collectRadioItem(RadioGroup rg, LifeDiaryEdit edit)
			throws SystemException {
		// A group with nothing selected throws "请选择" followed by the group name, so every radio
		// group is required.
		TagValue groupTag = AppUtils.getTagValue(rg);
		int rbId = rg.getCheckedRadioButtonId();
		if (rbId == View.NO_ID) {
			throw new SystemException("请选择" + groupTag.getName());
		}

		RadioButton rb = (RadioButton) rg.findViewById(rbId);
		String value = "";
		// If the checked id is not found under this group, the item is still added, with an empty
		// result.
		if (rb != null)
			value = StringUtils.toText(rb.getTag());

		Ch_hs_lifediary_itemVO item = new Ch_hs_lifediary_itemVO();
		item.setItemResult(value);
		item.setLifediaryItemCode(groupTag.getCode());
		edit.getLifeDiaryList().add(item);
	}

	/**
	 * The mapper classes turn each cursor row into a model object; these local queries need init
	 * to have opened the database.
	 */
	public List<Teacher> queryAllTeachers() {
		return DbExecutor.newInstance(database).queryList(
				new TeacherCursorMapper(this),
				"select * from child_teacher", null);
	}

	public List<UserInfo> queryUserInfos(String account) {
		return DbExecutor.newInstance(database).queryList(
				new UserInfoCursorMapper(this, account),
				"select * from user_info where usercode=?",
				new String[] { account });
	}

	/**
	 * For the school-master user type the query is sent with that user's code and an empty class
	 * code; for other types it is sent with an empty user code and the given class code.
	 */
	public List<PublicMsg> queryPublicMsgs(String kgCode, String classCode) throws SystemException {
		List<PublicMsg> result = null;
		String schoolUserCode = "";
		try {
			if (app.getCurrentUser() != null
					&& app.getUserType().equals(
							context.getString(R.string.schoolmaster))) {
				schoolUserCode = app.getCurrentUser().getUsercode();
				classCode = "";
			}
			RestBaseResult<PublicMsg> publicMsg = restClient.queryPublicMessages(
					kgCode, classCode, schoolUserCode);

			// Returns null instead of an empty list when the server has no messages.
			if (publicMsg.isSuccess() && publicMsg.getItems() != null
					&& publicMsg.getItems().size() != 0) {
				result = publicMsg.getItems();
				return result;
			}
		} catch (RestClientException e) {
			throw new SystemException("查询公告网络超时", e);
		}
		return result;
	}

	/**
	 * Returns null, and uploads nothing, when the file is null or missing.
	 */
	public Image uploadAudio(File audio) throws SystemException {
		Image image = null;
		if (audio != null && audio.exists()) {
			ErrorReporter.logInfo(TAG, "上传录音文件:%s 开始", audio);
			String dotName = ".mp3";
			// The extension passed to the uploader is the part of ".mp3" after its first
			// character.
			String ext = StringUtils.substring(dotName, 1, dotName.length());
			UploadFileResult result = fileUploader.uploadFile(audio, ext);
			ErrorReporter.logInfo(TAG, "上传录音文件:%s 完成:group:%s;fileName:%s",
					audio, result.getGroupName(), result.getFileName());
			image = new Image(result.getGroupName(), result.getFileName());
		}
		return image;
	}

	/**
	 * Collects a group where no answer is allowed: when no checked button is found, one item with
	 * the group's default value is added in its place.
	 */
	public void collectLayoutItemsWithDefault(LinearLayout ll,
			final LifeDiaryEdit edit) throws SystemException {
		TagValue groupTag = AppUtils.getTagValue(ll);

		// Each layout starts with its default pending, until a checked item is found in it.
		defaultPending = true;
		collectCheckedItems(ll, groupTag, edit);

		if (defaultPending) {
			Ch_hs_lifediary_itemVO item = new Ch_hs_lifediary_itemVO();
			item.setLifediaryItemCode(groupTag.getCode());
			// The default comes from the group's tag value; for example a group left untouched
			// adds a single item with its code and that default text.
			item.setItemResult(StringUtils.toText(groupTag.getDef()));
			edit.getLifeDiaryList().add(item);
		}
	}

	/**
	 * Sends the edit through the multi-diary endpoint; the log text marks these as drafts.
	 */
	public void submitDraftLifeDiaries(LifeDiaryEdit lifeDiary) throws SystemException {
		ErrorReporter.logInfo(TAG, "提交多个生活日记(草稿状态):%s", lifeDiary);
		try {
			ValueChecker.checkResult(restClient.insertLifeDiaries(lifeDiary));
		} catch (RestClientException e) {
			throw new SystemException("网络连接超时！", e);
		}
	}

	public List<Parent> queryAllParents() {
		return DbExecutor.newInstance(database).queryList(
				new ParentCursorMapper(this),
				"select * from child_parent", null);
	}

	public List<String> queryPushTopics(String account) {
		return DbExecutor.newInstance(database).queryList(
				new TopicCursorMapper(this),
				"select * from child_push where userCode=?",
				new String[] { account });
	}

	/**
	 * Returns the items of the child's check for today as strings, taken from the edit's child
	 * code.
	 */
	public List<String> fetchCheckInfo(LifeDiaryEdit edit) throws SystemException {
		String childCode = edit.getChildCode();
		RestBaseResult<String> data;
		try {
			data = restClient.queryChildCheckToday(childCode);
			if (data == null || !data.isSuccess()) {
				throw new SystemException(data.getErrorMessage());
			} else {
				return data.getItems();
			}
		} catch (RestClientException e) {
			throw new SystemException("获得儿童晨检信息网络错误！", e);
		}
	}

	/**
	 * Returns null both when the server has no day and when the day's cookbook item list is empty.
	 */
	public NutrDay queryNutrDay(String kgCode, String date) throws SystemException {
		NutrDay nutr = null;
		try {
			RestBaseResult<NutrDay> nutritionDay = restClient.queryNutritionDay(
					kgCode, date);
			if (nutritionDay.isSuccess() && nutritionDay.getItems() != null
					&& nutritionDay.getItems().size() != 0) {
				nutr = nutritionDay.getItems().get(0);
				if (nutr.getCookBookItem().size() == 0) {
					return null;
				}
				return nutr;
			}
		} catch (RestClientException e) {
			throw new SystemException("查询营养计划网络超时！", e);
		}
		return nutr;
	}

	public List<Teacher> queryTeachersByChild(String childCode) {
		return DbExecutor.newInstance(database).queryList(
				new TeacherDetailCursorMapper(this),
				"select * from child_teacher where childcode=?",
				new String[] { childCode });
	}

	/**
	 * Matches names by prefix, since "%" is appended to key; the id column is aliased as _id, the
	 * column name Android's CursorAdapter needs.
	 */
	public List<String> queryChildNames(String classCode, String key) {
		return DbExecutor.newInstance(database).queryList(
				new ChildNameRowMapper(this),
				"select id as _id,childName from class_child where classcode=? and childName like ?",
				new String[] { classCode, key + "%" });
	}

	/**
	 * 清除用户相关的数据表
	 */
	public void clearUserTables() {
		// Clears every table that saveUserInfos fills, plus the message history and picture cache.
		DbExecutor exec = DbExecutor.newInstance(database);
		exec.clearTable("im_msg_his");
		exec.clearTable("user_info");
		exec.clearTable("child_teacher");
		exec.clearTable("class_child");
		exec.clearTable("child_parent");
		exec.clearTable("class_picture");
		exec.clearTable("child_push");
	}

	public List<Child> queryChildren(String classCode) {
		return DbExecutor.newInstance(database).queryList(
				new ChildRowMapper(this),
				"select * from class_child where classcode=?",
				new String[] { classCode });
	}

	/**
	 * Clears only cache tables; user, teacher, child, parent and push data stay.
	 */
	public void clearTempTables() {
		DbExecutor exec = DbExecutor.newInstance(database);
		exec.clearTable("im_msg_his");
		exec.clearTable("order_drug");
		exec.clearTable("class_picture");

	}

	/**
	 * Concatenating with "" turns a null account into the text "null", which then matches no
	 * ordinary user code.
	 */
	public void updatePassword(String account, String pass) {
		DbExecutor exec = DbExecutor.newInstance(database);
		ContentValues cv = new ContentValues();
		cv.put("pass", pass);
		exec.update("user_info", cv, "usercode=?",
				new String[] { account + "" });
	}

	public List<Parent> queryParentsByChild(String code) {
		return DbExecutor.newInstance(database).queryList(
				new ParentRowMapper(this),
				"select * from child_parent where childcode=?",
				new String[] { code });
	}

	/**
	 * Returns null rather than an empty list when there are no check records.
	 */
	public List<MorningCheck> queryMorningChecks(String code, String date) throws SystemException {
		RestBaseResult<MorningCheck> chk = null;
		try {
			chk = restClient.queryChildCheck(code, date);
			if (chk.isSuccess() && chk.getItems() != null
					&& chk.getItems().size() != 0) {
				return chk.getItems();
			}
		} catch (RestClientException e) {
			throw new SystemException("网络超时", e);
		}
		return null;
	}

	/**
	 * Unlike the other queries, this one lets ValueChecker.checkResult reject a failed response,
	 * then returns null for an empty item list.
	 */
	public List<ChildLifeDiaryCheckState> queryDiaryCheckStates(String classCode) throws SystemException {
		try {
			RestBaseResult<ChildLifeDiaryCheckState> result = restClient
					.queryAllChildStates(classCode);
			ValueChecker.checkResult(result);

			if (result.getItems() == null || result.getItems().size() == 0)
				return null;
			return result.getItems();
		} catch (RestClientException e) {
			throw new SystemException("网络连接超时！", e);
		}
	}

	/**
	 * Returns the first class statistics item, or null when there is none.
	 */
	public Statistics queryStatistics(String classCode, String date) throws SystemException {
		Statistics statistics = null;
		try {
			RestBaseResult<Statistics> result = restClient.queryChildExistClass(
					classCode, date);
			if (result.isSuccess() && result.getItems() != null
					&& result.getItems().size() != 0) {
				statistics = result.getItems().get(0);
				return statistics;
			}
		} catch (RestClientException e) {
			throw new SystemException("网络超时", e);
		}
		return statistics;
	}

	/**
	 * Returns the school-wide list, or null when it is empty or the call is unsuccessful.
	 */
	public List<Statistics> queryStatisticsList(String kgCode, String date) throws SystemException {
		List<Statistics> list = null;
		try {
			RestBaseResult<Statistics> result = restClient.queryChildExistSchool(
					kgCode, date);
			if (result.isSuccess() && result.getItems() != null
					&& result.getItems().size() != 0) {
				list = result.getItems();
				return list;
			}
		} catch (RestClientException e) {
			throw new SystemException("网络超时", e);
		}
		return list;
	}

	/**
	 * Returns the school's check counts for the date, or null when there are none.
	 */
	public List<CheckCount> queryCheckCounts(String school, String date) throws SystemException {
		List<CheckCount> list = null;
		try {
			RestBaseResult<CheckCount> result = restClient.queryChildCheckReport(
					school, date);
			if (result.isSuccess() && result.getItems() != null
					&& result.getItems().size() != 0) {
				list = result.getItems();
				return list;
			}
		} catch (RestClientException e) {
			throw new SystemException("网络超时", e);
		}
		return list;
	}

	/**
	 * Returns the first check-count item for the class, or null when there is none.
	 */
	public CheckCount queryCheckCount(String classCode, String date) throws SystemException {
		CheckCount checkCount = null;
		try {
			RestBaseResult<CheckCount> result = restClient.queryChildCheckReportClass(
					classCode, date);
			if (result.isSuccess() && result.getItems() != null
					&& result.getItems().size() != 0) {
				checkCount = result.getItems().get(0);
				return checkCount;
			}
		} catch (RestClientException e) {
			throw new SystemException("网络超时", e);
		}
		return checkCount;
	}

}
