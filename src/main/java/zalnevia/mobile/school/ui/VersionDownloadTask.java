/*
 * Runs the updater's inherited download step for the captured version on the background executor.
 * Any Throwable is reported to the default uncaught-exception handler together with the worker
 * thread.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.NewVersion;

class VersionDownloadTask extends BackgroundExecutor.Task {
	final VersionUpdater updater;
	final NewVersion version;

	VersionDownloadTask(VersionUpdater updater, String id, int delay,
			String tag, NewVersion version) {
		super(id, delay, tag);
		this.updater = updater;
		this.version = version;
	}

	@Override
	public void execute() {
		try {
			VersionUpdater.callSuperDownloadApk(updater, version);
		} catch (Throwable exception) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), exception);
		}
	}

}
