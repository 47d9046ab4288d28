/*
 * Reacts to a date picked in the Caldroid calendar for ClassCheckActivity. It stores the date,
 * formatted with AppUtils.DATE_FORMAT, as currentDate, starts loadCount for it, closes the
 * calendar and shows the progress dialog.
 */
package zalnevia.mobile.school.ui.homeschool;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;

import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.DateSelectListener;

class ClassCheckDateListener implements DateSelectListener {
    final ClassCheckActivity activity;

    ClassCheckDateListener(ClassCheckActivity classCheckActivity) {
        this.activity = classCheckActivity;
    }

    @Override
    public void onDateSelected(Date date, CaldroidFragment caldroidFragment) {
        // currentDate is stored before loading, so it always matches the date that was requested.
        this.activity.currentDate = AppUtils.DATE_FORMAT.format(date);
        this.activity.loadCount(this.activity.currentDate);
        caldroidFragment.dismiss();
        this.activity.progressDialog.show();
    }
}
