package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the application's inherited initServices step off the main thread; failures go to the default
 * uncaught-exception handler.
 */
class ApplicationBackgroundTask extends BackgroundExecutor.Task {
	final MApplication_ application;

	ApplicationBackgroundTask(MApplication_ application, String id, int delay, String tag) {
		super(id, delay, tag);
		this.application = application;
	}

	@Override
	public void execute() {
		try {
			MApplication_.callSuperInitServices(application);
		} catch (Throwable exception) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
		}
	}

}
