package zalnevia.mobile.school.ui.homeschool;

/**
 * Holds the activity until run, then calls showEmpty on it.
 */
class AbilityActivityRunnable implements Runnable {

    final AbilityActivity_ activity;

    AbilityActivityRunnable(AbilityActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AbilityActivity_.callShowEmpty(activity);
    }
}
