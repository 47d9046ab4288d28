package zalnevia.mobile.school.ui;

/**
 * Runs the activity's inherited showToast with the captured text.
 */
class ChangePwdStringRunnable implements Runnable {
	final ChangePwdActivity_ activity;
	final String text;

	ChangePwdStringRunnable(ChangePwdActivity_ activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		ChangePwdActivity_.callSuperShowToast(activity, text);
	}

}
