/*
 * Wires ChatActivity to its layout, intent extras and threads. onCreate installs this activity's
 * view-change notifier while init_ and the parent's onCreate run, then sets R.layout.chat. Every
 * setContentView overload fires onViewChanged, which binds the views and listeners and calls
 * setup. connect and uploadVoice are moved onto BackgroundExecutor tasks, and saveMessage onto a
 * main-thread handler. Those tasks come back through the static super* methods, which run
 * ChatActivity's own code rather than these overrides, so nothing is dispatched twice.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.model.ChatMessage;
import zalnevia.mobile.school.ui.MApplication_;
import zalnevia.mobile.school.view.RecordButton;

/**
 * Adds view binding, extras, menu and thread switching on top of ChatActivity. The extras come
 * under the keys of ChatActivityIntentBuilder: "to" (peer JID), "name" and "url" (avatar).
 */
public final class ChatActivity_ extends ChatActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
     * saveMessage.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ChatActivityIntentBuilder intent(Context context) {
        return new ChatActivityIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so app, checkService and the extras are already set when the
     * parent's onCreate reads them.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is installed at the moment, which onCreate has just
        // swapped for onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MApplication_.getInstance();
        checkService = ApiImpl.create(this);
        loadExtras();
    }

    private void loadExtras() {
        // A missing key leaves that field's previous value, so a new intent that lacks one of the
        // keys keeps the old peer, name or avatar.
        final Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("to")) {
                this.childCode = extras_.getString("to");
            }
            if (extras_.containsKey("name")) {
                this.childName = extras_.getString("name");
            }
            if (extras_.containsKey("url")) {
                this.avatarUrl = extras_.getString("url");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved here and restored after super.onCreate, so only registrations made during init_
        // and the parent's onCreate go to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate. It triggers onViewChanged, so views are bound and setup
        // runs only from this point.
        setContentView(R.layout.chat);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, so the listeners below are
        // added only to views that were found.
        inputEdit = ((EditText) hasViews.findViewById(R.id.inputEdit));
        messageList = ((ListView) hasViews.findViewById(R.id.messageList));
        switchButton = ((ImageView) hasViews.findViewById(R.id.switchButton));
        recordButton = ((RecordButton) hasViews.findViewById(R.id.recordButton));
        if (switchButton != null) {
            switchButton.setOnClickListener(new ChatClickForwarder(this));
        }
        if (inputEdit != null) {
            inputEdit.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Only this callback reacts; it calls onTextChanged on every edit and drops the
                // change details.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ChatActivity_.this.onTextChanged();
                }

                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Runs on every setContentView call, so a later call rebinds the views, adds the listeners
        // again and reruns setup.
        setup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The chat_menu items are added first; the parent's onCreateOptionsMenu then decides the
        // return value, which controls whether the menu is shown.
        getSupportMenuInflater().inflate(R.menu.chat_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent handles the item first; only items it declines reach the switch below.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
        case R.id.clearHistory:
            clearHistory();
            return true;
        case R.id.toggleVoiceMode:
            toggleVoiceMode(item);
            return true;
        }
        // Ids not listed are reported as unhandled.
        return false;
    }

    @Override
    void connect() {
        // Hands the parent's connect to a background task, so this returns at once and the connect
        // runs off the calling thread.
        BackgroundExecutor.execute(new ChatConnectTask(this, "", 0, ""));
    }

    @Override
    void uploadVoice(String path, ChatMessage chatMessage) {
        // The upload also runs as a background task, so this returns before the file at path is
        // sent, and the file must stay in place until then.
        BackgroundExecutor.execute(new SendMessageTask(this, "", 0, "", path, chatMessage));
    }

    @Override
    void saveMessage(ChatMessage chatMessage) {
        // Always queued, even from the main thread, so the save runs after the current callback
        // returns rather than inside it.
        handler_.post(new PostMessageRunnable(this, chatMessage));
    }

    // Let the posted tasks run the original implementations.
    static void superConnect(ChatActivity_ activity) {
        activity.superConnect();
    }

    static void superUploadVoice(ChatActivity_ activity, String path, ChatMessage chatMessage) {
        activity.superUploadVoice(path, chatMessage);
    }

    static void superSaveMessage(ChatActivity_ activity, ChatMessage chatMessage) {
        activity.superSaveMessage(chatMessage);
    }

    /**
     * super binds to ChatActivity's implementation; a posted task cannot reach that code through
     * the overriding method.
     */
    private void superConnect() {
        super.connect();
    }

    private void superUploadVoice(String path, ChatMessage chatMessage) {
        super.uploadVoice(path, chatMessage);
    }

    private void superSaveMessage(ChatMessage chatMessage) {
        super.saveMessage(chatMessage);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the content is in place, so findViewById in onViewChanged sees the
        // new views.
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
        // getIntent returns the new intent only after super.setIntent, so the extras are reread
        // after that call.
        loadExtras();
    }
}
