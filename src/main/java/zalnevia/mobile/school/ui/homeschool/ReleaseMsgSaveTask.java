/*
 * Submits the PublicMsg captured at construction through the activity's superSubmitMessage on the
 * background executor. The delay and serial values go to the base Task, and any failure, Errors
 * included, reaches the default uncaught-exception handler.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor.Task;

import zalnevia.mobile.school.model.PublicMsg;

class ReleaseMsgSaveTask extends Task {

    final ReleaseMsgActivity_ activity;
    final PublicMsg message;

    ReleaseMsgSaveTask(ReleaseMsgActivity_ activity, String id, int delay,
            String serial, PublicMsg message) {
        super(id, delay, serial);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void execute() {
        try {
            activity.superSubmitMessage(message);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }
}
