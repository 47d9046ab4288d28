/*
 * Runs the setting fragment's cache-clearing step on the background executor. Any Throwable goes
 * to the default uncaught-exception handler on the worker thread.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor;

class SettingBackgroundTask extends BackgroundExecutor.Task {
	final SettingFragment_ fragment;

	SettingBackgroundTask(SettingFragment_ fragment, String id, int delay,
			String tag) {
		super(id, delay, tag);
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		try {
			SettingFragment_.callClearCache(fragment);
		} catch (Throwable exception) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), exception);
		}
	}

}
