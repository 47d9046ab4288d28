/*
 * Updates the picture viewer's page indicator whenever a page is selected. The text is built from
 * the viewpager_indicator string using a 1-based position and the pager's page count.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import zalnevia.mobile.school.R;

class PicturePageChangeListener implements OnPageChangeListener {

    final PictureActivity activity;

    PicturePageChangeListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based, hence the +1: the third of five pages formats with 3 and 5.
        String indicator = activity.getString(R.string.viewpager_indicator, position + 1,
                activity.viewPager.getAdapter().getCount());
        activity.pageIndicator.setText(indicator);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
