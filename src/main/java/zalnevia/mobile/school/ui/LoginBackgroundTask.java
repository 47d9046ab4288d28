/*
 * Runs the login fragment's inherited login step on the background executor, passing the two
 * captured texts in the order they were given. Any Throwable is sent to the default
 * uncaught-exception handler on the worker thread.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor;

class LoginBackgroundTask extends BackgroundExecutor.Task {
	final LoginFragment_ fragment;
	final String firstText;
	final String secondText;

	LoginBackgroundTask(LoginFragment_ fragment, String id, int delay,
			String tag, String firstText, String secondText) {
		super(id, delay, tag);
		this.fragment = fragment;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	@Override
	public void execute() {
		try {
			LoginFragment_.callSuperDoLogin(fragment, firstText, secondText);
		} catch (Throwable exception) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), exception);
		}
	}

}
