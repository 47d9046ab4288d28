package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps activity.load() so it can be posted or run later.
 */
class PictureLoadRunnable implements Runnable {

    final PictureActivity_ activity;

    PictureLoadRunnable(PictureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.load();
    }
}
