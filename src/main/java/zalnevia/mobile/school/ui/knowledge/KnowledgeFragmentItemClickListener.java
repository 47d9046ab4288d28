/*
 * Forwards a tap on a book row to the fragment's onBookClick with the row position; the clicked
 * view and row id are not used.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.view.View;
import android.widget.AdapterView;

class KnowledgeFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeFragment fragment;

	KnowledgeFragmentItemClickListener(KnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onBookClick(position);
	}
}
