/*
 * Routes a long press on the view it is attached to into
 * TeacherLifeDiaryEditActivity_.onRecordLongPress.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

class DiaryLongClickListener
    implements android.view.View.OnLongClickListener
{

    final TeacherLifeDiaryEditActivity_ activity;

    DiaryLongClickListener(TeacherLifeDiaryEditActivity_ teacherlifediaryeditactivity_)
    {
        activity = teacherlifediaryeditactivity_;
    }

    @Override
    public boolean onLongClick(View view)
    {
        activity.onRecordLongPress();
        // Returning true consumes the long press, so the view's ordinary click does not also fire.
        return true;
    }
}
