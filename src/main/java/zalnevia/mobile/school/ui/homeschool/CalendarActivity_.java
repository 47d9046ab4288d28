/*
 * Subclass of CalendarActivity that fills in its service, extra and list view and moves two calls
 * onto other threads. onCreate installs its own view notifier and lets init_ register the
 * activity, create the data service and read childCode. It then runs the parent onCreate, restores
 * the previous notifier and sets the calendar layout, which fires onViewChanged to bind listView
 * and call setupCalendar. refreshCalendar is posted to the main looper and loadChecks is queued on
 * BackgroundExecutor, and those tasks reach the parent bodies through the static super* helpers.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;

public final class CalendarActivity_ extends CalendarActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so refreshCalendar requests made by the loading worker run on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static CalendarIntentBuilder builder(Context context) {
        return new CalendarIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the service is present before any load is started.
        checkService = ApiImpl.create(this);
        loadExtras();
    }

    /**
     * A null bundle or a missing key keeps the current childCode.
     */
    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_!=null) {
            if (extras_.containsKey("childCode")) {
                this.childCode = extras_.getString("childCode");
            }
        }
    }

    @Override
    public void refreshCalendar() {
        // Returns at once; the posted runnable later runs the parent refreshCalendar on the main
        // thread.
        handler_.post(new CalendarRunnable(this));
    }

    @Override
    public void loadChecks(String date) {
        // The date travels inside the task and is handed to superLoadChecks on the worker thread.
        BackgroundExecutor.execute(new CalendarBackgroundTask(this, "", 0, "", date));
    }

    // Let the posted tasks run the original implementations.
    static void superRefreshCalendar(CalendarActivity_ activity) {
        activity.superRefreshCalendar();
    }

    static void superLoadChecks(CalendarActivity_ activity, String date) {
        activity.superLoadChecks(date);
    }

    /**
     * Private bridges let the static helpers reach the parent bodies past these overrides.
     */
    private void superRefreshCalendar() {
        super.refreshCalendar();
    }

    private void superLoadChecks(String date) {
        super.loadChecks(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.calendar);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below SDK 5 a first, non-repeated back press is routed to onBackPressed; the key still
        // goes on to the parent either way.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.lv));
        // Runs after listView is bound, on every setContentView call.
        setupCalendar();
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps childCode in step with the replacement intent.
        loadExtras();
    }

}
