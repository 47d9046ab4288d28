package zalnevia.mobile.school.ui.homeschool;

/**
 * Wraps loadDiary so it can be posted or run later.
 */
class LifeDiaryLoadRunnable implements Runnable {

    final LifeDiaryFragment_ fragment;

    LifeDiaryLoadRunnable(LifeDiaryFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadDiary();
    }
}
