/*
 * Dialog callback that reloads the child list of ChildLifeDiaryEditListActivity on success and
 * does nothing on error, because onError only reaches the empty onDialogCancel. It follows the
 * same shape as ChildDiaryEditFinishCall, except that success reloads instead of finishing.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.CommonCall;

class ChildDiaryEditRefreshCall implements CommonCall {
    final ChildLifeDiaryEditListActivity activity;

    ChildDiaryEditRefreshCall(ChildLifeDiaryEditListActivity childLifeDiaryEditListActivity) {
        this.activity = childLifeDiaryEditListActivity;
    }

    public void refreshOnSuccess(DialogInterface dialogInterface) {
        this.activity.loadChildList();
    }

    @Override
    public void onError(Object obj) {
        onDialogCancel((DialogInterface) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        refreshOnSuccess((DialogInterface) obj);
    }

    public void onDialogCancel(DialogInterface dialogInterface) {
    }
}
