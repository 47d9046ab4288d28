package zalnevia.mobile.school.ui.homeschool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import zalnevia.mobile.school.model.Statistics;

/**
 * Hooks SchoolStatisticsActivity into the activity lifecycle. onCreate installs its own
 * OnViewChangedNotifier while init_ registers the activity, injects ApiImpl_ as statisticsService
 * and reads kgCode. setContentView then triggers onViewChanged, which binds the date and list
 * views and calls setupPage. loadStatistics queues a StatisticsTask on BackgroundExecutor, and
 * showStatistics posts a StatisticsListRunnable to the main-looper handler. The static run methods
 * lead back to the base versions through private super helpers.
 */
public final class SchoolStatisticsActivity_
    extends SchoolStatisticsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Uses the main looper so that results delivered from the background thread update the
     * ListView on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        statisticsService = ApiImpl_.getInstance_(this);
        loadExtras_();
    }

    // Used by the background and UI-thread tasks to run the base implementations.
    static void runLoadStatistics(SchoolStatisticsActivity_ activity, String date) {
        activity.superLoadStatistics(date);
    }

    static void runShowStatistics(SchoolStatisticsActivity_ activity, List<Statistics> statisticsList) {
        activity.superShowStatistics(statisticsList);
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Without the key, kgCode keeps its current value, which is null on first creation.
            if (extras_.containsKey("kgCode")) {
                kgCode = extras_.getString("kgCode");
            }
        }
    }

    @Override
    public void showStatistics(List<Statistics> statisticsList) {
        // Returns immediately; the adapter is set later, when the main thread runs the posted
        // runnable.
        handler_.post(new StatisticsListRunnable(this, statisticsList));
    }

    @Override
    public void loadStatistics(String date) {
        // Queues the task with this date and returns without querying anything itself.
        BackgroundExecutor.execute(new StatisticsTask(this, "", 0, "", date));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replacement covers only init_ and super.onCreate, so init_ registers on
        // onViewChangedNotifier_. The old notifier is back in place before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so the views are bound and the first load starts as
        // onCreate ends.
        setContentView(R.layout.school_statistics);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first press of the back key calls onBackPressed, and the key
        // event still goes to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The base class handles the item first. Otherwise R.id.calendar opens the date picker,
        // and any other id returns false.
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
        // Both views must be bound before setupPage runs, because showStatistics later uses the
        // list.
        dateView = ((TextView) hasViews.findViewById(R.id.date));
        statisticsList = ((ListView) hasViews.findViewById(R.id.statistics_lv));
        setupPage();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so a later layout change rebinds the views and
        // reruns setupPage with another load.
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
        // Updates kgCode from the new Intent only; statistics already shown are not reloaded.
        loadExtras_();
    }

    private void superLoadStatistics(String date) {
        // Going through super avoids this class's own override, which would only queue another
        // task.
        super.loadStatistics(date);
    }

    private void superShowStatistics(List<Statistics> statisticsList) {
        super.showStatistics(statisticsList);
    }

}
