/*
 * Closes TeacherLifeDiaryEditActivity when a dialog reports success by calling finish. An error
 * result, treated as a cancel, keeps the activity open.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.CommonCall;

class DiaryDialogExitCallback
    implements CommonCall
{

    final TeacherLifeDiaryEditActivity activity;

    DiaryDialogExitCallback(TeacherLifeDiaryEditActivity teacherlifediaryeditactivity)
    {
        activity = teacherlifediaryeditactivity;
    }

    public void onDialogCanceled(DialogInterface dialoginterface)
    {
    }

    public void onDialogConfirmed(DialogInterface dialoginterface)
    {
        // finish only requests closing. The activity's lifecycle callbacks run after this method
        // returns.
        activity.finish();
    }

    @Override
    public void onError(Object dialog)
    {
        onDialogCanceled((DialogInterface)dialog);
    }

    @Override
    public void onSuccess(Object dialog)
    {
        onDialogConfirmed((DialogInterface)dialog);
    }
}
