/*
 * Handles a dialog click by dismissing the dialog only. Nothing is called on the owner.
 */
package zalnevia.mobile.school.ui;

import android.content.DialogInterface;

class VersionUpdateDismissListener implements
		DialogInterface.OnClickListener {
	final AppUpdater owner;

	VersionUpdateDismissListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
