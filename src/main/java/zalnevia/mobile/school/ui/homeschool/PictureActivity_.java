/*
 * Subclass of PictureActivity that carries out what its annotations declare: it injects the
 * application and data service, reads intent extras into fields, and binds views once the layout
 * is set. It also moves saveImage onto BackgroundExecutor and dismissProgress onto the main
 * thread, and wires the options menu. onCreate drives the order: injection and extras first, then
 * the platform onCreate, then setContentView, whose notification binds the views and calls
 * setupViews. newBuilder is the entry point for starting this screen with extras.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.data.ApiImpl_;
import zalnevia.mobile.school.ui.MApplication_;
import zalnevia.mobile.school.view.HackyViewPager;

public final class PictureActivity_
    extends PictureActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this instance; onCreate makes it the current one only while init_
     * registers listeners.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static PictureActivityBuilder newBuilder(Context context) {
        return new PictureActivityBuilder(context);
    }
    
    /**
     * Must run while viewChangedNotifier_ is the current notifier, so that the registration below
     * attaches this activity to it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MApplication_.getInstance();
        {
            // The field declared as SchoolDataService is filled with the ApiImpl_ instance for
            // this context.
            messageService = ApiImpl_.getInstance_(this);
        }
        readExtras();
    }

    /**
     * Only keys that are present overwrite fields, so a missing "position" keeps 0 and a missing
     * "images" keeps null.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("position")) {
                position = extras_.getInt("position");
            }
            if (extras_.containsKey("images")) {
                images = ((List<Image> ) extras_.getSerializable("images"));
            }
        }
    }

    @Override
    public void saveImage(final Bitmap bitmap, final String path) {
        // Queues the base saveImage on BackgroundExecutor, so the caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                    @Override
                    public void execute() {
                        PictureActivity_ .super.saveImage(bitmap, path);
                    }

                }
        );
    }

    @Override
    public void dismissProgress() {
        // On the main thread the base method runs inline; from a worker thread it is posted
        // through handler_.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissProgress();
        } else {
            handler_.post(new Runnable() {


                    @Override
                    public void run() {
                        PictureActivity_ .super.dismissProgress();
                    }

                }
            );
        }
    }

    // Run the base implementations for PictureSaveTask and PictureDismissRunnable.
    void superSaveImage(Bitmap bitmap, String path) {
        super.saveImage(bitmap, path);
    }

    void superDismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the span of init_ and super.onCreate, and puts the
        // earlier one back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which leads to onViewChanged and
        // setupViews; the view fields stay null until this call.
        setContentView(R.layout.picture);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.picture_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue_ = false;
        // Base-class handling wins; save() runs only when super did not consume the item and its
        // id is R.id.save.
        if (super.onOptionsItemSelected(item)) {
            returnValue_ = true;
        } else {
            switch (item.getItemId()) {
                case R.id.save:
                    save();
                    returnValue_ = true;
                    break;
            }
        }
        return returnValue_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Finds the two views in the inflated layout before setupViews uses them.
        pageIndicator = ((TextView) hasViews.findViewById(R.id.pageIndicator));
        viewPager = ((HackyViewPager) hasViews.findViewById(R.id.viewPager));
        setupViews();
    }

    /**
     * Each setContentView variant notifies the listener, so replacing the layout rebinds the views
     * and reruns setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras into fields when the intent is replaced; the pager built in setupViews
        // is not rebuilt here.
        super.setIntent(newIntent);
        readExtras();
    }

}
