package zalnevia.mobile.school.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Password touches go to the fragment; returning true consumes the event.
 */
class LoginTouchListenerB implements View.OnTouchListener {
	final LoginFragment_ fragment;

	LoginTouchListenerB(LoginFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return fragment.onPasswordTouch(motionEvent, view);
	}

}
