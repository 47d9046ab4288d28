/*
 * Subclass that wires up the list-based habit activity and offers a static builder for starting
 * it. onCreate swaps in its own view notifier and injects the service and the child extra before
 * calling the parent's onCreate. It then restores the previous notifier and sets the layout, which
 * fires the notifier. onViewChanged binds all nine item views and then calls init, so init always
 * sees bound views. The date menu is inflated here and its item is routed to onDateMenuClicked
 * when the parent leaves it unhandled.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.HealthRecordServiceImpl;
import zalnevia.mobile.school.model.Child;

public final class HealthRecordCustomsViewActivity_ extends
		HealthRecordCustomsViewActivity implements HasViews,
		OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Entry point that callers use to build the intent, for example with the child, before
	 * starting this screen.
	 */
	public static HealthRecordCustomsIntentBuilder builder(Context context) {
		return new HealthRecordCustomsIntentBuilder(context);
	}

	/**
	 * Order matters: the listener registration needs the notifier installed by onCreate, and the
	 * service and child must be set before init can build its query.
	 */
	private void injectBeans(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		healthRecordService = HealthRecordServiceImpl.create(this);
		injectExtras();
	}

	/**
	 * With no extras, or no "child" key, child is left unchanged.
	 */
	private void injectExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("child")) {
				child = ((Child) extras_.getSerializable("child"));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap covers only injection and the parent's onCreate; the previous notifier is
		// restored right after.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		// This call fires onViewChanged, so init runs only after the layout exists.
		setContentView(R.layout.health_record_customs_view);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the date menu and then lets the parent add its own items.
		getSupportMenuInflater().inflate(R.menu.health_date, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Calls the parent first. onDateMenuClicked runs only when the parent has not handled the
		// item, and then the item counts as handled.
		boolean handled_ = super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.hr_menu_date:
			if (!handled_) {
				onDateMenuClicked();
				handled_ = true;
			}
		default:
			break;
		}
		return handled_;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// All nine views are bound before init adds them to itemViews.
		sleepTimeView = ((TextView) hasViews
				.findViewById(R.id.hr_cus_sleep_time_view));
		electronicProductView = ((TextView) hasViews
				.findViewById(R.id.hr_cus_electronic_product_view));
		footHobbyView = ((TextView) hasViews
				.findViewById(R.id.hr_cus_foot_hobby_view));
		dinnerTimeView = ((TextView) hasViews
				.findViewById(R.id.hr_cus_dinner_time_view));
		likeSportsView = ((TextView) hasViews
				.findViewById(R.id.hr_cus_like_sports_view));
		bedtimeBrushView = ((TextView) hasViews
				.findViewById(R.id.hr_cus_bedtime_brush_view));
		angryView = ((TextView) hasViews.findViewById(R.id.hr_cus_angry_view));
		eatView = ((TextView) hasViews.findViewById(R.id.hr_cus_eat_view));
		independenceSleepView = ((TextView) hasViews
				.findViewById(R.id.hr_cus_independence_sleep_view));
		// Runs init after binding, and again on every later setContentView call.
		init();
	}

	/**
	 * Each overload notifies again, which rebinds the views and reruns init.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * Re-reads the child extra so later queries use the new intent's child; views are not reloaded
	 * here.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras();
	}

}
