/*
 * Keeps the NextPlanActivity title in step with the pager by showing the selected day's date;
 * scroll callbacks do nothing.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class NextPlanPageChangeListener implements OnPageChangeListener {

    final NextPlanActivity activity;

    NextPlanPageChangeListener(NextPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes weekdayList directly, so the pages must follow that list's order; for
        // example, page 2 shows the date of weekdayList.get(2).
        activity.setTitle("营养计划   " + activity.weekdayList.get(position).getDate());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
