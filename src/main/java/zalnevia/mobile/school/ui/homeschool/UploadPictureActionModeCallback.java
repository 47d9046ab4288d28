/*
 * Drives the picture grid's selection mode. It shows a delete action, removes the selected
 * pictures when that action is pressed, and on exit clears every selection flag. It then resets
 * activity.actionMode to null, which the click listeners check to know whether selection is
 * active.
 */
package zalnevia.mobile.school.ui.homeschool;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.UploadPicture;

/** 上传图片监听 */
class UploadPictureActionModeCallback implements ActionMode.Callback {

    private final UploadPictureActivity activity;

    UploadPictureActionModeCallback(UploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        boolean handled = false;
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // A new list of the unselected pictures replaces the old one. With 5 pictures of
                // which 2 are selected, 3 remain and go to the adapter.
                List<UploadPicture> pictures = new ArrayList<UploadPicture>();
                for (UploadPicture picture : activity.pictures) {
                    if (!picture.isSelect()) {
                        pictures.add(picture);
                    }
                }
                activity.pictures = pictures;
                activity.adapter.setPictures(activity.pictures);
                // Finishing the mode leads to onDestroyActionMode, which resets the flags and
                // actionMode. Any other item id returns false.
                actionMode.finish();
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        for (UploadPicture p : activity.pictures) {
            p.setSelect(false);
        }
        activity.adapter.setPictures(activity.pictures);
        activity.actionMode = null;
    }
}
