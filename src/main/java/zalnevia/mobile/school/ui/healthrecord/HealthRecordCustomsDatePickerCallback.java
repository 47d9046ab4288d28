/*
 * Reacts to a date chosen in the habits view's picker by requesting that month's record for the
 * current child, and reports any picker error through ErrorReporter.
 */
package zalnevia.mobile.school.ui.healthrecord;

import jodd.datetime.JDateTime;

import zalnevia.mobile.school.model.HealthRecordCustoms;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.view.DateSelectCallback;

class HealthRecordCustomsDatePickerCallback implements DateSelectCallback {
    final HealthRecordCustomsViewActivity activity;

    HealthRecordCustomsDatePickerCallback(HealthRecordCustomsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(JDateTime date) {
        // currentDate must already be set. equalsDate compares year, month and day, so another day
        // in the same month still reloads.
        if (!activity.currentDate.equalsDate(date)) {
            // The new request carries only the child's number and the chosen date cut to a
            // year-month string, so the day is dropped before the request is passed to
            // loadCustoms.
            final HealthRecordCustoms customs = new HealthRecordCustoms();
            customs.setHaNumbers(activity.child.getHanumbers());
            customs.setRecordDate(date.toString("YYYY-MM"));
            activity.loadCustoms(customs);
        }
    }

    @Override
    public void onError(SystemException e) {
        ErrorReporter.showError(activity, e);
    }
}
