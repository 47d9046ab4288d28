/*
 * Runnable that carries a toast text so it can be posted, and later shows it through
 * ChangePwdActivity_.callSuperShowToast on the held activity.
 */
package zalnevia.mobile.school.ui;

/**
 * Runs the activity's inherited showToast with the captured text.
 */
class ChangePwdToastRunnable implements Runnable {
	final ChangePwdActivity_ activity;
	final String text;

	ChangePwdToastRunnable(ChangePwdActivity_ activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		ChangePwdActivity_.callSuperShowToast(activity, text);
	}

}
