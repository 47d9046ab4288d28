/*
 * Holds one lazily created RabbitMQ connection and channel for push messages: getChannel opens
 * both on demand, the app key names the queue, topic keys are bound or unbound on the
 * topic.announce exchange, and consumeMessages delivers pushes to a PushConsumer with manual
 * acknowledgement that ackMessage completes. close() drops both so the next getChannel reconnects.
 */
package zalnevia.mobile.school.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Push;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.service.ChatService_;
import zalnevia.mobile.school.ui.MApplication;

/**
 * RabbitMQ 推送连接管理
 *
 */
public class RabbitMqManager {

	static final String TAG = RabbitMqManager.class.getSimpleName();
	private static ConnectionFactory connectionFactory;
	private Connection connection;
    private Channel channel;
    private static RabbitMqManager instance;
	
	private RabbitMqManager() {
	}
	
	/**
	 * Creates the single manager on first call and returns it afterwards.
	 */
	public static RabbitMqManager getInstance() {
		if (instance == null) {
			instance = new RabbitMqManager();
		}
		return instance;
	}
	
	public static ConnectionFactory getConnectionFactory() {
		// The factory is built once and shared; later calls return it with its settings unchanged.
		if (connectionFactory == null) {
			connectionFactory = new ConnectionFactory();
			connectionFactory.setHost("mq.example");
			connectionFactory.setUsername("YOUR_USERNAME");
			connectionFactory.setPassword("YOUR_PASSWORD");
			// Connect timeout is 10000 ms, and a 10-second heartbeat lets a dead peer be noticed;
			// automatic recovery lets the client reopen a dropped connection.
			connectionFactory.setConnectionTimeout(10000);
			connectionFactory.setAutomaticRecoveryEnabled(true);
			connectionFactory.setRequestedHeartbeat(10);
		}
		return connectionFactory;
	}

	/**
	 * 将队列绑定到 topicKeys 对应的主题
	 */
	public String bindTopics(final Channel channel, final String appkey, final List<String> topicKeys) throws IOException {

		// The queue is named by the app key itself, and each topic key becomes a routing key
		// binding it to the topic.announce exchange.
		String queueName = appkey;
		for (int i = 0; i < topicKeys.size(); i++) {
				channel.queueBind(queueName, "topic.announce", topicKeys.get(i));
				Log.i(TAG, "queueBind - queueName:" + queueName + "  topic:" + topicKeys.get(i));
		}
		return queueName;
	}
    
	/**
	 * 消息确认
	 *
	 * @param deliveryTag
	 */
	public void ackMessage(long deliveryTag) {
		// Silently skips the ack when the connection or channel is missing or closed;
		// multiple=false acknowledges only this delivery tag, and failures are logged, not thrown.
		if (connection != null && connection.isOpen()) {
			Log.i(TAG,"Rabbitmq ack!");
			if (channel != null && channel.isOpen()) {
				try {
					channel.basicAck(deliveryTag, false);
				} catch (Exception e) {
					Log.e(TAG, "", e);
				}
			}
		}
	}

	/**
	 * 解除队列绑定
	 */
	public void unbindAllTopics(MApplication application) throws IOException {
		
		// Unbinds every key of every user the application holds, using the stored channel; with no
		// open channel it only logs.
		if (connection != null && connection.isOpen() && channel != null && channel.isOpen()) {
			List<UserInfo> users = application.getUsers();
            for (UserInfo userInfo : users) {
				unbindTopics(application, userInfo.getKeyList());
            }
		} else {
			Log.i(TAG, "unBindTopisAll  channel is null or close");
		}
	}
	
	/**
	 * 解除绑定
	 *
	 * @param application
	 * @param topicKeys
	 */
	public void unbindTopics(MApplication application, List<String> topicKeys) throws IOException {
		// Uses the stored channel field, which is null until getChannel has run.
		unbindQueue(channel, application.getAppKey(), topicKeys);
	}

	/**
	 * 消费消息
	 *
	 * @param call  处理回调
	 */
	public void consumeMessages(MApplication application, CommonCall<Push> call) throws IOException {
		String consumerTag=UUID.randomUUID().toString();
		// autoAck is false, so each delivery stays unacknowledged until ackMessage is called; the
		// random UUID gives each consumer a distinct tag. The stored channel must already exist.
		channel.basicConsume(application.getAppKey(), false,consumerTag,
				new PushConsumer(this,channel,call));
	}
	
	/*
	 * 判断ChatService是否在运行
	 */
	public boolean isChatServiceRunning(Context context) {
		
		boolean isRunning = false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
	    // Checks at most 30 running services for the generated ChatService_ class.
	    List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(30);  
	    for(ActivityManager.RunningServiceInfo info : list)   {
	        if(info.service.getClassName().equals(ChatService_.class.getName())) {  
	            isRunning = true;
	            break;  
	        }  
	    }  
	    
		return isRunning;
	}

	public void unbindQueue(final Channel channel, final String appKey, final List<String> topicKeys) throws IOException {

		for (int i = 0; i < topicKeys.size(); i++) {
			channel.queueUnbind(appKey, "topic.announce", topicKeys.get(i));
			Log.i(TAG, "queueUnbind - queueName:" + appKey + "  topic:" + topicKeys.get(i));
		}

	}
	
	public boolean isConnected() {
		// True whenever a connection object exists, even one that has since closed.
		return connection != null;
	}

    public Connection getConnection() throws IOException {
        if (connection == null) {
            connection = getConnectionFactory().newConnection();
            connection.addShutdownListener(new ConnectionCloseListener(this));
        }
        return connection;
    }

    public Channel getChannel() throws IOException {
        if (channel == null) {
            channel = getConnection().createChannel();
            channel.addShutdownListener(new ChannelCloseListener(this));
            // basicQos(10) caps unacknowledged deliveries on this channel at ten.
            channel.basicQos(10);
        }
        return channel;
    }

	/**
	 * Closes an open connection, and its channel when that is open too; the connection is closed
	 * even if the channel close throws, and the nulled fields let getChannel() open fresh ones.
	 */
	public void close() throws IOException {
		if (connection != null && connection.isOpen()) {
			Log.i(TAG, "Rabbitmq connection close!");
			try {
				if (channel != null && channel.isOpen()) {
					channel.close();
				}
				channel = null;
			} finally {
				connection.close();
				connection = null;
			}
		}
	}

}
