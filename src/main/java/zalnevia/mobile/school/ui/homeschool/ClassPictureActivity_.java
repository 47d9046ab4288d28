/*
 * Subclass of ClassPictureActivity that supplies its views, service, application object and
 * classCode extra, and runs each method on the thread it needs. onCreate registers this object on
 * its own notifier, restores the previous notifier, then sets the class_picture layout. Every
 * setContentView variant fires the notifier, whose onViewChanged binds the three views and calls
 * initViews. Methods that touch views are run through a main-looper Handler. deletePictures and
 * loadPictures are handed to BackgroundExecutor, and each override then calls the base method on
 * that thread.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl_;
import zalnevia.mobile.school.model.Picture;
import zalnevia.mobile.school.ui.MApplication_;

public final class ClassPictureActivity_ extends ClassPictureActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers the listener while onViewChangedNotifier_ is current, so onViewChanged
        // is tied to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, yet the registration already made still triggers
        // onViewChanged here. That happens before onResume starts the first load.
        setContentView(R.layout.class_picture);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MApplication_.getInstance();
        // Both pictureService and app are set before super.onCreate, so the base class can use
        // them from its first callback.
        pictureService = ApiImpl_.getInstance_(this);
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
        emptyView = ((TextView) hasViews.findViewById(R.id.no_pic));
        gridView = ((GridView) hasViews.findViewById(R.id.class_gv));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.gv_flag));
        // initViews needs gridView bound first, since it sets the column width on it.
        initViews();
    }

    public static ClassPictureIntentBuilder intent(Context context) {
        return new ClassPictureIntentBuilder(context);
    }

    @Override
    public void finishActionMode(final ActionMode actionMode) {
        // On the main thread the base method runs at once; from any other thread it is posted to
        // the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishActionMode(actionMode);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    ClassPictureActivity_.super.finishActionMode(actionMode);
                }

            }
            );
        }
    }

    @Override
    public void showPictures(final List<Picture> pictures) {
        // Always posted, even from the main thread, so the base method runs on a later pass of the
        // message loop.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClassPictureActivity_.super.showPictures(pictures);
            }

        }
        );
    }

    @Override
    public void refreshAfterDelete(final List<Picture> pictures, final ActionMode mode) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClassPictureActivity_.super.refreshAfterDelete(pictures, mode);
            }

        }
        );
    }

    @Override
    public void deletePictures(final List<Picture> deletedPictures, final List<Picture> existingPictures, final ActionMode mode) {
        // Unlike loadPictures, this task gives no serial name, so it is not queued behind loads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ClassPictureActivity_.super.deletePictures(deletedPictures, existingPictures, mode);
                } catch (Throwable e) {
                    Log.e("ClassPictureActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void showGridView() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClassPictureActivity_.super.showGridView();
            }

        }
        );
    }

    @Override
    public void loadPictures(final String classCode) {
        // The serial name queryClassImage makes successive loads run one at a time, in submission
        // order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "queryClassImage") {


            @Override
            public void execute() {
                try {
                    ClassPictureActivity_.super.loadPictures(classCode);
                } catch (Throwable e) {
                    Log.e("ClassPictureActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        }
        );
    }

    @Override
    public void showLoading() {
        // loadPictures calls this from a background thread, so on that path it is posted and may
        // appear after the fetch has begun.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    ClassPictureActivity_.super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void dismissProgress() {
        // Posted from the finally block of deletePictures. It therefore runs after any
        // refreshAfterDelete or finishActionMode posted earlier in that same call.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ClassPictureActivity_.super.dismissProgress();
            }

        }
        );
    }

    // Run the base implementations for the ClassPicture*Runnable and ClassPicture*Task classes.
    void superRefreshAfterDelete(List<Picture> pictures, ActionMode mode) {
        super.refreshAfterDelete(pictures, mode);
    }

    void superDeletePictures(List<Picture> deletedPictures, List<Picture> existingPictures, ActionMode mode) {
        // Calls the base method on the caller's thread, skipping the thread switch done by the
        // override.
        super.deletePictures(deletedPictures, existingPictures, mode);
    }

    void superDismissProgress() {
        super.dismissProgress();
    }

    void superFinishActionMode(ActionMode mode) {
        super.finishActionMode(mode);
    }

    void superShowLoading() {
        super.showLoading();
    }

    void superLoadPictures(String classCode) {
        super.loadPictures(classCode);
    }

    void superShowGridView() {
        super.showGridView();
    }

    void superShowPictures(List<Picture> pictures) {
        super.showPictures(pictures);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so classCode follows the new intent; the next onResume loads that
        // class.
        readExtras_();
    }

    private void readExtras_() {
        // Missing extras or a missing key leave classCode as it was, which may be null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("classCode")) {
                classCode = extras_.getString("classCode");
            }
        }
    }

}
