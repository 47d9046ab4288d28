/*
 * Runnable that, when run, calls superDismissProgress on the PictureActivity_ it holds, on
 * whichever thread runs it.
 */
package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps the base dismissProgress so it can be posted or run later.
 */
class PictureDismissRunnable implements Runnable {

    final PictureActivity_ activity;

    PictureDismissRunnable(PictureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superDismissProgress();
    }
}
