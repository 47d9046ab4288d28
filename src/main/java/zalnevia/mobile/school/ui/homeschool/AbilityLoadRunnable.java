package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps dismissProgress so it can be posted or run later.
 */
class AbilityLoadRunnable implements Runnable {

    final AbilityActivity_ activity;

    AbilityLoadRunnable(AbilityActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AbilityActivity_.callDismissProgress(activity);
    }
}
