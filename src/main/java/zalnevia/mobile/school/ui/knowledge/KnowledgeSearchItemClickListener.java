/*
 * Forwards a tap on a search result row to the activity's onResultClick with the row position; the
 * clicked view and row id are ignored.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.view.View;
import android.widget.AdapterView;

class KnowledgeSearchItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeSearchActivity_ activity;

	KnowledgeSearchItemClickListener(KnowledgeSearchActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onResultClick(position);
	}
}
