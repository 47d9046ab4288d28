/*
 * Calls activity.superLoadStatistics with the stored date on the background executor's thread. Any
 * Throwable goes to the default uncaught exception handler of that thread instead of escaping
 * execute.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class ClassStatisticsLoadTask extends BackgroundExecutor.Task {

    final ClassStatisticsActivity_ activity;

    final String date;

    /**
     * id, delay and serial go unchanged to BackgroundExecutor.Task. Only date reaches
     * superLoadStatistics.
     */
    ClassStatisticsLoadTask(ClassStatisticsActivity_ activity, String id, int delay, String serial, String date) {
        super(id, delay, serial);
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void execute() {
        try {
            activity.superLoadStatistics(date);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
