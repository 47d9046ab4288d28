/*
 * Runs the activity's superSaveImage on the background executor, using the bitmap and name
 * captured at construction. The delay and serial values go to the base Task, and any Throwable
 * goes to the thread's default uncaught-exception handler.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.graphics.Bitmap;

import org.androidannotations.api.BackgroundExecutor.Task;

class PictureSaveTask extends Task {

    final PictureActivity_ activity;
    final Bitmap bitmap;
    final String name;

    PictureSaveTask(PictureActivity_ activity, String id, int delay, String serial, Bitmap bitmap,
            String name) {
        super(id, delay, serial);
        this.activity = activity;
        this.bitmap = bitmap;
        this.name = name;
    }

    @Override
    public void execute() {
        try {
            activity.superSaveImage(bitmap, name);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }
}
