/*
 * Turns a CommonCall result into playback handling for TeacherLifeDiaryEditActivity. onSuccess
 * casts to MediaPlayer and calls onPlaybackComplete, and onError casts and ignores the player.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.media.MediaPlayer;

import zalnevia.mobile.school.model.CommonCall;

class DiaryAudioStopCallback
    implements CommonCall
{

    final TeacherLifeDiaryEditActivity activity;

    DiaryAudioStopCallback(TeacherLifeDiaryEditActivity teacherlifediaryeditactivity)
    {
        activity = teacherlifediaryeditactivity;
    }

    public void ignorePlayback(MediaPlayer mediaplayer)
    {
    }

    @Override
    public void onError(Object player)
    {
        // Casting before the empty handler means a non-MediaPlayer argument throws
        // ClassCastException here.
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
