package zalnevia.mobile.school.ui.homeschool;

import com.actionbarsherlock.view.ActionMode;

import java.util.List;

/**
 * Keeps the list and the action mode so superRefreshAfterDelete receives both when this runs.
 */
class ClassPictureDeleteRunnable implements Runnable {

    final ClassPictureActivity_ activity;

    final List list;

    final ActionMode mode;

    ClassPictureDeleteRunnable(ClassPictureActivity_ activity, List list, ActionMode mode) {
        this.activity = activity;
        this.list = list;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.superRefreshAfterDelete(list, mode);
    }
}
