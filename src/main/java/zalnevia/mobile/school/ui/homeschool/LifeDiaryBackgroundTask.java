/*
 * Wraps LifeDiaryFragment_.loadData so the background executor can run it. The fragment and day
 * are final and fixed at construction, so later changes elsewhere do not alter which day gets
 * loaded.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs loadData with the day captured at construction.
 */
class LifeDiaryBackgroundTask extends Task {

    final LifeDiaryFragment_ fragment;
    final String day;

    LifeDiaryBackgroundTask(LifeDiaryFragment_ fragment, String id, int serial,
            String tag, String day) {
        super(id, serial, tag);
        this.fragment = fragment;
        this.day = day;
    }

    @Override
    public void execute() {
        try {
            fragment.loadData(day);
        } catch (Throwable e) {
            // Any failure, Errors included, is routed to the default uncaught-exception handler
            // rather than thrown out of execute.
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }
}
