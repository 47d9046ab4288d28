package zalnevia.mobile.school.ui.homeschool;

/**
 * Holds the activity until run, then calls superClearViews on it.
 */
class LifeDiaryRefreshRunnable implements Runnable {

    final LifeDiaryActivity_ activity;

    LifeDiaryRefreshRunnable(LifeDiaryActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LifeDiaryActivity_.superClearViews(activity);
    }
}
