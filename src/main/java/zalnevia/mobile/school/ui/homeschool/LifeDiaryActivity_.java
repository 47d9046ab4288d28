/*
 * Extends LifeDiaryActivity with view binding, the classCode extra, the calendar menu and thread
 * switching. onCreate swaps in its own notifier while init_ registers the listener, creates
 * diaryService and reads the extras. setContentView(life_diary_new) then calls onViewChanged,
 * which binds nine text views and runs initScreen. loadDiary is moved onto BackgroundExecutor, and
 * showDiary and clearViews are posted to a main-looper handler. The posted objects come back
 * through the static helpers, which call the private wrappers that run the base methods.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.model.LifeDiary;

/**
 * Adds view binding, the extra, the menu and thread switching on top of LifeDiaryActivity.
 */
public final class LifeDiaryActivity_ extends LifeDiaryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * A main-looper handler: showDiary and clearViews posted here run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before super.onCreate, so it is set by the time initScreen runs.
        diaryService = ApiImpl.create(this);
        loadExtras();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // Read only when the key is present; a missing key leaves classCode unchanged.
        if (extras_ != null && extras_.containsKey("classCode")) {
            this.classCode = extras_.getString("classCode");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.life_diary_new);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moodView = ((TextView) hasViews.findViewById(R.id.moodView));
        dietView = ((TextView) hasViews.findViewById(R.id.dietView));
        waterView = ((TextView) hasViews.findViewById(R.id.waterView));
        toiletView = ((TextView) hasViews.findViewById(R.id.toiletView));
        descriptionView = ((TextView) hasViews.findViewById(R.id.descriptionView));
        timeView = ((TextView) hasViews.findViewById(R.id.timeView));
        healthView = ((TextView) hasViews.findViewById(R.id.healthView));
        exerciseView = ((TextView) hasViews.findViewById(R.id.exerciseView));
        noteView = ((TextView) hasViews.findViewById(R.id.noteView));
        // initScreen runs only after all nine views are bound.
        initScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles the item first; only unhandled items reach the calendar check.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.calendar) {
            // The calendar item opens the date picker; any other item returns false.
            showDatePicker();
            return true;
        }
        return false;
    }

    @Override
    void showDiary(LifeDiary diary) {
        handler_.post(new LifeDiaryShowRunnable(this, diary));
    }

    @Override
    void loadDiary(String date) {
        // An empty id and serial with zero delay start the load at once on the executor.
        BackgroundExecutor.execute(new LifeDiaryLoadTask(this, "", 0, "", date));
    }

    @Override
    void clearViews() {
        handler_.post(new LifeDiaryRefreshRunnable(this));
    }

    // Let the posted tasks run the original implementations.
    static void superShowDiary(LifeDiaryActivity_ activity, LifeDiary diary) {
        // The static entry points let the runnables and the task reach the private wrappers below
        // from outside the class.
        activity.superShowDiary(diary);
    }

    static void superLoadDiary(LifeDiaryActivity_ activity, String date) {
        activity.superLoadDiary(date);
    }

    static void superClearViews(LifeDiaryActivity_ activity) {
        activity.superClearViews();
    }

    private void superShowDiary(LifeDiary diary) {
        // super.showDiary skips the override above, which would only post again.
        super.showDiary(diary);
    }

    private void superLoadDiary(String date) {
        super.loadDiary(date);
    }

    private void superClearViews() {
        super.clearViews();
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
        // A new intent re-reads classCode.
        loadExtras();
    }
}
