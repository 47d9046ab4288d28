/*
 * Runs a new search from the info screen: the keyword becomes a SearchBean submitted through the
 * activity's knowledge service, passing null where the fragment listeners pass their search bar.
 */
package zalnevia.mobile.school.ui.knowledge;

import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.view.SubmitListener;

class KnowledgeInfoSearchListener implements SubmitListener
{
	final KnowledgeInfoActivity activity;

	KnowledgeInfoSearchListener(KnowledgeInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSubmit(String keyword)
	{
		SearchBean bean = new SearchBean(keyword);
		this.activity.knowledgeService.submitSearch(null, bean);
	}
}
