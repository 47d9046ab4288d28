/*
 * Holds a diary and applies it through updateDiary when run, so a loaded diary can be handed to
 * whichever thread runs the runnable.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.model.LifeDiary;

class LifeDiaryUpdateRunnable implements Runnable {

    final LifeDiaryFragment_ fragment;
    final LifeDiary diary;

    LifeDiaryUpdateRunnable(LifeDiaryFragment_ fragment, LifeDiary diary) {
        this.fragment = fragment;
        this.diary = diary;
    }

    @Override
    public void run() {
        fragment.updateDiary(diary);
    }
}
