package zalnevia.mobile.school.ui.homeschool;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;

import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.DateSelectListener;

class StatisticsDateSelectListener
    implements DateSelectListener
{
    final SchoolStatisticsActivity activity;

    StatisticsDateSelectListener(SchoolStatisticsActivity statisticsActivity)
    {
        activity = statisticsActivity;
    }

    @Override
    public void onDateSelected(Date date, CaldroidFragment dialog)
    {
        // No currentDate is stored here. Each row takes its date from its own Statistics item.
        dialog.dismiss();
        activity.loadStatistics(AppUtils.DATE_FORMAT.format(date));
        activity.progressDialog.show();
    }

}
