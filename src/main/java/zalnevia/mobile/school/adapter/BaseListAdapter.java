/*
 * Supplies the count, item lookup and position-as-id parts of BaseAdapter from a backing list,
 * leaving getView to subclasses. setItems swaps the list without calling notifyDataSetChanged, so
 * the list view refreshes only when the caller notifies the adapter.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a held (not copied) list; subclasses build the rows in getView.
 */
abstract public class BaseListAdapter<T> extends BaseAdapter {

	private Context context;

	private List<T> items;

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	public Context getContext() {
		return context;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes whenever items before it are inserted or
		// removed.
		return position;
	}
}
