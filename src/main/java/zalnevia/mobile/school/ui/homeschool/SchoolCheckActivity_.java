/*
 * Hooks SchoolCheckActivity into the activity lifecycle. onCreate swaps in its own
 * OnViewChangedNotifier while init_ registers the activity, injects the data service and reads
 * orgCode. setContentView then fires onViewChanged, which binds check_lv and calls setupPage.
 * loadCheckCounts and showCheckCounts are overridden to queue a SchoolCheckTask on
 * BackgroundExecutor and to post a SchoolCheckListRunnable to the main-thread handler. The static
 * run methods reach the base versions through the private super helpers.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl_;
import zalnevia.mobile.school.model.CheckCount;

public final class SchoolCheckActivity_
    extends SchoolCheckActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from the background load touch views on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static SchoolCheckActivityBuilder intent(Context context) {
        return new SchoolCheckActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        checkService = ApiImpl_.getInstance_(this);
        loadExtras_();
    }

    // Used by the background and UI-thread tasks to run the base implementations.
    static void runLoadCheckCounts(SchoolCheckActivity_ activity, String date) {
        activity.superLoadCheckCounts(date);
    }

    static void runShowCheckCounts(SchoolCheckActivity_ activity, List<CheckCount> checkCountList) {
        activity.superShowCheckCounts(checkCountList);
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("orgCode")) {
                orgCode = extras_.getString("orgCode");
            }
        }
    }

    @Override
    public void showCheckCounts(List<CheckCount> checkCountList) {
        // Posting lets a call from the background thread set the adapter safely, and posted lists
        // are applied in the order they were posted.
        handler_.post(new SchoolCheckListRunnable(this, checkCountList));
    }

    @Override
    public void loadCheckCounts(String date) {
        // Queues the task with this date and returns without querying anything itself.
        BackgroundExecutor.execute(new SchoolCheckTask(this, "", 0, "", date));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only through init_ and super.onCreate, so the registration in init_ lands
        // on onViewChangedNotifier_. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies onViewChanged, so views are bound and setupPage runs at the
        // end of onCreate.
        setContentView(R.layout.school_check);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, only the first back-key press calls onBackPressed, and
        // super.onKeyDown still runs afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The base class sees the item first. Only an unhandled R.id.calendar opens the picker,
        // and any other unhandled id returns false.
        if (!super.onOptionsItemSelected(item)) {
            switch(item.getItemId()) {
                case R.id.calendar:
                    showDatePicker();
                    break;
                default:
                    result_ = false;
                    break;
            }
        }
        return result_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        checkList = ((ListView) hasViews.findViewById(R.id.check_lv));
        setupPage();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so setting a layout again rebinds the views and
        // reruns setupPage, which starts another load.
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
        // Re-reads orgCode from the new Intent but does not reload the list.
        loadExtras_();
    }

    private void superLoadCheckCounts(String date) {
        // Calling loadCheckCounts here would hit this class's override and queue another task, so
        // the base version is reached through super.
        super.loadCheckCounts(date);
    }

    private void superShowCheckCounts(List<CheckCount> checkCountList) {
        super.showCheckCounts(checkCountList);
    }

}
