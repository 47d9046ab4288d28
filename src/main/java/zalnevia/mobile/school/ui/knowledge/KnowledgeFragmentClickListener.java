/*
 * Asks the knowledge fragment to refresh on any click, whichever view was clicked.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.view.View;

class KnowledgeFragmentClickListener implements View.OnClickListener {
	final KnowledgeFragment fragment;

	KnowledgeFragmentClickListener(KnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refresh();
	}
}
