/*
 * When run, shows the captured message through the updater's inherited toast method.
 * VersionUpdater posts it to the main looper.
 */
package zalnevia.mobile.school.ui;

class VersionMessageRunnable implements Runnable {
	final VersionUpdater updater;
	final String message;

	VersionMessageRunnable(VersionUpdater updater, String message) {
		this.updater = updater;
		this.message = message;
	}

	@Override
	public void run() {
		VersionUpdater.callSuperShowToast(updater, message);
	}

}
