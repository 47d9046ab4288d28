package zalnevia.mobile.school.ui;

/**
 * Runs the fragment's inherited settings initialisation when executed.
 */
class SettingRunnable implements Runnable {
	final SettingFragment_ fragment;

	SettingRunnable(SettingFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		SettingFragment_.callSuperInitializeSettings(fragment);
	}

}
