package zalnevia.mobile.school.ui.homeschool;

/**
 * Holds the activity until run, then calls superShowLoading on it.
 */
class ClassPictureLoadRunnable implements Runnable {

    final ClassPictureActivity_ activity;

    ClassPictureLoadRunnable(ClassPictureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superShowLoading();
    }
}
