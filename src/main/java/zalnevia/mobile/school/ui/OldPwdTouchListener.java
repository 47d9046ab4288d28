/*
 * Touch listener that passes each event and its view to onOldPwdTouch on the held
 * ChangePwdActivity_, returning its result.
 */
package zalnevia.mobile.school.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Old-password touches go to the activity; returning true consumes the event.
 */
class OldPwdTouchListener implements View.OnTouchListener {
	final ChangePwdActivity_ activity;

	OldPwdTouchListener(ChangePwdActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return activity.onOldPwdTouch(motionEvent, view);
	}

}
