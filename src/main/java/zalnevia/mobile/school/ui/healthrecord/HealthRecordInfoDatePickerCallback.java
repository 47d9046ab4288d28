/*
 * Handles a date chosen in the growth record picker by reloading the record when the choice
 * differs from the month now shown, and reports picker failures.
 */
package zalnevia.mobile.school.ui.healthrecord;

import jodd.datetime.JDateTime;

import zalnevia.mobile.school.model.HealthRecordInfo;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.view.DateSelectCallback;

class HealthRecordInfoDatePickerCallback implements DateSelectCallback {
    final HealthRecordInfoViewActivity activity;

    HealthRecordInfoDatePickerCallback(HealthRecordInfoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(JDateTime date) {
        // The shown month is read back from setTimeView through the service. The request below
        // carries only the year-month, and loadRecordInfo sends it with a fresh callback.
        final JDateTime current = activity.recordService.parseViewMonth(activity.setTimeView);
        if (!current.equalsDate(date)) {
            final HealthRecordInfo info = new HealthRecordInfo();
            info.setHaNumbers(activity.child.getHanumbers());
            info.setRecordTime(date.toString("YYYY-MM"));
            activity.loadRecordInfo(info);
        }
    }

    @Override
    public void onError(SystemException e) {
        ErrorReporter.showError(activity, e);
    }
}
