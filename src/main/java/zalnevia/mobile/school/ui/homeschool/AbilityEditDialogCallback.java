/*
 * Connects the shared CommonCall interface to the ability-edit confirmation dialog. Success starts
 * the save while the progress dialog shows, and the error path is passed to onDialogError.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.CommonCall;

/** 编辑 */
class AbilityEditDialogCallback implements CommonCall<DialogInterface> {

    private final AbilityEditActivity activity;

    AbilityEditDialogCallback(AbilityEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the activity's progress dialog before saving. The dialog argument is not
     * used.
     */
    public void showProgressAndSave(DialogInterface dialog) {
        // The progress dialog is shown before saveDiary is called, so it is already visible while
        // the save runs.
        activity.progressDialog.show();
        activity.saveDiary();
    }

    public void onDialogError(DialogInterface dialog) {
    }

    @Override
    public void onError(final DialogInterface cause) {
        onDialogError(cause);
    }

    @Override
    public void onSuccess(final DialogInterface result) {
        showProgressAndSave(result);
    }
}
