/*
 * Subclass of TeacherLifeDiaryEditActivity that carries out what the annotations on it declare: it
 * creates the two service beans, reads the intent extras, finds the views and attaches listeners,
 * then calls initView. Order matters: in onCreate, init_ prepares the beans and extras before
 * super.onCreate. setContentView then triggers onViewChanged, so every field is assigned before
 * initView reads them. saveDiary is rerouted to the background executor and showSaveResult to a
 * main-looper handler, and the static bridges let those tasks reach the base implementations.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.data.LifeDiaryServiceImpl;
import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.view.RadioGroup;

/**
 * 教师添加生活日记
 */
public final class TeacherLifeDiaryEditActivity_ extends
		TeacherLifeDiaryEditActivity implements HasViews, OnViewChangedListener {

	/**
	 * Collects listeners while this activity's notifier is installed during onCreate, then tells
	 * them once the content view exists.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Bound to the main looper, so showSaveResult runs on the UI thread whichever thread calls it.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	public static TeacherLifeDiaryEditIntentBuilder createBuilder(Context context) {
		return new TeacherLifeDiaryEditIntentBuilder(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is put back after super.onCreate, so other objects created later
		// are not registered here.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.teacher_life_diary_edit);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		diaryService = ApiImpl.create(this);
		draftService = LifeDiaryServiceImpl.create(this);
		injectExtras_();
	}

	private void injectExtras_() {
		// A missing bundle or key leaves the field as it was, so type keeps its default of 1.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("childCheckList")) {
				childCheckList = ((List<String>) extras_
						.getSerializable("childCheckList"));
			}
			if (extras_.containsKey("userInfo")) {
				userInfo = ((UserInfo) extras_.getSerializable("userInfo"));
			}
			if (extras_.containsKey("type")) {
				type = extras_.getInt("type");
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu before the base class hides the list item for types 2 to 4.
		getSupportMenuInflater().inflate(R.menu.health_save_view, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unhandled ids fall through to the two menu handlers; unknown ids return false.
		if (super.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		case R.id.hr_menu_view:
			openDiaryList();
			return true;
		case R.id.hr_menu_save:
			showSubmitDialog();
			return true;
		}
		return false;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup may return null, and listeners are bound only to views that exist.
		recordTimeView = (TextView) hasViews
				.findViewById(R.id.tlde_recording_time);
		snoozeInfoGroup = (RadioGroup) hasViews
				.findViewById(R.id.tlde_noontime_snooze_info);
		healthWoundMenu = (LinearLayout) hasViews
				.findViewById(R.id.tlde_health_wound_menu);
		stoolGroup = (RadioGroup) hasViews.findViewById(R.id.tlde_shit);
		recordDeleteView = (ImageView) hasViews
				.findViewById(R.id.tlde_recording_del);
		snoozeTimeGroup = (RadioGroup) hasViews
				.findViewById(R.id.tlde_noontime_snooze_time);
		dineGroup = (RadioGroup) hasViews.findViewById(R.id.tlde_dine);
		movementLayout = (LinearLayout) hasViews
				.findViewById(R.id.tlde_movement);
		waterGroup = (RadioGroup) hasViews.findViewById(R.id.tlde_water);
		moodGroup = (RadioGroup) hasViews.findViewById(R.id.tlde_mood);
		healthLayout = (LinearLayout) hasViews.findViewById(R.id.tlde_health);
		healthWoundButton = (CompoundButton) hasViews
				.findViewById(R.id.tlde_health_wound);
		remarksContent = (EditText) hasViews
				.findViewById(R.id.tlde_remarks_content);
		recordButton = (ImageButton) hasViews.findViewById(R.id.tlde_recording);
		snoozeGoHomeButton = (CompoundButton) hasViews
				.findViewById(R.id.tlde_noontime_snooze_info_go_home);
		snoozeNoButton = (CompoundButton) hasViews
				.findViewById(R.id.tlde_noontime_snooze_info_no);
		if (healthWoundButton != null) {
			healthWoundButton
					.setOnClickListener(new DiaryHealthWoundClickListener(this));
		}
		if (snoozeNoButton != null) {
			snoozeNoButton.setOnClickListener(new DiarySnoozeNoClickListener(this));
		}
		if (snoozeGoHomeButton != null) {
			snoozeGoHomeButton
					.setOnClickListener(new DiarySnoozeGoHomeClickListener(this));
		}
		if (recordButton != null) {
			recordButton.setOnClickListener(new DiaryPlayClickListener(
					this));
			recordButton.setOnLongClickListener(new DiaryLongClickListener(
					this));
			recordButton
					.setOnTouchListener(new TeacherLifeDiaryEditTouchListener(
							this));
		}
		if (recordDeleteView != null) {
			recordDeleteView
					.setOnClickListener(new TeacherLifeDiaryEditDeleteClickListener(
							this));
		}
		// Called last, after every view field and listener is assigned.
		initView();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView variant notifies, so views are bound whichever one is used.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A new intent refreshes the extras, but initView is not run again, so the title and
		// dialogs keep their old setup.
		injectExtras_();
	}

	// Let the posted tasks run the original implementations.
	static void superSaveDiary(TeacherLifeDiaryEditActivity_ activity, LifeDiaryEdit edit) {
		activity.superSaveDiary(edit);
	}

	static void superShowSaveResult(TeacherLifeDiaryEditActivity_ activity, boolean success) {
		activity.superShowSaveResult(success);
	}

	/**
	 * Calling the base method directly avoids the override, which would post the work again.
	 */
	private void superSaveDiary(LifeDiaryEdit edit) {
		super.saveDiary(edit);
	}

	private void superShowSaveResult(boolean success) {
		super.showSaveResult(success);
	}

	@Override
	public void saveDiary(LifeDiaryEdit edit) {
		BackgroundExecutor.execute(new TeacherLifeDiaryEditSaveTask(this, "", 0,
				"", edit));
	}

	@Override
	public void showSaveResult(boolean success) {
		// Queued behind pending UI work, so the dialog is dismissed only after this post runs.
		handler_.post(new TeacherLifeDiaryEditRunnable(this, success));
	}

}
