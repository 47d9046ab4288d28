/*
 * Sends the user to the next screen once the logo animation ends.
 */
package zalnevia.mobile.school.ui;

import android.view.animation.Animation;

class LogoAnimationListener implements Animation.AnimationListener {

	final LogoActivity activity;

	LogoAnimationListener(LogoActivity controller) {
		activity = controller;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Equal version codes open the main activity. Any other pair, such as 3 and 2, opens the
		// guide instead.
		if (activity.versionCode == activity.savedVersionCode) {
			MainActivity_.intentBuilder(activity).start();
		} else {
			GuideActivity_.intentBuilder(activity).start();
		}
		// Finishing the activity removes the logo screen, so Back does not return to it.
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
