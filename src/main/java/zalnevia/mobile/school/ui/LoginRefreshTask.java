/*
 * Background task that calls LoginFragment_.callRefreshTimer and sends any Throwable to the
 * thread's default uncaught-exception handler.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor.Task;

class LoginRefreshTask extends Task {

	final LoginFragment_ fragment;

	LoginRefreshTask(LoginFragment_ fragment, String id, int delay, String tag) {
		super(id, delay, tag);
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		try {
			LoginFragment_.callRefreshTimer(fragment);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
