/*
 * Click listener that ignores the clicked view and calls showLogoutDialog on the held
 * LoginFragment_.
 */
package zalnevia.mobile.school.ui;

import android.view.View;

/**
 * Forwards a click to the fragment so it shows the logout dialog.
 */
class LogoutClickListener implements View.OnClickListener {
	final LoginFragment_ fragment;

	LogoutClickListener(LoginFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showLogoutDialog();
	}

}
