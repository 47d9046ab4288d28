/*
 * Moves a password-change request onto the background executor, where it calls the activity's
 * inherited submit step with the captured password. Any Throwable is handed to the default
 * uncaught-exception handler on the worker thread.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.ChangePwd;

class ChangePwdBackgroundTask extends BackgroundExecutor.Task {
	final ChangePwdActivity_ activity;
	final ChangePwd password;

	ChangePwdBackgroundTask(ChangePwdActivity_ activity, String id, int delay,
			String tag, ChangePwd password) {
		super(id, delay, tag);
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void execute() {
		try {
			ChangePwdActivity_.callSuperSubmitChangePwd(activity, password);
		} catch (Throwable exception) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), exception);
		}
	}

}
