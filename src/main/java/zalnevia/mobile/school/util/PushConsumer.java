/*
 * RabbitMQ consumer that wraps each delivery in a Push holding the UTF-8 text, the routing key and
 * the delivery tag, and passes it to onSuccess of the given call.
 */
package zalnevia.mobile.school.util;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Push;

/**
 * Hands each delivery (UTF-8 text body) to the call as a Push; the call acknowledges it through
 * RabbitMqManager.ackMessage.
 */
class PushConsumer extends DefaultConsumer {

	final RabbitMqManager manager;
	final CommonCall<Push> call;

	PushConsumer(RabbitMqManager manager, Channel channel, CommonCall<Push> call) {
		super(channel);
		this.manager = manager;
		this.call = call;
	}

	@Override
	public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body)
			throws IOException {
		// Runs on the RabbitMQ client's delivery thread, so the call must post any UI work. The
		// delivery tag is what identifies the message for acknowledgement.
		call.onSuccess(new Push(new String(body, "UTF-8"), envelope.getRoutingKey(), envelope.getDeliveryTag()));
	}
}
