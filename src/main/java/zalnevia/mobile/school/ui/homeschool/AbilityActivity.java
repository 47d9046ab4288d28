/*
 * Shows a child's life-diary stages as a growing list, fetching one stage per request from the
 * data service. initView registers a receiver for the "more" action, sets the title from the class
 * and child names, starts the first load with a null record time and shows a progress dialog. Each
 * successful loadStage appends the returned stage to a fresh copy of the list, stores its record
 * time and hands the list to refreshList. The adapter's player is paused in onPause and released
 * in onDestroy, where the receiver is also unregistered.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.LifeDiaryAdapter;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.Ability;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.rest.ChHsLifediaryStage;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;

@EActivity(R.layout.ability)
public class AbilityActivity extends BaseActivity {

	@ViewById
	ListView listView;

	@Extra
	Child child;

	@Extra
	String className;

	@ViewById
	TextView noContentView;

	@Bean
	SchoolDataService diaryService;

	ProgressDialog progressDialog;

	private LifeDiaryAdapter adapter = null;
	private List<ChHsLifediaryStage> stages;
	/**
	 * Record time of the last stage loaded; loadStage sets it after each hit and clears it when
	 * the service returns nothing.
	 */
	String recordTime;

	private Ability ability;

	/**
	 * Built with the field initializers, so the same instance that initView registers is the one
	 * onDestroy unregisters.
	 */
	private BroadcastReceiver receiver = new MoreContentReceiver(this);

	@AfterViews
	void initView() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("more");
		registerReceiver(receiver, filter);
		setTitleText(className + "--" + child.getChildName());
		stages = new ArrayList<ChHsLifediaryStage>();

		ability = new Ability();

		// The dialog below is created after this call, yet the load's dismissProgress posts to the
		// main thread, so it runs only after initView returns and the dialog exists.
		loadStage(null);

		progressDialog = UiUtil.createProgressDialog(AbilityActivity.this,
				"正在加载...");
		progressDialog.show();
	}

	@UiThread
	void dismissProgress() {
		progressDialog.dismiss();
	}

	/**
	 * Runs off the main thread, one load after another, since they share ability. A null recordTime
	 * asks for the first stage. A null result clears recordTime, and the dialog is dismissed on
	 * success, empty result or error.
	 */
	@Background(serial = "loadStage")
	void loadStage(String recordTime) {
		try {
			ability.setChildCode(child.getChildCode());
			ability.setRecordTime(recordTime);
			ChHsLifediaryStage stage = diaryService.queryLifeDiaryStage(ability);
			if (stage == null) {
				UiUtil.showToast(AbilityActivity.this, "无更多内容");
				this.recordTime = null;
				showEmpty();
			} else {
				// A new list: the adapter keeps the one it reads until refreshList hands it this one.
				stages = new ArrayList<ChHsLifediaryStage>(stages);
				stages.add(stage);
				this.recordTime = stage.getRecordTime();
				refreshList();
			}
		} catch (SystemException e) {
			showEmpty();
			ErrorReporter.showErrorToast(AbilityActivity.this, e);
		} finally {
			dismissProgress();
		}

	}

	@UiThread
	void showEmpty() {
		// The placeholder appears only when nothing was ever loaded; a later empty page leaves the
		// existing list on screen.
		if (stages.size() == 0) {
			noContentView.setVisibility(View.VISIBLE);
		}
	}

	@UiThread
	void refreshList() {
		// The first stage creates the adapter over the list; later loads pass each new copy
		// through refresh instead of rebuilding.
		if (adapter == null) {
			adapter = new LifeDiaryAdapter(stages, this, listView);
			listView.setAdapter(adapter);
		} else {
			adapter.refresh(stages);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// The adapter stays null if no stage was ever loaded, so there is no player to release.
		if (adapter != null) {
			adapter.releasePlayer();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adapter != null) {
			adapter.pausePlayback();
		}
	}
}
