/*
 * Subclass that wires up the annotated activity. onCreate swaps in its own view notifier and
 * injects the service and the child extra before calling the parent's onCreate. It then restores
 * the previous notifier and sets the layout. Every setContentView overload notifies the listener,
 * and onViewChanged binds the views and click handlers and then calls init. setIntent re-reads the
 * child extra from the new intent.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.HealthRecordServiceImpl;
import zalnevia.mobile.school.model.Child;

public final class HealthRecordActivity_ extends HealthRecordActivity
		implements HasViews, OnViewChangedListener {

	/**
	 * Notifier that setContentView fires; this activity is its only registered listener.
	 */
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	public static HealthRecordActivityIntentBuilder builder(Context context) {
		return new HealthRecordActivityIntentBuilder(context);
	}

	/**
	 * registerOnViewChangedListener adds this activity to whichever notifier is current, so it
	 * must run after onCreate has swapped in viewChangedNotifier_.
	 */
	private void injectBeans(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		healthRecordService = HealthRecordServiceImpl.create(this);
		injectExtras();
	}

	/**
	 * Without extras, or without a "child" key, the child field is left unchanged.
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
		// The swap is limited to injection and the parent's onCreate; afterwards the previous
		// notifier is restored so that other objects register elsewhere.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		injectBeans(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		// Setting the layout triggers onViewChanged, which binds the views and runs init.
		setContentView(R.layout.health_record_main);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		portraitView = ((ImageView) hasViews.findViewById(R.id.hr_main_portrait));
		childAgeView = ((TextView) hasViews.findViewById(R.id.hr_main_child_age));
		allergicView = ((TextView) hasViews
				.findViewById(R.id.hr_history_allergic_view));
		childNameView = ((TextView) hasViews
				.findViewById(R.id.hr_main_child_name));
		fhxView = ((TextView) hasViews.findViewById(R.id.hr_history_fhx_view));
		anamnesisView = ((TextView) hasViews
				.findViewById(R.id.hr_history_anamnesis_view));
		View view_main_info = hasViews.findViewById(R.id.hr_main_info);
		// A click listener is attached only when the layout contains that view.
		if (view_main_info != null) {
			view_main_info
					.setOnClickListener(new HealthRecordMainInfoClickListener(
							this));
		}
		View view_main_customs = hasViews.findViewById(R.id.hr_main_customs);
		if (view_main_customs != null) {
			view_main_customs
					.setOnClickListener(new HealthRecordMainCustomsClickListener(
							this));
		}
		// init runs last, so loadChildInfo sees every bound view.
		init();
	}

	/**
	 * Each overload re-notifies, which rebinds the views and runs init again.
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

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras();
	}

}
