/*
 * Calls loadData on the background executor with the string captured at construction. The delay
 * and serial values go to the base Task, and any Throwable, Errors included, goes to the default
 * uncaught-exception handler.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor.Task;

class PublicMsgTask extends Task {

    final PublicMsgActivity_ activity;
    final String data;

    PublicMsgTask(PublicMsgActivity_ activity, String id, int delay,
            String serial, String data) {
        super(id, delay, serial);
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void execute() {
        try {
            activity.loadData(data);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }
}
