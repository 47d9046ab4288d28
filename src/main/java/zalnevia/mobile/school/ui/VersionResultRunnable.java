/*
 * VersionUpdater posts this runnable to the main looper. When run, it passes the captured version
 * to the inherited update prompt.
 */
package zalnevia.mobile.school.ui;

import zalnevia.mobile.school.model.NewVersion;

class VersionResultRunnable implements Runnable {
	final VersionUpdater updater;
	final NewVersion version;

	VersionResultRunnable(VersionUpdater updater, NewVersion version) {
		this.updater = updater;
		this.version = version;
	}

	@Override
	public void run() {
		VersionUpdater.callSuperPromptUpdate(updater, version);
	}

}
