/*
 * When posted, runs the upload activity's progress-dismiss step by calling superDismissProgress on
 * the stored activity.
 */
package zalnevia.mobile.school.ui.homeschool;

class UploadPictureRunnable implements Runnable {

    private final UploadPictureActivity_ activity;

    UploadPictureRunnable(UploadPictureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superDismissProgress();
    }
}
