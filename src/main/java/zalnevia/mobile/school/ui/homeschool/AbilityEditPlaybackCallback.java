/*
 * Receives the end of recording playback through CommonCall. Success resets the record button to
 * its play image and releases the activity's media player. Errors go to onPlaybackError.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.media.MediaPlayer;
import android.util.Log;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.CommonCall;

/** 编辑 */
class AbilityEditPlaybackCallback implements CommonCall<MediaPlayer> {

    private final AbilityEditActivity activity;

    AbilityEditPlaybackCallback(AbilityEditActivity activity) {
        this.activity = activity;
    }

    public void onPlaybackCompleted(MediaPlayer result) {
        activity.recordButton.setImageResource(R.drawable.tlde_recording_play);
        // activity.player must still be non-null here. It is released before the field is nulled,
        // so later code sees that no playback is active.
        activity.player.release();
        activity.player = null;
        Log.i(AbilityEditActivity.TAG, "录音播放完成");
    }

    public void onPlaybackError(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onError(MediaPlayer cause) {
        onPlaybackError(cause);
    }

    @Override
    public void onSuccess(MediaPlayer result) {
        onPlaybackCompleted(result);
    }
}
