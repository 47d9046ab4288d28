package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

/**
 * Each click on the expiry field calls showDatePicker; repeated taps are not filtered here.
 */
class ReleaseMsgClickListener implements View.OnClickListener {

    final ReleaseMsgActivity_ activity;

    ReleaseMsgClickListener(ReleaseMsgActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}
