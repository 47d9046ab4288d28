/*
 * Holds the edit activity and calls its onPlayRecording on every click. The clicked view is
 * dropped, so every view using one instance triggers the same playback call.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Ignores which view was clicked and always calls onPlayRecording.
 */
class DiaryPlayClickListener
    implements android.view.View.OnClickListener
{

    final TeacherLifeDiaryEditActivity_ activity;

    DiaryPlayClickListener(TeacherLifeDiaryEditActivity_ teacherlifediaryeditactivity_)
    {
        activity = teacherlifediaryeditactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onPlayRecording();
    }
}
