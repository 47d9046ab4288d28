/*
 * On a calendar date pick, closes the dialog and rebuilds the diary pager around the weekdays that
 * AppUtils.getWeekdaysBefore returns for that date.
 */
package zalnevia.mobile.school.ui.homeschool;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;
import java.util.List;

import zalnevia.mobile.school.model.Weekday;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.DateSelectListener;

class LifeDiaryDateSelectListener implements DateSelectListener {

    final LifeDiaryActivityNew activity;

    LifeDiaryDateSelectListener(LifeDiaryActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date date, CaldroidFragment dialog) {
        dialog.dismiss();
        List<Weekday> weekdays = AppUtils.getWeekdaysBefore(date);
        activity.pageItems = null;
        activity.pagerAdapter = null;
        activity.pageItems = activity.buildPageItems(weekdays);
        // DiaryPagerAdapter is an inner class, so it is created with the activity as its outer
        // instance.
        activity.pagerAdapter = activity.new DiaryPagerAdapter(activity.getSupportFragmentManager(), weekdays, activity.pageItems);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        // size() - 1 opens the last page: with 7 weekdays the pager shows page 6.
        activity.viewPager.setCurrentItem(weekdays.size() - 1);
    }
}
