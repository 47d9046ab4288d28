/*
 * Holds the edit activity and passes each clicked view on to onHealthWoundToggle, so one instance
 * can be set on several views and the handler receives whichever was clicked.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Forwards every click to the activity's onHealthWoundToggle.
 */
class DiaryHealthWoundClickListener
    implements android.view.View.OnClickListener
{

    final TeacherLifeDiaryEditActivity_ activity;

    DiaryHealthWoundClickListener(TeacherLifeDiaryEditActivity_ teacherlifediaryeditactivity_)
    {
        activity = teacherlifediaryeditactivity_;
    }

    @Override
    public void onClick(View view)
    {
        activity.onHealthWoundToggle(view);
    }
}
