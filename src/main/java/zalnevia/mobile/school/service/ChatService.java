/*
 * Keeps two inbound channels alive in the background, an XMPP chat connection and a RabbitMQ push
 * queue, and turns what arrives on them into notifications and in-app broadcasts. setUp loads
 * preferences and the phone-number-to-name map, then registers ConnectionReceiver, whose
 * broadcasts drive loginOpenFire and initRabbitmq. loginOpenFire logs in, attaches MessageListener
 * and FileReceivedListener, and restarts watchOpenFireStatus, which polls the server's presence
 * every 40 seconds and logs in again when the status reads Unavailable. Pushes flow from
 * PushCallback into handlePush, which counts, notifies and acknowledges them one at a time.
 * Methods marked @Background run on executor threads through ChatService_'s overrides, so calls
 * between them return at once.
 */
package zalnevia.mobile.school.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.api.BackgroundExecutor;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.util.StringUtils;
import zalnevia.mobile.school.util.XmppConnectionManager;
import zalnevia.mobile.school.util.RabbitMqManager;
import zalnevia.mobile.school.model.Parent;
import zalnevia.mobile.school.model.Push;
import zalnevia.mobile.school.model.Teacher;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.ui.homeschool.PublicMsgActivity_;

/**
 * 全局聊天服务，负责监听推送消息和聊天消息。
 */

@EService
public class ChatService extends Service {

	final static String TAG = ChatService.class.getSimpleName();

	/**
	 * Bare sender JIDs whose notifications MessageListener suppresses; it tests with a substring
	 * contains, so an empty string suppresses none.
	 */
	public static String activeChatJids = "";

	@SystemService NotificationManager notificationManager;
	@App MApplication application;

	@Bean SchoolDataService contactService;
	/**
	 * Assigned first in setUp; loadContactNames, ConnectionReceiver and every background method
	 * read it, so it must be set before any of them run.
	 */
	SharedPreferences prefs;
	/* 用户列表 */
	Map<String, String> contactNames;

	/**
	 * Registered in setUp and unregistered in onDestroy; it holds this service so it can call back
	 * into it.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectionReceiver(this);

	/**
	 * Created once per service, so repeated loginOpenFire calls hand the same listener instances
	 * to the connection.
	 */
	PacketListener messageListener = new MessageListener(this);

	ConnectionListener connectionListener = new ConnectionListener(this);

	/**
	 * Shared source of PendingIntent request codes and notification ids in showNotification.
	 */
	private Random random = new Random();

