/*
 * Callback given to the sign-in/sign-out confirmation dialog. It maps MCommonCall's onSuccess,
 * onError and onFinish onto submit, onFailed and onDone, casting each argument to DialogInterface.
 * On success it shows a progress dialog titled with the action text and asks the activity, reached
 * through the listener's adapter, to toggle the captured check state. On finish it dismisses the
 * dialog.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;
import zalnevia.mobile.school.model.MCommonCall;
import zalnevia.mobile.school.util.UiUtil;

class CheckConfirmCallback
    implements MCommonCall
{

    final ChildCheckClickListener listener;
    final String action;
    final ChildLifeDiaryCheckState state;

    public void submit(DialogInterface dialog) {
        // Stored in the activity's progressDialog field, replacing any dialog held there, and
        // shown before toggleCheckState starts.
        listener.adapter.activity.progressDialog = UiUtil.createProgressDialog(listener.adapter.activity, action);
        listener.adapter.activity.progressDialog.show();
        listener.adapter.activity.toggleCheckState(state);
    }

    /**
     * Failure does nothing here, so the confirmation dialog stays open.
     */
    public void onFailed(DialogInterface dialog) {
    }

    public void onDone(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onError(Object obj) {
        onFailed((DialogInterface)obj);
    }

    @Override
    public void onFinish(Object obj) {
        onDone((DialogInterface)obj);
    }

    @Override
    public void onSuccess(Object obj) {
        submit((DialogInterface)obj);
    }

    CheckConfirmCallback(ChildCheckClickListener checkListener, String actionName, ChildLifeDiaryCheckState checkState) {
        listener = checkListener;
        action = actionName;
        state = checkState;
    }
}
