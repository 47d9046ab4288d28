/*
 * Extends LifeDiaryActivityNew. onCreate swaps in its own notifier while init_ registers the
 * listener and reads the userInfo extra. setContentView then triggers onViewChanged, which binds
 * the pager and runs setupViews. The menu resource is inflated here, and the calendar item calls
 * showCalendar when the base class has not already handled it.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.UserInfo;

/**
 * Adds view binding, the extra and the menu on top of LifeDiaryActivityNew.
 */
public final class LifeDiaryActivityNew_ extends LifeDiaryActivityNew
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static LifeDiaryActivityNewIntentBuilder intent(Context context) {
        return new LifeDiaryActivityNewIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // Read only when the key is present; otherwise userInfo keeps its value.
        if (extras_ != null && extras_.containsKey("userInfo")) {
            this.userInfo = (UserInfo) extras_.getSerializable("userInfo");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before setContentView, whose override notifies this
        // activity's own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.next_plan);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view's id is pager; setupViews runs only once it is bound, because it sets the
        // adapter on it.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler gets the first chance, and a true result there ends the handling.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.calendar) {
            showCalendar();
            return true;
        }
        // Items other than the calendar are reported as not handled.
        return false;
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
        loadExtras();
    }
}
