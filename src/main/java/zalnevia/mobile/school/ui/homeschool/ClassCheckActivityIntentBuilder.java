/*
 * Builds the intent that starts ClassCheckActivity_ with the orgCode string as an extra under the
 * key "orgCode". startForResult prefers the support fragment, then the platform fragment, and
 * otherwise falls back to the base builder's own startForResult.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ClassCheckActivityIntentBuilder extends ActivityIntentBuilder<ClassCheckActivityIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ClassCheckActivityIntentBuilder(Context context) {
        super(context, ClassCheckActivity_.class);
    }

    public ClassCheckActivityIntentBuilder withOrgCode(String orgCode) {
        return super.extra("orgCode", orgCode);
    }

    @Override
    public void startForResult(int requestCode) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
