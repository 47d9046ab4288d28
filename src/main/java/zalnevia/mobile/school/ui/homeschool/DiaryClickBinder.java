/*
 * Attaches a DiaryCheckboxClickListener to each view passed to onSuccess, so checking one of those
 * boxes later re-enables snoozeTimeGroup. Error calls do nothing.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

import zalnevia.mobile.school.model.CommonCall;

class DiaryClickBinder
    implements CommonCall
{

    final TeacherLifeDiaryEditActivity activity;

    DiaryClickBinder(TeacherLifeDiaryEditActivity teacherlifediaryeditactivity)
    {
        activity = teacherlifediaryeditactivity;
    }

    /**
     * Both exempt boxes get no listener here, so checking them never re-enables snoozeTimeGroup.
     */
    public void bindClickListener(View view)
    {
        // The exemption compares references, so only those two exact view objects are skipped.
        // setOnClickListener replaces any listener the view already had.
        if(activity.snoozeNoButton != view && activity.snoozeGoHomeButton != view)
            view.setOnClickListener(new DiaryCheckboxClickListener(this));
    }

    public void ignoreView(View view)
    {
    }

    @Override
    public void onError(Object view)
    {
        ignoreView((View)view);
    }

    @Override
    public void onSuccess(Object view)
    {
        bindClickListener((View)view);
    }
}
