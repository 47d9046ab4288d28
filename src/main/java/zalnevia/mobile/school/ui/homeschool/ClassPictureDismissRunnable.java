package zalnevia.mobile.school.ui.homeschool;

/**
 * Holds the activity until run, then calls superDismissProgress on it.
 */
class ClassPictureDismissRunnable implements Runnable {

    final ClassPictureActivity_ activity;

    ClassPictureDismissRunnable(ClassPictureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superDismissProgress();
    }
}
