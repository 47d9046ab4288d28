/*
 * Dialog button handler whose only effect is to close the dialog the button belongs to.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

/** 上传图片 */
class UploadPictureDismissListener implements DialogInterface.OnClickListener {

    private final UploadPictureActivity activity;

    UploadPictureDismissListener(UploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
