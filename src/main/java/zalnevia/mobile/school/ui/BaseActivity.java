/*
 * Title helpers for plain activities. setActionBarTitle and setHeaderTitle are aliases that both
 * end in setTitleText, which writes the support action bar title.
 */
package zalnevia.mobile.school.ui;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Base of the screens without fragments; the title setters write the action bar title.
 */
public class BaseActivity extends SherlockActivity {

	public void setTitleText(String title) {
		getSupportActionBar().setTitle(title);
	}

	public void setActionBarTitle(String title) {
		setTitleText(title);
	}

	public void setHeaderTitle(String title) {
		setTitleText(title);
	}
}
