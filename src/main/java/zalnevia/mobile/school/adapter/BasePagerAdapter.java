/*
 * Base pager adapter that holds a context and an item list and leaves building each page view to
 * subclasses. instantiateItem asks createPage for a view, adds it to the container and returns
 * that same view as the page key. Because the key is the view itself, isViewFromObject compares by
 * identity and destroyItem casts the key back to a View to remove it.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

abstract public class BasePagerAdapter<T> extends PagerAdapter {

	private Context context;

	private List<T> items;

	public BasePagerAdapter(Context context, List<T> items) {
		this.items = items;
		this.context = context;
	}

	public abstract View createPage(ViewGroup container, int position);

	public List<T> getItems() {
		return items;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// remove the page from the container
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The count is read from the list on each call, so the pager sees list changes only after
		// notifyDataSetChanged.
		return this.items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// create the page for the given position
		View v = createPage(container, position);
		// add it to the container
		container.addView(v, 0);
		return v;
	}
}
