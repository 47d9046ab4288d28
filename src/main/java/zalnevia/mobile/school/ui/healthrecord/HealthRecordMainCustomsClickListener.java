/*
 * Click listener that ignores the clicked view and calls onCustomsClicked on the held
 * HealthRecordActivity_ each time the view is clicked.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.view.View;

/**
 * Forwards clicks to onCustomsClicked on HealthRecordActivity_.
 */
class HealthRecordMainCustomsClickListener implements View.OnClickListener {
    final HealthRecordActivity_ activity;
    HealthRecordMainCustomsClickListener(HealthRecordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCustomsClicked();
    }
}
