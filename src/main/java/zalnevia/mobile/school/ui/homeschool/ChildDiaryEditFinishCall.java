/*
 * Dialog callback for ChildLifeDiaryEditListActivity: onSuccess closes the activity with finish,
 * while onError goes to onDialogCancel, which does nothing. Both cast their argument to
 * DialogInterface and ignore it after the cast.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.CommonCall;

class ChildDiaryEditFinishCall implements CommonCall {
    final ChildLifeDiaryEditListActivity activity;

    ChildDiaryEditFinishCall(ChildLifeDiaryEditListActivity childLifeDiaryEditListActivity) {
        this.activity = childLifeDiaryEditListActivity;
    }

    public void finishOnSuccess(DialogInterface dialogInterface) {
        this.activity.finish();
    }

    @Override
    public void onError(Object obj) {
        onDialogCancel((DialogInterface) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        finishOnSuccess((DialogInterface) obj);
    }

    public void onDialogCancel(DialogInterface dialogInterface) {
    }
}
