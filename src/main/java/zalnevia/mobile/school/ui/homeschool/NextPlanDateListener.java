/*
 * Rebuilds the activity's week when a date is picked. It stores that week's weekdays, creates
 * fresh fragments for them, gives them to the adapter, then jumps to the picked day's page. Picker
 * errors are shown through ErrorReporter.
 */
package zalnevia.mobile.school.ui.homeschool;

import jodd.datetime.JDateTime;

import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.view.DateSelectCallback;

class NextPlanDateListener implements DateSelectCallback {

    final NextPlanActivity activity;

    NextPlanDateListener(NextPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(JDateTime dateTime) {
        activity.weekdayList = AppUtils.getWeekdaysOfWeek(dateTime.convertToDate());
        activity.fragmentList = null;
        // The new list must exist before the adapter receives it on the next line.
        activity.fragmentList = activity.createFragments(activity.weekdayList);
        activity.adapter.setFragments(activity.fragmentList);
        // Jodd counts Monday as 1, so a Wednesday gives 3 and selects page index 2.
        activity.viewPager.setCurrentItem(dateTime.getDayOfWeek() - 1);
    }

    @Override
    public void onError(SystemException exception) {
        ErrorReporter.showError(activity, exception);
    }
}
