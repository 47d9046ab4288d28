package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class ClassCheckLoadTask extends BackgroundExecutor.Task {
    final ClassCheckActivity_ activity;
    final String date;

    /**
     * The first three arguments go unchanged to BackgroundExecutor.Task. str3 is the formatted
     * date to fetch.
     */
    ClassCheckLoadTask(ClassCheckActivity_ classCheckActivity_, String str, int i, String str2, String str3) {
        super(str, i, str2);
        this.activity = classCheckActivity_;
        this.date = str3;
    }

    @Override
    public void execute() {
        try {
            this.activity.fetchCheckCount(this.date);
        } catch (Throwable th) {
            // Failures go to the default uncaught exception handler, not back to the caller.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
