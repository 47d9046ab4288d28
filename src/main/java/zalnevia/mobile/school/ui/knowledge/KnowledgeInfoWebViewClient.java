/*
 * Ties the activity's indeterminate progress indicator to page loading in its WebView. The
 * indicator is shown when a page starts and hidden when it finishes, and the base WebViewClient
 * handling still runs after each change.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class KnowledgeInfoWebViewClient extends WebViewClient {
	final KnowledgeInfoActivity activity;

	KnowledgeInfoWebViewClient(KnowledgeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.setSupportProgressBarIndeterminateVisibility(false);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.setSupportProgressBarIndeterminateVisibility(true);
		super.onPageStarted(view, url, favicon);
	}
}
