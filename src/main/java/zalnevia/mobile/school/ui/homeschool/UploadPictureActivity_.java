/*
 * Subclass that wires the upload screen to Android and to the background executor. onCreate
 * injects the data service, reads the classCode extra and restores cameraPath before the base
 * onCreate. Its later setContentView notifies this object, which binds the grid and calls init, so
 * init runs only once views exist. uploadPictures queues the base upload on the "upload" serial of
 * BackgroundExecutor. dismissProgress posts the base dismissal to the main looper, which lets the
 * background upload close the dialog.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;

public final class UploadPictureActivity_
    extends UploadPictureActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current while the base onCreate runs, so listeners
        // registered meanwhile attach to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the injection fires notifyViewChanged, which leads through
        // onViewChanged to init with classCode and cameraPath already in place.
        setContentView(R.layout.upload_picture);
    }

    private void injectAndRestore(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        uploadService = ApiImpl.create(this);
        readExtras();
        restoreState(savedInstanceState);
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Only a recreated activity has a Bundle; on a first start cameraPath keeps its default.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }
    }

    /**
     * A new intent re-reads the extras, so classCode follows the latest intent.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing key leave the current classCode unchanged rather than
        // clearing it.
        if (extras_!= null) {
            if (extras_.containsKey("classCode")) {
                classCode = extras_.getString("classCode");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gridView = ((GridView) hasViews.findViewById(R.id.picture_gv));
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.order_drug, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public static UploadPictureIntentBuilder newIntentBuilder(Context context) {
        return new UploadPictureIntentBuilder(context);
    }

    @Override
    public void uploadPictures() {
        // The empty id, zero delay and "upload" serial queue the base upload behind any earlier
        // upload task.
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0, "upload"){


                @Override
                public void execute() {
                    try {
                        UploadPictureActivity_.super.uploadPictures();
                    } catch (Throwable e) {
                        // Anything the base upload throws is handed to the default
                        // uncaught-exception handler instead of being lost on the executor thread.
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            }
        );
    }

    /**
     * Bound to the main looper so dismissProgress can be called from the upload's background
     * thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Run the base implementations for UploadPictureRunnable and UploadPictureBackgroundTask.
    void superDismissProgress() {
        super.dismissProgress();
    }

    void superUploadPictures() {
        super.uploadPictures();
    }

    @Override
    public void dismissProgress() {
        // The base dismissal runs later on the main thread, not inside the caller.
        uiHandler.post(
            new Runnable(){


                @Override
                public void run() {
                    UploadPictureActivity_.super.dismissProgress();
                }

            }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        // The base handles the delete item first; when it reports the item unhandled, only
        // R.id.commit is handled here, through confirmSubmit, and every other item returns false.
        if (super.onOptionsItemSelected(item)) {
            result_ = true;
        } else {
            if (item.getItemId()== R.id.commit) {
                confirmSubmit();
            } else {
                result_ = false;
            }
        }
        return result_;
    }

}
