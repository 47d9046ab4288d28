/*
 * Builds the intent that opens SchoolCheckActivity_ with the orgCode string under the extra key
 * "orgCode", then starts it for a result, with the builder returned from the setter for chaining.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SchoolCheckActivityBuilder
    extends ActivityIntentBuilder<SchoolCheckActivityBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SchoolCheckActivityBuilder(Context context)
    {
        super(context, zalnevia.mobile.school.ui.homeschool.SchoolCheckActivity_.class);
    }

    public SchoolCheckActivityBuilder orgCode(String orgCode)
    {
        return super.extra("orgCode", orgCode);
    }

    @Override
    public void startForResult(int requestCode)
    {
        // The support fragment takes priority, then the framework fragment, then the context
        // through the base builder. The early return stops a second launch through the other
        // branches.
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
