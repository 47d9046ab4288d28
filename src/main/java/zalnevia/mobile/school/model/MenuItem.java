/*
 * MenuItem bundles what describes one menu entry: a name, two int ids and the SherlockFragment
 * tied to the entry. The bean holds the fragment instance itself, not a factory for one.
 */
package zalnevia.mobile.school.model;

import com.actionbarsherlock.app.SherlockFragment;

public class MenuItem {
	/**
	 * The two int ids read 0 until they are set.
	 */
	private int backgroundId;
	private int drawableId;
	private SherlockFragment fragment;
	private String menuItemName;
	public int getBackgroundId() {
		return backgroundId;
	}
	public int getDrawableId() {
		return drawableId;
	}
	public SherlockFragment getFragment() {
		return fragment;
	}
	public String getMenuItemName() {
		return menuItemName;
	}
	public void setBackgroundId(int backgroundId) {
		this.backgroundId = backgroundId;
	}
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}
	public void setFragment(SherlockFragment fragment) {
		this.fragment = fragment;
	}
	public void setMenuItemName(String menuItemName) {
		this.menuItemName = menuItemName;
	}
	
	
}
