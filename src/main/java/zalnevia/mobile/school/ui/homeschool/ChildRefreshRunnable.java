/*
 * Runnable that calls refreshChildList on the stored ChildActivity_ each time it runs.
 */
package zalnevia.mobile.school.ui.homeschool;

class ChildRefreshRunnable implements Runnable {
    final ChildActivity_ activity;

    ChildRefreshRunnable(ChildActivity_ childActivity_) {
        this.activity = childActivity_;
    }

    @Override
    public void run() {
        this.activity.refreshChildList();
    }
}
