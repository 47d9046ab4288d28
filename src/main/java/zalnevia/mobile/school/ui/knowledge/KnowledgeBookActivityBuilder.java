/*
 * Builds the intent that opens KnowledgeBookActivity_ with a Book stored under the "book" extra,
 * then starts it for a result. startForResult picks the launcher in order: the support fragment if
 * set, else the platform fragment, else the base builder's own context start.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.Book;

public class KnowledgeBookActivityBuilder extends
		ActivityIntentBuilder<KnowledgeBookActivityBuilder>
{

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public KnowledgeBookActivityBuilder(Context context)
	{
		super(context, KnowledgeBookActivity_.class);
	}

	public KnowledgeBookActivityBuilder withBook(Book book)
	{
		// Returns this builder through its generic type, so calls can be chained.
		return super.extra("book", book);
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
