package zalnevia.mobile.school.ui.homeschool;

/** 日记编辑 */
class TeacherLifeDiaryEditRunnable implements Runnable {

    private final TeacherLifeDiaryEditActivity_ activity;

    /**
     * Whether the save succeeded, passed through unchanged when the runnable runs.
     */
    private final boolean success;

    TeacherLifeDiaryEditRunnable(TeacherLifeDiaryEditActivity_ activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        // Uses the value captured at construction, not its value at run time.
        TeacherLifeDiaryEditActivity_.superShowSaveResult(activity, success);
    }
}
