package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;

/** 上传图片监听 */
class UploadPictureCameraDialogListener implements DialogInterface.OnClickListener {

    private final UploadPictureItemClickListener owner;

    UploadPictureCameraDialogListener(UploadPictureItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The returned path is kept on the activity for use when the camera result comes back.
            owner.activity.cameraPath = AppUtils.startCamera(owner.activity);
        } catch (SystemException e) {
            ErrorReporter.showError(owner.activity, e);
        }

        // Dismisses the dialog whether or not the camera started.
        dialog.dismiss();
    }
}
