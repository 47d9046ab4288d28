/*
 * When a calendar date is picked, formats it with AppUtils.DATE_FORMAT, asks the activity to load
 * statistics for that date string, shows the progress dialog and closes the calendar dialog.
 */
package zalnevia.mobile.school.ui.homeschool;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;

import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.DateSelectListener;

class ClassStatisticsDateSelectListener implements DateSelectListener {

    final ClassStatisticsActivity activity;

    ClassStatisticsDateSelectListener(ClassStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date, CaldroidFragment dialog) {
        activity.loadStatistics(AppUtils.DATE_FORMAT.format(date));
        activity.progressDialog.show();
        dialog.dismiss();
    }
}
