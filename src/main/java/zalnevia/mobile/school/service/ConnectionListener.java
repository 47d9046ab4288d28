package zalnevia.mobile.school.service;

import android.util.Log;

import org.c.a.n;

class ConnectionListener implements n {

	final ChatService service;

	ConnectionListener(ChatService service) {
		this.service = service;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(Exception exception) {
		Log.e(ChatService.TAG, "", exception);
	}

	@Override
	public void b() {
	}

}
