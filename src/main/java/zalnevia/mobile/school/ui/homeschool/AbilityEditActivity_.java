/*
 * Subclass of AbilityEditActivity that fills its fields, extras and listeners and moves two calls
 * onto other threads. onCreate installs its own view notifier. init then registers the activity as
 * a listener, creates the REST client and diary service, reads the className and child extras and
 * calls initRestClient; after super.onCreate the previous notifier is restored and the layout is
 * set. Each setContentView fires onViewChanged, which looks up the checkboxes, radio groups and
 * recording views, attaches the recording listeners and calls initViews. saveDiary is queued on
 * BackgroundExecutor and dismissProgress is posted to the main looper, and those tasks reach the
 * parent bodies through the static super* helpers.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.data.ChispRestClient;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.view.RadioGroup;

public final class AbilityEditActivity_ extends AbilityEditActivity implements HasViews, OnViewChangedListener{

    /**
     * Collects the listener that init registers while this notifier is the current one, so
     * notifyViewChanged on it reaches onViewChanged here.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static AbilityEditIntentBuilder builder(Context context) {
        return new AbilityEditIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so the listener registration lands on this class's notifier and
     * the services and extras are set before the parent's onCreate runs.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ChispRestClient(this);
        diaryService = ApiImpl.create(this);
        loadExtras();
        initRestClient();
    }

    /**
     * A null bundle skips both reads, and a missing key leaves that field unchanged. The child
     * value is cast from a Serializable, so a value of another type throws ClassCastException.
     */
    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("className")) {
                this.className = extras_.getString("className");
            }
            if (extras_.containsKey("child")) {
                this.child = ((Child) extras_.getSerializable("child"));
            }
        }
    }

    @Override
    public void saveDiary() {
        // Returns before any saving starts; the queued task later runs the parent saveDiary on a
        // worker thread through superSaveDiary.
        BackgroundExecutor.execute(new AbilityEditBackgroundTask(this, "", 0, ""));
    }

    @Override
    public void dismissProgress() {
        // May be called from a worker thread; the dismissal itself runs later on the main thread
        // through superDismissProgress.
        handler.post(new AbilityEditRunnable(this));
    }

    // Let the posted tasks run the original implementations.
    static void superSaveDiary(AbilityEditActivity_ activity) {
        activity.superSaveDiary();
    }

    static void superDismissProgress(AbilityEditActivity_ activity) {
        activity.superDismissProgress();
    }

    /**
     * Private bridges give the static helpers a way to the parent bodies, which the overrides
     * above would otherwise intercept and requeue.
     */
    private void superSaveDiary() {
        super.saveDiary();
    }

    private void superDismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is put back once
        // super.onCreate returns so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the overridden setContentView and so triggers
        // onViewChanged; the view fields are filled only from this point on.
        setContentView(R.layout.ability_edit_new);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.hs_main, menu);
        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the parent handles the item, true is returned and nothing more happens. Only
        // R.id.save is handled here, by calling confirmSave, and any other id returns false.
        boolean result_ = true;
        if (super.onOptionsItemSelected(item)) {
        } else {
            switch (item.getItemId()) {
                case R.id.save:
                    confirmSave();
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
        // Each lookup yields null if the layout lacks that id; only the two recording views are
        // null-checked before listeners are attached.
        relationLayout = ((LinearLayout) hasViews.findViewById(R.id.cb_22));
        interestBox3 = ((CheckBox) hasViews.findViewById(R.id.cb3));
        interestLayout = ((LinearLayout) hasViews.findViewById(R.id.cb_ll));
        remarksEdit = ((EditText) hasViews.findViewById(R.id.ability_remarks_content));
        abilityGroup3 = ((RadioGroup) hasViews.findViewById(R.id.rg2_2));
        interestBox2 = ((CheckBox) hasViews.findViewById(R.id.cb2));
        recordingTimeView = ((TextView) hasViews.findViewById(R.id.ability_recording_time));
        relationBox2 = ((CheckBox) hasViews.findViewById(R.id.cb_2_2));
        interestBox1 = ((CheckBox) hasViews.findViewById(R.id.cb1));
        abilityGroup6 = ((RadioGroup) hasViews.findViewById(R.id.rg5));
        relationBox4 = ((CheckBox) hasViews.findViewById(R.id.cb_2_4));
        interestBox5 = ((CheckBox) hasViews.findViewById(R.id.cb5));
        interestBox6 = ((CheckBox) hasViews.findViewById(R.id.cb6));
        abilityGroup4 = ((RadioGroup) hasViews.findViewById(R.id.rg2_3));
        abilityGroup1 = ((RadioGroup) hasViews.findViewById(R.id.rg1));
        relationBox1 = ((CheckBox) hasViews.findViewById(R.id.cb_2_1));
        abilityGroup2 = ((RadioGroup) hasViews.findViewById(R.id.rg2_1));
        recordDeleteButton = ((ImageView) hasViews.findViewById(R.id.ability_recording_del));
        interestBox4 = ((CheckBox) hasViews.findViewById(R.id.cb4));
        relationBox3 = ((CheckBox) hasViews.findViewById(R.id.cb_2_3));
        interestBox7 = ((CheckBox) hasViews.findViewById(R.id.cb7));
        recordButton = ((ImageButton) hasViews.findViewById(R.id.ability_recording));
        abilityGroup5 = ((RadioGroup) hasViews.findViewById(R.id.rg3));
        // The click, long-click and touch listeners each hold this activity, so recording actions
        // call back into it.
        if (recordButton!= null) {
            recordButton.setOnClickListener(new AbilityEditPlayClickListener(this));
            recordButton.setOnLongClickListener(new AbilityEditLongClickListener(this));
            recordButton.setOnTouchListener(new AbilityEditTouchListener(this));
        }
        if (recordDeleteButton!= null) {
            recordDeleteButton.setOnClickListener(new AbilityEditDeleteClickListener(this));
        }
        // Runs last, so initViews sees every field assigned above.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the parent has set the content, so the lookups in
        // onViewChanged find the new views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so className and child follow the replacement intent; keys absent
        // from it keep their old values.
        super.setIntent(newIntent);
        loadExtras();
    }

}
