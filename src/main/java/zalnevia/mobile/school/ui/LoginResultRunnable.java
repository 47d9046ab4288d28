/*
 * When run, passes the captured login result to the fragment's inherited result handler. The
 * fragment and result are both fixed at construction.
 */
package zalnevia.mobile.school.ui;

import zalnevia.mobile.school.model.rest.RestBaseResult;

class LoginResultRunnable implements Runnable {
	final LoginFragment_ fragment;
	final RestBaseResult result;

	LoginResultRunnable(LoginFragment_ fragment, RestBaseResult result) {
		this.fragment = fragment;
		this.result = result;
	}

	@Override
	public void run() {
		LoginFragment_.callSuperHandleLoginResult(fragment, result);
	}

}
