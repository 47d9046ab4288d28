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

    /**
     * The extra keys "child" and "className" must match what the started activity reads.
     */
    public AbilityActivityBuilder className(String s)
    {
        return super.extra("className", s);
    }

    @Override
    public void startForResult(int i)
    {
        if(supportFragment != null)
        {
            supportFragment.startActivityForResult(intent, i);
            return;
        }
        if(fragment != null)
        {
            fragment.startActivityForResult(intent, i);
        } else
        {
            super.startForResult(i);
        }
    }
}
