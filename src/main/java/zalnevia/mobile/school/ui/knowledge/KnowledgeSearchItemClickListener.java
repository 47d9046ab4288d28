package zalnevia.mobile.school.ui.knowledge;

import android.view.View;
import android.widget.AdapterView;

class KnowledgeSearchItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeSearchActivity_ activity;

	KnowledgeSearchItemClickListener(KnowledgeSearchActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only the clicked position is forwarded to onResultClick.
		activity.onResultClick(arg2);
	}
}
