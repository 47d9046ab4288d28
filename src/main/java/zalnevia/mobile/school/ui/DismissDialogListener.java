/*
 * Handles the no-network dialog's negative button by dismissing the dialog. The activity keeps the
 * dialog instance, so it can be shown again later.
 */
package zalnevia.mobile.school.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final NetworkStateReceiver receiver;

	DismissDialogListener(NetworkStateReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
