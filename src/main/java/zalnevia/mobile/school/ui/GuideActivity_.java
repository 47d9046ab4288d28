/*
 * Subclass that wires GuideActivity's annotations. onCreate registers itself with a temporary
 * notifier, runs the parent's onCreate, restores the previous notifier and sets the guide layout.
 * Every setContentView variant then notifies listeners, and onViewChanged binds pager and
 * indicator and calls setupPager. Callers launch it through intentBuilder.
 */
package zalnevia.mobile.school.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;

public final class GuideActivity_ extends GuideActivity implements HasViews,
		OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	public static GuideIntentBuilder intentBuilder(Context context) {
		return new GuideIntentBuilder(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration in init_ goes to this activity's notifier only while it is current. The old
		// notifier is restored right after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.guide);
	}

	/**
	 * Notifying after each variant rebinds the views and reruns setupPager on any content change.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view,
			android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	/**
	 * Both lookups must come before setupPager, which dereferences them.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		pager = ((ViewPager) hasViews.findViewById(R.id.pager));
		indicator = ((CirclePageIndicator) hasViews
				.findViewById(R.id.indicator));
		setupPager();
	}

	/**
	 * On API levels below 5, a first (non-repeated) back press is routed to onBackPressed. The key
	 * is still passed to super in every case.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((SdkVersionHelper.getSdkInt() < 5)
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

}
