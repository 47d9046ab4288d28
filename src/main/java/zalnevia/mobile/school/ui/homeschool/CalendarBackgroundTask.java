package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class CalendarBackgroundTask extends BackgroundExecutor.Task {
    private final CalendarActivity_ activity;

    /**
     * Forwarded unchanged to the activity when the task executes.
     */
    private final String text;

    CalendarBackgroundTask(CalendarActivity_ activity, String id, int serial, String tag, String text) {
        super(id, serial, tag);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void execute() {
        try {
            // Throwables are routed to the default uncaught handler instead of propagating from
            // the task.
            CalendarActivity_.superLoadChecks(activity, text);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
