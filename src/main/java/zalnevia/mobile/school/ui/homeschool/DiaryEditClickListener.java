package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Calls onSnoozeInfoChecked, the same target as DiaryToggleClickListener.
 */
class DiaryEditClickListener
    implements android.view.View.OnClickListener
{

    final TeacherLifeDiaryEditActivity_ activity;

    DiaryEditClickListener(TeacherLifeDiaryEditActivity_ teacherlifediaryeditactivity_)
    {
        activity = teacherlifediaryeditactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onSnoozeInfoChecked(view);
    }
}
