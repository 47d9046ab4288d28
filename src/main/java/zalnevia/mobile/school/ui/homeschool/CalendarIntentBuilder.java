/*
 * Builds the calendar activity's intent with a childCode extra. It starts the activity for a
 * result from the support fragment, then the platform fragment, or failing both from the context.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;

public class CalendarIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CalendarIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;

    private android.app.Fragment fragment;

    public CalendarIntentBuilder(Context context) {
        super(context, CalendarActivity_.class);
    }

    public CalendarIntentBuilder withChildCode(String _childCode) {
        return super.extra("childCode", _childCode);
    }

    @Override
    public void startForResult(int requestCode) {
        // A fragment-based start sends onActivityResult to that fragment rather than to its host
        // activity.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
