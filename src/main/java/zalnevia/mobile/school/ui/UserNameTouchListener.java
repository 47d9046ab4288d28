/*
 * Touch listener that passes each event and its view to onUserNameTouch on the held
 * LoginFragment_, returning its result.
 */
package zalnevia.mobile.school.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * User-name touches go to the fragment; returning true consumes the event.
 */
class UserNameTouchListener implements View.OnTouchListener {
	final LoginFragment_ fragment;

	UserNameTouchListener(LoginFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return fragment.onUserNameTouch(motionEvent, view);
	}

}
