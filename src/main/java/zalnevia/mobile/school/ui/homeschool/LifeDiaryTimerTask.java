/*
 * On each timer tick, sends an empty message with code 0 to the fragment's handler, so the
 * handler's thread does the tick's work.
 */
package zalnevia.mobile.school.ui.homeschool;

import java.util.TimerTask;

class LifeDiaryTimerTask extends TimerTask {

    final LifeDiaryFragment fragment;

    LifeDiaryTimerTask(LifeDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(0);
    }
}
