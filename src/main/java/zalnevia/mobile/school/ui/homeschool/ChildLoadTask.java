/*
 * Background task that runs ChildActivity_.loadChildList when the executor runs it.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class ChildLoadTask extends BackgroundExecutor.Task {
    final ChildActivity_ activity;

    /**
     * id, delay and serial go unchanged to BackgroundExecutor.Task.
     */
    ChildLoadTask(ChildActivity_ childActivity_, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = childActivity_;
    }

    @Override
    public void execute() {
        try {
            // Any Throwable, Errors included, goes to the default uncaught exception handler, so a
            // failed load surfaces like an uncaught crash.
            this.activity.loadChildList();
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
