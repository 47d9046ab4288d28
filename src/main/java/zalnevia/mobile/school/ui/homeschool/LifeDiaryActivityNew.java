/*
 * Builds one LifeDiaryFragment per weekday returned by AppUtils.getWeekdaysBefore for today,
 * giving each the child code and that day's date, and shows them in a ViewPager opened at the last
 * page. The pager adapter takes its count and titles from the weekday list and its pages from the
 * prebuilt fragment list, so both lists must keep the same length and order. The calendar menu
 * hands a LifeDiaryDateSelectListener to the date picker.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.model.Weekday;
import zalnevia.mobile.school.ui.BaseFragmentActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.UiUtil;

/**
 * A child's life diary (userInfo names the child), one LifeDiaryFragment page per day up to
 * today; the calendar menu moves the pages to the days before another date.
 */
@EActivity(R.layout.next_plan)
@OptionsMenu(R.menu.main)
public class LifeDiaryActivityNew extends BaseFragmentActivity {

    @Extra UserInfo userInfo;
    @ViewById ViewPager viewPager;

    List<SherlockFragment> pageItems;
    DiaryPagerAdapter pagerAdapter;

    @AfterViews
    void setupViews() {
        setActionBarTitle("生活日记--" + userInfo.getChildname());
        List<Weekday> weekdays = AppUtils.getWeekdaysBefore(new Date());
        pageItems = buildPageItems(weekdays);
        pagerAdapter = new DiaryPagerAdapter(getSupportFragmentManager(), weekdays, pageItems);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the last page: with five weekdays that is item 4.
        viewPager.setCurrentItem(weekdays.size() - 1);
    }

    List<SherlockFragment> buildPageItems(List<Weekday> weekdays) {
        List<SherlockFragment> items = new ArrayList<SherlockFragment>();
        for (Weekday weekday : weekdays) {
            // All fragments are created up front, before any page is shown.
            items.add(LifeDiaryFragment_.builder().setChildCode(userInfo.getChildcode()).setDate(weekday.getDate()).createFragment());
        }
        return items;
    }

    @OptionsItem
    void showCalendar() {
        // The picker reports the chosen date to a LifeDiaryDateSelectListener that holds this
        // activity.
        UiUtil.showDatePicker(getSupportFragmentManager(), new LifeDiaryDateSelectListener(this));
    }

    /** One page per weekday, titled with its weekday. */
    class DiaryPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Weekday> weekdays;
        private final List<SherlockFragment> fragments;

        DiaryPagerAdapter(FragmentManager fm, List<Weekday> weekdays, List<SherlockFragment> fragments) {
            super(fm);
            this.weekdays = weekdays;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return weekdays.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position instead of creating a new one.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the weekday text, not the date.
            return weekdays.get(position).getWeekday();
        }
    }
}
