/*
 * Fills HealthRecordInfoViewActivity from a growth record result. Success writes the record's
 * month into the month header, both as display text and as a year-month tag, then shows the record
 * time, height, weight and BMI. Failure reports the exception, filling the header only when no
 * month has been shown yet.
 */
package zalnevia.mobile.school.ui.healthrecord;

import jodd.datetime.JDateTime;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.HealthRecordInfo;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.StringUtils;

class HealthRecordInfoCallback implements CommonCall {
    final HealthRecordInfoViewActivity activity;

    HealthRecordInfoCallback(HealthRecordInfoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        showInfo((HealthRecordInfo) body);
    }

    @Override
    public void onError(Object body) {
        showInfoError((HealthRecordInfo) body);
    }

    public void showInfo(HealthRecordInfo info) {
        final JDateTime time = new JDateTime(info.getRecordTime(), "YYYY-MM-DD");
        // The text uses the unpadded month number from getMonth, while the tag keeps the
        // zero-padded year-month form. For example, month 3 shows as 3月 but is tagged with the
        // ending -03.
        activity.setTimeView.setText( time.getYear() + "年" + time.getMonth() + "月");
        activity.setTimeView.setTag(time.toString("YYYY-MM"));

        activity.timeView.setText( info.getRecordTime() );
        activity.heightView.setText(String .valueOf(info.getHeight()));
        activity.weightView.setText(String .valueOf(info.getBodyWeight()));
        activity.bmiView.setText(String .valueOf(info.getBmi()));
    }

    public void showInfoError(HealthRecordInfo info) {
        // An empty tag means no month has been displayed yet. The header is then built from the
        // request's year-month string, so it names the month the user asked for.
        if (StringUtils.isEmpty((String) activity.setTimeView.getTag())) {
            JDateTime time = new JDateTime(info.getRecordTime(), "YYYY-MM");
            activity.setTimeView.setText(time.getYear() + "年" + time.getMonth() + "月");
            activity.setTimeView.setTag(time.toString("YYYY-MM"));
        }
        ErrorReporter.showError(activity, info.getException());
    }
}
