/*
 * Generated wiring for ClassCheckActivity. It binds the views, injects the orgCode extra and the
 * data service, and starts setupViews through the view-change notifier, in the same way as the
 * other activities here. It also supplies the threading: loadCount runs the base query on
 * BackgroundExecutor, and showCount posts the base view update to a Handler on the main looper.
 * The base loadCount calls showCount, which dispatches to the override here, so results always
 * reach the views on the UI thread. fetchCheckCount and onCheckCountSuccess call the base bodies
 * directly and skip both thread hops.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl_;
import zalnevia.mobile.school.model.CheckCount;

public final class ClassCheckActivity_ extends ClassCheckActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		// Must run between the two replaceNotifier calls so that the registration attaches to
		// onViewChangedNotifier_.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.class_check);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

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

	public static ClassCheckActivityIntentBuilder intent(Context context) {
		return new ClassCheckActivityIntentBuilder(context);
	}

	@Override
	public void setIntent(Intent intent) {
		super.setIntent(intent);
		injectExtras_();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// checkService is filled from ApiImpl_.getInstance_ here, before setupViews can call
		// loadCount.
		checkService = ApiImpl_.getInstance_(this);
		injectExtras_();
	}

	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		// orgCode changes only when the intent carries the key. setIntent runs this again.
		if (extras_ != null) {
			if (extras_.containsKey("orgCode")) {
				orgCode = extras_.getString("orgCode");
			}
		}
	}

	/**
	 * All the views are bound before setupViews, which reads classLayout and attendanceView and
	 * starts loading straight away.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		dhDetailView = (TextView) hasViews.findViewById(R.id.dh_detail);
		healthView = (TextView) hasViews.findViewById(R.id.jiankang);
		attendanceView = (TextView) hasViews.findViewById(R.id.chuqin);
		classNameView = (TextView) hasViews.findViewById(R.id.class_name);
		medicationView = (TextView) hasViews.findViewById(R.id.fuyao);
		returnView = (TextView) hasViews.findViewById(R.id.daihui);
		observationView = (TextView) hasViews.findViewById(R.id.guancha);
		absentView = (TextView) hasViews.findViewById(R.id.queqin);
		classLayout = hasViews.findViewById(R.id.class_ll);
		fyDetailView = (TextView) hasViews.findViewById(R.id.fy_detail);
		dsDetailView = (TextView) hasViews.findViewById(R.id.ds_detail);
		qqDetailView = (TextView) hasViews.findViewById(R.id.qq_detail);
		gcDetailView = (TextView) hasViews.findViewById(R.id.gc_detail);
		dateView = (TextView) hasViews.findViewById(R.id.class_date);
		pendingView = (TextView) hasViews.findViewById(R.id.daishang);
		setupViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On platform versions below 5, the first press of the back key calls onBackPressed
		// directly. Every key event is still passed on to the base method afterwards.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Only R.id.calendar is handled here, and only when the base handling declines the item.
		if (!super.onOptionsItemSelected(item)) {
			if (item.getItemId() == R.id.calendar) {
				showDatePicker();
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getSupportMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Posts the base update to the main thread, because the base loadCount calls this method from
	 * a background thread.
	 */
	@Override
	public void showCount(final CheckCount count) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ClassCheckActivity_.super.showCount(count);
			}
		});
	}
	
	/**
	 * Runs the base query on BackgroundExecutor's pool so the network call stays off the main
	 * thread. The method returns before the query finishes.
	 */
	@Override
	public void loadCount(final String date) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				ClassCheckActivity_.super.loadCount(date);
			}
		});
	}
	

	/**
	 * Bound to the main looper when the activity is constructed, so posts reach the UI thread
	 * whatever thread calls showCount.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	// Run the base implementations for ClassCheckLoadTask and ClassCheckCountRunnable.
	void fetchCheckCount(String date) {
		// Runs the query on the caller's thread. Its call to showCount still reaches the posting
		// override above.
		super.loadCount(date);
	}

	void onCheckCountSuccess(CheckCount count) {
		// Updates the views on the caller's thread with no post, so the caller must already be on
		// the main thread.
		super.showCount(count);
	}

}
