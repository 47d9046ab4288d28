package zalnevia.mobile.school.ui.homeschool;

/**
 * Holds the activity until run, then calls superShowGridView on it.
 */
class ClassPictureRefreshRunnable implements Runnable {

    final ClassPictureActivity_ activity;

    ClassPictureRefreshRunnable(ClassPictureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superShowGridView();
    }
}
