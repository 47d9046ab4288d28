/*
 * Handles the confirm button by starting a download of the captured version through the owner's
 * downloadApk. When the owner is a VersionUpdater, that call moves the work onto a background
 * thread.
 */
package zalnevia.mobile.school.ui;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.NewVersion;

class VersionUpdateConfirmListener implements
		DialogInterface.OnClickListener {
	final AppUpdater owner;
	final NewVersion version;

	VersionUpdateConfirmListener(AppUpdater owner, NewVersion version) {
		this.owner = owner;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.downloadApk(version);
	}

}
