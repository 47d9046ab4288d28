/*
 * Enters selection mode on a long press, but only for teachers and only when no mode is active. It
 * then marks the pressed picture selected and shows its check view.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;
import android.widget.AdapterView;

import zalnevia.mobile.school.R;

class ClassPictureLongClickListener implements AdapterView.OnItemLongClickListener {

    final ClassPictureActivity activity;

    ClassPictureLongClickListener(ClassPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        if (activity.app.getUserType().equals(activity.getString(R.string.teacher)) && position < activity.pictures.size() + 1 && activity.actionMode == null) {
            // Storing the returned mode is what makes the item-click listener toggle selection
            // instead of opening the viewer.
            activity.actionMode = activity.startActionMode(new ClassPictureActionModeCallback(activity));
            v.findViewById(R.id.picture_ck).setVisibility(View.VISIBLE);
            activity.pictures.get(position).setSelect(true);
        }
        // Always consumed, so a long press never also fires an item click.
        return true;
    }
}
