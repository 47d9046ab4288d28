/*
 * Builds the intent that opens the ability-edit activity, with a class name and a Child as extras.
 * It starts that activity for a result from a fragment when one is held, or else from the context.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;

import zalnevia.mobile.school.model.Child;

/** 能力编辑 */
public class AbilityEditIntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<AbilityEditIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;

    private android.app.Fragment fragment;

    public AbilityEditIntentBuilder(Context context) {
        super(context, AbilityEditActivity_.class);
    }

    public AbilityEditIntentBuilder withClassName(String _className) {
        return super.extra("className", _className);
    }

    public AbilityEditIntentBuilder withChild(Child _child) {
        return super.extra("child", _child);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
