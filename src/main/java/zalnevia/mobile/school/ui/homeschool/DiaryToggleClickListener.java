package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Calls onSnoozeInfoChecked, the same target as DiaryEditClickListener.
 */
class DiaryToggleClickListener
    implements android.view.View.OnClickListener
{

    final TeacherLifeDiaryEditActivity_ activity;

    DiaryToggleClickListener(TeacherLifeDiaryEditActivity_ teacherlifediaryeditactivity_)
    {
        activity = teacherlifediaryeditactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onSnoozeInfoChecked(view);
    }
}
