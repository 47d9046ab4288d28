/*
 * Runs the ability-edit activity's save step on the AndroidAnnotations background executor. Any
 * throwable goes to the thread's default uncaught-exception handler, so a failed save is reported
 * rather than lost inside the executor.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

/** 能力编辑 */
class AbilityEditBackgroundTask extends BackgroundExecutor.Task {
    private final AbilityEditActivity_ activity;

    AbilityEditBackgroundTask(AbilityEditActivity_ activity, String id, int serial, String tag) {
        // The library constructor takes id, delay and serial in that order. The int named serial
        // therefore becomes the delay, and the string named tag becomes the serial key.
        super(id, serial, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            AbilityEditActivity_.superSaveDiary(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
