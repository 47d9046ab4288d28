/*
 * Subclass of NextPlanActivity that fills its extras and views and routes menu clicks to it.
 * onCreate installs this instance's notifier while init_ registers the listener and copies the
 * kgCode and gradeCode extras, then restores the previous notifier. The setContentView call that
 * follows fires onViewChanged, which finds the pager and tab strip and only then calls setupViews.
 * The extras are therefore set before any fragment is built.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;

public final class NextPlanActivity_ extends NextPlanActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static NextPlanActivityBuilder builder(Fragment fragment) {

        return new NextPlanActivityBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach this activity to its own
        // notifier instead of whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is back, but the overridden setContentView still
        // notifies onViewChangedNotifier_, which triggers the view lookup and setupViews.
        setContentView(R.layout.next_plan);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    // ViewById injection
    @Override
    public void onViewChanged(HasViews hasViews) {

        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        pagerTabStrip = ((PagerTabStrip) hasViews.findViewById(R.id.pager_tab));
        setupViews();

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
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Only on versions before Eclair is the back key turned into onBackPressed here, and only
        // for the first press (repeat count 0). The key goes on to super either way.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case android.view.KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The base class sees the item first. The calendar item reaches showCalendar only if super
        // did not handle it, and any other unhandled item returns false.
        if (!super.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.calendar) {
                showCalendar();
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so kgCode and gradeCode follow the new intent; fragments already
        // created keep the values they were built with.
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras, or without a given key, the field keeps its current value, which is null
        // until some intent supplies it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("gradeCode")) {
                gradeCode = extras_.getString("gradeCode");
            }
            if (extras_.containsKey("kgCode")) {
                kgCode = extras_.getString("kgCode");
            }
        }
    }

}
