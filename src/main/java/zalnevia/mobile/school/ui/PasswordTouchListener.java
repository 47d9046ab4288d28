/*
 * Touch listener that passes each event and its view to onPasswordTouch on the held
 * LoginFragment_, returning its result.
 */
package zalnevia.mobile.school.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Password touches go to the fragment; returning true consumes the event.
 */
class PasswordTouchListener implements View.OnTouchListener {
	final LoginFragment_ fragment;

	PasswordTouchListener(LoginFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return fragment.onPasswordTouch(motionEvent, view);
	}

}
