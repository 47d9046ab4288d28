/*
 * Registered by loginOpenFire; only a connection closed on error leaves a trace, logged under
 * ChatService's tag, and every other connection event is ignored.
 */
package zalnevia.mobile.school.service;

import android.util.Log;

class ConnectionListener implements org.jivesoftware.smack.ConnectionListener {

	final ChatService service;

	ConnectionListener(ChatService service) {
		this.service = service;
	}

	@Override
	public void connectionClosed() {
	}

	@Override
	public void connectionClosedOnError(Exception exception) {
		Log.e(ChatService.TAG, "", exception);
	}

	@Override
	public void reconnectingIn(int seconds) {
	}

	@Override
	public void reconnectionSuccessful() {
	}

	@Override
	public void reconnectionFailed(Exception exception) {
	}

}
