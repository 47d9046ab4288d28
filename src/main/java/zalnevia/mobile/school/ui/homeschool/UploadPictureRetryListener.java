package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

/** 上传图片 */
class UploadPictureRetryListener implements DialogInterface.OnClickListener {

    private final UploadPictureActivity activity;

    UploadPictureRetryListener(UploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the error dialog first, then shows progress, then starts the whole upload again.
        dialog.dismiss();
        activity.progressDialog.show();
        activity.uploadPictures();
    }
}
