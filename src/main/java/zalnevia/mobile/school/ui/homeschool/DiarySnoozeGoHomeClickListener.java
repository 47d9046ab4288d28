/*
 * Holds the edit activity and passes the clicked view on to onSnoozeInfoChecked. It matches
 * DiarySnoozeNoClickListener, so the clicked view is the only difference the handler sees.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Calls onSnoozeInfoChecked, the same target as DiarySnoozeNoClickListener.
 */
class DiarySnoozeGoHomeClickListener
    implements android.view.View.OnClickListener
{

    final TeacherLifeDiaryEditActivity_ activity;

    DiarySnoozeGoHomeClickListener(TeacherLifeDiaryEditActivity_ teacherlifediaryeditactivity_)
    {
        activity = teacherlifediaryeditactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onSnoozeInfoChecked(view);
    }
}
