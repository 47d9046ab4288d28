/*
 * Runs the updater's inherited version fetch on the background executor. A Throwable from it is
 * reported to the default uncaught-exception handler along with the worker thread.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor;

class VersionCheckTask extends BackgroundExecutor.Task {
	final VersionUpdater updater;

	VersionCheckTask(VersionUpdater updater, String id, int delay, String tag) {
		super(id, delay, tag);
		this.updater = updater;
	}

	@Override
	public void execute() {
		try {
			VersionUpdater.callSuperFetchVersion(updater);
		} catch (Throwable exception) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), exception);
		}
	}
}
