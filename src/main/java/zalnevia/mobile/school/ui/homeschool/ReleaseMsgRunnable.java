package zalnevia.mobile.school.ui.homeschool;

/**
 * Carries the toast captured at construction into superShowToast when run.
 */
class ReleaseMsgRunnable implements Runnable {

    final ReleaseMsgActivity_ activity;
    final String toast;

    ReleaseMsgRunnable(ReleaseMsgActivity_ activity, String toast) {
        this.activity = activity;
        this.toast = toast;
    }

    @Override
    public void run() {
        activity.superShowToast(toast);
    }
}
