package zalnevia.mobile.school.ui.homeschool;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import zalnevia.mobile.school.R;

class PicturePageChangeListener implements OnPageChangeListener {

    final PictureActivity activity;

    PicturePageChangeListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Shown position is one-based: page 0 of 5 gives 1 and 5 to viewpager_indicator.
        String position = activity.getString(R.string.viewpager_indicator, i + 1,
                activity.viewPager.getAdapter().getCount());
        activity.pageIndicator.setText(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
