/*
 * Handles a dialog click by dismissing the dialog only. The held fragment is left untouched.
 */
package zalnevia.mobile.school.ui;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
	final LoginFragment fragment;

	LogoutCancelListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
