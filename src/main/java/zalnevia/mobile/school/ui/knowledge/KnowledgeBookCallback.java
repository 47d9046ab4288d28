/*
 * Receives the result of loading a book's categories. On success it hides the activity's spinner,
 * logs the items and shows them in the category list through a new KnowledgeCategoryAdapter. On
 * failure it hides the spinner and reports the carried exception.
 */
package zalnevia.mobile.school.ui.knowledge;

import zalnevia.mobile.school.adapter.KnowledgeCategoryAdapter;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.KnowledgeCategory;
import zalnevia.mobile.school.util.ErrorReporter;

class KnowledgeBookCallback implements CommonCall {

	final KnowledgeBookActivity activity;

	KnowledgeBookCallback(KnowledgeBookActivity activity) {
		this.activity = activity;
	}

	public void showItems(KnowledgeCategory o) {
		// The spinner is turned off first in both paths, so it stops whether the load succeeded or
		// failed.
		activity.setSupportProgressBarIndeterminateVisibility(false);
		ErrorReporter.logInfo(KnowledgeBookActivity.TAG, "%s 得到的子项为: %s ", activity.book.getText(), o.getItems());
		activity.categoryList
				.setAdapter(new KnowledgeCategoryAdapter(activity
						.getApplicationContext(), o.getItems()));
	}

	public void showError(KnowledgeCategory o) {
		activity.setSupportProgressBarIndeterminateVisibility(false);
		ErrorReporter.showError(activity, o.getException());
	}

	@Override
	public void onError(Object o) {
		// The cast throws ClassCastException if the result is anything other than a
		// KnowledgeCategory.
		showError((KnowledgeCategory) o);
	}

	@Override
	public void onSuccess(Object o) {
		showItems((KnowledgeCategory) o);
	}
}
