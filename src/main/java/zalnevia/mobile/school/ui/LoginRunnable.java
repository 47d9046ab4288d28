package zalnevia.mobile.school.ui;

/**
 * Runs the fragment's init step when this runnable executes.
 */
class LoginRunnable implements Runnable {
	final LoginFragment_ fragment;

	LoginRunnable(LoginFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		LoginFragment_.callInit(fragment);
	}

}
