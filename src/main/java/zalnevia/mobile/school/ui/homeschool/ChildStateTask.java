/*
 * Background task that calls ChildActivity_.toggleChildState with the state it was built with. Any
 * Throwable from that call is passed to the thread's default uncaught exception handler instead of
 * being thrown out of execute.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;

class ChildStateTask extends BackgroundExecutor.Task {
    final ChildActivity_ activity;
    final ChildLifeDiaryCheckState state;

    /**
     * The first three arguments go unchanged to BackgroundExecutor.Task. The given state is what
     * toggleChildState receives.
     */
    ChildStateTask(ChildActivity_ childActivity_, String id, int delay, String serial, ChildLifeDiaryCheckState childLifeDiaryCheckState) {
        super(id, delay, serial);
        this.activity = childActivity_;
        this.state = childLifeDiaryCheckState;
    }

    @Override
    public void execute() {
        try {
            this.activity.toggleChildState(this.state);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
