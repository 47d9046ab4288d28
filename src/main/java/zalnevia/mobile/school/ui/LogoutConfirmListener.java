/*
 * On confirmation, stores a new progress dialog in the fragment, shows it, and then starts the
 * logout.
 */
package zalnevia.mobile.school.ui;

import android.content.DialogInterface;

import zalnevia.mobile.school.util.UiUtil;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LoginFragment fragment;

	LogoutConfirmListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.progressDialog = UiUtil.createProgressDialog(fragment
				.getSherlockActivity(), "正在注销...");
		// The dialog is shown before doLogout, so it is already visible while the logout runs.
		fragment.progressDialog.show();
		fragment.doLogout();
	}

}
