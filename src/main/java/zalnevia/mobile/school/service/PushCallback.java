/*
 * Receives RabbitMQ deliveries from consumeMessages and routes each Push by the isPush preference:
 * when off it is acknowledged at once without a notification, when on, the default, handlePush
 * shows and acknowledges it.
 */
package zalnevia.mobile.school.service;

import zalnevia.mobile.school.util.RabbitMqManager;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Push;

class PushCallback implements CommonCall {

	final ChatService service;

	PushCallback(ChatService service) {
		this.service = service;
	}

	public void dispatchPush(Push push) {
		boolean ispush = service.prefs.getBoolean("isPush", true);
		//是否推送
        if (!ispush) {
        	RabbitMqManager.getInstance().ackMessage(push.getDeliveryTag());
        } else {
	        service.handlePush(push);
		}
	}


	public void discardPush(Push push) { }

	@Override
	public void onSuccess(Object result) {
		dispatchPush((Push) result);
	}

	@Override
	public void onError(Object err) {
		// discardPush does nothing, so a push reported as an error is neither shown nor
		// acknowledged.
		discardPush((Push) err);
	}
	
}
