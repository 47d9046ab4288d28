/*
 * Receives the result of saving the checked children for ChildLifeDiaryEditListActivity. Success
 * shows the activity's successDialog, failure reports the exception and reloads the child list,
 * and finish sets RESULT_OK and dismisses the progress dialog.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Activity;
import android.content.Intent;

import zalnevia.mobile.school.model.ChildCheck;
import zalnevia.mobile.school.model.MCommonCall;
import zalnevia.mobile.school.util.ErrorReporter;

class ChildCheckSaveCall implements MCommonCall {
    final ChildLifeDiaryEditListActivity activity;

    ChildCheckSaveCall(ChildLifeDiaryEditListActivity childLifeDiaryEditListActivity) {
        this.activity = childLifeDiaryEditListActivity;
    }

    public void showSavingDialog(ChildCheck childCheck) {
        this.activity.successDialog.show();
    }

    public void onSaveFailed(ChildCheck childCheck) {
        ErrorReporter.showError(this.activity.hostActivity, childCheck.getException());
        // Reloading after the error refreshes the shown list with a fresh request.
        this.activity.loadChildList();
    }

    public void onSaveFinished(ChildCheck childCheck) {
        // RESULT_OK is set here in onFinish, and the intent carries no data.
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onError(Object obj) {
        onSaveFailed((ChildCheck) obj);
    }

    @Override
    public void onFinish(Object obj) {
        onSaveFinished((ChildCheck) obj);
    }

    @Override
    public void onSuccess(Object obj) {
        showSavingDialog((ChildCheck) obj);
    }
}
