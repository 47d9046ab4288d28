/*
 * Builds the intent for KnowledgeSearchActivity_ with the SearchBean under the "searchBean" extra,
 * chained like the other builders. startForResult prefers the support fragment, then the platform
 * fragment, and falls back to the base builder's context launch only when neither is set.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.SearchBean;

public class KnowledgeSearchActivityBuilder extends
		ActivityIntentBuilder<KnowledgeSearchActivityBuilder>
{

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public KnowledgeSearchActivityBuilder(Context context)
	{
		super(context, KnowledgeSearchActivity_.class);
	}

	public KnowledgeSearchActivityBuilder withSearchBean(SearchBean data)
	{
		return super
				.extra("searchBean", data);
	}

	@Override
	public void startForResult(int requestCode)
	{
		if (supportFragment != null)
		{
			supportFragment.startActivityForResult(intent, requestCode);
		}
		else if (fragment != null)
		{
			fragment.startActivityForResult(intent, requestCode);
		}
		else
		{
			super.startForResult(requestCode);
		}
	}

}
