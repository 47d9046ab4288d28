/*
 * The slide-out menu fragment: it shows the stored user name and lists the application's menu
 * items. A tap looks up the item by its position and asks MainActivity to show that item's
 * fragment and updates the action-bar title.
 */
package zalnevia.mobile.school.ui;

import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.AppPrefs;
import zalnevia.mobile.school.model.MenuItem;

@EFragment(R.layout.menu_new)
public class MenuFragment extends SherlockFragment {

	@App
	MApplication app;

	public MenuAdapter adapter;

	@Pref
	AppPrefs prefs;

	@ViewById
	ListView listView;
	@ViewById
	TextView telephoneView;

	private Map<Integer, MenuItem> menuItems;

	/**
	 * Does nothing unless the fragment is attached to a MainActivity.
	 */
	private void showMenuItem(MenuItem menuItem, int position) {
		if (getSherlockActivity() != null
				&& getSherlockActivity() instanceof MainActivity)

			((MainActivity) getSherlockActivity()).showFragment(menuItem, position);
	}

	@AfterViews
	void initViews() {
		telephoneView.setText(prefs.getUserName().get());

		menuItems = app.getMenuItems();
		List<Object> listMenu = new ArrayList<Object>();
		// The list follows the map's value order, while clicks look items up by key, so the two
		// orders are expected to match.
		for (MenuItem menu : menuItems.values())
			listMenu.add(menu);

		adapter = new MenuAdapter(this, getSherlockActivity(), listMenu);
		listView.setAdapter(adapter);
	}

	@ItemClick
	void onItemClick(int position) {
		// The clicked position is used as a map key. If no item has that key, the click is
		// ignored.
		MenuItem selectedItem = menuItems.get(position);

		if (selectedItem != null) {
			showMenuItem(selectedItem, position);
			getSherlockActivity().getSupportActionBar().setTitle(
					menuItems.get(position).getMenuItemName());
		}

	}

}
