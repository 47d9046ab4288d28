/*
 * Shows search outcomes on the search screen. A result with items replaces the list's adapter with
 * a new SearchResultAdapter. A result with no items shows an info notice in kl_search_info and
 * empties any existing adapter, so old results disappear. A failure shows the exception message as
 * an alert in the same view and logs it.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.util.Log;

import de.keyboardsurfer.android.widget.crouton.Style;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.SearchResultAdapter;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.util.ValueChecker;

@SuppressWarnings("restriction")
class KnowledgeSearchCallback implements CommonCall {

	final KnowledgeSearchActivity activity;

	KnowledgeSearchCallback(KnowledgeSearchActivity activity) {
		this.activity = activity;
	}

	public void showSearchResult(SearchBean searchResult) {
		if (ValueChecker.isEmptyList(searchResult.getItems())) {
			UiUtil.showTextInViewId(
					activity,
					"没有搜索到内容",
					Style.INFO, R.id.kl_search_info);
			Log.e(KnowledgeSearchActivity.TAG, searchResult.getKeyword() + ">没有搜索到内容");
			// With no adapter yet there is nothing to clear. Otherwise the adapter's own item list
			// is emptied in place and the list is told to redraw, keeping the same adapter object.
			if (activity.resultList.getAdapter() != null) {
				((SearchResultAdapter) activity.resultList.getAdapter()).getItems()
						.clear();
				((SearchResultAdapter) activity.resultList.getAdapter()).notifyDataSetChanged();
				activity.resultList.invalidate();
			}
		} else {
			Log.i(KnowledgeSearchActivity.TAG,
					searchResult.getKeyword() + ">搜索得到数据："
							+ searchResult.getItems());
			activity.resultList
					.setAdapter(new SearchResultAdapter(activity
							.getApplicationContext(),
							searchResult.getItems()));
		}
	}

	public void showSearchError(SearchBean searchResult) {
		// getException() must be non-null here, because its message is read directly.
		UiUtil.showTextInViewId(activity, searchResult
				.getException().getMessage(),
				Style.ALERT, R.id.kl_search_info);
		Log.e(KnowledgeSearchActivity.TAG, "", searchResult.getException());
	}

	@Override
	public void onError(Object model) {
		showSearchError((SearchBean) model);
	}

	@Override
	public void onSuccess(Object model) {
		showSearchResult((SearchBean) model);
	}

}
