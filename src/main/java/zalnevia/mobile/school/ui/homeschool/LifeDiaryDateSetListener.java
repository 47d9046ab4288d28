/*
 * Turns the picked day into a formatted date string, loads that day's diary, shows the progress
 * dialog and puts the date into the action bar title after a fixed label.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import zalnevia.mobile.school.util.AppUtils;

class LifeDiaryDateSetListener implements DatePickerDialog.OnDateSetListener {

    final LifeDiaryActivity activity;

    LifeDiaryDateSetListener(LifeDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker months are zero-based, like Calendar's, so monthOfYear is passed unchanged.
        // The time of day stays as the current time.
        calendar.set(year, monthOfYear, dayOfMonth);
        String date = AppUtils.formatDate(calendar);
        activity.loadDiary(date);
        activity.progressDialog.show();
        activity.setActionBarTitle("生活日记    " + date);
    }
}
