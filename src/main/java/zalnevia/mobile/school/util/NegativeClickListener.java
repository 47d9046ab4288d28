/*
 * Negative-button handler that calls onError, then onFinish, on the MCommonCall, passing the
 * clicked dialog to both.
 */
package zalnevia.mobile.school.util;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.MCommonCall;

final class NegativeClickListener implements DialogInterface.OnClickListener {

	final MCommonCall callback;
	
	NegativeClickListener(MCommonCall _callback){
		callback = _callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.onError(dialog);
		callback.onFinish(dialog);
	}

}
