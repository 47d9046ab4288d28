/*
 * Carries the pictures chosen for deletion, the pictures to keep and the action mode into a
 * background executor job, which passes them to the activity's superDeletePictures. The id, delay
 * and serial go unchanged to BackgroundExecutor.Task. Any Throwable is sent to the default
 * uncaught exception handler of the running thread rather than escaping execute.
 */
package zalnevia.mobile.school.ui.homeschool;

import com.actionbarsherlock.view.ActionMode;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

class ClassPictureDeleteTask extends BackgroundExecutor.Task {

    final ClassPictureActivity_ activity;

    final List selected;

    final List pictures;

    final ActionMode mode;

    ClassPictureDeleteTask(ClassPictureActivity_ activity, String id, int delay, String serial, List selected, List pictures, ActionMode mode) {
        super(id, delay, serial);
        this.activity = activity;
        this.selected = selected;
        this.pictures = pictures;
        this.mode = mode;
    }

    @Override
    public void execute() {
        try {
            activity.superDeletePictures(selected, pictures, mode);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
