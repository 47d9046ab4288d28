/*
 * Displays one knowledge entry from the SearchBean passed in the intent. The title becomes the
 * header, and the content is filled into an HTML template and loaded into a WebView with
 * JavaScript on and a ServiceHolder exposed to its scripts as j2a. A missing title or content, or
 * a template failure, reports an error and closes the activity. A search bar at the top lets the
 * user start a new search from this screen.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.KnowledgeSearchBean;
import zalnevia.mobile.school.data.ServiceHolder;
import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.HtmlTemplateLoader;
import zalnevia.mobile.school.util.ValueChecker;
import zalnevia.mobile.school.view.ClearableEditText;

@EActivity(R.layout.knowledge_info)
public class KnowledgeInfoActivity extends BaseActivity {
    private static final String TAG = KnowledgeInfoActivity.class.getSimpleName();

    @ViewById(R.id.kl_info_top_layout)
    LinearLayout topLayout;

    @ViewById(R.id.kl_webview)
    WebView webView;

    @Bean
    KnowledgeSearchBean knowledgeService;

    @Extra
    SearchBean searchBean;

    @AfterInject
    void setupWindow() {
        // Window features must be requested before any content view is set, which is why this runs
        // at the inject step.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
    }

    /**
     * 校验知识标题和内容，然后将内容填入HTML并在WebView中显示。
     */
    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    @AfterViews
    void initViews() {
        try {
            // Both checks run before any view setup, so an empty entry never reaches the WebView;
            // the message from the first check that fails is the one reported.
            ValueChecker.requireNonEmpty(searchBean.getTitle(), "知识或词条标题为空");
            ValueChecker.requireNonEmpty(searchBean.getContent(), "知识或词条内容为空");
        } catch (SystemException e) {
            ErrorReporter.reportErrorWithMessage(this.getApplicationContext(), "内部错误！", e);
            // finish followed by return stops the rest of the setup, and the activity closes
            // without showing a page.
            finish();
            return;
        }
        setHeaderTitle(searchBean.getTitle());
        ErrorReporter.logInfo(TAG, "得到的知识数据：%s", searchBean.getTitle());
        Log.i(TAG, "得到的知识数据：" + searchBean);
        ClearableEditText searchBar = new ClearableEditText(this, R.drawable.kl_search_btn, new KnowledgeInfoSearchListener(this));
        knowledgeService.styleSearchView(topLayout, searchBar);
        WebSettings webSettings = webView.getSettings();
        // Page scripts call the j2a object added below, and they can only run with JavaScript
        // enabled.
        webSettings.setJavaScriptEnabled(true);
        // The page comes from the server under an http base and needs no local files.
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new KnowledgeInfoWebViewClient(this));
        String html;
        try {
            // A SystemException from filling the template is handled the same way as a failed
            // check: report, finish and return.
            html = HtmlTemplateLoader.fillTemplate(this, searchBean.getContent());
        } catch (SystemException e) {
            ErrorReporter.reportErrorWithMessage(this.getApplicationContext(), "内部错误！", e);
            finish();
            return;
        }
        Log.i(TAG, "加载完整的HTML文件内容：" + html);
        // 页面脚本通过 window.j2a 调用该对象
        webView.addJavascriptInterface(new ServiceHolder(this), "j2a");
        // Relative links in the filled template resolve against this base URL; the HTML is loaded
        // as UTF-8 text/html with no history URL.
        webView.loadDataWithBaseURL("http://static.example/", html, "text/html", "UTF-8", null);
    }
}
