/*
 * Handles the album button of the add-picture dialog. It opens the image picker from the activity
 * reached through the owning item-click listener, then closes the dialog.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.DialogInterface;

import zalnevia.mobile.school.util.AppUtils;

/** 上传图片监听 */
class UploadPictureAlbumDialogListener implements DialogInterface.OnClickListener {

    private final UploadPictureItemClickListener owner;

    UploadPictureAlbumDialogListener(UploadPictureItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startPickImage(owner.activity);
        dialog.dismiss();
    }
}
