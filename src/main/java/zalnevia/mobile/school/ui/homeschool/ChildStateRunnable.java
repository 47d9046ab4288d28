/*
 * Runnable that hands one check state and its index to ChildActivity_.onChildStateSuccess; both
 * values are fixed when the runnable is created.
 */
package zalnevia.mobile.school.ui.homeschool;

import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;

class ChildStateRunnable implements Runnable {
    final ChildActivity_ activity;
    final int index;
    final ChildLifeDiaryCheckState state;

    ChildStateRunnable(ChildActivity_ childActivity_, ChildLifeDiaryCheckState childLifeDiaryCheckState, int i) {
        this.activity = childActivity_;
        this.state = childLifeDiaryCheckState;
        this.index = i;
    }

    @Override
    public void run() {
        this.activity.onChildStateSuccess(this.state, this.index);
    }
}
