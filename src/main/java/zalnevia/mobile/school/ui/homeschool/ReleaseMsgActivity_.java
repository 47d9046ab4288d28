/*
 * Subclass of ReleaseMsgActivity that carries out its annotation wiring: it injects the
 * application and data service, reads the "type" and "code" extras, and binds the form views and
 * the expiry click listener after the layout is set. It runs submitMessage on BackgroundExecutor,
 * posts showToast to the main thread, and routes the commit menu item to commit(). onCreate fixes
 * the order so setupViews runs after extras are read and views are bound. newBuilder is how
 * callers such as PublicMsgActivity start it.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.PublicMsg;
import zalnevia.mobile.school.data.ApiImpl_;
import zalnevia.mobile.school.ui.MApplication_;

public final class ReleaseMsgActivity_
    extends ReleaseMsgActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler that carries showToast calls from the upload thread to the UI.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ReleaseMsgActivityBuilder newBuilder(Context context) {
        return new ReleaseMsgActivityBuilder(context);
    }
    
    /**
     * Runs while viewChangedNotifier_ is current, so registering here attaches this activity to
     * its own notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MApplication_.getInstance();
        {
            messageService = ApiImpl_.getInstance_(this);
        }
        readExtras();
    }

    /**
     * Extra keys differ from field names: "type" fills messageType and "code" fills classCode;
     * absent keys leave 0 and null.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                messageType = extras_.getInt("type");
            }
            if (extras_.containsKey("code")) {
                classCode = extras_.getString("code");
            }
        }
    }

    @Override
    public void submitMessage(final PublicMsg message) {
        // Queues the base submitMessage on a worker thread, so commit() returns while the upload
        // runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                    @Override
                    public void execute() {
                        ReleaseMsgActivity_ .super.submitMessage(message);
                    }

                }
        );
    }

    @Override
    public void showToast(final String toast) {
        // Always posted to the main thread, including calls from submitMessage's worker thread.
        handler_.post(new Runnable() {


                    @Override
                    public void run() {
                        ReleaseMsgActivity_ .super.showToast(toast);
                    }

                }
        );
    }

    // Run the base implementations for ReleaseMsgSaveTask and ReleaseMsgRunnable.
    void superSubmitMessage(PublicMsg message) {
        super.submitMessage(message);
    }

    void superShowToast(String toast) {
        super.showToast(toast);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped out only for init_ and super.onCreate, then the previous
        // one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which binds views and runs setupViews; messageType has already
        // been read at this point, so the target layout's visibility follows it.
        setContentView(R.layout.release_msg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the order_drug menu, which holds the commit item handled below.
        getSupportMenuInflater().inflate(R.menu.order_drug, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first, non-repeated back press calls onBackPressed before the
        // default key handling.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue_ = false;
        // commit() runs only when the base class did not consume the item and the id is
        // R.id.commit.
        if (super.onOptionsItemSelected(item)) {
            returnValue_ = true;
        } else {
            switch (item.getItemId()) {
                case R.id.commit:
                    commit();
                    returnValue_ = true;
                    break;
            }
        }
        return returnValue_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // masterLayout is found as master_ll and the checkboxes as cbox1 and cbox2.
        masterLayout = hasViews.findViewById(R.id.master_ll);
        titleEdit = ((EditText) hasViews.findViewById(R.id.title));
        expiryText = ((TextView) hasViews.findViewById(R.id.expiry));
        firstTargetBox = ((CheckBox) hasViews.findViewById(R.id.cbox1));
        secondTargetBox = ((CheckBox) hasViews.findViewById(R.id.cbox2));
        contentEdit = ((EditText) hasViews.findViewById(R.id.content));
        // The click listener is attached only when the expiry view exists in the layout.
        if (expiryText!= null) {
            expiryText.setOnClickListener(new ReleaseMsgClickListener(this));
        }
        setupViews();
    }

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
        super.setIntent(newIntent);
        // Re-reads type and code when the intent is replaced; the views configured in setupViews
        // are not set up again.
        readExtras();
    }

}
