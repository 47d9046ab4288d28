/*
 * Keeps an action mode so that running this later calls the activity's superFinishActionMode with
 * that same mode.
 */
package zalnevia.mobile.school.ui.homeschool;

import com.actionbarsherlock.view.ActionMode;

class ClassPictureFinishRunnable implements Runnable {

    final ClassPictureActivity_ activity;

    final ActionMode mode;

    ClassPictureFinishRunnable(ClassPictureActivity_ activity, ActionMode mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.superFinishActionMode(mode);
    }
}
