/*
 * Builds the intent that opens the guide activity, which takes no extras.
 */
package zalnevia.mobile.school.ui;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * An IntentBuilder for GuideActivity
 */
public class GuideIntentBuilder extends ActivityIntentBuilder<GuideIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GuideIntentBuilder(Context context) {
        super(context, GuideActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // Tries the support fragment, then the framework fragment, so the result returns to
        // whichever one is set. Otherwise the base builder starts the activity from its context.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        }else {
            super.startForResult(requestCode);
        }
    }

}
