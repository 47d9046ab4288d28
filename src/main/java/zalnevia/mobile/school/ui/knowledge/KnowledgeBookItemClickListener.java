/*
 * Forwards a tap on a category row to the activity's onCategoryClick with only the row position;
 * the clicked view and row id are ignored.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.view.View;
import android.widget.AdapterView;

class KnowledgeBookItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeBookActivity_ activity;

	KnowledgeBookItemClickListener(KnowledgeBookActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onCategoryClick(position);
	}
}
