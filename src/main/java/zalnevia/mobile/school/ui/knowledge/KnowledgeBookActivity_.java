/*
 * Links KnowledgeBookActivity to the annotation framework. Before the base onCreate runs, init_
 * registers this activity for view changes, injects the knowledge service, reads the "book" extra
 * and requests the window feature. When setContentView installs the layout, onViewChanged binds
 * the three views, attaches the item-click listener and runs initViews. builder returns a launcher
 * object that starts this activity with its extras.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.KnowledgeService_;
import zalnevia.mobile.school.model.Book;

public final class KnowledgeBookActivity_
        extends KnowledgeBookActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static KnowledgeBookActivityBuilder builder(Context context) {
        return new KnowledgeBookActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        knowledgeService = KnowledgeService_.getInstance_(this);
        readIntentExtras();
        setupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while init_ runs, so
        // registerOnViewChangedListener attaches the activity to its own notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after setupWindow has already requested the window feature, and
        // it triggers onViewChanged, which runs initViews.
        setContentView(R.layout.knowledge_book);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies, so any later layout change binds the views again
        // and runs initViews again.
        super.setContentView(layoutResID);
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
        // A new intent re-reads the "book" extra but does not run initViews again, so the screen
        // keeps showing the previous book.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coverImage = ((ImageView) hasViews.findViewById(R.id.kl_book_img));
        categoryList = ((ListView) hasViews.findViewById(R.id.kl_book_list));
        descriptionView = ((TextView) hasViews.findViewById(R.id.kl_book_text));
        // findViewById returns null when the layout lacks the id, so the click listener is
        // attached only when the list exists.
        if (categoryList != null) {
            categoryList.setOnItemClickListener(new KnowledgeBookItemClickListener(this));
        }
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The key must be exactly "book"; if it is absent, the field keeps whatever value it
            // held before.
            if (extras_.containsKey("book")) {
                Object tmp_book_ = extras_.getSerializable("book");
                book = ((Book) tmp_book_);
            }
        }
    }

}
