package zalnevia.mobile.school.ui.homeschool;

/** 日记编辑 */
class TeacherLifeDiaryEditRunnable implements Runnable {

    private final TeacherLifeDiaryEditActivity_ activity;

    /**
     * Passed through unchanged when the runnable runs. Its meaning is set by the activity.
     */
    private final boolean flag;

    TeacherLifeDiaryEditRunnable(TeacherLifeDiaryEditActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Uses the flag captured at construction, not its value at run time.
        TeacherLifeDiaryEditActivity_.superShowSaveResult(activity, flag);
    }
}
