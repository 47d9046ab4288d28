/*
 * Shows one guide page chosen by its position argument. Pages 1 to 3 are background-only. Page 4
 * also shows an enter button, which records the app's versionCode in preferences, opens
 * MainActivity and closes the guide.
 */
package zalnevia.mobile.school.ui;

import android.view.View;
import android.widget.ImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;

@EFragment(R.layout.guide_fragment)
public class GuideFragment extends BaseFragment {
	/**
	 * Read from the fragment arguments. Values outside 1 to 4 fall to the default case and leave
	 * the layout unchanged.
	 */
	@FragmentArg
	int position;
	@App
	MApplication app;
	@ViewById
	View rootLayout;
	@ViewById
	ImageView actionButton;

	/**
	 * For example, position 4 makes actionButton visible and sets the guide_4 background, while 1
	 * to 3 hide the button.
	 */
	@AfterViews
	void setupPage() {
		switch (position) {
		case 1:
			actionButton.setVisibility(View.GONE);
			rootLayout.setBackgroundResource(R.drawable.guide_1);
			break;
		case 2:
			actionButton.setVisibility(View.GONE);
			rootLayout.setBackgroundResource(R.drawable.guide_2);
			break;
		case 3:
			actionButton.setVisibility(View.GONE);
			rootLayout.setBackgroundResource(R.drawable.guide_3);
			break;
		case 4:
			actionButton.setVisibility(View.VISIBLE);
			rootLayout.setBackgroundResource(R.drawable.guide_4);
			break;
		default:
			break;
		}
	}

	/**
	 * The versionCode is committed synchronously before MainActivity starts. Finishing the hosting
	 * activity removes the guide, so back does not return to it.
	 */
	@Click
	void onEnterClick() {
		getSherlockActivity()
				.getSharedPreferences("version__SharedManager",
						BaseActivity.MODE_PRIVATE).edit()
				.putInt("versionCode", app.getVersionCode()).commit();
		MainActivity_.intentBuilder(getSherlockActivity()).start();
		getSherlockActivity().finish();
	}

}
