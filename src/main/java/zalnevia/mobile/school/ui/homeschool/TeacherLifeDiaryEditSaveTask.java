/*
 * Saves one LifeDiaryEdit on the AndroidAnnotations background executor using the edit object
 * captured at construction. Any throwable from the save goes to the thread's default
 * uncaught-exception handler instead of being dropped by the executor.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.model.LifeDiaryEdit;

class TeacherLifeDiaryEditSaveTask extends BackgroundExecutor.Task {
    private final TeacherLifeDiaryEditActivity_ activity;

    private final LifeDiaryEdit lifeDiaryEdit;

    TeacherLifeDiaryEditSaveTask(
        TeacherLifeDiaryEditActivity_ activity, String id, int serial, String tag, LifeDiaryEdit lifeDiaryEdit) {
        // The library reads these as id, delay and serial, so the int becomes the delay and the
        // string named tag the serial key.
        super(id, serial, tag);
        this.activity = activity;
        this.lifeDiaryEdit = lifeDiaryEdit;
    }

    @Override
    public void execute() {
        try {
            TeacherLifeDiaryEditActivity_.superSaveDiary(activity, lifeDiaryEdit);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
