/*
 * Touch listener that passes each event and its view to onNewPwdTouch on the held
 * ChangePwdActivity_, returning its result.
 */
package zalnevia.mobile.school.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * New-password touches go to the activity; returning true consumes the event.
 */
class NewPwdTouchListener implements View.OnTouchListener {
	final ChangePwdActivity_ activity;

	NewPwdTouchListener(ChangePwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return activity.onNewPwdTouch(motionEvent, view);
	}

}
