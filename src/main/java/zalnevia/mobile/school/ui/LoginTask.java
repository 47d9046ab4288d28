/*
 * Background task that calls LoginFragment_.callLogin with its fragment and forwards any Throwable
 * to the default uncaught-exception handler.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor.Task;

class LoginTask extends Task {

	final LoginFragment_ fragment;

	LoginTask(LoginFragment_ fragment, String id, int delay, String tag) {
		super(id, delay, tag);
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		try {
			LoginFragment_.callLogin(fragment);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
