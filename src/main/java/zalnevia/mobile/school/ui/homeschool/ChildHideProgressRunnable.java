/*
 * Posted by ChildActivity_.hideProgress to the main handler, so dismissProgress runs the base
 * hideProgress on the UI thread.
 */
package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps dismissProgress so it can be posted as a Runnable.
 */
class ChildHideProgressRunnable implements Runnable {
    final ChildActivity_ activity;

    ChildHideProgressRunnable(ChildActivity_ childActivity_) {
        this.activity = childActivity_;
    }

    @Override
    public void run() {
        this.activity.dismissProgress();
    }
}
