/*
 * Wraps a CommonCall for one-button notice dialogs: success is forwarded, error is dropped, and
 * finish dismisses the dialog after the positive listener's onSuccess.
 */
package zalnevia.mobile.school.util;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.MCommonCall;

final class NoticeCallAdapter implements MCommonCall<DialogInterface> {

	final CommonCall callback;

	NoticeCallAdapter(CommonCall _callback) {
		callback = _callback;
	}

	@Override
	public void onSuccess(DialogInterface result) {
		callback.onSuccess(result);
	}

	@Override
	public void onError(DialogInterface result) {
	}

	@Override
	public void onFinish(DialogInterface result) {
		result.dismiss();
	}

}
