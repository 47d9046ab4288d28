/*
 * Wires up ChildLifeDiaryEditListActivity at run time. onCreate puts in its own view-change
 * notifier, injects the service and the userInfo extra, and then sets the layout. Setting the
 * layout fires onViewChanged, which binds the views and calls setupViews. The class also sends
 * result code 202, the two menu items and the manuscript button click to the base handlers. It
 * inflates the menu before the base decides whether the select item is visible.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.LifeDiaryServiceImpl;
import zalnevia.mobile.school.model.UserInfo;

public final class ChildLifeDiaryEditListActivity_ extends
		ChildLifeDiaryEditListActivity implements HasViews, OnViewChangedListener {
    
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    
    /**
     * Registers this activity with whichever notifier is current, so it must run between the two
     * replaceNotifier calls in onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        lifeDiaryService = LifeDiaryServiceImpl.create(this);
        injectExtras_();
    }

    /**
     * Overwrites userInfo only when the intent carries that key. setIntent runs this again so a
     * new intent replaces the extra.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if ((extras_!= null)) {
            if (extras_.containsKey("userInfo")) {
            	userInfo = ((UserInfo) extras_.getSerializable("userInfo"));
            }
        }
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
			case 202:
				onChildDraftResult(resultCode);
				break;
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this activity's notifier current during super.onCreate so listeners registered
        // then attach to it, and restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView overrides notify viewChangedNotifier_ directly, so the views get
        // bound and setupViews runs even though the notifier was already swapped back.
        setContentView(R.layout.sm_hs_child_lifediary_edit_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChildDiaryEditListIntentBuilder intent(Context context) {
        return new ChildDiaryEditListIntentBuilder(context);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras_();
    }

    /**
     * The views are bound before setupViews because setupViews and loadChildList touch them at
     * once.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        emptyTextView = ((TextView) hasViews.findViewById(R.id.hs_layout_child_lifediary_edit_list_not));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.hs_layout_child_lifediary_edit_list_progress));
        manuscriptButton = ((Button) hasViews.findViewById(R.id.hs_layout_child_lifediary_edit_manuscript_btn));
        childListView = ((ListView) hasViews.findViewById(R.id.hs_layout_child_lifediary_edit_child_list));
        if (manuscriptButton!= null) {
            manuscriptButton.setOnClickListener(new ChildDiaryEditClickListener(this));
        }
        setupViews();
    }

	/**
	 * The base handling runs first. Only items it leaves unhandled are sent by id, and unknown ids
	 * return false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if(!super.onOptionsItemSelected(item)) {
			switch(item.getItemId()) {
			case R.id.hs_menu_child_lifediary_edit_save:
				confirmSubmit();
				break;
			case R.id.hs_menu_child_lifediary_edit_select:
				toggleSelectAll(item);
				break;
				default:
					result = false;
			}
		}
		return result;
	}
	
	/**
	 * Inflates the menu before calling the base method, so that selectMenuItem is set and the base
	 * can find and show the select item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.sm_hs_child_lifediary_edit_list,
				menu);
		selectMenuItem = menu.findItem(R.id.hs_menu_child_lifediary_edit_select);
		return super.onCreateOptionsMenu(menu);
	}
}
