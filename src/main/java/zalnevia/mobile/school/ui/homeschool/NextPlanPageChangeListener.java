package zalnevia.mobile.school.ui.homeschool;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class NextPlanPageChangeListener implements OnPageChangeListener {

    final NextPlanActivity activity;

    NextPlanPageChangeListener(NextPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page index must follow weekdayList order; an index past its end throws
        // IndexOutOfBoundsException.
        activity.setTitle("营养计划   " + activity.weekdayList.get(i).getDate());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
