/*
 * Fragment pager adapter over a given list of SherlockFragment pages. The count is the list size,
 * and getItem and getFragment both return the fragment at that index.
 */
package zalnevia.mobile.school.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.List;

public class GuideAdapter extends FragmentPagerAdapter {

	private List<SherlockFragment> fragments;

	public GuideAdapter(FragmentManager fm, List<SherlockFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public SherlockFragment getFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int i) {
		return getFragment(i);
	}
	
}
