/*
 * Subclass that wires up the swiping habit activity. onCreate swaps in its own view notifier and
 * injects the service and the child extra before calling the parent's onCreate, then restores the
 * previous notifier and sets the layout. Each setContentView overload notifies the listener, and
 * onViewChanged binds the flipper and calls init. It also inflates the date menu and routes that
 * menu item to onDateMenuClicked.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.HealthRecordServiceImpl;
import zalnevia.mobile.school.model.Child;

public final class HealthRecordCustomsViewActivityNew_ extends
		HealthRecordCustomsViewActivityNew implements HasViews,
		OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	private void injectBeans(Bundle savedInstanceState) {
		// Registers with the notifier swapped in by onCreate, so it must run after the swap.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		healthRecordService = HealthRecordServiceImpl.create(this);
		injectExtras();
	}

	/**
	 * Without a "child" extra the field keeps its previous value.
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
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		// Setting the layout triggers onViewChanged and through it init.
		setContentView(R.layout.health_record_customs_view_new);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.health_date, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The parent gets the first chance. The date handler runs only when the parent has not
		// handled the item.
		boolean handled_ = super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.hr_menu_date:
			if (!handled_) {
				onDateMenuClicked();
				handled_ = true;
			}
		// Falling through into default only reaches the break.
		default:
			break;
		}
		return handled_;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Only the flipper is bound; the pages are built by init.
		viewFlipper = ((ViewFlipper) hasViews
				.findViewById(R.id.hr_cus_view_flipper));
		init();
	}

	/**
	 * Each overload notifies again, so init runs once per call.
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
	 * Re-reads the child extra from the new intent.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras();
	}

}
