/*
 * Adapts the CommonCall hooks to audio playback. Success casts its argument to MediaPlayer and
 * calls the activity's onPlaybackComplete, while error casts and does nothing.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.media.MediaPlayer;

import zalnevia.mobile.school.model.CommonCall;

class DiaryAudioCompletionCallback
    implements CommonCall
{
    final TeacherLifeDiaryEditActivity activity;

    DiaryAudioCompletionCallback(TeacherLifeDiaryEditActivity teacherlifediaryeditactivity)
    {
        activity = teacherlifediaryeditactivity;
    }

    public void ignorePlayback(MediaPlayer mediaplayer)
    {
    }

    @Override
    public void onError(Object player)
    {
        // The cast still runs, so an argument that is not a MediaPlayer throws ClassCastException
        // even though nothing uses it.
        ignorePlayback((MediaPlayer)player);
    }

    public void onPlaybackComplete(MediaPlayer mediaplayer)
    {
        activity.onPlaybackComplete();
    }

    @Override
    public void onSuccess(Object player)
    {
        onPlaybackComplete((MediaPlayer)player);
    }
}
