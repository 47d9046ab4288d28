/*
 * Delivers one captured progress value to the updater's inherited progress method on the main
 * looper.
 */
package zalnevia.mobile.school.ui;

class VersionStatusRunnable implements Runnable {
	final VersionUpdater updater;
	final int code;

	VersionStatusRunnable(VersionUpdater updater, int code) {
		this.updater = updater;
		this.code = code;
	}

	@Override
	public void run() {
		VersionUpdater.callSuperUpdateProgress(updater, code);
	}

}
