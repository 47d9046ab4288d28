package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Ignores which view was clicked and always calls onPlayRecording.
 */
class DiaryCompleteClickListener
    implements android.view.View.OnClickListener
{

    final TeacherLifeDiaryEditActivity_ activity;

    DiaryCompleteClickListener(TeacherLifeDiaryEditActivity_ teacherlifediaryeditactivity_)
    {
        activity = teacherlifediaryeditactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onPlayRecording();
    }
}
