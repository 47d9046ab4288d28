/*
 * Subclass that wires GuideFragment's annotations. onCreate injects the position argument and the
 * application instance under a temporary notifier. onCreateView keeps the inflated content so
 * findViewById can search it. onViewCreated then triggers onViewChanged, which binds the views,
 * attaches the click listener and runs setupPage. onDestroyView drops the kept view, so setupPage
 * runs again for each newly created view.
 */
package zalnevia.mobile.school.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;

public final class GuideFragment_ extends GuideFragment implements HasViews,
		OnViewChangedListener {

	/**
	 * Held only between onCreateView and onDestroyView, and null outside that span.
	 */
	private View contentView_;
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Arguments are read before the parent's onCreate, so position is set before any view work.
	 */
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectArguments_();
		app = MApplication_.getInstance();
	}

	public static GuideFragmentBuilder builder() {
		return new GuideFragmentBuilder();
	}

	private void injectArguments_() {
		Bundle args_ = getArguments();
		if (args_ != null) {
			if (args_.containsKey("position")) {
				position = args_.getInt("position");
			}
		}
	}

	/**
	 * Returns null while no view exists, so lookups made before creation or after destruction
	 * yield null.
	 */
	@Override
	public View findViewById(int id) {
		if (contentView_ == null) {
			return null;
		}
		return contentView_.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * Inflates guide_fragment only when the parent supplies no view. attachToRoot is false because
	 * the fragment manager adds the returned view itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.guide_fragment, container, false);
		}
		return contentView_;
	}

	/**
	 * Cleared first, so lookups during and after teardown return null.
	 */
	@Override
	public void onDestroyView() {
		contentView_ = null;
		super.onDestroyView();
	}

	/**
	 * Notifies after the view exists, so the lookups in onViewChanged can find it.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * rl becomes rootLayout and bt becomes actionButton. The click listener is attached only when
	 * bt exists. setupPage runs last, after both fields are set.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		rootLayout = hasViews.findViewById(R.id.rl);
		actionButton = ((ImageView) hasViews.findViewById(R.id.bt));
		if (actionButton != null) {
			actionButton.setOnClickListener(new GuideClickListener(this));
		}
		setupPage();
	}

}
