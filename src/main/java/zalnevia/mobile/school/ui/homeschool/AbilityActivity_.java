/*
 * Subclass that wires AbilityActivity's annotations into the activity lifecycle. onCreate injects
 * the data service and reads the child and className extras before the superclass runs;
 * setContentView then notifies onViewChanged, which binds the list and empty-state views and calls
 * initView. loadStage is handed to BackgroundExecutor, while dismissProgress, showEmpty and
 * refreshList post runnables to a main-looper handler; each task or runnable comes back through
 * the static call helpers to run the superclass body. intentBuilder returns the builder that other
 * screens use to start this activity with its extras.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.model.Child;

public final class AbilityActivity_ extends AbilityActivity implements
		HasViews, OnViewChangedListener {

	/**
	 * Collects this activity's view listeners; onViewChanged fires once per setContentView call.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posted runnables reach the UI thread even when posted from the
	 * background load.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	public static AbilityActivityBuilder intentBuilder(Context context) {
		return new AbilityActivityBuilder(context);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Filled before super.onCreate so the service exists before initView starts the first
		// load.
		diaryService = ApiImpl.create(this);
		loadExtras();
	}

	// Let the posted runnables and the background task run the superclass implementations.
	static void callRefreshList(AbilityActivity_ activity) {
		activity.superRefreshList();
	}

	static void callLoadStage(AbilityActivity_ activity, String recordTime) {
		activity.superLoadStage(recordTime);
	}

	static void callShowEmpty(AbilityActivity_ activity) {
		activity.superShowEmpty();
	}

	static void callDismissProgress(AbilityActivity_ activity) {
		activity.superDismissProgress();
	}

	/**
	 * A key missing from the bundle leaves that field at its current value, so a new intent
	 * without it keeps the old extra.
	 */
	private void loadExtras() {
		Bundle args = getIntent().getExtras();
		if (args != null) {
			if (args.containsKey("className")) {
				this.className = args.getString("className");
			}
			if (args.containsKey("child")) {
				this.child = (Child) args.getSerializable("child");
			}
		}
	}

	@Override
	public void dismissProgress() {
		handler_.post(new AbilityDismissProgressRunnable(this));
	}

	@Override
	public void loadStage(final String recordTime) {
		// The "loadStage" key matches the serial name on the superclass annotation, so loads queue
		// one after another instead of running in parallel.
		BackgroundExecutor.execute(new AbilityLoadTask(this,
				"", 0, "loadStage", recordTime));
	}

	@Override
	public void showEmpty() {
		handler_.post(new AbilityShowEmptyRunnable(this));
	}

	@Override
	public void refreshList() {
		handler_.post(new AbilityRefreshListRunnable(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap makes init_'s listener registration land on this activity's notifier; the
		// previous notifier is restored right after.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		// Triggers onViewChanged, so views are bound and initView runs inside onCreate, after the
		// extras are read.
		setContentView(R.layout.ability);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		listView = ((ListView) hasViews.findViewById(R.id.ability_lv));
		noContentView = ((TextView) hasViews.findViewById(R.id.no_content));
		// initView runs only after both fields are bound, since it starts loads that later touch
		// them.
		initView();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * Every overload notifies, so each call rebinds the views and runs initView again.
	 */
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Rereads the extras so child and className follow the newest intent.
		loadExtras();
	}

	/**
	 * Private wrappers exist because the static call helpers cannot invoke super on another
	 * instance.
	 */
	private void superRefreshList() {
		super.refreshList();
	}

	private void superLoadStage(String recordTime) {
		super.loadStage(recordTime);
	}

	private void superShowEmpty() {
		super.showEmpty();
	}

	private void superDismissProgress() {
		super.dismissProgress();
	}
}
