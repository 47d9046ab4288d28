/*
 * Builds the launch intent for HealthRecordCustomsViewActivity_, carrying the selected child as
 * the extra "child". For a result launch it prefers the support fragment, then the platform
 * fragment, and otherwise starts from the builder's context, so the result goes back to the caller
 * that started it.
 */
package zalnevia.mobile.school.ui.healthrecord;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.Child;

public class HealthRecordCustomsIntentBuilder
    extends ActivityIntentBuilder<HealthRecordCustomsIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public HealthRecordCustomsIntentBuilder(Context context) {
        super(context, HealthRecordCustomsViewActivity_.class);
    }

    /**
     * Stores the child under the key "child", which the launched activity must read under the same
     * name.
     */
    public HealthRecordCustomsIntentBuilder setChild(Child child) {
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
