package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps reloadChildList so it can be posted as a Runnable.
 */
class ChildReloadRunnable implements Runnable {
    final ChildActivity_ activity;

    ChildReloadRunnable(ChildActivity_ childActivity_) {
        this.activity = childActivity_;
    }

    @Override
    public void run() {
        this.activity.reloadChildList();
    }
}
