/*
 * Builds the launch intent for HealthRecordInfoViewActivity_, carrying the selected child as the
 * extra "child". For a result launch it goes through the support fragment if set, else the
 * platform fragment, else the base builder, so the result returns to the component that launched
 * it.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.Child;

public class HealthRecordInfoViewIntentBuilder
    extends ActivityIntentBuilder<HealthRecordInfoViewIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HealthRecordInfoViewIntentBuilder(Context context) {
        super(context, HealthRecordInfoViewActivity_.class);
    }

    /**
     * loadExtras_ in HealthRecordInfoViewActivity_ reads the key "child", so the two names must
     * match.
     */
    public HealthRecordInfoViewIntentBuilder setChild(Child child) {
        return super.extra("child", child);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

}
