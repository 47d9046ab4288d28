/*
 * Hosts a swipeable pager with one NextPlanFragment per weekday of the current week, each built
 * with that day's date and the kgCode and gradeCode extras. setupViews builds weekdayList and the
 * matching fragmentList in the same order, so page i, tab i and weekdayList.get(i) all refer to
 * the same day. showCalendar relies on that order to read the date of the visible page.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jodd.datetime.JDateTime;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Weekday;
import zalnevia.mobile.school.ui.BaseFragmentActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.view.DateSelectDialog;

@EActivity(R.layout.next_plan)
@OptionsMenu(R.menu.main)
public class NextPlanActivity extends BaseFragmentActivity {

    @Extra
    String kgCode;

    @Extra
    String gradeCode;

    @ViewById
    ViewPager viewPager;

    @ViewById
    PagerTabStrip pagerTabStrip;

    List<SherlockFragment> fragmentList;

    List<Weekday> weekdayList;

    NextPlanAdapter adapter;

    /**
     * Keeps the order of weekdays, so the fragment at index i shows the date of weekdays.get(i).
     * An empty list gives no pages.
     */
    public List<SherlockFragment> createFragments(List<Weekday> weekdays) {
        List<SherlockFragment> fragmentList = new ArrayList<SherlockFragment>();
        for (Weekday weekday : weekdays) {
            SherlockFragment fragment = NextPlanFragment_.builder().setDate(weekday.getDate()).setKgCode(this.kgCode).setGradeCode(this.gradeCode).createFragment();
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    @AfterViews
    void setupViews() {
        Date date = Calendar.getInstance().getTime();
        setActionBarTitle("营养计划");
        pagerTabStrip.setTabIndicatorColorResource(R.color.blue);
        pagerTabStrip.setTextColor(this.getResources().getColor(R.color.white));
        weekdayList = AppUtils.getWeekdaysOfWeek(date);
        fragmentList = createFragments(weekdayList);
        adapter = new NextPlanAdapter(this, getSupportFragmentManager(), weekdayList, fragmentList);
        viewPager.setAdapter(adapter);
        // With a limit of 7, up to seven pages on each side of the current one stay alive, so a
        // week's pages are not destroyed and reloaded while swiping.
        viewPager.setOffscreenPageLimit(7);
        JDateTime dt = new JDateTime();
        // JDateTime counts days of the week from 1 and the pager counts pages from 0, so a day of
        // week of 3 opens page 2.
        int currentDayOfWeek = dt.getDayOfWeek() - 1;
        viewPager.setCurrentItem(currentDayOfWeek);
        setActionBarTitle("营养计划" + "   " + AppUtils.getCurrentDate());
        viewPager.setOnPageChangeListener(new NextPlanPageChangeListener(this));
    }

    @SuppressLint("NewApi")
    @OptionsItem
    void showCalendar() {
        // The dialog starts on the visible page's date, parsed with the YYYY-MM-DD format, and
        // NextPlanDateListener receives the choice.
        new DateSelectDialog(this, new JDateTime(weekdayList.get(viewPager.getCurrentItem()).getDate(), "YYYY-MM-DD"),
                new NextPlanDateListener(this)).show();
    }

}
