/*
 * Background task that loads one child's detail through ChildActivity_.loadChildDetail. The id,
 * delay and serial values go unchanged to BackgroundExecutor.Task.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.Child;

class ChildDetailTask extends BackgroundExecutor.Task {
    final ChildActivity_ activity;
    final Child child;

    ChildDetailTask(ChildActivity_ childActivity_, String id, int delay, String serial, Child child) {
        super(id, delay, serial);
        this.activity = childActivity_;
        this.child = child;
    }

    @Override
    public void execute() {
        try {
            // Any Throwable is handed to the default uncaught exception handler for the current
            // thread, so the failure reaches the same handler an uncaught crash would.
            this.activity.loadChildDetail(this.child);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
