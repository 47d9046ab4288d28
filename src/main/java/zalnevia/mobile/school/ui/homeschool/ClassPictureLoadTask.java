/*
 * Calls activity.superLoadPictures on the executor's thread. Any Throwable is handed to the
 * default uncaught exception handler of the current thread rather than thrown out of execute.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that loads pictures for classCode. Id, delay and serial go unchanged to
 * BackgroundExecutor.Task.
 */
class ClassPictureLoadTask extends BackgroundExecutor.Task {

    final ClassPictureActivity_ activity;

    /**
     * Fixed at construction, so a queued task keeps loading the class it was created for.
     */
    final String classCode;

    ClassPictureLoadTask(ClassPictureActivity_ activity, String id, int delay, String serial, String classCode) {
        super(id, delay, serial);
        this.activity = activity;
        this.classCode = classCode;
    }

    @Override
    public void execute() {
        try {
            activity.superLoadPictures(classCode);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
