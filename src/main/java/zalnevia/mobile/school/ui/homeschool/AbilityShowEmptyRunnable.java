/*
 * Runnable that holds an AbilityActivity_ and, when run, shows its empty state through
 * AbilityActivity_.callShowEmpty.
 */
package zalnevia.mobile.school.ui.homeschool;

/**
 * Holds the activity until run, then calls showEmpty on it.
 */
class AbilityShowEmptyRunnable implements Runnable {

    final AbilityActivity_ activity;

    AbilityShowEmptyRunnable(AbilityActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AbilityActivity_.callShowEmpty(activity);
    }
}
