package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps the base dismissProgress so it can be posted or run later.
 */
class PictureLoadRunnable implements Runnable {

    final PictureActivity_ activity;

    PictureLoadRunnable(PictureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superDismissProgress();
    }
}
