/*
 * Maps a dialog's CommonCall outcome onto TeacherLifeDiaryEditActivity. Success counts as
 * confirmation and calls prepareDiary, while error counts as cancellation and leaves the activity
 * unchanged.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.CommonCall;

class DiaryDialogConfirmCallback
    implements CommonCall
{

    final TeacherLifeDiaryEditActivity activity;

    DiaryDialogConfirmCallback(TeacherLifeDiaryEditActivity teacherlifediaryeditactivity)
    {
        activity = teacherlifediaryeditactivity;
    }

    public void onDialogCanceled(DialogInterface dialoginterface)
    {
    }

    public void onDialogConfirmed(DialogInterface dialoginterface)
    {
        activity.prepareDiary();
    }

    @Override
    public void onError(Object dialog)
    {
        // The argument is still cast, so anything other than a DialogInterface throws
        // ClassCastException before the empty handler runs.
        onDialogCanceled((DialogInterface)dialog);
    }

    @Override
    public void onSuccess(Object dialog)
    {
        onDialogConfirmed((DialogInterface)dialog);
    }
}
