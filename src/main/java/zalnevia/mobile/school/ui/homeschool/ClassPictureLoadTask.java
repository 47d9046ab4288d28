package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that loads pictures for value. Name, count and serial go unchanged to
 * BackgroundExecutor.Task.
 */
class ClassPictureLoadTask extends BackgroundExecutor.Task {

    final ClassPictureActivity_ activity;

    final String value;

    ClassPictureLoadTask(ClassPictureActivity_ activity, String name, int executionCount, String serial, String value) {
        super(name, executionCount, serial);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void execute() {
        try {
            activity.superLoadPictures(value);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
