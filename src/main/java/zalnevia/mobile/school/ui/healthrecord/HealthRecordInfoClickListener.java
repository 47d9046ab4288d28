/*
 * Forwards any click on the view it is attached to into
 * HealthRecordInfoViewActivity_.showDatePicker.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.view.View;

class HealthRecordInfoClickListener implements View.OnClickListener {
    final HealthRecordInfoViewActivity_ activity;

    HealthRecordInfoClickListener(HealthRecordInfoViewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDatePicker();
    }
}
