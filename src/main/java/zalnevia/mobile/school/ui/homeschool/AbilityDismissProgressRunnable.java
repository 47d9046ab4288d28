/*
 * Runnable that holds an AbilityActivity_ and, when run, dismisses its progress display through
 * the static AbilityActivity_.callDismissProgress.
 */
package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps dismissProgress so it can be posted or run later.
 */
class AbilityDismissProgressRunnable implements Runnable {

    final AbilityActivity_ activity;

    AbilityDismissProgressRunnable(AbilityActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AbilityActivity_.callDismissProgress(activity);
    }
}
