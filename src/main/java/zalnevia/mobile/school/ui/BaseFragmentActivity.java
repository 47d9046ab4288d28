/*
 * Title helpers for fragment-hosting activities. setActionBarTitle is an alias that ends in
 * setTitleText, which writes the support action bar title.
 */
package zalnevia.mobile.school.ui;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of the screens that host fragments; the title setters write the action bar title.
 */
public class BaseFragmentActivity extends SherlockFragmentActivity {

	public void setTitleText(String title) {
		getSupportActionBar().setTitle(title);
	}

	public void setActionBarTitle(String title) {
		setTitleText(title);
	}
}
