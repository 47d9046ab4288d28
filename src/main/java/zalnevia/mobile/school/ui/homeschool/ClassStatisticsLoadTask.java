package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.BackgroundExecutor;

class ClassStatisticsLoadTask extends BackgroundExecutor.Task {

    final ClassStatisticsActivity_ activity;

    final String value;

    /**
     * classCode and clDate fill the task's name and serial slots. Only value reaches
     * superLoadStatistics.
     */
    ClassStatisticsLoadTask(ClassStatisticsActivity_ activity, String classCode, int executionCount, String clDate, String value) {
        super(classCode, executionCount, clDate);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void execute() {
        try {
            activity.superLoadStatistics(value);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
