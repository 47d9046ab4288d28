/*
 * Runs the activity's picture upload on the AndroidAnnotations background executor. Any throwable
 * is passed to the thread's default uncaught-exception handler, so a failed upload is reported.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class UploadPictureBackgroundTask extends BackgroundExecutor.Task {
    private final UploadPictureActivity_ activity;

    UploadPictureBackgroundTask(UploadPictureActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.superUploadPictures();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
