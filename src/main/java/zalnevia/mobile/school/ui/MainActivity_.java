/*
 * Subclass that assigns MainActivity's injected fields and sends view-change notifications
 * whenever the content view is set. It also adds back-key handling for old SDK levels.
 */
package zalnevia.mobile.school.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.data.ApiImpl;

public final class MainActivity_
    extends MainActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MainActivityIntentBuilder intentBuilder(Context context) {
       return new MainActivityIntentBuilder(context);
    }

    /**
     * Must run before super.onCreate. MainActivity.onCreate calls init, which uses app, and
     * requestWindowFeature in initWindow has to come before setContentView.
     */
    private void init_(Bundle savedInstanceState) {
        app = MApplication_.getInstance();
        updater = VersionUpdater.newInstance(this);
        dataService = ApiImpl.create(this);
        initWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated back press calls onBackPressed. The key event
        // is then passed to MainActivity's double-press check in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays installed while the parent onCreate runs and is then swapped back
        // for the previous one, so registrations made during creation go to this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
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

}
