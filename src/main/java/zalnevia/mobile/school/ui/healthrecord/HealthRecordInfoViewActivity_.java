/*
 * Wires HealthRecordInfoViewActivity at runtime: it creates the service, reads the "child" extra,
 * binds the view fields by id and attaches the month header's click listener. Because onCreate
 * registers this instance with its own notifier during init_, every later setContentView call
 * fires onViewChanged, which binds the views and then runs setupViews. intent() returns the
 * builder that launches this class.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.HealthRecordServiceImpl;
import zalnevia.mobile.school.model.Child;

public final class HealthRecordInfoViewActivity_ extends HealthRecordInfoViewActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HealthRecordInfoViewIntentBuilder intent(Context context) {
        return new HealthRecordInfoViewIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and super.onCreate run, so listeners
        // registered then go to this instance's notifier. The previous notifier is restored before
        // the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.health_record_info_view);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        recordService = HealthRecordServiceImpl.create(this);
        // Extras are read before the layout is set, so child is already available when setupViews
        // runs.
        loadExtras_();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("child")) {
                child = ((Child) extras_.getSerializable("child"));
            }
        }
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
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent replaces child, but the views are not rebound and setupViews does not run
        // again.
        loadExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        timeView = ((TextView) hasViews.findViewById(R.id.hr_info_time_view));
        portraitView = ((ImageView) hasViews.findViewById(R.id.hr_info_portrait_view));
        heightView = ((TextView) hasViews.findViewById(R.id.hr_info_height_view));
        setTimeView = ((TextView) hasViews.findViewById(R.id.hr_info_set_time_view));
        weightView = ((TextView) hasViews.findViewById(R.id.hr_info_weight_view));
        bmiView = ((TextView) hasViews.findViewById(R.id.hr_info_bmi_view));
        if (setTimeView!= null) {
            setTimeView.setOnClickListener(new HealthRecordInfoClickListener(this));
        }
        // This runs after all fields are assigned. Since each setContentView overload notifies,
        // each call reloads the current month.
        setupViews();
    }

}
