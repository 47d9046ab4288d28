/*
 * Submits a search from the fragment: the typed keyword is wrapped in a SearchBean and passed to
 * the knowledge service together with the fragment's searchBar.
 */
package zalnevia.mobile.school.ui.knowledge;

import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.view.SubmitListener;

class KnowledgeFragmentSearchListener implements SubmitListener
{

	final KnowledgeFragment fragment;

	KnowledgeFragmentSearchListener(KnowledgeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSubmit(String keyword)
	{
		SearchBean bean = new SearchBean(keyword);
		fragment.knowledgeService.submitSearch(fragment.searchBar, bean);
	}

}
