/*
 * Pager adapter whose pages are ready-made fragments and whose tabs are titled by weekday.
 * Replacing the fragment list through setFragments forces every page to be rebuilt from the new
 * list.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.List;

import zalnevia.mobile.school.model.Weekday;

/**
 * The activity builds all pages up front. Each position indexes both lists, so weekdays and
 * fragments must be the same length.
 */
public class NextPlanAdapter extends FragmentStatePagerAdapter {

    final NextPlanActivity activity;

    private List<Weekday> weekdays;
    private List<SherlockFragment> fragments;


    /**
     * Both lists are kept by reference, so later changes the caller makes to them show through
     * here.
     */
    public NextPlanAdapter(NextPlanActivity activity, FragmentManager fm, List<Weekday> weekdays, List<SherlockFragment> fragments) {
        super(fm);
        this.activity = activity;
        this.weekdays = weekdays;
        this.fragments = fragments;

    }

    /**
     * Swaps the list; the rebuild done by notifyDataSetChanged removes the old fragments through
     * destroyItem, which saves each one's state and so needs it still in the manager.
     */
    public void setFragments(List<SherlockFragment> fragments) {
        this.fragments = fragments;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from weekdays, not fragments. If fragments is shorter, getItem throws
        // IndexOutOfBoundsException.
        return weekdays.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the list's own instance rather than creating one, so the list alone decides
        // what each page shows.
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes each notifyDataSetChanged drop and
        // recreate all pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the Weekday's getWeekday text; position must be below weekdays.size().
        return weekdays.get(position).getWeekday();
    }
}
