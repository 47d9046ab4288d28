/*
 * Handles taps on the picture grid. The cell just after the last picture adds a new picture, and
 * picture cells toggle selection only while a selection mode is active.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.util.UiUtil;

/** 上传图片监听 */
class UploadPictureItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Package-private so the album and camera dialog listeners can reach the activity through this
     * owner.
     */
    final UploadPictureActivity activity;

    UploadPictureItemClickListener(UploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Picture cells use positions 0 to size-1, so with 3 pictures position 3 is the add cell.
        if (position == activity.pictures.size()) {
            if (activity.actionMode != null) {
                // Starting an add ends any active selection mode first.
                activity.actionMode.finish();
            }

            // At 8 or more pictures an error is shown and no source dialog opens.
            if (activity.pictures.size() >= 8) {
                UiUtil.showError(activity, "一次最多上传八张");
            } else {
                new AlertDialog.Builder(activity).setTitle("上传照片...").setNegativeButton("相册",
                    new UploadPictureAlbumDialogListener(this)).setPositiveButton("拍照",
                    new UploadPictureCameraDialogListener(this)).show().setCanceledOnTouchOutside(true);
            }
        } else {
            // Outside selection mode a tap on a picture does nothing. Inside it, the picture's
            // flag and its check mark flip together so the view and the data agree.
            if (activity.actionMode != null) {
                if (activity.pictures.get(position).isSelect()) {
                    view.findViewById(R.id.picture_ck).setVisibility(View.GONE);
                    activity.pictures.get(position).setSelect(false);
                } else {
                    view.findViewById(R.id.picture_ck).setVisibility(View.VISIBLE);
                    activity.pictures.get(position).setSelect(true);
                }
            }
        }
    }
}
