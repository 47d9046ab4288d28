/*
 * Touch listener that passes each event and its view to onNewPwdAgainTouch on the held
 * ChangePwdActivity_, and returns that method's result unchanged.
 */
package zalnevia.mobile.school.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Repeated-password touches go to the activity; returning true consumes the event.
 */
class NewPwdAgainTouchListener implements View.OnTouchListener {
	final ChangePwdActivity_ activity;

	NewPwdAgainTouchListener(ChangePwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return activity.onNewPwdAgainTouch(motionEvent, view);
	}

}
