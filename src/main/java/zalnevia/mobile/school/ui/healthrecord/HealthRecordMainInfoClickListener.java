/*
 * Click listener that ignores the clicked view and calls onInfoClicked on the held
 * HealthRecordActivity_ each time the view is clicked.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.view.View;

/**
 * Forwards clicks to onInfoClicked on HealthRecordActivity_.
 */
class HealthRecordMainInfoClickListener implements View.OnClickListener {
    final HealthRecordActivity_ activity;

    HealthRecordMainInfoClickListener(HealthRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onInfoClicked();
    }
}
