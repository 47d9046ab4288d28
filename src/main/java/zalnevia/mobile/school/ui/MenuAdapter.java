/*
 * Builds the side-menu rows as TextViews created in code rather than inflated. A recycled row is
 * reused by rebinding its text, left icon and background, so rows look right in whatever order
 * they are recycled.
 */
package zalnevia.mobile.school.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zalnevia.mobile.school.model.MenuItem;
import zalnevia.mobile.school.util.DimenUtil;
import zalnevia.mobile.school.util.ScreenInfo;

/**
 * Rows of the side menu: each MenuItem's name with its icon, on its row background.
 */
public class MenuAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Typed as Object, but getView casts every entry to MenuItem, so any other type in the list
	 * throws ClassCastException when its row is drawn.
	 */
	private final List<Object> items;

	public MenuAdapter(MenuFragment fragment, Context context, List<Object> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only rows made by this adapter come back as convertView, so the cast holds; null means a
		// fresh row must be built.
		TextView row = (TextView) convertView;
		if (row == null) {
			// Padding comes from 12 and the screen density through DimenUtil.roundScaled, and is
			// computed only when a new row is created.
			int padding = DimenUtil.roundScaled(12f, ScreenInfo.getInstance(context).density);
			row = new TextView(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			row.setCompoundDrawablePadding(padding);
			// A plain number is taken in scaled pixels, setTextSize's default unit.
			row.setTextSize(18);
		}
		MenuItem item = (MenuItem) items.get(position);
		row.setText(item.getMenuItemName());
		// The icon goes on the left; the zeros leave the top, right and bottom empty.
		row.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableId(), 0, 0, 0);
		// Set on every bind, because a recycled row still carries the previous item's background.
		row.setBackgroundResource(item.getBackgroundId());
		return row;
	}
}
