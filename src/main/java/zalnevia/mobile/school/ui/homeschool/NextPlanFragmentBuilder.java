/*
 * Builds a NextPlanFragment_ whose arguments Bundle holds the kgCode, gradeCode and date strings
 * put there by the chained setters. Set them before calling createFragment, or build, which
 * returns the same fragment typed as Object.
 */
package zalnevia.mobile.school.ui.homeschool;

import org.androidannotations.api.builder.FragmentBuilder;

public class NextPlanFragmentBuilder extends FragmentBuilder {

    public NextPlanFragment createFragment() {
        NextPlanFragment_ fragment_ = new NextPlanFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    @Override
    public Object build() {
        return createFragment();
    }

    public NextPlanFragmentBuilder setKgCode(String kgCode) {
        args.putString("kgCode", kgCode);
        return this;
    }

    public NextPlanFragmentBuilder setGradeCode(String gradeCode) {
        args.putString("gradeCode", gradeCode);
        return this;
    }
    public NextPlanFragmentBuilder setDate(String date) {
        args.putString("date", date);
        return this;
    }
}
