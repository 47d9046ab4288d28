/*
 * Runnable that captures a login error text so it can be posted, and later passes it to
 * LoginFragment_.callSuperShowLoginError.
 */
package zalnevia.mobile.school.ui;

/**
 * Runs the fragment's inherited showLoginError with the captured text.
 */
class LoginErrorRunnable implements Runnable {
	final LoginFragment_ fragment;
	final String text;

	LoginErrorRunnable(LoginFragment_ fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public void run() {
		LoginFragment_.callSuperShowLoginError(fragment, text);
	}

}
