/*
 * Confirm button of the upload dialog. It uses the activity's progressDialog field directly, so
 * that dialog must be created before the confirmation can be answered.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

/** 上传图片 */
class UploadPictureConfirmListener implements DialogInterface.OnClickListener {

    private final UploadPictureActivity activity;

    UploadPictureConfirmListener(UploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the confirmation dialog first, then shows progress, then starts the upload.
        dialog.dismiss();
        activity.progressDialog.show();
        activity.uploadPictures();
    }
}
