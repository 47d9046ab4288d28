/*
 * Dialog button handler that starts the camera for NextPlanFragment. It stores in the fragment's
 * cameraPath the file the photo is to be written to, so the fragment can read that file when the
 * camera returns.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;

class NextPlanCameraListener implements DialogInterface.OnClickListener {

    final NextPlanFragment fragment;

    NextPlanCameraListener(NextPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            // On SystemException cameraPath keeps its previous value and an error is shown
            // instead.
            fragment.cameraPath = AppUtils.startCamera(fragment);
        } catch (SystemException e) {
            // The error is shown against the fragment's current activity.
            ErrorReporter.showError(fragment.getActivity(), e);
        }
        // The dialog closes whether or not the camera started.
        dialogInterface.dismiss();
    }
}
