/*
 * Turns a tapped hot-word view into a search: the view's text becomes the keyword of a new
 * SearchBean, submitted through the fragment's knowledge service with its search bar.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.view.View;
import android.widget.TextView;

import zalnevia.mobile.school.model.SearchBean;

class KnowledgeFragmentSearchClickListener implements View.OnClickListener
{
	final KnowledgeFragment fragment;

	KnowledgeFragmentSearchClickListener(KnowledgeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View hotView)
	{
		// This cast throws ClassCastException unless the listener is attached only to TextView
		// instances.
		TextView textView = (TextView) hotView;
		SearchBean bean = new SearchBean(textView.getText().toString());
		fragment.knowledgeService.submitSearch(fragment.searchBar, bean);
	}
}
