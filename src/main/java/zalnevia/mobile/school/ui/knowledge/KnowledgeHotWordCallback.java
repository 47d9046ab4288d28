/*
 * Fills the fragment's hot-word area when the hot-word load returns. On success it hides the retry
 * view and progress bar, adds one TextView per item to hotLayout through bindCategoryView, then
 * shows the layout. On failure it reports the exception, hides the progress bar and shows the
 * retry view.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.KnowledgeCategory;
import zalnevia.mobile.school.util.ErrorReporter;

class KnowledgeHotWordCallback implements CommonCall {
	final KnowledgeFragment fragment;

	KnowledgeHotWordCallback(KnowledgeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 成功之后应该显示
	 * 
	 * @param data
	 */
	public void showHotWords(KnowledgeCategory data) {
		Log.i(KnowledgeFragment.TAG, "得到热词:" + data.getItems());
		fragment.retryView.setVisibility(View.GONE);

		fragment.progressBar.setVisibility(View.GONE);
		// Views are appended and not replaced, so each further success adds the words again after
		// the existing ones. An empty item list leaves hotLayout visible but empty.
		for (int i = 0; i < data.getItems().size(); i++) {
			fragment.hotLayout.addView(fragment.bindCategoryView(
					data.getItems().get(i), new TextView(fragment.getActivity())));
		}
		fragment.hotLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 热词获取失败
	 * 
	 * @param data
	 */
	public void showHotWordsError(KnowledgeCategory data) {
		ErrorReporter.showError(fragment.getActivity(), data.getException());
		fragment.progressBar.setVisibility(View.GONE);
		fragment.retryView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(Object o) {
		showHotWordsError((KnowledgeCategory) o);
	}

	@Override
	public void onSuccess(Object o) {
		showHotWords((KnowledgeCategory) o);
	}

}
