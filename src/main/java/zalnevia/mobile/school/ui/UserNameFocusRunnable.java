/*
 * Runnable that scrolls the login form's scroll view to the bottom and then gives focus to the
 * held user-name view.
 */
package zalnevia.mobile.school.ui;

import android.view.View;
import android.widget.ScrollView;

/**
 * fullScroll can move focus, so the field's focus is requested after scrolling.
 */
class UserNameFocusRunnable implements Runnable {
	final LoginFragment fragment;
	final View view;

	UserNameFocusRunnable(LoginFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void run() {
		// Reads the fragment's loginScrollView field at run time, so that field must already be
		// set.
		fragment.loginScrollView.fullScroll(ScrollView.FOCUS_DOWN);
		view.requestFocus();
	}

}
