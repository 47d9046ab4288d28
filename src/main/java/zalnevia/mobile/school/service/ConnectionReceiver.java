/*
 * Maps the service's broadcasts to its connection work: connectivity changes, reconnect requests,
 * logins and child selection. Credentials are read from the service's preferences on each
 * broadcast, and loginOpenFire and initRabbitmq still return early unless isLogin is set.
 */
package zalnevia.mobile.school.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import zalnevia.mobile.school.util.XmppConnectionManager;

class ConnectionReceiver extends BroadcastReceiver {

	final ChatService service;

	/** 网络改变Receiver */
	ConnectionReceiver(ChatService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		String username = service.prefs.getString("name", "");
		String password = service.prefs.getString("pwd", "");

		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectMgr.getActiveNetworkInfo();
			// 有网络
			if (info != null && info.isAvailable()) {
				//进行xmpp登录
				service.loginOpenFire(username, password);
				service.initRabbitmq();
				// 没有网络
			} else {
				// Without a network the connect state becomes 2 and the XMPP connection is
				// dropped; RabbitMQ is left as it is.
				service.application.setConnectState(2);
				XmppConnectionManager.disconnect();
			}
		} else if (action.equals("school.again.connect")) {
			service.loginOpenFire(username, password);
		} else if (action.equals("school.action.user.login")) {
			// 登录后重新加载联系人，用于通知显示
			service.loadContactNames();
			// 设置聊天侦听
			service.loginOpenFire(username, password);
			//进行rabbitmq连接
			service.initRabbitmq();
		} else if(action.equals("school.action.selectchild")){
			// Selecting a child only rebinds push topics; the XMPP session is untouched.
			service.bindTopics();
		} 
	}
}
