/*
 * Handles the date picker of HealthRecordCustomsViewActivityNew. A date that differs from
 * currentDate is logged and passed whole, day included, to loadMonth, while picker failures go to
 * ErrorReporter.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.util.Log;

import jodd.datetime.JDateTime;

import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.view.DateSelectCallback;

class HealthRecordCustomsNewDatePickerCallback implements DateSelectCallback {
    final HealthRecordCustomsViewActivityNew activity;

    HealthRecordCustomsNewDatePickerCallback(HealthRecordCustomsViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(JDateTime date) {
        // currentDate must be non-null. Picking the same year, month and day does nothing.
        if (!activity.currentDate.equalsDate(date)) {
            Log.i(HealthRecordCustomsViewActivityNew.TAG, "选择的时间为：" + date.toString());
            // Unlike the other habits picker, no request object is built here, because the
            // activity receives the JDateTime itself.
            activity.loadMonth(date);
        }
    }

    @Override
    public void onError(SystemException e) {
        ErrorReporter.showError(activity, e);
    }
}
