/*
 * Background task that fetches the check count for one formatted date through
 * ClassCheckActivity_.fetchCheckCount.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class ClassCheckLoadTask extends BackgroundExecutor.Task {
    final ClassCheckActivity_ activity;
    final String date;

    /**
     * The first three arguments go unchanged to BackgroundExecutor.Task. date is the formatted
     * date to fetch.
     */
    ClassCheckLoadTask(ClassCheckActivity_ classCheckActivity_, String id, int delay, String serial, String date) {
        super(id, delay, serial);
        this.activity = classCheckActivity_;
        this.date = date;
    }

    @Override
    public void execute() {
        try {
            // A Throwable from the fetch is handed to the running thread's default uncaught
            // exception handler instead of propagating out of execute.
            this.activity.fetchCheckCount(this.date);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
