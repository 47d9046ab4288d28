/*
 * Shutdown listener for a RabbitMQ channel. It logs at info level, under RabbitMqManager's tag,
 * whether the application closed the channel, with the cause's stack trace.
 */
package zalnevia.mobile.school.util;

import android.util.Log;

import com.rabbitmq.client.ShutdownListener;
import com.rabbitmq.client.ShutdownSignalException;

/**
 * Logs the shutdown of the RabbitMQ channel; automatic recovery reopens it.
 */
class ChannelCloseListener implements ShutdownListener {

	final RabbitMqManager manager;

	ChannelCloseListener(RabbitMqManager manager) {
		this.manager = manager;
	}

	@Override
	public void shutdownCompleted(ShutdownSignalException cause) {
		Log.i(RabbitMqManager.TAG, "Rabbitmq channel closed, by app: " + cause.isInitiatedByApplication(), cause);
	}
}
