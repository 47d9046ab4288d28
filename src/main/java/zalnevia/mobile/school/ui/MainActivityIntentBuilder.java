/*
 * Builds the intent that opens the main activity, which takes no extras.
 */
package zalnevia.mobile.school.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * An IntentBuilder for MainActivity
 */
public class MainActivityIntentBuilder extends ActivityIntentBuilder<MainActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainActivityIntentBuilder(Context context) {
        super(context, MainActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // Prefers the support fragment, then the framework fragment, so the result is delivered to
        // whichever one is set. With neither set, the base builder starts the activity from its
        // context.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        }else {
            super.startForResult(requestCode);
        }
    }

}
