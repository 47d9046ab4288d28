/*
 * Loads morning checks for one date string on the AndroidAnnotations background executor. The
 * string is fixed at construction, and any throwable is handed to the default uncaught-exception
 * handler.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class CalendarBackgroundTask extends BackgroundExecutor.Task {
    private final CalendarActivity_ activity;

    private final String date;

    CalendarBackgroundTask(CalendarActivity_ activity, String id, int delay, String serial, String date) {
        // The library constructor takes id, delay and serial in this order.
        super(id, delay, serial);
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void execute() {
        try {
            CalendarActivity_.superLoadChecks(activity, date);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
