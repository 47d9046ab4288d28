/*
 * Click listener that calls onDeleteRecording on the edit activity. Because the view is ignored,
 * one instance can serve any number of views.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Routes taps to the activity's single click handler, so the clicked view is not passed on.
 */
class TeacherLifeDiaryEditDeleteClickListener implements View.OnClickListener {

    private final TeacherLifeDiaryEditActivity_ activity;

    TeacherLifeDiaryEditDeleteClickListener(TeacherLifeDiaryEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDeleteRecording();
    }
}
