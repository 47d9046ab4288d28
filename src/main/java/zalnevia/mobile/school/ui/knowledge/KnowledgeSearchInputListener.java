/*
 * Hands a keyword typed on the search screen to the activity's own search method as a new
 * SearchBean, unlike the other search listeners, which go through the knowledge service.
 */
package zalnevia.mobile.school.ui.knowledge;

import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.view.SubmitListener;

@SuppressWarnings("restriction")
class KnowledgeSearchInputListener implements SubmitListener
{

	final KnowledgeSearchActivity activity;

	KnowledgeSearchInputListener(KnowledgeSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSubmit(String keyword)
	{
		SearchBean bean = new SearchBean(keyword);
		activity.search(bean);
	}
}
