/*
 * Builds the Intent for NextPlanActivity_ with kgCode and gradeCode extras and launches it from
 * the support fragment given at construction, so any result returns to that fragment.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class NextPlanActivityBuilder extends ActivityIntentBuilder<NextPlanActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public NextPlanActivityBuilder(android.support.v4.app.Fragment supportFragment) {
        // The context comes from supportFragment.getActivity(), so the fragment must be non-null
        // and attached when the builder is created.
        super(supportFragment.getActivity(), NextPlanActivity_.class);
        this.supportFragment = supportFragment;
    }

    public NextPlanActivityBuilder setKgCode(String kgCode) {
        return super.extra("kgCode", kgCode);
    }


    @Override
    public void startForResult(int requestCode) {
        // Tries the support fragment first, then the platform fragment, and only then the base
        // builder's own start.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public NextPlanActivityBuilder setGradeCode(String gradeCode) {
        return super.extra("gradeCode", gradeCode);
    }
    
}
