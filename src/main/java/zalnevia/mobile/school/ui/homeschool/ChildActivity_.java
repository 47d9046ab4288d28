/*
 * Extends ChildActivity with view binding, extras and thread switching. onCreate installs its own
 * OnViewChangedNotifier while init_ registers the activity as a listener, sets app and
 * childService and reads the extras. setContentView then fires onViewChanged, which binds listView
 * and runs setupViews. Methods marked background in the base class are overridden to start tasks
 * on BackgroundExecutor, and UI-thread methods to post runnables to a main-looper handler. Those
 * tasks call back into the package-private wrappers, which run the base implementations without
 * switching threads again.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.ui.MApplication_;

/**
 * Adds view binding, extras and thread switching on top of ChildActivity.
 */
public final class ChildActivity_ extends ChildActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ChildActivityIntentBuilder intent(Context context) {
        return new ChildActivityIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MApplication_.getInstance();
        childService = ApiImpl.create(this);
        loadExtras();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each extra is read only when its key is present, so a missing key keeps the field's
            // current value.
            if (extras_.containsKey("position")) {
                this.position = extras_.getInt("position");
            }
            if (extras_.containsKey("userInfo")) {
                this.userInfo = (UserInfo) extras_.getSerializable("userInfo");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_, so registerOnViewChangedListener attaches to this
        // activity's notifier and not to one in use elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; the override below notifies
        // onViewChangedNotifier_, which reaches onViewChanged.
        setContentView(R.layout.child_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        // setupViews runs only after listView is bound, because it sets the adapter on it.
        setupViews();
    }

    @Override
    void loadChildren() {
        // An empty id and serial with zero delay start the task at once, with no grouping.
        BackgroundExecutor.execute(new ChildLoadTask(this, "", 0, ""));
    }

    @Override
    void toggleCheckState(ChildLifeDiaryCheckState state) {
        BackgroundExecutor.execute(new ChildStateTask(this, "", 0, "", state));
    }

    @Override
    void loadChildInfo(Child child) {
        BackgroundExecutor.execute(new ChildDetailTask(this, "", 0, "", child));
    }

    @Override
    void showChildren() {
        handler_.post(new ChildRefreshRunnable(this));
    }

    @Override
    void hideProgress() {
        handler_.post(new ChildHideProgressRunnable(this));
    }

    @Override
    void updateCheckState(ChildLifeDiaryCheckState state, int index) {
        handler_.post(new ChildStateRunnable(this, state, index));
    }

    // Let the posted tasks run the original implementations.
    void loadChildList() {
        // The super calls skip the overrides above; calling loadChildren here would only queue
        // another task.
        super.loadChildren();
    }

    void toggleChildState(ChildLifeDiaryCheckState state) {
        super.toggleCheckState(state);
    }

    void loadChildDetail(Child child) {
        super.loadChildInfo(child);
    }

    void refreshChildList() {
        super.showChildren();
    }

    void dismissProgress() {
        super.hideProgress();
    }

    void onChildStateSuccess(ChildLifeDiaryCheckState state, int index) {
        super.updateCheckState(state, index);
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
        // A new intent reloads the extras, so position and userInfo follow it.
        loadExtras();
    }
}
