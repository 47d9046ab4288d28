/*
 * Calls the static LifeDiaryActivity_.superLoadDiary with the activity and the stored date on the
 * background executor's thread. Any Throwable is forwarded to the default uncaught exception
 * handler instead of escaping execute.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class LifeDiaryLoadTask extends BackgroundExecutor.Task {

    final LifeDiaryActivity_ activity;

    final String date;

    /**
     * id, serial and tag go to the task. Only date reaches superLoadDiary.
     */
    LifeDiaryLoadTask(LifeDiaryActivity_ activity, String id, int serial, String tag, String date) {
        super(id, serial, tag);
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void execute() {
        try {
            LifeDiaryActivity_.superLoadDiary(activity, date);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
