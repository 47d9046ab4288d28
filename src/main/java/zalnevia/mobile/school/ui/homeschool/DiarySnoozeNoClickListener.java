/*
 * Holds the edit activity and passes the clicked view on to onSnoozeInfoChecked. It matches
 * DiarySnoozeGoHomeClickListener, so the clicked view is the only difference the handler sees.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Calls onSnoozeInfoChecked, the same target as DiarySnoozeGoHomeClickListener.
 */
class DiarySnoozeNoClickListener
    implements android.view.View.OnClickListener
{

    final TeacherLifeDiaryEditActivity_ activity;

    DiarySnoozeNoClickListener(TeacherLifeDiaryEditActivity_ teacherlifediaryeditactivity_)
    {
        activity = teacherlifediaryeditactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onSnoozeInfoChecked(view);
    }
}
