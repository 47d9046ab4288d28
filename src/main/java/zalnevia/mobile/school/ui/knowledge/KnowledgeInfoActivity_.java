/*
 * Links KnowledgeInfoActivity to the annotation framework. init_ registers this activity for view
 * changes, injects the knowledge service, reads the SearchBean extra and requests the window
 * feature, all before the base onCreate. Setting the layout then triggers onViewChanged, which
 * binds the top layout and the WebView and runs initViews. builder returns a launcher object for
 * this activity.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.KnowledgeService_;
import zalnevia.mobile.school.model.SearchBean;

public final class KnowledgeInfoActivity_
        extends KnowledgeInfoActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static KnowledgeInfoActivityBuilder builder(Context context) {
        return new KnowledgeInfoActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        knowledgeService = KnowledgeService_.getInstance_(this);
        readIntentExtras();
        setupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only while init_ and the base onCreate run, so the
        // registration in init_ attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers initViews, which may call finish when the entry is empty or
        // its template fails.
        setContentView(R.layout.knowledge_info);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so a later layout change binds the views again
        // and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extra but does not run initViews again, so the page shown does
        // not change.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topLayout = ((LinearLayout) hasViews.findViewById(R.id.kl_info_top_layout));
        webView = ((WebView) hasViews.findViewById(R.id.kl_webview));
        // initViews runs even if either view was not found; webView and topLayout are not checked
        // for null first.
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The bean is stored under the key "searchData", not under the field name, so whatever
            // starts this activity must use that key.
            if (extras_.containsKey("searchData")) {
                Object tmp_searchBean_ = extras_.getSerializable("searchData");
                searchBean = ((SearchBean) tmp_searchBean_);
            }
        }
    }

}
