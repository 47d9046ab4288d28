/*
 * Subclass of LifeDiaryFragment that fills in its arguments, diary service and view fields, and
 * moves some of its methods onto other threads. onCreate injects childCode, date and diaryService
 * before the base onCreate runs. onViewCreated then fires onViewChanged, which looks up every
 * view, wires the voice button and calls setupViews. queryDiary goes to a background executor, and
 * showDiary and clearViews are posted to the main thread. loadData, updateDiary and
 * superClearViews reach the base implementations directly.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.model.LifeDiary;

/**
 * Binds views, arguments and threading for LifeDiaryFragment.
 */
public final class LifeDiaryFragment_ extends LifeDiaryFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while init_ runs; onCreate makes it the current notifier so
     * that registration lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread showDiary or
     * clearViews is called from.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static LifeDiaryFragmentBuilder builder() {
        return new LifeDiaryFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around init_ and super.onCreate keeps this fragment's registration
        // out of any other notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base may build its own view; only when it returns null is life_diary_new inflated,
        // unattached, for the container to add.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.life_diary_new, container, false);
        }
        return rootView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments_();
        diaryService = ApiImpl.create(getActivity());
    }

    private void injectArguments_() {
        Bundle args_ = getArguments();
        // Without arguments, or without a given key, the field keeps whatever value it already
        // had.
        if (args_ != null) {
            if (args_.containsKey("childCode")) {
                childCode = args_.getString("childCode");
            }
            if (args_.containsKey("date")) {
                date = args_.getString("date");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has run, so view lookups only work from onViewCreated
        // onward.
        return (rootView_ == null) ? null : rootView_.findViewById(id);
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
        voiceLayout = hasViews.findViewById(R.id.voiceLayout);
        voicePlay = ((ImageView) hasViews.findViewById(R.id.voicePlay));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        // Guarded so a layout without voicePlay still binds; the other fields would just stay null
        // in that case.
        if (voicePlay != null) {
            voicePlay.setOnClickListener(new LifeDiaryClickListener(this));
        }
        // Called last so setupViews sees every field already bound.
        setupViews();
    }

    @Override
    void queryDiary(String day) {
        BackgroundExecutor.execute(new LifeDiaryBackgroundTask(this, "", 0, "", day));
    }

    @Override
    void showDiary(LifeDiary diary) {
        handler_.post(new LifeDiaryUpdateRunnable(this, diary));
    }

    @Override
    void clearViews() {
        handler_.post(new LifeDiaryClearRunnable(this));
    }

    // Let the posted tasks run the original implementations.
    void loadData(String day) {
        // Calling super skips the override above, which would otherwise hand the query to the
        // executor again instead of running it.
        super.queryDiary(day);
    }

    void updateDiary(LifeDiary diary) {
        super.showDiary(diary);
    }

    void superClearViews() {
        super.clearViews();
    }
}
