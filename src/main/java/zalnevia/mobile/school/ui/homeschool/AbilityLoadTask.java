/*
 * Calls AbilityActivity_.callLoadStage on the background executor, passing the activity and record
 * time captured at construction. A failure does not escape the executor; it is handed to the
 * thread's default uncaught-exception handler.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor.Task;

class AbilityLoadTask extends Task {

    final AbilityActivity_ activity;
    final String recordTime;

    AbilityLoadTask(AbilityActivity_ activity, String id, int serial,
            String tag, String recordTime) {
        super(id, serial, tag);
        this.activity = activity;
        this.recordTime = recordTime;
    }

    @Override
    public void execute() {
        // Runs loadStage with the captured string; any Throwable, Errors included, goes to the
        // default handler.
        try {
            AbilityActivity_.callLoadStage(activity, recordTime);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }
}
