/*
 * Subclass of PublicMsgActivity that carries out its annotation wiring: it injects the application
 * and data service, reads the "kgCode" extra, and binds the list, progress bar and empty-state
 * views after the layout is set. It runs loadMessages on BackgroundExecutor and posts showMessages
 * to the main thread. onCreate orders these steps so setupViews sees bound views, and newBuilder
 * is the entry point for launching the screen.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.PublicMsg;
import zalnevia.mobile.school.data.ApiImpl_;
import zalnevia.mobile.school.ui.MApplication_;

public final class PublicMsgActivity_
    extends PublicMsgActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler used by showMessages to reach the UI thread from the loader thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static PublicMsgActivityBuilder newBuilder(Context context) {
        return new PublicMsgActivityBuilder(context);
    }
    
    /**
     * Called while this activity's notifier is current, so the listener registration lands on
     * viewChangedNotifier_.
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
     * A missing "kgCode" key leaves the field null, which onResume then replaces with the first
     * user's code.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("kgCode")) {
                kgCode = extras_.getString("kgCode");
            }
        }
    }

    @Override
    public void showMessages(final List<PublicMsg> list) {
        // Always posts, even from the main thread, so the list update runs on a later pass of the
        // message loop.
        handler_.post(new Runnable() {


                    @Override
                    public void run() {
                        PublicMsgActivity_ .super.showMessages(list);
                    }

                }
        );
    }

    @Override
    public void loadMessages(final String classCodes) {
        // Hands the base loadMessages to a worker thread, so onResume returns without waiting for
        // the query.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                    @Override
                    public void execute() {
                        PublicMsgActivity_ .super.loadMessages(classCodes);
                    }

                }
        );
    }

    // Runs the base implementation for PublicMsgTask.
    void loadData(String classCodes) {
        super.loadMessages(classCodes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires notifyViewChanged, which binds the views and runs setupViews before
        // onResume starts a load.
        setContentView(R.layout.public_msg);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // View ids differ from the field names: listView is msg_lv, progressBar is msg_pb and
        // noContentView is no_content.
        listView = ((ListView) hasViews.findViewById(R.id.msg_lv));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.msg_pb));
        noContentView = ((TextView) hasViews.findViewById(R.id.no_content));
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so any later layout change rebinds the views.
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
        // Re-reads kgCode when the intent is replaced; onResume uses the new value on its next
        // run.
        super.setIntent(newIntent);
        readExtras();
    }

}
