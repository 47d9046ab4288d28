package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs loadData with the data string captured at construction.
 */
class LifeDiaryBackgroundTask extends Task {

    final LifeDiaryFragment_ fragment;
    final String data;

    LifeDiaryBackgroundTask(LifeDiaryFragment_ fragment, String id, int serial,
            String tag, String data) {
        super(id, serial, tag);
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void execute() {
        try {
            fragment.loadData(data);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
        }
    }
}
