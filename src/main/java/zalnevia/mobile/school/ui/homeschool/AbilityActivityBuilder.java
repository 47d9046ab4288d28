/*
 * Builds the intent that opens AbilityActivity_. It carries a Child under the extra key "child"
 * and a class name under "className", then starts the activity for a result. Each setter returns
 * the builder, so calls can be chained before startForResult.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import zalnevia.mobile.school.model.Child;

public class AbilityActivityBuilder
    extends ActivityIntentBuilder<AbilityActivityBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AbilityActivityBuilder(Context context)
    {
        super(context, zalnevia.mobile.school.ui.homeschool.AbilityActivity_.class);
    }

    public AbilityActivityBuilder child(Child child)
    {
        return super.extra("child", child);
    }

    public AbilityActivityBuilder className(String className)
    {
        return super.extra("className", className);
    }

    @Override
    public void startForResult(int requestCode)
    {
        // A support-library fragment takes priority, then a framework fragment, and each one gets
        // the result in its own onActivityResult. With neither set, the base builder launches from
        // the context. The early return stops a second launch through the later branches.
        if(supportFragment != null)
        {
            supportFragment.startActivityForResult(intent, requestCode);
            return;
        }
        if(fragment != null)
        {
            fragment.startActivityForResult(intent, requestCode);
        } else
        {
            super.startForResult(requestCode);
        }
    }
}