	/**显示Notification推送消息*/
	@SuppressLint("NewApi")
	final void showNotification(int icon, String contentTitle, String contentText,
			Class<?> toActivity, String jidFrom) {

		Intent notificationIntent = new Intent(this, toActivity);
		notificationIntent.putExtra("to", jidFrom);
		notificationIntent.putExtra("name", contentTitle);
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity in the task
		// and drops the activities above it.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A fresh random request code keeps each PendingIntent distinct, since Android matches
		// pending intents without comparing extras; with one code, FLAG_UPDATE_CURRENT would
		// rewrite the to and name extras of every earlier notification.
		PendingIntent contentIntent = PendingIntent.getActivity(this,
				random.nextInt(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification();
		// Both preferences default to true, so without stored settings a notification gets sound
		// and vibration.
		boolean isSound = prefs.getBoolean("isSound", true);
		boolean isVibrate = prefs.getBoolean("isVibrate", true);
		// Builder.build() needs Jelly Bean; older releases fill the Notification fields and call
		// setLatestEventInfo instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Notification.Builder builder = new Notification.Builder(this)
					.setContentTitle(contentTitle).setAutoCancel(true).setSmallIcon(icon)
					.setContentText(contentText).setContentIntent(contentIntent);

			// With both preferences off no branch matches, so the notification carries no default
			// sound or vibration; the non-short-circuit & still acts as a logical and on these
			// booleans.
			if (!isVibrate & isSound) {
				builder.setDefaults(Notification.DEFAULT_SOUND);
			} else if (isVibrate & !isSound) {
				builder.setDefaults(Notification.DEFAULT_VIBRATE);
			} else if (isSound & isVibrate) {
				builder.setDefaults(Notification.DEFAULT_ALL);
			}
			notification = builder.build();
		} else {
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.icon = icon;
			notification.tickerText = contentTitle + ":" + contentText;
			notification.setLatestEventInfo(this, contentTitle, contentText, contentIntent);

			// Same three-way choice as above, applied to the older Notification fields.
			if (!isVibrate & isSound) {
				notification.defaults = Notification.DEFAULT_SOUND;
			} else if (!isSound & isVibrate) {
				notification.defaults = Notification.DEFAULT_VIBRATE;
			} else if (isSound & isVibrate) {
				notification.defaults = Notification.DEFAULT_ALL;
			}
		}
		// A random id per notification, so each new one is posted beside earlier ones instead of
		// replacing them.
		notificationManager.notify(random.nextInt(), notification);
	}

	/**
	 * 加载缓存的联系人信息，用于通知显示
	 */
	void loadContactNames() {
		// A new map replaces the old one on each call, so contacts of a previous login are
		// dropped; for any other userType the map stays empty and MessageListener shows no chat
		// notifications.
		contactNames = new HashMap<String, String>();
		String UserType = prefs.getString("userType", "");
		// 加载家长的联系人
		if (UserType.equals(getString(R.string.patriarch))) {
			List<Teacher> teachers = contactService.queryAllTeachers();
			for (Teacher teacher : teachers) {
				// Keys are phone numbers that MessageListener looks for inside the sender's JID; a
				// duplicate number keeps the name put last.
				contactNames.put(teacher.getPhoneNumber(), teacher.getTeacherName());
			}
		} else if (UserType.equals(getString(R.string.teacher))) { // 若是处理老师与家长联系
			List<Parent> parents = contactService.queryAllParents();
			for (Parent parent : parents) {
				contactNames.put(parent.getTelephone(), parent.getName());
			}
		}
	}

	/**
	 * The id lets loginOpenFire and onDestroy stop this loop through BackgroundExecutor.cancelAll.
	 */
	@Background(id = "judgeOpenFireConnection")
	// 判断openfire连接状态
	void watchOpenFireStatus() {
		String name = prefs.getString("name", "");
		String pwd = prefs.getString("pwd", "");
		// With no stored name there is nothing to watch and the method ends at once.
		if (!StringUtils.isEmpty(name)) {
			String presenceUrl = String.format("http://%s/plugins/presence/status?jid=%s@%s&type=text",
					"im.school.example", name, "openfire.school.example");
			URL url;
			try {
				url = new URL(presenceUrl);
			} catch (MalformedURLException e) {
				Log.e(TAG, "", e);
				return;
			}
			// Runs until interrupted or logged out; any other failure in a cycle is logged and the
			// next cycle tries again.
			while (true) {
				// 每个40秒钟判断一次连接状态
				SystemClock.sleep(40000);
				// A newer login's watch or onDestroy interrupts this one, which then ends.
				if (Thread.interrupted()) {
					// SystemClock.sleep does not throw on interrupt but keeps the flag set, so a
					// cancellation is seen here within one 40-second cycle; interrupted() also
					// clears the flag.
					return;
				}
				try {
					// Logging out ends the loop on the next cycle, so the watch only polls while
					// the application reports a logged-in user.
					if (application.isLoggedIn()) {
						URLConnection urlConn = url.openConnection();
						if (urlConn != null) {
				          BufferedReader res = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
				          if (res != null) {
				            // Only the first line of the plain-text status is compared; any reply
				            // other than Unavailable counts as online.
				            String presence = res.readLine();
				            res.close();
					            if (presence.equals("Unavailable")) {
					            	Log.i(TAG, "Unavailable");
					            	// openfire报告离线时重新登录
					            	if(!XmppConnectionManager.getConnection().isConnected()){
					            		try {
					            			// The socket is reopened only when closed; if that
					            			// fails the cycle is skipped and the next one retries
					            			// 40 seconds later.
					            			XmppConnectionManager.getConnection().connect();
										} catch (XMPPException e) {
											Log.e(TAG, "", e);
											continue;
										}
					            	}
									// loginOpenFire runs on another thread; when it succeeds it
									// cancels this watch and starts a new one, so this loop ends
									// at its next check.
									loginOpenFire(name, pwd);
					            } else {
					            	Log.i(TAG, name + "online");
					            }
					        }
						}
					} else { // 登录退出后停止判断链接
						return;
					}
				} catch (Exception e) {
					Log.e(TAG, "judgeOpenFireConnection Error!", e);
				}
			}
		}
	}

	@Background
	void loginOpenFire(String username, String password) {
		// The isLogin preference gates every attempt, so broadcasts arriving after logout do
		// nothing here.
		boolean isLogin = prefs.getBoolean("isLogin", false);
		if(!isLogin){
			Log.i(TAG, "openfire  connect exit!  isLogin:" + isLogin);
			return;
		}
		// Sent from finally, so listeners get it on success and failure alike and must read the
		// connect state set below: 1 after success, 2 after any exception.
		Intent i = new Intent("school.openfire.success");
		try {
			Log.i(TAG, "start OpenFire login!");
			XmppConnectionManager.getConnection().addConnectionListener(connectionListener);
			XmppConnectionManager.getConnection().login(username, password);
			Log.i(TAG, "success OpenFire login!");
			// 设置聊天消息监听
			XmppConnectionManager.getConnection().addPacketListener(messageListener,
					new MessageTypeFilter(Message.Type.chat));

			Presence presence = new Presence(Presence.Type.available);
			XmppConnectionManager.getConnection().sendPacket(presence);

			FileTransferManager fileTransferManager = new FileTransferManager(
					XmppConnectionManager.getConnection());

			// Incoming files go to FileReceivedListener, which stores them in the cache directory
			// and broadcasts each one.
			fileTransferManager.addFileTransferListener(new FileReceivedListener(this));

			// One watch for each connection: the one running, if any, ends as this one starts.
			BackgroundExecutor.cancelAll("judgeOpenFireConnection", true);
			// Dispatches to ChatService_'s override, so the new watch starts on its own thread and
			// the connect state is set without waiting for it.
			watchOpenFireStatus();
			application.setConnectState(1);
		} catch (Exception e) {
			Log.e(TAG, "OpenFire Error!", e);
			// A failure before the restart step skips cancelAll, so the previous watch keeps
			// running and will try again.
			application.setConnectState(2);
		} finally {
			sendBroadcast(i);
		}
	}

	/**
	 * The serial queue runs pushes one after another in arrival order, each after a one-second
	 * delay, so two pushes never read and write the unread counter at once.
	 */
	@Background (delay = 1000, serial = "push")
	void handlePush(Push push) {

		// Only the first dot-separated part of the routing key is kept, and only for logging; a
		// key a.b gives type a.
		String type = StringUtils.split(push.getRoutingKey(), ".")[0];
		Log.i(TAG, "type:" + type);

		String content = push.getMessage();
		Intent intent = new Intent();
		// The unread count grows by one per push, e.g. a stored 3 becomes 4; commit writes it
		// synchronously on this background thread.
		int count = prefs.getInt("unReadNotice", 0);
		prefs.edit().putInt("unReadNotice", count + 1).commit();
		intent.setAction("school.action.newnotice");
		// The jid extra is empty because a notice opens PublicMsgActivity_, not a chat with a
		// sender.
		showNotification(R.drawable.sm_school_icon, "您有一条新消息", content, PublicMsgActivity_.class,
				"");
		sendBroadcast(intent);

		// The delivery is acknowledged only after the notification and broadcast; if anything
		// above throws, this line is skipped and the message stays unacknowledged.
		RabbitMqManager.getInstance().ackMessage(push.getDeliveryTag());
	}

	@AfterInject
	void setUp() {
		// Must come first: loadContactNames and the receiver registered below both read prefs.
		prefs = getSharedPreferences("ui.MainActivity__SharedManager", Context.MODE_PRIVATE);
		loadContactNames();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("school.again.connect");
		filter.addAction("school.action.selectchild");
		filter.addAction("school.action.user.login");
		// From here on, broadcasts for these four actions reach ConnectionReceiver, which calls
		// back into this service until onDestroy unregisters it.
		registerReceiver(connectivityReceiver, filter);
	}

	/**
	 * Errors from closing are logged and dropped, so callers such as onDestroy go on with their
	 * remaining cleanup.
	 */
	void disconnectRabbitmq(){
		try {
			RabbitMqManager.getInstance().close();
		} catch (Exception e) {
			Log.e(TAG, "", e);
		}
	}

	@Background
	void bindTopics(){
		try {
			// Unbinding everything first keeps topics of a previously selected child from staying
			// bound beside the new ones.
			RabbitMqManager.getInstance().unbindAllTopics(application);
			// Topics come from the current user's key list; without a current user this throws and
			// the error is only logged.
			RabbitMqManager.getInstance().bindTopics(
					RabbitMqManager.getInstance().getChannel(),
					application.getAppKey(), application.getCurrentUser().getKeyList());
		} catch (Exception e) {
			Log.e(TAG, "", e);
		}
	}

	@Background
	public void initRabbitmq() {
		Log.i(TAG, "start initRabbitmq");
		boolean isLogin = prefs.getBoolean("isLogin", false);
		if(!isLogin){
			Log.i(TAG, "initRabbitmq exit!  isLogin:" + isLogin);
			return;
		}
		try {
			// Work is done only when isConnected reports false, so repeated connectivity or login
			// broadcasts do not declare the queue or start a second consumer.
			if (!RabbitMqManager.getInstance().isConnected()) {
				// 创建推送队列
				RabbitMqManager.getInstance().getChannel().queueDeclare(application.getAppKey(), true, false, false, null);
				if (application.getCurrentUser() != null) {
					Log.i(TAG, "initRabbitmq  bindAndUnbindTopis");
					// bindTopics runs on its own executor thread, so binding may still be under
					// way when consuming starts below.
					bindTopics();
				}
				// Deliveries reach PushCallback, which either acknowledges them at once or hands
				// them to handlePush.
				RabbitMqManager.getInstance().consumeMessages(application, new PushCallback(this));
			}else{
				Log.i(TAG, "initRabbitmq exit!");
			}
		} catch (Exception e) {
			Log.e(TAG, "初始化推送失败！", e);
			disconnectRabbitmq();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both connections close first; the final cancel interrupts the watch thread so it stops
		// at its next check.
		XmppConnectionManager.disconnect();
		disconnectRabbitmq();
		unregisterReceiver(connectivityReceiver);
		BackgroundExecutor.cancelAll("judgeOpenFireConnection", true);
	}

	// 低内存状态断开CHANNEL
	@Override
	public void onLowMemory() {
		// Only the RabbitMQ connection is closed; the XMPP session stays, and pushes resume when a
		// connectivity or login broadcast runs initRabbitmq again.
		Log.i(TAG, "onLowMemory----");
		disconnectRabbitmq();
	}

}
