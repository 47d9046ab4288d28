package zalnevia.mobile.school.ui.homeschool;

import android.view.MotionEvent;
import android.view.View;

/** 日记编辑触摸监听 */
class TeacherLifeDiaryEditTouchListener implements View.OnTouchListener {

    /**
     * Forwards every touch to the activity. Whether the event is consumed is decided entirely by
     * onRecordTouch.
     */
    private final TeacherLifeDiaryEditActivity_ activity;

    TeacherLifeDiaryEditTouchListener(TeacherLifeDiaryEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the event, so later touch handling for this view is skipped.
        return activity.onRecordTouch(event, view);
    }
}
