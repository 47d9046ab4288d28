/*
 * Supplies the settings fragment's preferences, data service and application. It inflates
 * set_fragment, attaches the clear-cache view and each checkbox to the parent's handlers, and runs
 * initViews. clearCache is queued on BackgroundExecutor, and onClearFinished is posted to a
 * Handler on the main looper. The static call methods give package code a way to run the parent's
 * method bodies directly, bypassing these thread-switching overrides.
 */
package zalnevia.mobile.school.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.data.AppPrefs;

/**
 * This subclass binds the set_fragment views and moves clearCache and onClearFinished onto the
 * right threads.
 */
public final class SettingFragment_
    extends SettingFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from the cache-clearing thread run on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private View rootView;

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MApplication_.getInstance();
        prefs = new AppPrefs(getActivity());
        dataService = ApiImpl.create(getActivity());
    }

    /**
     * Calls SettingFragment's onClearFinished directly through superOnClearFinished, skipping the
     * override that would post it again.
     */
    static void callOnClearFinished(SettingFragment_ fragment) {
        fragment.superOnClearFinished();
    }

    /**
     * Calls SettingFragment's clearCache directly, where the override would queue another task.
     */
    static void callClearCache(SettingFragment_ fragment) {
        fragment.superClearCache();
    }

    @Override
    public void clearCache() {
        // Does not clear anything itself. It queues SettingBackgroundTask, which runs
        // super.clearCache off the UI thread.
        BackgroundExecutor.execute(new SettingBackgroundTask(this, "", 0, ""));
    }

    @Override
    public void onClearFinished() {
        // SettingRunnable is posted to the main-looper handler, so it runs on the UI thread even
        // when called from the background clearing.
        handler_.post(new SettingRunnable(this));
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created and after onDestroyView clears rootView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this notifier installed while init_ registers the listener and the parent onCreate
        // runs, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating set_fragment when the parent returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.set_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        soundCheckBox = ((CheckBox) hasViews.findViewById(R.id.sound));
        vibrateCheckBox = ((CheckBox) hasViews.findViewById(R.id.vibrate));
        versionView = ((TextView) hasViews.findViewById(R.id.version_name));
        copyrightView = ((TextView) hasViews.findViewById(R.id.copy_right));
        pushCheckBox = ((CheckBox) hasViews.findViewById(R.id.push));
        // The clear-cache item is looked up as a plain View, because only its click matters.
        View view_clear_cache = hasViews.findViewById(R.id.clear_cache);
        // Each listener is attached only when its view exists. initViews then uses all the views
        // without null checks.
        if (view_clear_cache!= null) {
            view_clear_cache.setOnClickListener(new SettingClickListener(this));
        }
        if (soundCheckBox!= null) {
            soundCheckBox.setOnCheckedChangeListener(new SoundCheckedListener(this));
        }
        if (pushCheckBox!= null) {
            pushCheckBox.setOnCheckedChangeListener(new PushCheckedListener(this));
        }
        if (vibrateCheckBox!= null) {
            vibrateCheckBox.setOnCheckedChangeListener(new VibrateCheckedListener(this));
        }
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, which binds the views and calls initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Reaches SettingFragment's bodies, which the overrides above replace with thread-switching
     * code.
     */
    private void superOnClearFinished() {
        super.onClearFinished();
    }

    private void superClearCache() {
        super.clearCache();
    }

}
