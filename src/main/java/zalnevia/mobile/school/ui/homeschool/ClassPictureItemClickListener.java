/*
 * Handles taps on the class picture grid in one of two ways, chosen by whether activity.actionMode
 * is set. With no mode, it opens PictureActivity_ at the tapped position over a copy made by
 * AppUtils.copyImagesWithSmallGroup. With the mode active, it flips that picture's select flag.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Picture;
import zalnevia.mobile.school.util.AppUtils;

class ClassPictureItemClickListener implements AdapterView.OnItemClickListener {

    final ClassPictureActivity activity;

    ClassPictureItemClickListener(ClassPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (activity.actionMode == null) {
            List<Picture> pictures = AppUtils.copyImagesWithSmallGroup(activity.pictures);
            PictureActivity_.newBuilder(activity).setPosition(position).setImages((List) pictures).start();
        } else {
            // The check view and the flag change together, so the grid shows exactly what the
            // delete callback will read.
            if (activity.pictures.get(position).isSelect()) {
                v.findViewById(R.id.picture_ck).setVisibility(View.GONE);
                activity.pictures.get(position).setSelect(false);
            } else {
                v.findViewById(R.id.picture_ck).setVisibility(View.VISIBLE);
                activity.pictures.get(position).setSelect(true);
            }
        }
    }
}
