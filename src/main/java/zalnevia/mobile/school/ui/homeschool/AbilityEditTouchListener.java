/*
 * Forwards each touch on the record view to onTouchRecord, passing the event before the view. Its
 * boolean result decides whether Android treats the touch as consumed.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.MotionEvent;
import android.view.View;

/** 能力编辑触摸监听 */
class AbilityEditTouchListener implements View.OnTouchListener {

    private final AbilityEditActivity_ activity;

    AbilityEditTouchListener(AbilityEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.onTouchRecord(event, view);
    }
}
