package zalnevia.mobile.school.ui.homeschool;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;

import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.DateSelectListener;

class CheckDateSelectListener
    implements DateSelectListener
{
    final SchoolCheckActivity activity;

    CheckDateSelectListener(SchoolCheckActivity checkActivity)
    {
        activity = checkActivity;
    }

    @Override
    public void onDateSelected(Date date, CaldroidFragment dialog)
    {
        dialog.dismiss();
        // currentDate is set before the reload because ClassCheckAdapter shows it as the date on
        // every row. The progress dialog opens after the load has started.
        activity.currentDate = AppUtils.DATE_FORMAT.format(date);
        activity.loadCheckCounts(activity.currentDate);
        activity.progressDialog.show();
    }

}
