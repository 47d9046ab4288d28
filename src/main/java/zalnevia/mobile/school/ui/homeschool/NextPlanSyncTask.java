package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor.Task;

class NextPlanSyncTask extends Task {

    final NextPlanFragment_ fragment;

    NextPlanSyncTask(NextPlanFragment_ fragment, String id, int serial, String tag) {
        super(id, serial, tag);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        // Runs the base upload on the executor; any Throwable, Errors included, goes to the default
        // handler.
        try {
            fragment.superUpload();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }
}
