/*
 * On success, clears and locks one CompoundButton of TeacherLifeDiaryEditActivity. On error, the
 * view is left untouched. Which views arrive is decided by the caller.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;
import android.widget.CompoundButton;

import zalnevia.mobile.school.model.CommonCall;

class DiaryCheckboxDisableCallback
    implements CommonCall
{

    final TeacherLifeDiaryEditActivity activity;

    DiaryCheckboxDisableCallback(TeacherLifeDiaryEditActivity teacherlifediaryeditactivity)
    {
        activity = teacherlifediaryeditactivity;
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
        uncheckAndDisable((View)view);
    }

    public void uncheckAndDisable(View view)
    {
        // The argument must be a CompoundButton. Any other View type throws ClassCastException
        // here.
        CompoundButton compoundbutton = (CompoundButton)view;
        // The button ends both unchecked and disabled, so the user cannot re-check it until
        // something enables it again.
        compoundbutton.setChecked(false);
        view.setEnabled(false);
    }
}
