package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class LifeDiaryLoadTask extends BackgroundExecutor.Task {

    final LifeDiaryActivity_ activity;

    final String value;

    /**
     * title and date fill the task's name and serial slots. Only value reaches superLoadDiary.
     */
    LifeDiaryLoadTask(LifeDiaryActivity_ activity, String title, int executionCount, String date, String value) {
        super(title, executionCount, date);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void execute() {
        try {
            LifeDiaryActivity_.superLoadDiary(activity, value);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
