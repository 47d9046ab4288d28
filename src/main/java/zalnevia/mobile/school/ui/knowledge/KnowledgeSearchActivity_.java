/*
 * Links KnowledgeSearchActivity to the annotation framework. Before the base onCreate runs, init_
 * registers this activity for view changes, fetches the input method service, injects the
 * knowledge service, reads the "searchBean" extra and requests the window feature. Setting the
 * layout triggers onViewChanged, which binds the list and top layout, attaches the result-click
 * listener and runs initViews, so a search starts as soon as the activity is created. builder
 * returns a launcher object for this activity.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.KnowledgeService_;
import zalnevia.mobile.school.model.SearchBean;

public final class KnowledgeSearchActivity_
        extends KnowledgeSearchActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static KnowledgeSearchActivityBuilder builder(Context context) {
        return new KnowledgeSearchActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The input method manager is fetched before the layout is set, because initViews calls
        // search, which uses it to hide the keyboard.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        searchService = KnowledgeService_.getInstance_(this);
        readIntentExtras();
        setupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only around init_ and the base onCreate, so the registration
        // attaches to it; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last runs initViews through onViewChanged, and initViews fires the
        // first search.
        setContentView(R.layout.knowledge_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so a later layout change runs initViews and
        // starts a search again.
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
        super.setIntent(newIntent);
        // A new intent re-reads the keyword extra but does not run a new search; search runs only
        // from initViews or the input listener.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        resultList = ((ListView) hasViews.findViewById(R.id.kl_search_list));
        topLayout = ((LinearLayout) hasViews.findViewById(R.id.kl_search_top_layout));
        if (resultList != null) {
            // findViewById returns null when the layout lacks the id, so the result-click listener
            // is attached only when the list exists.
            resultList.setOnItemClickListener(new KnowledgeSearchItemClickListener(this));
        }
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The key "searchBean" is the one KnowledgeBookActivity's builder call relies on
            // through withSearchBean; if it is absent, the field keeps its earlier value.
            if (extras_.containsKey("searchBean")) {
                Object tmp_searchBean_ = extras_.getSerializable("searchBean");
                searchBean = ((SearchBean) tmp_searchBean_);
            }
        }
    }

}
