/*
 * Holds a LifeDiary until it is run, then passes it with the activity to the static
 * LifeDiaryActivity_.superShowDiary.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.model.LifeDiary;

class LifeDiaryShowRunnable implements Runnable {

    final LifeDiaryActivity_ activity;

    final LifeDiary diary;

    LifeDiaryShowRunnable(LifeDiaryActivity_ activity, LifeDiary diary) {
        this.activity = activity;
        this.diary = diary;
    }

    @Override
    public void run() {
        LifeDiaryActivity_.superShowDiary(activity, diary);
    }
}
