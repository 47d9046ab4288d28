/*
 * Bridges MediaPlayer completion to a CommonCall by reporting the finished player as success.
 */
package zalnevia.mobile.school.data;

import android.media.MediaPlayer;

import zalnevia.mobile.school.model.CommonCall;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final SchoolDataService owner;
	
	final CommonCall callback;
	
	PlayerCompletionListener(SchoolDataService service, CommonCall callback) {
		this.owner = service;
		
		this.callback = callback;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The completed player itself is the success value.
		callback.onSuccess(mp);
	}

}
