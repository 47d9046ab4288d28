/*
 * Runs the multi-select delete mode of the class picture screen. Selection lives in each Picture's
 * select flag inside activity.pictures. The delete item splits that list into kept and selected
 * pictures, shows the progress dialog, and hands both lists with the mode to
 * activity.deletePictures. Ending the mode clears activity.actionMode, which the item-click and
 * long-click listeners check. It also resets every flag and gives the adapter a fresh copy, so the
 * check marks disappear.
 */
package zalnevia.mobile.school.ui.homeschool;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Picture;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ValueChecker;

class ClassPictureActionModeCallback implements ActionMode.Callback {

    final ClassPictureActivity activity;

    ClassPictureActionModeCallback(ClassPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.delete, menu);
        return true;
    }

    /**
     * Returning false tells the action mode that the menu was not changed.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        boolean result = true;
        final List<Picture> pictures = new ArrayList<Picture>();
        final List<Picture> selected = new ArrayList<Picture>();
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // When there are no pictures, or none is selected, the mode just ends and
                // deletePictures is never called.
                if (ValueChecker.isEmptyList(activity.pictures)) {
                    activity.finishActionMode(actionMode);
                } else {
                    for (Picture p : activity.pictures) {
                        if (!p.isSelect()) {
                            pictures.add(p);
                        } else {
                            selected.add(p);
                        }
                    }
                    if (ValueChecker.isEmptyList(selected)) {
                        activity.finishActionMode(actionMode);
                    } else {
                        activity.progressDialog.show();
                        activity.deletePictures(selected, pictures, actionMode);
                    }
                }
                break;
            // Any other item is reported as not handled.
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        activity.actionMode = null;
        if (!ValueChecker.isEmptyList(activity.pictures)) {
            for (Picture p : activity.pictures) {
                p.setSelect(false);
            }
            List<Picture> copy = AppUtils.copyImagesWithSmallGroup(activity.pictures);
            activity.adapter.updateImages((List) copy);
        }
    }
}
