/*
 * Adapts the untyped CommonCall callbacks to Photo results. onSuccess and onError cast the result
 * to Photo and pass it to the wrapped call through dispatchSuccess or dispatchError. A result that
 * is not a Photo fails the cast with ClassCastException.
 */
package zalnevia.mobile.school.adapter;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Photo;

class PhotoCallForwarder implements CommonCall {
	final PictureAdapter adapter;
	final CommonCall call;
	
	PhotoCallForwarder(PictureAdapter adapter,CommonCall call){
		this.adapter = adapter;
		this.call = call;
	}

	public void dispatchSuccess(Photo photo){
		call.onSuccess(photo);
	}	
	
	public void dispatchError(Photo photo){
		call.onError(photo);
	}

	@Override
	public void onError(Object result) {
		dispatchError((Photo)result);
	}

	@Override
	public void onSuccess(Object result) {
		dispatchSuccess((Photo)result);
	}
}
