/*
 * Starts the grid's selection mode on a long press and selects the pressed picture.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;
import android.widget.AdapterView;

import zalnevia.mobile.school.R;

/** 上传图片长按监听 */
class UploadPictureLongClickListener implements AdapterView.OnItemLongClickListener {

    private final UploadPictureActivity activity;

    UploadPictureLongClickListener(UploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The add cell at position size is excluded, and a long press while a mode is already
        // active starts nothing new.
        if (position < activity.pictures.size() && activity.actionMode == null) {
            activity.actionMode = activity.startActionMode(new UploadPictureActionModeCallback(activity));
            view.findViewById(R.id.picture_ck).setVisibility(View.VISIBLE);
            activity.pictures.get(position).setSelect(true);
        }

        // Returning true in every case consumes the long press, so no item click follows it.
        return true;
    }
}
