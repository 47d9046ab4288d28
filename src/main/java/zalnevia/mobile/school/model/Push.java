/*
 * Push carries one message with its routing key and delivery tag.
 */
package zalnevia.mobile.school.model;

public class Push {
	private String message;
	private String routingKey;
	/**
	 * The no-argument constructor leaves this at 0.
	 */
	private long deliveryTag;
	public Push(){}

	/**
	 * The three-argument constructor sets every field at once.
	 */
	public Push(String message, String routingKey, long deliveryTag) {
		this.message = message;
		this.routingKey = routingKey;
		this.deliveryTag = deliveryTag;
	}

	public long getDeliveryTag() {
		return deliveryTag;
	}

	public String getMessage() {
		return message;
	}

	public String getRoutingKey() {
		return routingKey;
	}

	public void setDeliveryTag(long deliveryTag) {
		this.deliveryTag = deliveryTag;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRoutingKey(String routingKey) {
		this.routingKey = routingKey;
	}
}
