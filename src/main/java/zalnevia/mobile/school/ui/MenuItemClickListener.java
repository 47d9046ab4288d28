/*
 * Passes only the tapped row's position to the menu fragment. The parent, row view and id are
 * ignored.
 */
package zalnevia.mobile.school.ui;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuFragment_ fragment;

	MenuItemClickListener(MenuFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.onItemClick(position);
	}

}
