/*
 * Builds the intent for KnowledgeInfoActivity_ with a SearchBean under the "searchData" extra.
 * startForResult launches through the support fragment if set, else the platform fragment, else
 * the base builder, so the result returns to whichever of them started it.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.SearchBean;

public class KnowledgeInfoActivityBuilder extends
		ActivityIntentBuilder<KnowledgeInfoActivityBuilder>
{

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public KnowledgeInfoActivityBuilder(Context context)
	{
		super(context, KnowledgeInfoActivity_.class);
	}

	public KnowledgeInfoActivityBuilder withSearchData(SearchBean data)
	{
		return super
				.extra("searchData", data);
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
