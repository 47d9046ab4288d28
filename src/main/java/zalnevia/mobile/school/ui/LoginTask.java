package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * An executor task that runs the fragment's login work off the UI thread.
 */
class LoginTask extends Task {

	final LoginFragment_ fragment;

	LoginTask(LoginFragment_ loginfragment_, String s, int i, String s1) {
		super(s, i, s1);
		fragment= loginfragment_;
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
