/*
 * Shutdown listener for a RabbitMQ connection. It logs at info level, under RabbitMqManager's tag,
 * whether the application closed the connection, with the cause's stack trace.
 */
package zalnevia.mobile.school.util;

import android.util.Log;

import com.rabbitmq.client.ShutdownListener;
import com.rabbitmq.client.ShutdownSignalException;

/**
 * Logs the shutdown of the RabbitMQ connection; automatic recovery reconnects.
 */
class ConnectionCloseListener implements ShutdownListener {

	final RabbitMqManager manager;

	ConnectionCloseListener(RabbitMqManager manager) {
		this.manager = manager;
	}

	@Override
	public void shutdownCompleted(ShutdownSignalException cause) {
		Log.i(RabbitMqManager.TAG, "Rabbitmq connection closed, by app: " + cause.isInitiatedByApplication(), cause);
	}
}
