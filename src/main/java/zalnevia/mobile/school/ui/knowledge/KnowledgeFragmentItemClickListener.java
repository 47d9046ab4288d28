package zalnevia.mobile.school.ui.knowledge;

import android.view.View;
import android.widget.AdapterView;

class KnowledgeFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeFragment fragment;

	KnowledgeFragmentItemClickListener(KnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only the clicked position is passed to onBookClick. The other arguments are ignored.
		fragment.onBookClick(arg2);
	}
}
