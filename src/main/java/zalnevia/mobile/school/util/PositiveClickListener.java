/*
 * Positive-button handler that calls onSuccess, then onFinish, on the MCommonCall, passing the
 * clicked dialog to both.
 */
package zalnevia.mobile.school.util;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.MCommonCall;

final class PositiveClickListener implements DialogInterface.OnClickListener {

	final MCommonCall callback;
	
	PositiveClickListener(MCommonCall _callback){
		callback = _callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.onSuccess(dialog);
		callback.onFinish(dialog);
		
	}

}
