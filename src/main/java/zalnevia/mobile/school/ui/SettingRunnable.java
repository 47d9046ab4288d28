package zalnevia.mobile.school.ui;

/**
 * Runs the fragment's inherited onClearFinished when executed.
 */
class SettingRunnable implements Runnable {
	final SettingFragment_ fragment;

	SettingRunnable(SettingFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		SettingFragment_.callOnClearFinished(fragment);
	}

}
