/*
 * Click listener that ignores the clicked view and calls onLoginClick on the held LoginFragment_.
 */
package zalnevia.mobile.school.ui;

import android.view.View;

/**
 * Forwards a click to the login fragment's login handler.
 */
class LoginButtonClickListener implements View.OnClickListener {
	final LoginFragment_ fragment;

	LoginButtonClickListener(LoginFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onLoginClick();
	}

}
