/*
 * Wraps a CommonCall as the MCommonCall that yes/no dialogs expect. Success and error pass the
 * dialog straight through, and finish dismisses it; the click listeners call finish after either
 * answer.
 */
package zalnevia.mobile.school.util;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.MCommonCall;

final class ConfirmCallAdapter implements MCommonCall<DialogInterface> {

	final CommonCall callback;
	
	ConfirmCallAdapter(CommonCall _callback) {
		callback = _callback;
	}

	@Override
	public void onSuccess(DialogInterface result) {
		callback.onSuccess(result);
	}

	@Override
	public void onError(DialogInterface result) {
		callback.onError(result);
	}

	@Override
	public void onFinish(DialogInterface result) {
		result.dismiss();
	}

}
