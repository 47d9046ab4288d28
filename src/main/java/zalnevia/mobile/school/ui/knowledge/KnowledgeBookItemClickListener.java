package zalnevia.mobile.school.ui.knowledge;

import android.view.View;
import android.widget.AdapterView;

class KnowledgeBookItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeBookActivity_ activity;

	KnowledgeBookItemClickListener(KnowledgeBookActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only the clicked position is forwarded. The parent, view and row id are ignored.
		activity.onCategoryClick(arg2);
	}
}
