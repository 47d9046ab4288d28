/*
 * Runnable that scrolls the change-password form to the bottom and then gives focus to the held
 * old-password view.
 */
package zalnevia.mobile.school.ui;

import android.view.View;
import android.widget.ScrollView;

/**
 * fullScroll can move focus, so the field's focus is requested after scrolling.
 */
class OldPwdFocusRunnable implements Runnable {
	final ChangePwdActivity activity;
	final View view;

	OldPwdFocusRunnable(ChangePwdActivity controller, View view) {
		activity = controller;
		this.view = view;
	}

	@Override
	public void run() {
		// Reads the activity's scrollView field at run time, so that field must already be set.
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		view.requestFocus();
	}

}
