/*
 * Plain fragment base type that adds nothing to SherlockFragment.
 */
package zalnevia.mobile.school.ui;

import com.actionbarsherlock.app.SherlockFragment;

public class BaseFragment extends SherlockFragment {
	
}
