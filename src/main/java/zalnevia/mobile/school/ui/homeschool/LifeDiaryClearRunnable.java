/*
 * Holds one LifeDiaryFragment_ and calls its superClearViews each time run is invoked, on
 * whichever thread runs it.
 */
package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps superClearViews so it can be posted or run later.
 */
class LifeDiaryClearRunnable implements Runnable {

    final LifeDiaryFragment_ fragment;

    LifeDiaryClearRunnable(LifeDiaryFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superClearViews();
    }
}
