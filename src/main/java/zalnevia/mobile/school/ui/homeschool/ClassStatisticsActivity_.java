/*
 * Subclass of ClassStatisticsActivity that fills in its service and classCode extra, binds four
 * text views and runs calls on the right thread. onCreate registers on its own notifier, then sets
 * the class_satistics layout; the resulting notification binds the views and runs initScreen.
 * showStatistics is always posted to a main-looper Handler, and loadStatistics runs through
 * BackgroundExecutor. Menu creation inflates R.menu.main. Item selection passes the calendar item
 * to showDatePicker only after the base class declines it.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl_;
import zalnevia.mobile.school.model.Statistics;

public final class ClassStatisticsActivity_
    extends ClassStatisticsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the view binding still fires because registration
        // happened under onViewChangedNotifier_.
        setContentView(R.layout.class_satistics);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        statisticsService = ApiImpl_.getInstance_(this);
        readExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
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
    public void onViewChanged(HasViews hasViews) {
        orgNameView = ((TextView) hasViews.findViewById(R.id.class_orgName));
        absentView = ((TextView) hasViews.findViewById(R.id.class_absent));
        dateView = ((TextView) hasViews.findViewById(R.id.class_date));
        existView = ((TextView) hasViews.findViewById(R.id.class_exist));
        // initScreen runs from here, so the first statistics load starts as soon as onCreate sets
        // the layout.
        initScreen();
    }

    @Override
    public void showStatistics(final Statistics statistics) {
        // Posted even when already on the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClassStatisticsActivity_.super.showStatistics(statistics);
            }

        });
    }

    @Override
    public void loadStatistics(final String date) {
        // No serial name is given, so picking several dates quickly may start loads that overlap
        // and finish in any order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ClassStatisticsActivity_.super.loadStatistics(date);
                } catch (Throwable e) {
                    Log.e("ClassStatisticsActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    // Run the base implementations for ClassStatisticsLoadTask and ClassStatisticsUpdateRunnable.
    void superLoadStatistics(String date) {
        super.loadStatistics(date);
    }

    void superShowStatistics(Statistics statistics) {
        super.showStatistics(statistics);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is mapped to onBackPressed by hand on its first press,
        // and key repeats are ignored. On newer levels the framework handles it.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads classCode from the new intent. Statistics already shown are not reloaded by
        // this.
        readExtras_();
    }

    private void readExtras_() {
        // Missing extras or a missing key keep the current classCode.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("classCode")) {
                classCode = extras_.getString("classCode");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The base class gets the first chance; only items it does not handle reach the switch.
        handled = super.onOptionsItemSelected(item);
        if (handled) {
            return true;
        }
        switch (item.getItemId()) {
            // The calendar item from R.menu.main opens the date picker; any other id returns
            // false.
            case R.id.calendar:
                showDatePicker();
                handled = true;
                break;
        }
        return handled;
    }

}
